/*
 * Runs the profile flows against the test server. profileIntent registers a fresh 3PL account,
 * logs in and takes the intent that the personal center's profile row starts. openProfile builds
 * that intent into a MyMsgActivity controller, which is kept in profile. back models a return from
 * another screen by cycling the same controller through pause, stop, restart and resume, then
 * waits in shown for the tab to be drawn and loading to end. The account field keeps the generated
 * login for the assertions and for the server-side carrier review.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.minovel.ysb.activity.ImageViewerActivity;
import com.minovel.ysb.activity.MyMsgActivity;
import com.minovel.ysb.activity.UpgradeCarrierActivity;
import com.minovel.ysb.activity.UserCenterActivity;
import com.minovel.ysb.activity.UserDataModify;
import com.minovel.ysb.activity.UserReg3plCustomerActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** A7-A9: view my profile, edit it, upgrade to carrier and modify the carrier data. */
public class ProfileTest extends AppTestBase {
	/**
	 * Set by profileIntent. It is read by the login assertion and by server.reviewCarrier.
	 */
	private String account;
	/**
	 * Kept so back can cycle the same screen. It is null until openProfile or the offline test
	 * builds it.
	 */
	private ActivityController<MyMsgActivity> profile;

	/** A registered user, logged in from the start, with the personal center's profile row opened. */
	private MyMsgActivity openProfile() {
		profile = build(MyMsgActivity.class, profileIntent());
		return shown(profile.get());
	}

	/** From the start, a registered user logs in and taps the personal center's profile row; returns the profile's intent. */
	private Intent profileIntent() {
		// A type-3 registration needs a contact and a company name before it can finish. The
		// contact 赵六 is what viewAndEditTheProfile reads back.
		account = AccountTest.newAccount();
		UserReg3plCustomerActivity form = AccountTest.register(account, "secret", 3, UserReg3plCustomerActivity.class);
		type(form, R.id.etContact, "赵六");
		type(form, R.id.etName, "物流企业");
		AccountTest.finishRegistration(form);
		UserCenterActivity center = login(account, "secret");
		click(center, R.id.rlUserData);
		// Only the intent is taken, so callers can build the profile themselves, inside offline if
		// they need to.
		Intent intent = waitForStart(center);
		assertEquals(MyMsgActivity.class.getName(), intent.getComponent().getClassName());
		return intent;
	}

	/** Waits until the profile's current tab is drawn. */
	private static MyMsgActivity shown(MyMsgActivity my) {
		// Both conditions must hold: the tab container has a child and no request is loading. This
		// keeps assertions from reading a half-filled screen.
		waitFor(() -> ((ViewGroup) my.findViewById(R.id.rl_ggl)).getChildCount() > 0 && !loading());
		return my;
	}

	/** Back on the profile after another screen: it reloads. */
	private MyMsgActivity back() {
		// Restart and resume are what bring the reload that the following assertions depend on.
		profile.pause().stop().restart().resume();
		return shown(profile.get());
	}

	private UpgradeCarrierActivity openCarrierForm(MyMsgActivity my, int buttonId) {
		click(my, buttonId);
		return startNext(UpgradeCarrierActivity.class, my);
	}

	private void fillCarrier(UpgradeCarrierActivity form, String mobile) {
		type(form, R.id.tx_upgradeCarrier_contact, "张三");
		type(form, R.id.tx_upgradeCarrier_mobile, mobile);
		type(form, R.id.tx_upgradeCarrier_contactAddress, "广州市天河路1号");
		type(form, R.id.tx_upgradeCarrier_identityCardNo, "11010519491231002X");
		type(form, R.id.tx_upgradeCarrier_zfbAccount, "zs@example.com");
		type(form, R.id.tx_upgradeCarrier_zfbReallyName, "张三");
	}

	private void submitCarrier(UpgradeCarrierActivity form) {
		// Submitting answers with a dialog. After OK the form must be finishing, and otherwise the
		// dialog text becomes the failure message.
		waitForDialog(() -> click(form, R.id.btn_upgradeCarrier_subim));
		clickOk();
		assertTrue(alertText(), form.isFinishing());
	}

	@Test
	public void viewAndEditTheProfile() {
		MyMsgActivity my = openProfile();
		assertEquals(account, text(my, R.id.tvLoginAccount_show));
		assertEquals("赵六", text(my, R.id.txContact_show));

		click(my, R.id.btnModify_show);
		UserDataModify modify = startNext(UserDataModify.class, my);
		type(modify, R.id.etContact, "");
		click(modify, R.id.btnModify);
		assertEquals("请输入联系人姓名", toastText());
		type(modify, R.id.etContact, "赵小六");
		type(modify, R.id.etMail, "zhao@example.com");
		type(modify, R.id.etMobile, "13800001111");
		type(modify, R.id.etTelephone, "020-12345678");
		// Region indices 22, 2, 2 give what the profile later shows as 广东 深圳 南山区.
		pickRegion(modify, R.id.btnChooseProvince, 22, 2, 2);
		type(modify, R.id.etAddress, "科技园1号");
		waitForDialog(() -> click(modify, R.id.btnModify));
		clickOk();
		assertTrue(modify.isFinishing());

		my = back();
		assertEquals("赵小六", text(my, R.id.txContact_show));
		assertEquals("zhao@example.com", text(my, R.id.txMail_show));
		assertEquals("13800001111", text(my, R.id.txMobile_show));
		assertEquals("020-12345678", text(my, R.id.txTelephone_show));
		assertEquals("广东 深圳 南山区", text(my, R.id.btnChooseProvince_show));
		assertEquals("科技园1号", text(my, R.id.txAddress_show));
	}

