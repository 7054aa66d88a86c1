/*
 * Scripts the shipper's side of the app from registration to the orders it places. It drives real
 * screens under Robolectric and checks both those screens and the server's Shipper area. The
 * static helpers build on one another: newShipper registers and stays logged in, openNewSource and
 * fill prepare the publish form, submit returns the dialog text, and publishSource combines them
 * and returns the stored id. chooseSource, tickCarriers and sendSource then walk from 我要发货 to the
 * result screen. Each step taps a control and builds the screen it started, so tests follow the
 * order a user would.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import backend.Shipper;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.CarrierInfoDetials;
import com.minovel.ysb.activity.ChooseCarrierActivity;
import com.minovel.ysb.activity.ChooseSourceActivity;
import com.minovel.ysb.activity.ChooseSourceActivity1;
import com.minovel.ysb.activity.MainActivity;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.NewSurceActivity;
import com.minovel.ysb.activity.PlaceOrderConfirmActivity;
import com.minovel.ysb.activity.PlaceOrderRecordActivity;
import com.minovel.ysb.activity.PlaceOrderResultActivity;
import com.minovel.ysb.activity.PublishSourceDetialActivity;
import com.minovel.ysb.activity.PublishingSourceActivity;
import com.minovel.ysb.activity.UserCenterActivity;
import com.minovel.ysb.activity.UserReg3plCustomerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

/** S1-S6: the shipper publishes, edits and sends goods sources, and reviews the order requests it placed. */
public class ShipperTest extends AppTestBase {
	/**
	 * The same password as CarrierOrderTest, so accounts created by either class share it.
	 */
	static final String PWD = CarrierOrderTest.PWD;

	/** Registers a 3PL shipper through the app and returns its account (password CarrierOrderTest.PWD); it stays logged in. */
	static String newShipper() {
		String account = AccountTest.newAccount();
		UserReg3plCustomerActivity form = AccountTest.register(account, PWD, 3, UserReg3plCustomerActivity.class);
		type(form, R.id.etContact, "周发货");
		type(form, R.id.etName, "周氏物流");
		AccountTest.finishRegistration(form);
		return account;
	}

	/** The store's view of the source. */
	static Map<String, String> source(String sourceId) {
		// Reads the server's Shipper area directly, not through the app, so tests can compare what
		// the screens sent with what was stored.
		return server.area(Shipper.class).source(sourceId);
	}

	/** From the start, logs the shipper in: personal center → 当前货源 → "+" → the publish form. */
	static NewSurceActivity openNewSource(String account) {
		// Every screen is reached by tapping on the previous one and building what it started, the
		// same path a user takes.
		UserCenterActivity center = CarrierOrderTest.as(account);
		ChooseSourceActivity sources = startNext(ChooseSourceActivity.class, CarrierOrderTest.tap(center, R.id.rlCurrentSource));
		return startNext(NewSurceActivity.class, CarrierOrderTest.tap(sources, R.id.source_add));
	}

