/*
 * Drives the app's screens end to end in Robolectric against an in-process server for several
 * flows: the message center, system-message details, accepting a carrier's bid, paying by UnionPay
 * or 易运宝, cancelling an order and chatting about a source. Static helpers build the shared state
 * first: an upgraded carrier account, a published source, a quoted and accepted order. They return
 * ids that the tests then look up through server areas. Each helper starts from the login state
 * and follows taps screen by screen. Tests then check what the screens show against what the
 * server has stored.
 */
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
import com.minovel.ysb.Utils.EncryptDecryptUtil;
import com.minovel.ysb.manager.PacketsManager;
import com.minovel.ysb.entity.Message;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.BiddingNotifyActivity;
import com.minovel.ysb.activity.CarrierInfoDetials;
import com.minovel.ysb.activity.MyOrdersActivity;
import com.minovel.ysb.activity.NewSurceActivity;
import com.minovel.ysb.activity.OfflinePaymentReulstActivity;
import com.minovel.ysb.activity.OnlineMsgActivity;
import com.minovel.ysb.activity.OrderDetialsActivity;
import com.minovel.ysb.activity.OrderPaymentActivity;
import com.minovel.ysb.activity.CarriageQuoteActivity;
import com.minovel.ysb.activity.SourceDetialsActivity;
import com.minovel.ysb.activity.MsgOtherDetialActivity;
import com.minovel.ysb.activity.MyMsgActivity;
import com.minovel.ysb.activity.UpgradeCarrierActivity;
import com.minovel.ysb.view.PullToRefreshView;

import java.io.StringReader;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import backend.Messages;
import backend.Shipper;

import com.unionpay.UnionPayPlugin;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.xml.sax.InputSource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** M1-M3, S7-S10: messages, chat, accepting a bid, paying and the shipper's orders. */
public class MessageTest extends AppTestBase {
	/**
	 * Carrier accounts made by CarrierOrderTest use this password, so logins in this class go
	 * through with the same value.
	 */
	static final String PWD = CarrierOrderTest.PWD;

