package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.entity.Message;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.MsgOtherDetialActivity;
import com.minovel.ysb.activity.MyMsgActivity;
import com.minovel.ysb.activity.UpgradeCarrierActivity;
import com.minovel.ysb.activity.UserCenterActivity;
import com.minovel.ysb.activity.UserReg3plCustomerActivity;
import com.minovel.ysb.view.PullToRefreshView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

/** M1-M3, S7-S10: messages, chat, accepting a bid, paying and the shipper's orders. */
public class MessageTest extends AppTestBase {
	static final String PWD = "secret9";

	/** A shipper registered and upgraded to carrier through the app; its upgrade waits for the reviewer. */
	static String upgradedUser() {
		String account = AccountTest.newAccount();
		UserReg3plCustomerActivity form = AccountTest.register(account, PWD, 3, UserReg3plCustomerActivity.class);
		type(form, R.id.etContact, "赵六");
		type(form, R.id.etName, "物流企业");
		AccountTest.finishRegistration(form);
		MyMsgActivity my = startNext(MyMsgActivity.class, tap(login(account, PWD), R.id.rlUserData));
		waitFor(() -> ((ViewGroup) my.findViewById(R.id.rl_ggl)).getChildCount() > 0);
		click(my, R.id.btn_user_CarrierMsg);
		UpgradeCarrierActivity up = startNext(UpgradeCarrierActivity.class, tap(my, R.id.btn_upgrade_carrier));
		type(up, R.id.tx_upgradeCarrier_contact, "赵六");
		type(up, R.id.tx_upgradeCarrier_mobile, "13900009999");
		type(up, R.id.tx_upgradeCarrier_contactAddress, "广州市天河路1号");
		type(up, R.id.tx_upgradeCarrier_identityCardNo, "11010519491231002X");
		type(up, R.id.tx_upgradeCarrier_zfbAccount, "zl@example.com");
		type(up, R.id.tx_upgradeCarrier_zfbReallyName, "赵六");
		int[] photos = { R.id.btn_upgradeCarrier_identityCardImg, R.id.btn_upgradeCarrier_faceImg,
				R.id.btn_upgradeCarrier_driverLicenseImg, R.id.btn_upgradeCarrier_carLicenseImg };
		for (int i = 0; i < photos.length; i++) {
			givePhoto(up, photos[i], i + 1);
		}
		waitForDialog(() -> click(up, R.id.btn_upgradeCarrier_subim));
		clickOk();
		assertTrue(up.isFinishing());
		return account;
	}

	static Activity tap(Activity activity, int id) {
		click(activity, id);
		return activity;
	}

	/** Logs in from the start and opens the message tab, its list loaded. */
	static MsgCenter messages(String account) {
		return messageCenter(account).get();
	}

	static ActivityController<MsgCenter> messageCenter(String account) {
		UserCenterActivity center = login(account, PWD);
		ActivityController<MsgCenter> msgs = build(MsgCenter.class, waitForStart(tap(center, R.id.tab_msg)));
		waitFor(() -> rows(msgs.get()).getAdapter() != null && !loading());
		return msgs;
	}

	static ListView rows(MsgCenter msgs) {
		return (ListView) msgs.findViewById(R.id.lvMessage);
	}

	static boolean loading() {
		android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		return d != null && d.isShowing() && d.findViewById(R.id.loadingMsg) != null;
	}

	/** The texts of the list's row at position (laid out at its place). */
	static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		return texts(v).toString();
	}

	/** Touches the list's row at position: down, then up after the given time (a long press when past the timeout). */
	static void press(ListView list, int position, long millis) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		float y = list.getChildAt(position - list.getFirstVisiblePosition()).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls the list to its end and pulls the footer up far enough to load the next page. */
	static void pullUp(PullToRefreshView pull, ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		float y = pull.getHeight() - 10;
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
		for (int i = 1; i <= 10; i++) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, y - i * 40, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, y - 400, 0));
	}

	@Test
	public void messageCenterListsNewestFirstPagesAndDeletesByLongPress() {
		String account = upgradedUser();
		for (int i = 0; i < 10; i++) {
			server.reviewCarrier(account, false);
		}
		server.reviewCarrier(account, true);
		MsgCenter msgs = messages(account);
		ListView list = rows(msgs);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(11, Constants.msgNum);
		assertTrue(row(list, 0), row(list, 0).contains("您的承运商资料已审核通过"));
		assertTrue(row(list, 1), row(list, 1).contains("未通过审核"));

		pullUp((PullToRefreshView) msgs.findViewById(R.id.ubvp_order), list);
		waitFor(() -> list.getAdapter().getCount() == 11 && !loading());

		// a long press asks to delete and opens nothing (P16); the message is gone from the store too (P1)
		press(list, 0, 1500);
		assertNull(shadowOf(msgs).getNextStartedActivity());
		waitForDialog(() -> clickOk());
		assertEquals("删除成功", alertText());
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(row(list, 0), row(list, 0).contains("未通过审核"));
		MsgCenter again = start(MsgCenter.class, null);
		waitFor(() -> rows(again).getAdapter() != null && !loading());
		assertEquals(10, rows(again).getAdapter().getCount());
	}

	@Test
	public void aSystemMessageOpensReadAndIsDeletedFromItsDetail() {
		String account = upgradedUser();
		server.reviewCarrier(account, true);
		ActivityController<MsgCenter> center = messageCenter(account);
		ListView list = rows(center.get());
		Message msg = (Message) list.getAdapter().getItem(0);
		assertEquals("0", msg.getReadStatus());
		press(list, 0, 10);
		MsgOtherDetialActivity detail = startNext(MsgOtherDetialActivity.class, center.get());
		assertEquals("10", msg.getReadStatus());
		assertEquals("系统消息", text(detail, R.id.tvTitle));
		assertEquals("承运商审核通知", text(detail, R.id.tvUserName));
		assertEquals("您的承运商资料已审核通过", text(detail, R.id.tvContent));

		// deleted from its detail, the row leaves the list when the center shows again (P15)
		center.pause().stop();
		click(detail, R.id.tvTitleOperation);
		waitForDialog(() -> clickOk());
		assertEquals("删除成功", alertText());
		clickOk();
		assertTrue(detail.isFinishing());
		center.restart().resume();
		assertEquals(0, list.getAdapter().getCount());
		MsgCenter again = start(MsgCenter.class, null);
		waitFor(() -> rows(again).getAdapter() != null && !loading());
		assertEquals(0, rows(again).getAdapter().getCount());
	}
}