	/** The carrier tab, tapped while its data failed to load, shows once back on the screen. */
	@Test
	public void carrierTabWaitsForCarrierDataThatFailedToLoad() {
		Intent intent = profileIntent();
		// Building the profile offline makes its data load fail. The dialog this raises is
		// dismissed before the carrier tab is tapped.
		offline(() -> profile = build(MyMsgActivity.class, intent));
		clickOk();
		click(profile.get(), R.id.btn_user_CarrierMsg);
		// Once online again, the reload must reveal the upgrade button on the carrier tab that was
		// chosen during the failure.
		assertEquals(View.VISIBLE, back().findViewById(R.id.btn_upgrade_carrier).getVisibility());
	}

	@Test
	public void upgradeToCarrierWithFourPhotosThenOpenAPhoto() {
		MyMsgActivity my = openProfile();
		click(my, R.id.btn_user_CarrierMsg);
		UpgradeCarrierActivity form = openCarrierForm(my, R.id.btn_upgrade_carrier);
		fillCarrier(form, "13900002222");
		// An ID number that differs from the valid one only in its last character is refused. The
		// valid number is then typed back.
		type(form, R.id.tx_upgradeCarrier_identityCardNo, "110105194912310021");
		click(form, R.id.btn_upgradeCarrier_subim);
		assertEquals("请输入正确的身份证号码", toastText());
		type(form, R.id.tx_upgradeCarrier_identityCardNo, "11010519491231002X");
		givePhoto(form, R.id.btn_upgradeCarrier_identityCardImg, 1);
		givePhoto(form, R.id.btn_upgradeCarrier_faceImg, 2);
		givePhoto(form, R.id.btn_upgradeCarrier_driverLicenseImg, 3);
		// With three of the four photos given, the submit is refused with the message naming the
		// missing fourth photo.
		click(form, R.id.btn_upgradeCarrier_subim);
		assertEquals("请拍摄行驶证照片", toastText());
		givePhoto(form, R.id.btn_upgradeCarrier_carLicenseImg, 4);
		submitCarrier(form);

		my = back();
		assertEquals("您的资料已提交审核，请等待审核结果。", text(my, R.id.tx_verifyStatus));
		assertEquals("13900002222", text(my, R.id.tx_carrier_mobilePhone));
		assertEquals("11010519491231002X", text(my, R.id.tx_carrier_identityCardNo));

		click(my, R.id.lin_identityCardImg);
		Intent intent = waitForStart(my);
		assertEquals(ImageViewerActivity.class.getName(), intent.getComponent().getClassName());
		ImageViewerActivity viewer = start(ImageViewerActivity.class, intent);
		waitFor(() -> ((ImageView) viewer.findViewById(R.id.imageView)).getDrawable() != null);
	}

	@Test
	public void modifyTheCarrierData() {
		MyMsgActivity my = openProfile();
		click(my, R.id.btn_user_CarrierMsg);
		UpgradeCarrierActivity form = openCarrierForm(my, R.id.btn_upgrade_carrier);
		fillCarrier(form, "13900003333");
		// Index 0 of the array is filler, so the loop variable serves as both the photo id, 1 to
		// 4, and the array index.
		for (int id = 1; id <= 4; id++) {
			givePhoto(form, new int[] { 0, R.id.btn_upgradeCarrier_identityCardImg, R.id.btn_upgradeCarrier_faceImg,
					R.id.btn_upgradeCarrier_driverLicenseImg, R.id.btn_upgradeCarrier_carLicenseImg }[id], id);
		}
		submitCarrier(form);
		// Approving the carrier on the server is what makes the reloaded profile offer btn_modMsg.
		assertTrue(server.reviewCarrier(account, true));

		my = back();
		assertEquals(View.VISIBLE, my.findViewById(R.id.btn_modMsg).getVisibility());
		form = openCarrierForm(my, R.id.btn_modMsg);
		assertEquals("修改承运商信息", text(form, R.id.tvTitle));
		assertEquals("13900003333", text(form, R.id.tx_upgradeCarrier_mobile));
		type(form, R.id.tx_upgradeCarrier_mobile, "13900004444");
		submitCarrier(form);

		my = back();
		assertEquals("13900004444", text(my, R.id.tx_carrier_mobilePhone));
	}
}