	/** A shipper registered and upgraded to carrier through the app; its upgrade waits for the reviewer. */
	static String upgradedUser() {
		String account = ShipperTest.newShipper();
		MyMsgActivity my = startNext(MyMsgActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(account), R.id.rlUserData));
		// The user-data screen is only tapped after this container has children, because until
		// then its content has not finished loading.
		waitFor(() -> ((ViewGroup) my.findViewById(R.id.rl_ggl)).getChildCount() > 0);
		click(my, R.id.btn_user_CarrierMsg);
		UpgradeCarrierActivity up = startNext(UpgradeCarrierActivity.class, CarrierOrderTest.tap(my, R.id.btn_upgrade_carrier));
		type(up, R.id.tx_upgradeCarrier_contact, "赵六");
		type(up, R.id.tx_upgradeCarrier_mobile, "13900009999");
		type(up, R.id.tx_upgradeCarrier_contactAddress, "广州市天河路1号");
		type(up, R.id.tx_upgradeCarrier_identityCardNo, "11010519491231002X");
		type(up, R.id.tx_upgradeCarrier_zfbAccount, "zl@example.com");
		type(up, R.id.tx_upgradeCarrier_zfbReallyName, "赵六");
		// Each of the four upload buttons gets a distinct photo index, i + 1, so the submission
		// carries four separate images.
		int[] photos = { R.id.btn_upgradeCarrier_identityCardImg, R.id.btn_upgradeCarrier_faceImg,
				R.id.btn_upgradeCarrier_driverLicenseImg, R.id.btn_upgradeCarrier_carLicenseImg };
		for (int i = 0; i < photos.length; i++) {
			givePhoto(up, photos[i], i + 1);
		}
		// Submitting shows a dialog; confirming it must finish the upgrade screen, and that finish
		// is what shows the request went through.
		waitForDialog(() -> click(up, R.id.btn_upgradeCarrier_subim));
		clickOk();
		assertTrue(up.isFinishing());
		return account;
	}

	/** From the start, the shipper publishes a source of 钢材 (12 t, 30 m³, 广州 → 杭州) paid online or offline; returns its id. */
	static String publish(String shipper, boolean online) {
		NewSurceActivity form = ShipperTest.openNewSource(shipper);
		ShipperTest.fill(form, "钢材", "12", "30");
		// Index 0 of the pay-type chooser is taken as online and index 1 as offline.
		choose(form, R.id.llPayType, online ? 0 : 1);
		assertEquals("发布成功", ShipperTest.submit(form));
		// The newest source is taken to be the last id in the shipper's list on the server.
		List<String> ids = server.area(Shipper.class).sourceIds(shipper);
		return ids.get(ids.size() - 1);
	}

	/** From the start, the shipper opens the bid message ("30") on its source: the bids on it, loaded. */
	static BiddingNotifyActivity bids(String shipper, String sourceId) {
		BiddingNotifyActivity bids = startNext(BiddingNotifyActivity.class, CarrierTest.openMessage(shipper, "30", sourceId));
		// The list counts as ready only once its adapter is set and the loading indicator is gone;
		// reading rows before that would see an empty list.
		waitFor(() -> ((ListView) bids.findViewById(R.id.listview_biding)).getAdapter() != null && !loading());
		return bids;
	}

	/** The row of the carrier's bid in the list. */
	static View bidOf(BiddingNotifyActivity bids, String carrierName) {
		ListView list = (ListView) bids.findViewById(R.id.listview_biding);
		// First finds the position whose R.id.carrier_bidding text matches the carrier name, then
		// builds that row's view.
		return CarrierOrderTest.row(list, CarrierOrderTest.rowOf(list, R.id.carrier_bidding, carrierName));
	}

	/**
	 * Through the app: a new shipper publishes a source paid online or offline, the carrier (password
	 * CarrierOrderTest.PWD) quotes the price on it, and the shipper accepts the bid (S7 "成交") from its bid message.
	 * Returns the shipper's account; orderOf(shipper or carrier) is the order's id.
	 */
	static String acceptedOrder(String carrier, String price, boolean online) {
		String shipper = ShipperTest.newShipper();
		String sourceId = publish(shipper, online);
		assertEquals("报价成功", CarrierTest.quote(carrier, sourceId, price));
		BiddingNotifyActivity bids = bids(shipper, sourceId);
		// Row 0 is taken without a lookup because the new source has exactly one bid. Online
		// sources lead to OrderPaymentActivity and offline ones to OfflinePaymentReulstActivity.
		CarrierOrderTest.row((ListView) bids.findViewById(R.id.listview_biding), 0).findViewById(R.id.bidding_tatue).performClick();
		assertEquals((online ? OrderPaymentActivity.class : OfflinePaymentReulstActivity.class).getName(),
				waitForStart(bids).getComponent().getClassName());
		return shipper;
	}

	/** The id of the latest order of the account (its shipper or its carrier). */
	static String orderOf(String account) {
		return server.area(Messages.class).lastOrder(account).get("orderInfoId");
	}

	/** Logs in from the start and opens the message tab, its list loaded. */
	static MsgCenter messages(String account) {
		return messageCenter(account).get();
	}

	/**
	 * Returns the controller rather than the activity so that tests can drive pause, resume and
	 * restart themselves.
	 */
	static ActivityController<MsgCenter> messageCenter(String account) {
		ActivityController<MsgCenter> msgs = build(MsgCenter.class, waitForStart(CarrierOrderTest.tap(CarrierOrderTest.as(account), R.id.tab_msg)));
		waitFor(() -> rows(msgs.get()).getAdapter() != null && !loading());
		return msgs;
	}

	static ListView rows(MsgCenter msgs) {
		return (ListView) msgs.findViewById(R.id.lvMessage);
	}

	/** The texts of the list's row at position (laid out at its place). */
	static String row(ListView list, int position) {
		// Passing a null convertView makes the adapter build a fresh row, so text reads work even
		// for positions that are off screen.
		View v = list.getAdapter().getView(position, null, list);
		return texts(v).toString();
	}

	/** Touches the list's row at position: down, then up after the given time (a long press when past the timeout). */
	static void press(ListView list, int position, long millis) {
		// Selecting the position and idling the looper lays the row out, so getChildAt can find
		// it. The child index is then offset by the first visible position.
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
		// Touching 5 px below the row's top puts the event inside that row.
		float y = list.getChildAt(position - list.getFirstVisiblePosition()).getTop() + 5;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
		// Holding the main looper for the given time lets a long-press callback fire before
		// ACTION_UP arrives. With 10 ms the touch acts as a tap; with 1500 ms it acts as a long
		// press.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, 5, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls the list to its end and pulls the footer up far enough to load the next page. */
	static void pullUp(PullToRefreshView pull, ListView list) {
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis();
		// The drag starts 10 px above the view's bottom. Ten moves of 40 px each then pull it up
		// 400 px in total before release at t + 200 ms.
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
		// Ten rejections and then one approval give eleven messages. The first page shows 10 of
		// them, with the approval, the newest, on top, while Constants.msgNum counts all 11.
		for (int i = 0; i < 10; i++) {
			server.reviewCarrier(account, false);
		}
		server.reviewCarrier(account, true);
		ActivityController<MsgCenter> center = messageCenter(account);
		MsgCenter msgs = center.get();
		ListView list = rows(msgs);
		assertEquals(10, list.getAdapter().getCount());
		assertEquals(11, Constants.msgNum);
		assertTrue(row(list, 0), row(list, 0).contains("您的承运商资料已审核通过"));
		assertTrue(row(list, 1), row(list, 1).contains("未通过审核"));

		PullToRefreshView pull = (PullToRefreshView) msgs.findViewById(R.id.ubvp_order);
		// The first pull runs offline and fails with an alert; after that alert is dismissed, a
		// second pull online loads the 11th message.
		offline(() -> pullUp(pull, list)); // a failed next page, then the pull again
		clickOk();
		pullUp(pull, list);
		waitFor(() -> list.getAdapter().getCount() == 11 && !loading());

		// 取消 keeps the row, also when the center shows again
		press(list, 0, 1500);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
		// Pausing and resuming reloads the center, which shows that the cancelled delete removed
		// nothing.
		center.pause().resume();
		assertEquals(11, list.getAdapter().getCount());

		// a long press asks to delete and opens nothing (P16); the message is gone from the store too (P1)
		press(list, 0, 1500);
		// A long press must not also start the detail activity.
		assertNull(shadowOf(msgs).getNextStartedActivity());
		waitForDialog(() -> clickOk());
		assertEquals("删除成功", alertText());
		assertEquals(10, list.getAdapter().getCount());
		assertTrue(row(list, 0), row(list, 0).contains("未通过审核"));
		// A new MsgCenter loads from the server again, so a count of 10 there shows the delete
		// reached the store and not just the adapter.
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
		// A 10 ms press acts as a tap and opens the detail. Opening it changes the item's read
		// status from "0" to "10".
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

	/** S7 and M2 "50": the shipper accepts a bid from its bid message; the order is made; the carrier's confirmation opens the order. */
	@Test
	public void acceptABidFromItsMessageThenTheCarrierOpensTheOrder() {
		String carrier = CarrierOrderTest.newCarrier("钱运"), other = CarrierOrderTest.newCarrier("孙运");
		String shipper = ShipperTest.newShipper();
		String sourceId = publish(shipper, false);
		// Two carriers quote 1000 and 1200, so the test can check that taking one bid blocks the
		// other.
		assertEquals("报价成功", CarrierTest.quote(carrier, sourceId, "1000"));
		assertEquals("报价成功", CarrierTest.quote(other, sourceId, "1200"));

		BiddingNotifyActivity bids = bids(shipper, sourceId);
		View row = bidOf(bids, "钱运专线");
		assertEquals("￥1000", CarrierOrderTest.text(row, R.id.bidding_price));
		assertEquals("成  交", CarrierOrderTest.text(row, R.id.bidding_tatue));
		row.findViewById(R.id.bidding_tatue).performClick();
		assertEquals(OfflinePaymentReulstActivity.class.getName(), waitForStart(bids).getComponent().getClassName());
		Map<String, String> order = server.area(Messages.class).lastOrder(shipper);
		assertEquals("10", order.get("status"));
		assertEquals("10", order.get("payStatus"));
		assertEquals("1", order.get("paytype"));
		assertEquals("1000", order.get("amount"));
		// Worked numbers: on 1000 the service amount is 20 (2%) and the policy amount is 3 (0.3%),
		// so fee = 1000 + 20 + 3 = 1023.
		assertEquals("20", order.get("serviceAmount"));
		assertEquals("3", order.get("policyAmount"));
		assertEquals("1023", order.get("fee"));
		assertEquals("钱运专线", order.get("carrierName"));
		// the taken bid shows 已成交; the other one can no longer be taken
		BiddingNotifyActivity again = bids(shipper, sourceId);
		assertEquals("已成交", CarrierOrderTest.text(bidOf(again, "钱运专线"), R.id.bidding_tatue));
		// Once the source is taken, tapping the other carrier's 成交 button gives the 该货源已成交 alert.
		assertEquals("该货源已成交", CarrierOrderTest.alertAfter(() -> bidOf(again, "孙运专线").findViewById(R.id.bidding_tatue).performClick()));

		// the carrier's confirmation ("50") → its detail → the order
		MsgCenter center = CarrierTest.openMessage(carrier, "50", sourceId);
		MsgOtherDetialActivity detail = startNext(MsgOtherDetialActivity.class, center);
		assertEquals("订单编号:" + order.get("orderInfoId"), text(detail, R.id.tvOrderId));
		assertEquals(ShipperTest.source(sourceId).get("sourceTitle"), text(detail, R.id.tvSourceName));
		assertEquals("钱运专线", text(detail, R.id.tvCarrier));
		OrderDetialsActivity shown = startNext(OrderDetialsActivity.class, CarrierOrderTest.tap(detail, R.id.rl_order_id_other_detials));
		assertEquals(order.get("orderInfoId"), text(shown, R.id.tvOrderId));
		assertEquals("等待付款", text(shown, R.id.tvOrderStatus));
		assertEquals("1023元", text(shown, R.id.tvpayment_fee));
	}

	/** S7 from the bid's carrier screen (P20), then S8 by UnionPay: not paid unless the plug-in says so. */
	@Test
	public void acceptFromTheCarrierScreenThenPayByUnionPay() {
		String carrier = CarrierOrderTest.newCarrier("李运");
		String shipper = ShipperTest.newShipper();
		String sourceId = publish(shipper, true);
		assertEquals("报价成功", CarrierTest.quote(carrier, sourceId, "800"));
		BiddingNotifyActivity bids = bids(shipper, sourceId);
		bidOf(bids, "李运专线").findViewById(R.id.llListItem).performClick();
		CarrierInfoDetials info = startNext(CarrierInfoDetials.class, bids);
		click(info, R.id.btnPlaceOrder);
		OrderPaymentActivity pay = startNext(OrderPaymentActivity.class, info);
		// Placing the order keeps the carrier screen alive but disables its button, so the same
		// bid cannot be ordered twice.
		assertTrue(!info.isFinishing() && !info.findViewById(R.id.btnPlaceOrder).isEnabled());
		assertEquals("800元", text(pay, R.id.tvShipping));
		// Worked numbers: 800 yields a service fee of 16 and an insurance fee of 2.4, so the
		// payable amount is 800 + 16 + 2.4 = 818.4.
		assertEquals("16元", text(pay, R.id.tvserverFee));
		assertEquals("2.4元", text(pay, R.id.tvbaoFee));
		assertEquals("818.4元", text(pay, R.id.tvPayable));
		// not a VIP: no 易运宝; UnionPay answers not paid
		assertEquals(View.GONE, pay.findViewById(R.id.llYsbPay).getVisibility());
		// Until UnionPayPlugin.setNextResult(SUCCESS) is called, confirming ends in 支付未完成; the
		// second confirm after it completes the payment.
		assertEquals("支付未完成", CarrierOrderTest.alertAfter(() -> click(pay, R.id.btnConfirm)));
		clickOk();
		UnionPayPlugin.setNextResult(UnionPayPlugin.SUCCESS);
		click(pay, R.id.btnConfirm);
		// The result view holding tvMethod only exists once the payment has gone through, so the
		// test waits for it before reading amounts.
		waitFor(() -> pay.findViewById(R.id.tvMethod) != null);
		assertEquals("818.4元", text(pay, R.id.tvAmount));
		assertEquals("银联支付", text(pay, R.id.tvMethod));
	}

	/** S9, S8 by 易运宝 and S10: my orders → the order → 支付 as a VIP → paid; then 取消 → cancelled. */
	@Test
	public void myOrdersPayAsAVipThenCancel() {
		String shipper = acceptedOrder(CarrierOrderTest.newCarrier("周运"), "500", true);
		String orderId = orderOf(shipper);
		// The VIP flag is set on the server before the payment screen opens; that flag is what
		// makes the 易运宝 option visible.
		server.area(Messages.class).setVip(shipper, true);
		MyOrdersActivity orders = startNext(MyOrdersActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(shipper), R.id.rlMyOrders));
		ListView list = (ListView) orders.findViewById(R.id.lvMyOrders);
		CarrierOrderTest.rows(list, 1);
		assertEquals(orderId, CarrierOrderTest.text(CarrierOrderTest.row(list, 0), R.id.tv_order_id));
		assertEquals("等待付款", CarrierOrderTest.text(CarrierOrderTest.row(list, 0), R.id.tv_order_status));
		CarrierOrderTest.tapRow(list, 0);
		OrderDetialsActivity detail = startNext(OrderDetialsActivity.class, orders);
		assertEquals("等待付款", text(detail, R.id.tvOrderStatus));
		OrderPaymentActivity pay = startNext(OrderPaymentActivity.class, CarrierOrderTest.tap(detail, R.id.btnPayment));
		waitFor(() -> pay.findViewById(R.id.llYsbPay).getVisibility() == View.VISIBLE);
		click(pay, R.id.rbYsbPay);
		click(pay, R.id.btnConfirm);
		waitFor(() -> pay.findViewById(R.id.tvMethod) != null);
		// Worked numbers: 500 + 10 service + 1.5 insurance = 511.5. After paying, the stored
		// payStatus becomes "20".
		assertEquals("511.5元", text(pay, R.id.tvAmount));
		assertEquals("易运宝支付", text(pay, R.id.tvMethod));
		assertEquals("20", server.area(Messages.class).lastOrder(shipper).get("payStatus"));

		MyOrdersActivity again = startNext(MyOrdersActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(shipper), R.id.rlMyOrders));
		ListView rows = (ListView) again.findViewById(R.id.lvMyOrders);
		CarrierOrderTest.rows(rows, 1);
		assertEquals("已付款", CarrierOrderTest.text(CarrierOrderTest.row(rows, 0), R.id.tv_order_status));
		CarrierOrderTest.tapRow(rows, 0);
		OrderDetialsActivity paid = startNext(OrderDetialsActivity.class, again);
		// A paid order keeps 支付 disabled, but 取消 still works and sets the stored status to "90",
		// shown in the list as 已撤销.
		assertTrue(!paid.findViewById(R.id.btnPayment).isEnabled());
		click(paid, R.id.btnCancel);
		assertEquals("订单已取消", CarrierOrderTest.alertAfter(() -> clickOk()));
		assertEquals("90", server.area(Messages.class).lastOrder(shipper).get("status"));
		MyOrdersActivity after = startNext(MyOrdersActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(shipper), R.id.rlMyOrders));
		ListView cancelled = (ListView) after.findViewById(R.id.lvMyOrders);
		CarrierOrderTest.rows(cancelled, 1);
		assertEquals("已撤销", CarrierOrderTest.text(CarrierOrderTest.row(cancelled, 0), R.id.tv_order_status));
	}

	/** M3: the carrier writes to the publisher from the quote screen; the shipper answers from its message center; a failed send says so. */
	@Test
	public void chatAboutASource() {
		String carrier = CarrierOrderTest.newCarrier("吴运");
		String shipper = ShipperTest.newShipper();
		String sourceId = publish(shipper, false);
		SourceDetialsActivity source = CarrierTest.openSource(carrier, sourceId);
		CarriageQuoteActivity quote = startNext(CarriageQuoteActivity.class, CarrierOrderTest.tap(source, R.id.btnCarriage));
		CarrierOrderTest.row((ListView) quote.findViewById(R.id.lvCarriage), 0).findViewById(R.id.btnOperation_0).performClick();
		// The carrier's chat starts empty (0 lines). The shipper's reply then opens with that one
		// line already there, and the carrier's later view holds both lines.
		say(waitForStart(quote), 0, "明天能装货吗？");

		say(waitForStart(CarrierTest.openMessage(shipper, "1010", sourceId)), 1, "可以，上午九点");

		// the carrier's center has the answer; its chat shows both lines
		OnlineMsgActivity chat = startNext(OnlineMsgActivity.class, CarrierTest.openMessage(carrier, "1010", sourceId));
		ListView lines = (ListView) chat.findViewById(R.id.lvMsg);
		waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == 2);
		assertEquals("明天能装货吗？", CarrierOrderTest.text(CarrierOrderTest.row(lines, 0), R.id.tvMsgMe));
		assertEquals("可以，上午九点", CarrierOrderTest.text(CarrierOrderTest.row(lines, 1), R.id.tvMsgOther));

		// a line that cannot go out says so
		type(chat, R.id.etMsg, "好的");
		// offline(...) returns the alert text, which must report the network failure.
		assertTrue(offline(() -> click(chat, R.id.btnSend)).contains("网络连接失败"));
		// a line with markup characters still makes a well-formed request that carries it
		assertEquals("运费<5000 & 含税", sentText("MsgOnline_tag", "1", "2", "运费<5000 & 含税", "3", "4"));
	}

	/** The text of the request's content element, read from the request packet with an XML parser. */
	static String sentText(String tag, String... params) {
		// The packet's first two characters are replaced with "0||" before decode1, and field 2 of
		// the result is parsed as the request XML.
		String xml = EncryptDecryptUtil.decode1("0||" + PacketsManager.getPacketsByTag(tag, params).substring(2))[2];
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader(xml)))
					.getElementsByTagName("content").item(0).getTextContent();
		} catch (Exception e) {
			// A parse failure is reported with the XML itself as the message, so the malformed
			// request can be seen.
			throw new AssertionError(xml, e);
		}
	}

	/** Opens the chat, waits for the lines already there, sends a line (an empty one first, which is not sent), and closes it. */
	private static void say(Intent intent, int before, String line) {
		ActivityController<OnlineMsgActivity> c = Robolectric.buildActivity(OnlineMsgActivity.class, intent).setup();
		try {
			ListView lines = (ListView) c.get().findViewById(R.id.lvMsg);
			waitFor(() -> lines.getAdapter() != null && lines.getAdapter().getCount() == before);
			// Sending with an empty field must leave the line count unchanged; only the typed line
			// adds exactly one row.
			click(c.get(), R.id.btnSend);
			assertEquals(before, lines.getAdapter().getCount());
			type(c.get(), R.id.etMsg, line);
			click(c.get(), R.id.btnSend);
			assertEquals(before + 1, lines.getAdapter().getCount());
		} finally {
			// The chat is always torn down, even when an assertion fails, so it does not stay
			// alive while the next chat screen opens.
			c.pause().stop().destroy();
		}
	}
}
