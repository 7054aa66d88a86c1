/*
 * End-to-end account tests that drive the real screens under Robolectric against the backend set
 * up in AppTestBase. Each test makes its own new account, so tests depend neither on each other
 * nor on their order. The helpers chain screens by waiting for each one to start the next. The
 * static helpers take the flow step by step: openRegister, then register, then finishRegistration.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.ChangePswActivity;
import com.minovel.ysb.activity.FindPswActivity;
import com.minovel.ysb.activity.FindPswResultActivity;
import com.minovel.ysb.activity.LoginActivity;
import com.minovel.ysb.activity.MainActivity;
import com.minovel.ysb.activity.RegisterActivity;
import com.minovel.ysb.activity.RegisterResult;
import com.minovel.ysb.activity.ServiceTermsActivity;
import com.minovel.ysb.activity.UserCenterActivity;
import com.minovel.ysb.activity.UserReg3plCustomerActivity;
import com.minovel.ysb.activity.UserRegCompanyCarrierActivity;
import com.minovel.ysb.activity.UserRegInfomationCustomerActivity;
import com.minovel.ysb.activity.UserRegPersonalCarrierActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

/** A2-A6, A10: register, log in, terms, recover and change the password, personal center, log out. */
public class AccountTest extends AppTestBase {
	/**
	 * Static, so numbers keep rising across the tests of one run and no account is registered
	 * twice.
	 */
	private static final AtomicInteger next = new AtomicInteger();

	/** A fresh mobile number as the account. */
	static String newAccount() {
		// Seven fixed digits plus a four-digit count, so the first call gives 13900000001. Past
		// 9999 the count widens and the number grows beyond eleven digits.
		return "1390000" + String.format("%04d", next.incrementAndGet());
	}

	/** From the start to the registration form, with the account's check code asked for and typed. */
	static RegisterActivity openRegister(String account, String pwd, int type) {
		// The personal tab opens LoginActivity only while nobody is logged in, which AppTestBase's
		// @Before ensures.
		LoginActivity login = tab(home(), R.id.tab_psn, LoginActivity.class);
		click(login, R.id.tvFreeRegister);
		RegisterActivity register = startNext(RegisterActivity.class, login);
		choose(register, R.id.llUserType, type);
		type(register, R.id.etMobile, account);
		type(register, R.id.etPsw, pwd);
		type(register, R.id.etPswSure, pwd);
		click(register, R.id.tvVerificationCode);
		// The hint shows once the code request has been answered, so the code can only be read
		// after this.
		waitFor(() -> register.findViewById(R.id.tvHintInfo).getVisibility() == View.VISIBLE);
		// server is set only when no external backend URL was given, so this step needs the
		// in-process backend.
		type(register, R.id.etVerificationCode, server.checkCode(account));
		return register;
	}

	/** Registers an account of the type (0-3) and fills its profile; returns the profile screen. */
	static <T extends Activity> T register(String account, String pwd, int type, Class<T> profile) {
		// type is the position in the user-type list, as the tests below use it: 0 personal
		// carrier, 1 company carrier, 2 information customer, 3 3PL customer.
		RegisterActivity register = openRegister(account, pwd, type);
		click(register, R.id.btnRegister);
		return startNext(profile, register);
	}