	/** Picks a date (month 1-12) on the date row's picker. */
	static void pickDate(NewSurceActivity form, int row, int year, int month, int day) {
		click(form, row);
		// The latest dialog shown is taken to be the picker that the row just opened.
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months are zero-based, so month 3 is passed as 2. The year and day pass
		// unchanged.
		picker.updateDate(year, month - 1, day);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling the main looper delivers the date callback, so the form holds the date before the
		// next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Fills the form: 广东 广州 天河区 → 浙江 杭州 上城区, the goods, weight (t), volume (m³), dates 2027-03-01 to
	 * 2027-03-03, contacts, car type/length, offline pay.
	 */
	static void fill(NewSurceActivity form, String goods, String weight, String volume) {
		// Indices 22, 0, 3 and 14, 0, 0 pick the two regions named in the javadoc. publishASource
		// confirms 天河区 and 杭州.
		pickRegion(form, R.id.lin_startAddress, 22, 0, 3);
		pickRegion(form, R.id.lin_endAddress, 14, 0, 0);
		type(form, R.id.etDeliverContact, "周发货");
		type(form, R.id.etDeliverPhone, "13800001111");
		type(form, R.id.etReceiveContact, "吴收货");
		type(form, R.id.etReceivePhone, "13800002222");
		type(form, R.id.et_new_surcename, goods);
		type(form, R.id.et_new_surce_weights, weight);
		type(form, R.id.et_new_surce_volumes, volume);
		pickDate(form, R.id.lin_startDate, 2027, 3, 1);
		pickDate(form, R.id.lin_endDate, 2027, 3, 3);
		// Choices are by position. Car type 7 and length 2 are stored as 全封闭 and 4.2m, and pay
		// type 1 as "1".
		choose(form, R.id.llCarType, 7);
		choose(form, R.id.llCarLength, 2);
		choose(form, R.id.llPayType, 1);
	}

	/** Sends the form and returns the message it answers with; a success closes the form on OK. */
	static String submit(NewSurceActivity form) {
		// Refusals and successes both answer with a dialog, so the click waits for one. Its text
		// is read before OK closes it.
		waitForDialog(() -> click(form, R.id.btn_new_surce_sure));
		String message = alertText();
		clickOk();
		return message;
	}

	/** From the start, the shipper (password PWD) publishes a source through the app's screens; returns its id. */
	static String publishSource(String account, String goods, String weight, String volume) {
		NewSurceActivity form = openNewSource(account);
		fill(form, goods, weight, volume);
		assertEquals("发布成功", submit(form));
		assertTrue(form.isFinishing());
		// The last id is the new source, which matches the oldest-first order that chooseSource
		// reverses.
		List<String> ids = server.area(Shipper.class).sourceIds(account);
		return ids.get(ids.size() - 1);
	}

	/** Registers a new shipper and publishes a source of 钢材 (12 t, 30 m³) from 广州 to 杭州; returns the source id. */
	static String publishSource() {
		return publishSource(newShipper(), "钢材", "12", "30");
	}

	/** From the start, the shipper opens 我要发货 (home tile) with the source chosen in the spinner. */
	static ChooseSourceActivity1 chooseSource(String account, String sourceId) {
		MainActivity main = startNext(MainActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(account), R.id.tab_home));
		ChooseSourceActivity1 choose = startNext(ChooseSourceActivity1.class, CarrierOrderTest.tap(main, R.id.main_6));
		// the spinner lists the current sources, newest first
		List<String> current = new ArrayList<String>();
		for (String id : server.area(Shipper.class).sourceIds(account)) {
			// Only sources with status 10, 20 or 30 go in the spinner. Inserting each at index 0
			// reverses the store's order: ids A, B, C become C, B, A, so choosing A selects
			// position 2.
			if (Arrays.asList("10", "20", "30").contains(source(id).get("status"))) {
				current.add(0, id);
			}
		}
		((Spinner) choose.findViewById(R.id.spSourcesChoose)).setSelection(current.indexOf(sourceId));
		// Idling delivers the spinner's selection callback, so the screen shows the chosen source.
		shadowOf(Looper.getMainLooper()).idle();
		return choose;
	}