	/** Sends the profile and goes home from the result screen as the new user. */
	static void finishRegistration(Activity profile) {
		click(profile, R.id.btnConfirm);
		RegisterResult result = startNext(RegisterResult.class, profile);
		assertEquals("注册成功！", text(result, R.id.tvResult));
		click(result, R.id.btnOperation);
		assertEquals(MainActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
		// Registration leaves the new user logged in.
		assertTrue(GlobalInfo.currentUserInfo != null);
	}

	private static void assertLogsIn(String account, String pwd, String role) {
		// Cleared because registration logs the user in, and the personal tab would then not open
		// the login screen.
		GlobalInfo.currentUserInfo = null;
		UserCenterActivity center = login(account, pwd);
		assertEquals(account, text(center, R.id.tvUserName));
		assertEquals(role, text(center, R.id.tvUserType));
	}

	@Test
	public void registerPersonalCarrierThenLogIn() {
		String account = newAccount();
		UserRegPersonalCarrierActivity form = register(account, "secret1", 0, UserRegPersonalCarrierActivity.class);
		type(form, R.id.etName, "张三");
		type(form, R.id.etCarNumber, "粤A12345");
		// a required photo missing is refused with its message
		click(form, R.id.btnConfirm);
		assertEquals("请上传身份证照片", text(form, R.id.tvError));
		// The second argument is the id each button must pass to the photo screen; givePhoto
		// checks it and hands it back.
		givePhoto(form, R.id.btnIdentityCardImg, 1);
		givePhoto(form, R.id.btnDriverLicenseImg, 3);
		givePhoto(form, R.id.btnCarLicenseImg, 4);
		// Car-length position 2 is expected to be stored as 4.2m below.
		choose(form, R.id.llCarModel, 0);
		choose(form, R.id.llCarLength, 2);
		// Positions 22, 0 and 3 in the province, city and area lists lead to the county asserted
		// below.
		pickRegion(form, R.id.llCity, 22, 0, 3);
		finishRegistration(form);
		assertEquals("张三", server.profile(account).get("name"));
		assertEquals("4.2m", server.profile(account).get("carLength"));
		assertEquals("天河区", server.profile(account).get("county"));
		// Both carrier types get the carrier role label, and both customer types get the
		// ordinary-user label.
		assertLogsIn(account, "secret1", "承运商");
	}

	@Test
	public void registerCompanyCarrierThenLogIn() {
		String account = newAccount();
		UserRegCompanyCarrierActivity form = register(account, "secret2", 1, UserRegCompanyCarrierActivity.class);
		type(form, R.id.etContact, "李四");
		type(form, R.id.etAddress, "广州市天河路1号");
		type(form, R.id.etName, "顺达专线");
		type(form, R.id.etLine, "广州-上海");
		givePhoto(form, R.id.btnBusinessImg, 5);
		finishRegistration(form);
		assertLogsIn(account, "secret2", "承运商");
	}

	@Test
	public void registerInformationCustomerThenLogIn() {
		String account = newAccount();
		UserRegInfomationCustomerActivity form = register(account, "secret3", 2, UserRegInfomationCustomerActivity.class);
		type(form, R.id.etContact, "王五");
		type(form, R.id.etMarket, "白云市场");
		type(form, R.id.etBooth, "A-12");
		givePhoto(form, R.id.btnBoothImg, 6);
		finishRegistration(form);
		assertLogsIn(account, "secret3", "普通用户");
	}

	@Test
	public void register3plCustomerThenLogIn() {
		String account = newAccount();
		UserReg3plCustomerActivity form = register(account, "secret4", 3, UserReg3plCustomerActivity.class);
		type(form, R.id.etContact, "赵六");
		type(form, R.id.etName, "物流企业");
		finishRegistration(form);
		assertLogsIn(account, "secret4", "普通用户");
	}

	@Test
	public void registrationRefusesAWrongCheckCodeABadAccountAndATakenOne() {
		String account = newAccount();
		RegisterActivity register = openRegister(account, "secret5", 3);
		// Types a code certain to differ from the real one: 000000, unless that is the real code,
		// in which case 111111.
		type(register, R.id.etVerificationCode, "000000".equals(server.checkCode(account)) ? "111111" : "000000");
		waitForDialog(() -> click(register, R.id.btnRegister));
		assertEquals("验证码错误", alertText());
		// No screen was started, so the form stayed open.
		assertEquals(null, shadowOf(register).getNextStartedActivity());

		// Registering for real makes the account taken for the second half of the test.
		register(account, "secret5", 3, UserReg3plCustomerActivity.class);
		LoginActivity login = tab(home(), R.id.tab_psn, LoginActivity.class);
		click(login, R.id.tvFreeRegister);
		RegisterActivity again = startNext(RegisterActivity.class, login);
		type(again, R.id.etMobile, "12345");
		type(again, R.id.etPsw, "secret5");
		type(again, R.id.etPswSure, "secret5");
		click(again, R.id.tvVerificationCode);
		// The format check is done locally and shown inline, without a dialog.
		assertEquals("账号格式不对，请输入手机号码或邮箱", text(again, R.id.tvError));
		type(again, R.id.etMobile, account);
		waitForDialog(() -> click(again, R.id.tvVerificationCode));
		assertEquals("该账号已注册，请直接登录", alertText());
		// The code button stays visible, so no countdown started for a taken account.
		assertEquals(View.VISIBLE, again.findViewById(R.id.tvVerificationCode).getVisibility());
	}

	@Test
	public void logInRefusesEmptyFieldsAndAWrongPasswordAndRemembersTheAccount() {
		String account = newAccount();
		register(account, "rightpw", 3, UserReg3plCustomerActivity.class);
		MainActivity main = home();
		LoginActivity login = tab(main, R.id.tab_psn, LoginActivity.class);
		// The fields are checked in order: user name first, then password.
		click(login, R.id.btnLogin);
		assertEquals("请输入用户名", text(login, R.id.tvError));
		type(login, R.id.etUserName, account);
		click(login, R.id.btnLogin);
		assertEquals("请输入密码", text(login, R.id.tvError));

		// logIn returns false because an alert showed instead of the screen closing.
		assertFalse(logIn(login, account, "wrongpw"));
		assertEquals("账号或密码错误", alertText());
		assertEquals(null, GlobalInfo.currentUserInfo);

		((android.widget.CheckBox) login.findViewById(R.id.cbRememberUserName)).setChecked(true);
		assertTrue(logIn(login, account, "rightpw"));
		// A fresh login screen comes up with both the account and the password filled in from the
		// earlier login.
		LoginActivity nextTime = start(LoginActivity.class, null);
		assertEquals(account, text(nextTime, R.id.etUserName));
		assertEquals("rightpw", text(nextTime, R.id.etPsw));
	}

	@Test
	public void personalCenterShowsTheRowsOfTheRole() {
		String account = newAccount();
		register(account, "secret6", 3, UserReg3plCustomerActivity.class);
		UserCenterActivity center = login(account, "secret6");
		// A 3PL customer sees none of the carrier rows but does see the order record; the company
		// carrier below does see the carrier rows.
		assertEquals(View.GONE, center.findViewById(R.id.llCarrier).getVisibility());
		assertEquals(View.GONE, center.findViewById(R.id.rladdcontact).getVisibility());
		assertEquals(View.VISIBLE, center.findViewById(R.id.rlPlaceOrderRecord).getVisibility());

		String carrier = newAccount();
		register(carrier, "secret7", 1, UserRegCompanyCarrierActivity.class);
		center = login(carrier, "secret7");
		assertEquals(View.VISIBLE, center.findViewById(R.id.llCarrier).getVisibility());
		assertEquals(View.VISIBLE, center.findViewById(R.id.rladdcontact).getVisibility());
	}

	@Test
	public void changePasswordLogOutAndLogInWithTheNewOne() {
		String account = newAccount();
		register(account, "oldpass", 3, UserReg3plCustomerActivity.class);
		UserCenterActivity center = login(account, "oldpass");
		click(center, R.id.rlChangePsw);
		ChangePswActivity change = startNext(ChangePswActivity.class, center);
		type(change, R.id.etOldPsw, "badpass");
		type(change, R.id.etNewPsw, "newpass");
		type(change, R.id.etNewPswRepeat, "newpass");
		click(change, R.id.btnModify);
		// A wrong old password comes back as inline error text, not a dialog, and only after the
		// request is answered.
		waitFor(() -> change.findViewById(R.id.tvError).getVisibility() == View.VISIBLE);
		assertEquals("原密码错误", text(change, R.id.tvError));
		type(change, R.id.etOldPsw, "oldpass");
		waitForDialog(() -> click(change, R.id.btnModify));
		// The OK button of the success dialog finishes the screen.
		clickOk();
		assertTrue(change.isFinishing());

		click(center, R.id.btnExit);
		// Log out clears the user asynchronously, so the test waits for that before checking the
		// started home screen.
		waitFor(() -> GlobalInfo.currentUserInfo == null);
		assertEquals(MainActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

		MainActivity main = home();
		// A fresh login screen for each try; the old password is now refused.
		assertFalse(logIn(tab(main, R.id.tab_psn, LoginActivity.class), account, "oldpass"));
		assertTrue(logIn(tab(main, R.id.tab_psn, LoginActivity.class), account, "newpass"));
	}

	@Test
	public void recoverThePassword() {
		String account = newAccount();
		register(account, "secret8", 3, UserReg3plCustomerActivity.class);
		LoginActivity login = tab(home(), R.id.tab_psn, LoginActivity.class);
		click(login, R.id.tvForgetPsw);
		FindPswActivity find = startNext(FindPswActivity.class, login);
		type(find, R.id.etAccount, account);
		type(find, R.id.etMobile, account);
		// This screen shows its check code on the button itself. A value certain to differ is
		// typed first, the same way as above but with four digits.
		type(find, R.id.etVerificationCode, "0000".equals(text(find, R.id.btn_get_verification)) ? "1111" : "0000");
		click(find, R.id.btnFind);
		assertEquals("验证码输入错误", text(find, R.id.tvError));
		type(find, R.id.etVerificationCode, text(find, R.id.btn_get_verification));
		click(find, R.id.btnFind);
		FindPswResultActivity result = startNext(FindPswResultActivity.class, find);
		assertEquals("提交成功", text(result, R.id.tvResult));
		// The hint on the result screen names the account.
		assertTrue(text(result, R.id.tvResultHint).contains(account));
	}

	@Test
	public void readTheServiceTerms() {
		LoginActivity login = tab(home(), R.id.tab_psn, LoginActivity.class);
		click(login, R.id.tvFreeRegister);
		RegisterActivity register = startNext(RegisterActivity.class, login);
		click(register, R.id.tvYsbClause);
		ServiceTermsActivity terms = startNext(ServiceTermsActivity.class, register);
		// More than 200 characters of visible text shows that the terms actually loaded.
		assertTrue(texts(terms.getWindow().getDecorView()).toString().length() > 200);
	}
}