	/** From ChooseSourceActivity1 "下一步", the carrier list with the named carriers ticked (paging on to find them). */
	static ChooseCarrierActivity tickCarriers(ChooseSourceActivity1 choose, String... names) {
		ChooseCarrierActivity carriers = startNext(ChooseCarrierActivity.class, CarrierOrderTest.tap(choose, R.id.tvTitleOperation));
		ListView list = (ListView) carriers.findViewById(R.id.lvCarrier);
		// Waits for the first page before the rows are scanned.
		CarrierOrderTest.rows(list, 1);
		for (String name : names) {
			int position = -1;
			// The adapter count is read again on every pass, so rows added by a newly loaded page
			// extend this same loop. With 10 rows and the name on page two, i = 9 asks for more,
			// the count grows, and the scan continues from i = 10. If a name occurs more than
			// once, the last match wins.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				if (CarrierOrderTest.text(CarrierOrderTest.row(list, i), R.id.tvTitle).equals(name)) {
					position = i;
				}
				if (position < 0 && i == list.getAdapter().getCount() - 1) {
					// not on the rows loaded: scrolled to their end, the list loads its next page
					shadowOf(list).getOnScrollListener().onScroll(list, 0, i + 1, i + 1);
					waitFor(() -> !loading());
				}
			}
			// When the last page adds no rows, the loop ends with position still -1, and the
			// assertion names the missing carrier.
			assertTrue("no carrier " + name, position >= 0);
			// The row's checkbox is clicked as a user would click it, so the screen's own count of
			// chosen carriers updates.
			CarrierOrderTest.row(list, position).findViewById(R.id.cbChoose).performClick();
		}
		return carriers;
	}

	/**
	 * From the start, the shipper sends its source to the carriers of those names (as the carrier list shows them,
	 * a company carrier's firm name) and reaches the result screen; returns it.
	 */
	static PlaceOrderResultActivity sendSource(String account, String sourceId, String... carrierNames) {
		// Names must match the carrier list's titles: a carrier registered as 郑七 is ticked as 郑七专线
		// in cancelAPlacedOrder.
		ChooseCarrierActivity carriers = tickCarriers(chooseSource(account, sourceId), carrierNames);
		PlaceOrderConfirmActivity confirm = startNext(PlaceOrderConfirmActivity.class,
				CarrierOrderTest.tap(carriers, R.id.btnPlaceOrder));
		return startNext(PlaceOrderResultActivity.class, CarrierOrderTest.tap(confirm, R.id.btnPlaceOrder));
	}

	/**
	 * S2: publish from 当前货源 "+"; a bid date without a shipment date and an empty goods name are refused with their
	 * messages; each handling box travels under its own element (P2).
	 */
	@Test
	public void publishASource() {
		String account = newShipper();
		NewSurceActivity form = openNewSource(account);
		// With only the bid closing date set, the submit is refused for the missing start address.
		pickDate(form, R.id.llBidClosingDate, 2027, 3, 1);
		assertEquals("请选择发货地", submit(form));
		fill(form, "", "12", "30");
		((CheckBox) form.findViewById(R.id.ck_new_surce_collision)).setChecked(true);
		((CheckBox) form.findViewById(R.id.ck_new_surce_fragile)).setChecked(true);
		assertEquals("请输入货物名称", submit(form));
		assertEquals(false, form.isFinishing());
		// Neither refusal stored anything, so the account still has no source.
		assertEquals(0, server.area(Shipper.class).sourceIds(account).size());

		type(form, R.id.et_new_surcename, "钢材");
		assertEquals("发布成功", submit(form));
		assertTrue(form.isFinishing());
		Map<String, String> src = source(server.area(Shipper.class).sourceIds(account).get(0));
		assertEquals("10", src.get("status"));
		// The title is built from the two provinces, the weight and the volume: 广东, 浙江, 12 and 30
		// give 广东--浙江（12吨，30立方米）.
		assertEquals("广东--浙江（12吨，30立方米）", src.get("title"));
		assertEquals("天河区", src.get("deliverCounty"));
		assertEquals("杭州", src.get("receiveCity"));
		assertEquals("钢材", src.get("goodsName"));
		assertEquals("2027-03-01", src.get("deliverDate"));
		assertEquals("2027-03-03", src.get("arrivalDate"));
		assertEquals("全封闭", src.get("carType"));
		assertEquals("4.2m", src.get("carLength"));
		assertEquals("1", src.get("paytype"));
		assertEquals("13800002222", src.get("receiveContactPhone"));
		// Ticked boxes are stored as "1" and unticked ones as empty strings, each under its own
		// field.
		assertEquals("1", src.get("anticollision"));
		assertEquals("", src.get("notUpsiteDown"));
		assertEquals("1", src.get("breakable"));
		assertEquals("", src.get("notStackable"));
	}

	/** S4: 我要发货 → 下一步 → pick carriers (none picked is refused) → confirm, one row removed → 下单 → result → 返回 → records. */
	@Test
	public void sendASourceToCarriers() {
		String first = CarrierOrderTest.newCarrier("郑一");
		CarrierOrderTest.newCarrier("王二");
		CarrierOrderTest.newCarrier("冯三");
		String shipper = newShipper();
		String sourceId = publishSource(shipper, "家具", "5", "20");

		ChooseCarrierActivity carriers = tickCarriers(chooseSource(shipper, sourceId));
		// With no carrier ticked, 下单 shows only a toast and starts nothing.
		click(carriers, R.id.btnPlaceOrder);
		assertEquals("请选择承运商", toastText());
		assertEquals(null, shadowOf(carriers).getNextStartedActivity());

		carriers = tickCarriers(chooseSource(shipper, sourceId), "郑一专线", "王二专线", "冯三专线");
		assertEquals("已选择承运商（3）", text(carriers, R.id.tvChoose));
		PlaceOrderConfirmActivity confirm = startNext(PlaceOrderConfirmActivity.class,
				CarrierOrderTest.tap(carriers, R.id.btnPlaceOrder));
		assertEquals("广东--浙江（5吨，20立方米）", text(confirm, R.id.tvSourceName));
		ListView rows = (ListView) confirm.findViewById(R.id.lvCarriers);
		assertEquals(3, rows.getAdapter().getCount());
		// Removing the middle row, 王二专线, leaves 郑一 and 冯三. The store then holds exactly those two
		// requests, in that order.
		CarrierOrderTest.row(rows, 1).findViewById(R.id.tvOperation).performClick();
		assertEquals(2, rows.getAdapter().getCount());
		PlaceOrderResultActivity result = startNext(PlaceOrderResultActivity.class,
				CarrierOrderTest.tap(confirm, R.id.btnPlaceOrder));
		assertEquals("下单成功！", text(result, R.id.tvResult));

		List<Map<String, String>> sent = server.area(Shipper.class).orderRequests(sourceId);
		assertEquals(2, sent.size());
		assertEquals("郑一专线", sent.get(0).get("carrierName"));
		assertEquals("冯三专线", sent.get(1).get("carrierName"));
		assertEquals("0", sent.get(0).get("status"));
		assertEquals(source(sourceId).get("customerId"), sent.get(0).get("customerId"));
		// The request's customerId equals both the source's owner and the logged-in user.
		assertEquals(GlobalInfo.currentUserInfo.getUserId(), sent.get(0).get("customerId"));

		PlaceOrderRecordActivity records = startNext(PlaceOrderRecordActivity.class, CarrierOrderTest.tap(result, R.id.btnBack));
		ListView list = (ListView) records.findViewById(R.id.lvPlaceOrderRecord);
		CarrierOrderTest.rows(list, 2);
		// Records list the newest request first, the reverse of the store's order.
		assertEquals("冯三专线", CarrierOrderTest.text(CarrierOrderTest.row(list, 0), R.id.tv_source_title));
		assertEquals("郑一专线", CarrierOrderTest.text(CarrierOrderTest.row(list, 1), R.id.tv_source_title));

		// the carrier was told of the new source, then of the request
		MsgCenter msgs = startNext(MsgCenter.class, CarrierOrderTest.tap(CarrierOrderTest.as(first), R.id.tab_msg));
		ListView inbox = (ListView) msgs.findViewById(R.id.lvMessage);
		CarrierOrderTest.rows(inbox, 2);
		assertTrue(MessageTest.row(inbox, 0), MessageTest.row(inbox, 0).contains("下单通知"));
		assertTrue(MessageTest.row(inbox, 1), MessageTest.row(inbox, 1).contains("货源通知"));
	}

	/**
	 * Starts the screen of the current tab from the tab's intent (Robolectric's TabHost keeps the tabs but hosts no
	 * screen in them).
	 */
	static PublishingSourceActivity currentTab(ChooseSourceActivity sources) {
		ShadowTabHost tabs = Shadow.extract(sources.getTabHost());
		ShadowTabHost.ShadowTabSpec spec = Shadow.extract(tabs.getCurrentTabSpec());
		return start(PublishingSourceActivity.class, spec.getContentAsIntent());
	}

	/** S1: 当前货源 lists the shipper's current source, a row opens it as published; 历史货源 holds none of them. */
	@Test
	public void browseMySources() {
		String account = newShipper();
		publishSource(account, "钢材", "12", "30");
		String sourceId = publishSource(account, "木材", "8", "16");
		UserCenterActivity center = CarrierOrderTest.as(account);
		ChooseSourceActivity sources = startNext(ChooseSourceActivity.class, CarrierOrderTest.tap(center, R.id.rlCurrentSource));
		// 当前货源 opens the same ChooseSourceActivity on tab 0, and 历史货源 opens it on tab 1.
		assertEquals(0, sources.getTabHost().getCurrentTab());
		PublishingSourceActivity current = currentTab(sources);
		ListView list = (ListView) current.findViewById(R.id.lvRecord);
		CarrierOrderTest.rows(list, 2);
		assertEquals(2, list.getAdapter().getCount());
		View row = CarrierOrderTest.row(list, 0);
		// Row 0 is the newest source, 木材, as the detail opened from it shows. Both sources share
		// this route and start date.
		assertEquals("广州---杭州", CarrierOrderTest.text(row, R.id.tvTitle));
		assertEquals("2027-03-01", CarrierOrderTest.text(row, R.id.tvContent_1));
		row.findViewById(R.id.llListItem).performClick();
		PublishSourceDetialActivity detail = startNext(PublishSourceDetialActivity.class, current);
		assertEquals(source(sourceId).get("title"), text(detail, R.id.tvSourceName));
		assertEquals("广东--浙江（8吨，16立方米）", text(detail, R.id.tvSourceName));
		assertEquals("8KG", text(detail, R.id.tvWeight));
		assertEquals("广东-广州", text(detail, R.id.tvShippingAddress));
		assertEquals("吴收货", text(detail, R.id.tvContactsReceiver));
		assertEquals("全封闭", text(detail, R.id.cartype));

		ChooseSourceActivity history = startNext(ChooseSourceActivity.class, CarrierOrderTest.tap(center, R.id.rlHistorySource));
		assertEquals(1, history.getTabHost().getCurrentTab());
		ListView old = (ListView) currentTab(history).findViewById(R.id.lvRecord);
		// The history list gets its adapter once loading ends. An empty adapter then shows that
		// none of the current sources is listed as history.
		waitFor(() -> old.getAdapter() != null);
		assertEquals(0, old.getAdapter().getCount());
	}

	/** S3: 我要发货 → 编辑 opens the source with its own boxes ticked (P2) → 保存 → back, the list reloads (P3) with the change. */
	@Test
	public void editASource() {
		String account = newShipper();
		NewSurceActivity form = openNewSource(account);
		fill(form, "钢材", "12", "30");
		((CheckBox) form.findViewById(R.id.ck_new_surce_irreversible)).setChecked(true);
		type(form, R.id.et_new_surce_remark, "轻放");
		assertEquals("发布成功", submit(form));
		String sourceId = server.area(Shipper.class).sourceIds(account).get(0);
		Map<String, String> before = source(sourceId);

		MainActivity main = startNext(MainActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(account), R.id.tab_home));
		CarrierOrderTest.tap(main, R.id.main_6);
		// The screen is built from the captured intent so its controller can be kept and cycled
		// later to observe the reload.
		ActivityController<ChooseSourceActivity1> controller = build(ChooseSourceActivity1.class, waitForStart(main));
		ChooseSourceActivity1 choose = controller.get();
		assertEquals("12kg", text(choose, R.id.tvWeight));
		NewSurceActivity edit = startNext(NewSurceActivity.class, CarrierOrderTest.tap(choose, R.id.btn_edit_surce));
		// Only the box ticked at publish time, irreversible, comes back ticked. Collision was
		// never ticked and stays clear.
		assertTrue(((CheckBox) edit.findViewById(R.id.ck_new_surce_irreversible)).isChecked());
		assertEquals(false, ((CheckBox) edit.findViewById(R.id.ck_new_surce_collision)).isChecked());
		assertEquals("杭州", text(edit, R.id.tx_new_surce_endcity));
		assertEquals("2027-03-03", text(edit, R.id.tx_new_surce_enddate));
		type(edit, R.id.et_new_surce_weights, "15");
		assertEquals("修改成功", submit(edit));
		assertTrue(edit.isFinishing());
		assertEquals("15", source(sourceId).get("weight"));
		// The irreversible box is stored under notUpsiteDown and keeps its "1" through the edit.
		assertEquals("1", source(sourceId).get("notUpsiteDown"));
		// Each field the edit left alone is compared with the copy taken before it. The key is
		// used as the failure message.
		for (String kept : new String[] { "deliverContact", "deliverContactPhone", "receiveContact", "receiveContactPhone",
				"carType", "carLength", "remark" })
			assertEquals(kept, before.get(kept), source(sourceId).get(kept));
		assertEquals("轻放", before.get("remark"));
		// The edit updates the source in place, so there is still one.
		assertEquals(1, server.area(Shipper.class).sourceIds(account).size());

		// Cycling the kept controller models a return to 我要发货. The reload must show the new weight
		// in the detail and in the spinner's title.
		controller.pause().stop().restart().resume();
		waitFor(() -> text(choose, R.id.tvWeight).equals("15kg"));
		assertEquals("广东--浙江（15吨，30立方米）",
				((Spinner) choose.findViewById(R.id.spSourcesChoose)).getSelectedItem().toString());
	}

	/** S3: the source picked in 我要发货 is finished (its receipt is in) while the shipper is away; back, the one left shows. */
	@Test
	public void chooseASourceThatIsFinishedMeanwhile() throws Exception {
		// o[0] is used as the shipper account. Its existing source shows 71kg, and a second source
		// of 3 t is published beside it.
		String[] o = DriverTest.orderAtDriver("71");
		publishSource(o[0], "木材", "3", "9");
		MainActivity main = startNext(MainActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(o[0]), R.id.tab_home));
		CarrierOrderTest.tap(main, R.id.main_6);
		ActivityController<ChooseSourceActivity1> controller = build(ChooseSourceActivity1.class, waitForStart(main));
		ChooseSourceActivity1 choose = controller.get();
		((Spinner) choose.findViewById(R.id.spSourcesChoose)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("71kg", text(choose, R.id.tvWeight));
		// The screen stays stopped while the order is carried through pick-up, signing and
		// receipt.
		controller.pause().stop();
		assertTrue(DriverTest.pickUp(o[3], o[2], "").contains("提货成功"));
		assertTrue(DriverTest.sign(o[3], o[2], "").contains("签收成功"));
		assertTrue(DriverTest.receipt(o[3], o[2]).contains("回单上传成功"));
		// as is called again so the shipper is the logged-in user when the screen reloads.
		CarrierOrderTest.as(o[0]);
		controller.restart().resume();
		// Once the 71 source is finished, the 3 t source is the only one left and the screen falls
		// back to it.
		waitFor(() -> text(choose, R.id.tvWeight).equals("3kg"));
	}

	/** Types the condition in the carrier list's search box and sends it. */
	static void search(ChooseCarrierActivity carriers, String condition) {
		EditText box = (EditText) carriers.findViewById(R.id.etSearchCarrier);
		box.setText(condition);
		// The Go action goes through onEditorAction, the path the keyboard's Go key takes, which
		// starts the search.
		box.onEditorAction(EditorInfo.IME_ACTION_GO);
	}

	/** S4: a new search starts at its first page; clearing the box pages the full list; after a failed search the full list still opens its rows. */
	@Test
	public void searchTheCarriers() {
		// Eleven carriers, 检索0 to 检索10, fill one page of 10 and put one row on a second page.
		for (int i = 0; i < 11; i++) {
			CarrierOrderTest.newCarrier("检索" + i);
		}
		String account = newShipper();
		ChooseCarrierActivity carriers = tickCarriers(chooseSource(account, publishSource(account, "家具", "5", "20")));
		ListView list = (ListView) carriers.findViewById(R.id.lvCarrier);
		search(carriers, "检索");
		waitFor(() -> !loading());
		// Reporting 10 visible rows of 10 asks for page two, which brings the count to 11.
		shadowOf(list).getOnScrollListener().onScroll(list, 0, 10, 10);
		waitFor(() -> list.getAdapter().getCount() == 11 && !loading());
		search(carriers, "检索1");
		waitFor(() -> !loading());
		// 检索1 matches 检索1 and 检索10. Two rows means the results replaced the list instead of being
		// appended, so a new search starts at page one.
		assertEquals(2, list.getAdapter().getCount());

		type(carriers, R.id.etSearchCarrier, "");
		// Clearing the box brings back the full list's first page of 10 rows with no wait.
		assertEquals(10, list.getAdapter().getCount());
		shadowOf(list).getOnScrollListener().onScroll(list, 0, 10, 10);
		waitFor(() -> list.getAdapter().getCount() > 10 && !loading());

		// After a search fails offline, the rows already shown must still open: tapping row 0
		// reaches the carrier detail.
		offline(() -> search(carriers, "检索"));
		CarrierOrderTest.tapRow(list, 0);
		startNext(CarrierInfoDetials.class, carriers);
	}

	/** S5: a carrier row on the carrier list → its registered data; 拨打 dials its number; 下单 goes on to confirm it alone. */
	@Test
	public void checkACarrierAndCallIt() {
		String driver = CarrierOrderTest.newDriver("郑一", "粤A12345");
		String account = newShipper();
		String sourceId = publishSource(account, "家具", "5", "20");
		ChooseCarrierActivity carriers = tickCarriers(chooseSource(account, sourceId));
		ListView list = (ListView) carriers.findViewById(R.id.lvCarrier);
		list.performItemClick(CarrierOrderTest.row(list, 0), 0, 0);
		CarrierInfoDetials info = startNext(CarrierInfoDetials.class, carriers);
		assertEquals("郑一", text(info, R.id.tvCarrierName));
		// The description joins the plate, the car model stored on the server and the length 4.2m.
		assertEquals("粤A12345 " + server.profile(driver).get("carModel") + " 4.2m", text(info, R.id.tvDescription));

		click(info, R.id.btnCall);
		// btnNegative is the dialog button that goes on to dial. The number dialled is the
		// driver's account.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
		Intent call = shadowOf(info).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:" + driver, call.getDataString());

		PlaceOrderConfirmActivity confirm = startNext(PlaceOrderConfirmActivity.class, CarrierOrderTest.tap(info, R.id.btnPlaceOrder));
		ListView rows = (ListView) confirm.findViewById(R.id.lvCarriers);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("郑一", CarrierOrderTest.text(CarrierOrderTest.row(rows, 0), R.id.tvTitle));
	}

	/** The list of 下单记录, opened from the shipper's personal center. */
	static ListView placedOrders(String account) {
		PlaceOrderRecordActivity records = startNext(PlaceOrderRecordActivity.class,
				CarrierOrderTest.tap(CarrierOrderTest.as(account), R.id.rlPlaceOrderRecord));
		return (ListView) records.findViewById(R.id.lvPlaceOrderRecord);
	}

	/** S6: 下单记录 lists the requests sent; 取消下单 on one marks it cancelled in the store and on the list. */
	@Test
	public void cancelAPlacedOrder() {
		CarrierOrderTest.newCarrier("郑七");
		CarrierOrderTest.newCarrier("王九");
		String account = newShipper();
		String sourceId = publishSource(account, "家具", "5", "20");
		sendSource(account, sourceId, "郑七专线", "王九专线");

		ListView list = placedOrders(account);
		// 王九专线 was sent second, so it is row 0 on the newest-first list and index 1 in the store.
		CarrierOrderTest.rows(list, 2);
		View first = CarrierOrderTest.row(list, 0);
		assertEquals("王九专线", CarrierOrderTest.text(first, R.id.tv_source_title));
		assertEquals("广东--浙江（5吨，20立方米）", CarrierOrderTest.text(first, R.id.tv_order_id));
		assertEquals(View.VISIBLE, first.findViewById(R.id.btn_cancel_place).getVisibility());
		waitForDialog(() -> first.findViewById(R.id.btn_cancel_place).performClick());
		assertEquals("已取消下单", alertText());
		// Cancelling row 0 sets only store request 1 to status 3. Request 0 stays at status 0.
		assertEquals("3", server.area(Shipper.class).orderRequests(sourceId).get(1).get("status"));
		assertEquals("0", server.area(Shipper.class).orderRequests(sourceId).get(0).get("status"));
		// The status label appears once the list refreshes, and row 1 keeps its cancel button.
		waitFor(() -> CarrierOrderTest.row(list, 0).findViewById(R.id.tv_order_status).getVisibility() == View.VISIBLE);
		assertEquals("已取消", CarrierOrderTest.text(CarrierOrderTest.row(list, 0), R.id.tv_order_status));
		assertEquals(View.VISIBLE, CarrierOrderTest.row(list, 1).findViewById(R.id.btn_cancel_place).getVisibility());
	}

	/** S6 a page on: twelve requests; the second page, failed once, loads when the list reaches its end again. */
	@Test
	public void placedOrdersLoadAFailedPageAgain() {
		CarrierOrderTest.newCarrier("许一");
		CarrierOrderTest.newCarrier("许二");
		String account = newShipper();
		String sourceId = publishSource(account, "家具", "5", "20");
		// Six sends to two carriers make twelve requests: a first page of ten and a second page of
		// two.
		for (int i = 0; i < 6; i++) {
			sendSource(account, sourceId, "许一专线", "许二专线");
		}
		ListView list = placedOrders(account);
		CarrierOrderTest.rows(list, 10);
		// Reaching the end offline makes page two fail. Reaching it again online must load that
		// page and bring the count to 12.
		offline(() -> CarrierOrderTest.toEnd(list));
		CarrierOrderTest.toEnd(list);
		waitFor(() -> list.getAdapter().getCount() == 12);
	}
}
