/*
 * Drives the carrier's screens end to end under Robolectric. Each test creates fresh accounts and
 * sources, walks the app from the home screen by tapping views, and then checks what the screens
 * show and what the backend areas (Carrier, Shipper) stored. The static helpers build on one
 * another: findSources leads to searchAll, openSource uses searchAll, quote uses openSource, and
 * bid uses quote. DriverTest reuses quote. Robolectric does not run a screen started for a result
 * by itself. So givePrice starts QuoteDialog explicitly, fills it in and hands its result back to
 * the screen that opened it; the other for-result screens here are driven the same way.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import backend.Carrier;
import backend.Shipper;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Overlay;
import com.minovel.ysb.activity.CarriageQuoteActivity;
import com.minovel.ysb.activity.ChooseSourceActivity;
import com.minovel.ysb.activity.ChooseSourceCarriageActivity;
import com.minovel.ysb.activity.ChooseTranPathActivity;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.MsgOtherDetialActivity;
import com.minovel.ysb.activity.MsgPlaceDetialActivity;
import com.minovel.ysb.activity.MsgSourceDetialsActivity;
import com.minovel.ysb.activity.NewSurceActivity;
import com.minovel.ysb.activity.NearbySourceActivity;
import com.minovel.ysb.activity.NoSourceDeliver;
import com.minovel.ysb.activity.QuoteDialog;
import com.minovel.ysb.activity.RecordsActivity;
import com.minovel.ysb.activity.RejectOrderActivity;
import com.minovel.ysb.activity.SeekSupplyActivity;
import com.minovel.ysb.activity.SourceDetialsActivity;
import com.minovel.ysb.activity.UserCenterActivity;
import com.minovel.ysb.entity.CompeteInfo;
import com.minovel.ysb.entity.Message;
import com.minovel.ysb.entity.SourceDetail;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** C1-C7, G1, F2: the carrier finds sources, quotes, answers and refuses order requests, sees its bids. */
public class CarrierTest extends AppTestBase {

	/** From the start, the carrier opens 找货源 (home tile). */
	static ChooseTranPathActivity findSources(String carrier) {
		// Every search helper starts from this route-choice screen. The home tile is tapped as the
		// logged-in carrier, and startNext must find a ChooseTranPathActivity among the screens
		// the tap started.
		return startNext(ChooseTranPathActivity.class, CarrierOrderTest.tap(CarrierOrderTest.homeAs(carrier), R.id.main_1));
	}

	/** 找货源 with no route given: every open source, newest first. */
	static ChooseSourceCarriageActivity searchAll(String carrier) {
		// With no region picked on the route screen, btnSearchSource returns the unfiltered search
		// that openSource and quoteOnCheckedSources scan by source id.
		return startNext(ChooseSourceCarriageActivity.class, CarrierOrderTest.tap(findSources(carrier), R.id.btnSearchSource));
	}

	/** The position of the source in the list of sources, -1 when it is not there. */
	static int position(ListView list, String sourceId) {
		// Only the rows the adapter holds now are scanned. With ten rows per page, as
		// searchSourcesOnARoute shows, a source on a page not loaded yet reads -1, the same as a
		// source that is absent.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (((SourceDetail) list.getAdapter().getItem(i)).getSourceId().equals(sourceId)) {
				return i;
			}
		}
		return -1;
	}

	/** From the start, the carrier finds all sources and opens the detail of this one. */
	static SourceDetialsActivity openSource(String carrier, String sourceId) {
		ChooseSourceCarriageActivity found = searchAll(carrier);
		ListView list = (ListView) found.findViewById(R.id.lvSource);
		// The source must already be among the loaded rows, otherwise position gives -1. Because
		// the list is newest first, a source published just before the call is expected on the
		// first page.
		CarrierOrderTest.tapRow(list, position(list, sourceId));
		return startNext(SourceDetialsActivity.class, found);
	}

	/**
	 * From the start, the carrier (password CarrierOrderTest.PWD) quotes the price on the open source through
	 * the app: 找货源 → the source's detail → 承运 → the price through QuoteDialog → 发送. Returns the message
	 * the result dialog shows ("报价成功").
	 */
	static String quote(String carrier, String sourceId, String price) {
		SourceDetialsActivity detail = openSource(carrier, sourceId);
		CarriageQuoteActivity quote = startNext(CarriageQuoteActivity.class, CarrierOrderTest.tap(detail, R.id.btnCarriage));
		ListView rows = (ListView) quote.findViewById(R.id.lvCarriage);
		// Only row 0 is priced, the single row the detail screen's 承运 passes on. Its
		// btnOperation_1 starts QuoteDialog for a result, which givePrice answers next.
		CarrierOrderTest.row(rows, 0).findViewById(R.id.btnOperation_1).performClick();
		// The price must be handed back before 发送. A send with no price is refused with 请先报价, as
		// quoteOnCheckedSources checks.
		givePrice(quote, price);
		// waitForDialog returns once the send's answer dialog is up, so alertText reads that
		// answer and not an earlier dialog.
		waitForDialog(() -> click(quote, R.id.btnSend));
		return alertText();
	}

	/** Registers a company carrier (contact name) and quotes the price on the source as it; returns its account. */
	static String bid(String contact, String sourceId, String price) {
		// newCarrier registers a new company account on every call, so each call to bid places its
		// bid from a different carrier.
		String carrier = CarrierOrderTest.newCarrier(contact);
		// Asserting the answer here makes a refused quote stop the test at the quote itself rather
		// than at a later count or record lookup.
		assertEquals("报价成功", quote(carrier, sourceId, price));
		return carrier;
	}

	/** Answers the QuoteDialog the screen just opened with the price. */
	static void givePrice(Activity screen, String price) {
		// The price tap must have been the latest start-for-result on this screen. The assertion
		// proves it opened QuoteDialog and not some other screen.
		ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
		assertEquals(QuoteDialog.class.getName(), started.intent.getComponent().getClassName());
		// Clearing the queue keeps a later getNextStartedActivityForResult or startNext from
		// picking this dialog up again. searchSourcesOnARoute calls givePrice eleven times on one
		// screen and relies on it.
		shadowOf(screen).clearNextStartedActivities();
		QuoteDialog dialog = start(QuoteDialog.class, started.intent);
		type(dialog, R.id.etPrice, price);
		click(dialog, R.id.btnConfirm);
		// A finishing dialog shows that the price was accepted. An empty price leaves it open
		// instead, as quoteOnCheckedSources shows.
		assertTrue(dialog.isFinishing());
		// The dialog's result code and intent go to the opener's onActivityResult, which is how
		// the typed price reaches the row or triggers the send.
		shadowOf(screen).receiveResult(started.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
	}

	/** From the start, the user opens the message center and taps the newest message of the type about the source. */
	static MsgCenter openMessage(String account, String type, String sourceId) {
		// The message list belongs to the account logged in by as(account). The call to rows with
		// 1 comes before the scan so that at least the first row has loaded.
		MsgCenter center = startNext(MsgCenter.class, CarrierOrderTest.tap(CarrierOrderTest.as(account), R.id.tab_msg));
		ListView list = (ListView) center.findViewById(R.id.lvMessage);
		CarrierOrderTest.rows(list, 1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Message m = (Message) list.getAdapter().getItem(i);
			// Both msgType and sourceId must match. The first match in list order is the one
			// tapped.
			if (m.getMsgType().equals(type) && m.getSourceId().equals(sourceId)) {
				// performItemClick, with the position and id both set to i, runs the list's item
				// listener as a user tap would. Callers then open the detail screen that this
				// click started.
				list.performItemClick(CarrierOrderTest.row(list, i), i, i);
				return center;
			}
		}
		// The error names the missing type and source, so a missing message fails here rather than
		// as a null pointer later.
		throw new AssertionError("no message " + type + " for source " + sourceId);
	}

	/**
	 * Reads the compete records straight from the backend, bypassing the app.
	 * quoteOnCheckedSources passes a shipper account, so records are found for either side of a
	 * bid. Returns null when there is no record for the source, so a caller chaining get then
	 * throws.
	 */
	private static Map<String, String> record(String account, String sourceId) {
		for (Map<String, String> c : server.area(Carrier.class).competes(account)) {
			if (c.get("sourceId").equals(sourceId)) {
				return c;
			}
		}
		return null;
	}

	/** The messages of the dialogs that show. */
	private static List<String> shownMessages() {
		// Only dialogs that are still showing and have a dialog_message view are counted.
		// Dismissed alerts from earlier steps and dialogs with other layouts are skipped, and the
		// order is the order ShadowDialog reports.
		List<String> shown = new ArrayList<String>();
		for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
			if (d.isShowing() && d.findViewById(R.id.dialog_message) != null) {
				shown.add(((android.widget.TextView) d.findViewById(R.id.dialog_message)).getText().toString());
			}
		}
		return shown;
	}

	/**
	 * C1 and P6: a route's sources page by page, every page of that route; no match opens NoSourceDeliver. C7: the
	 * carrier quotes on all of them at once; its bid records page, and a next page that failed comes on the next scroll.
	 */
	@Test
	public void searchSourcesOnARoute() {
		String shipper = ShipperTest.newShipper();
		ChooseSourceActivity sources = startNext(ChooseSourceActivity.class,
				CarrierOrderTest.tap(CarrierOrderTest.as(shipper), R.id.rlCurrentSource));
		// Twelve sources are published, but only the last eleven go to the picked destination.
		// Eleven is one more than a ten-row page, so the search must fetch a second page with one
		// row.
		for (int i = 0; i < 12; i++) {
			NewSurceActivity form = startNext(NewSurceActivity.class, CarrierOrderTest.tap(sources, R.id.source_add));
			ShipperTest.fill(form, "钢材" + i, "12", "30");
			if (i > 0) {
				pickRegion(form, R.id.lin_endAddress, 13, 0, 0); // to 江苏 南京, the first one stays 浙江 杭州
			}
			assertEquals("发布成功", ShipperTest.submit(form));
		}
		// sourceIds keeps publish order, so index 0 is the source that kept the default
		// destination. Removing it leaves the eleven on the route, and the removed one is used for
		// the check that it stays out.
		List<String> route = server.area(Shipper.class).sourceIds(shipper);
		String other = route.remove(0);
		String carrier = CarrierOrderTest.newCarrier("钱七");

		ChooseTranPathActivity path = findSources(carrier);
		// These list positions are not named in the code. The tvTotal text asserted below confirms
		// which regions they pick.
		pickRegion(path, R.id.rlFrom, 22, 0, 3);
		pickRegion(path, R.id.rlTo, 13, 0, 0);
		ChooseSourceCarriageActivity found = startNext(ChooseSourceCarriageActivity.class,
				CarrierOrderTest.tap(path, R.id.btnSearchSource));
		assertEquals("广东-广州-江苏-南京的货源，共11条", text(found, R.id.tvTotal));
		ListView list = (ListView) found.findViewById(R.id.lvSource);
		assertEquals(10, list.getAdapter().getCount());
		// Calling the scroll listener with first 0, visible 10 and total 10 reports that the last
		// row is in view, which asks for the next page. waitFor then polls until the eleventh row
		// arrives.
		shadowOf(list).getOnScrollListener().onScroll(list, 0, 10, 10);
		waitFor(() -> list.getAdapter().getCount() == 11);
		List<String> shown = new ArrayList<String>();
		for (int i = 0; i < 11; i++) {
			shown.add(((SourceDetail) list.getAdapter().getItem(i)).getSourceId());
		}
		// The ids are compared as sets: only membership is checked, not the order across the two
		// pages.
		assertEquals(new HashSet<String>(route), new HashSet<String>(shown));
		assertEquals(-1, position(list, other));

		// Every row is checked, including the one from the second page, so the quote screen must
		// receive all eleven rows.
		for (int i = 0; i < 11; i++) {
			CarrierOrderTest.row(list, i).findViewById(R.id.cbChoose).performClick();
		}
		CarriageQuoteActivity quote = startNext(CarriageQuoteActivity.class, CarrierOrderTest.tap(found, R.id.btnCarriage));
		// Each row's price goes through its own QuoteDialog round. Because givePrice clears the
		// queue every time, row i+1's dialog is the next one read.
		for (int i = 0; i < 11; i++) {
			CarrierOrderTest.row((ListView) quote.findViewById(R.id.lvCarriage), i).findViewById(R.id.btnOperation_1).performClick();
			givePrice(quote, "1000");
		}
		assertEquals("报价成功", CarrierOrderTest.alertAfter(() -> click(quote, R.id.btnSend)));
		RecordsActivity records = startNext(RecordsActivity.class,
				CarrierOrderTest.tap(CarrierOrderTest.as(carrier), R.id.rlCompeteRecord));
		ListView bids = (ListView) records.findViewById(R.id.lvCompeteRecord);
		// The carrier's bid records are also paged by ten. After eleven quotes, the first page is
		// expected to fill ten rows.
		CarrierOrderTest.rows(bids, 10);
		String url = System.getProperty("ysb.server.url");
		// Port 1 on the loopback address has no server, so the next-page request fails with
		// 网络连接失败. The finally block restores the URL even if the assertion throws, so the steps
		// after it reach the server again.
		System.setProperty("ysb.server.url", "http://127.0.0.1:1/clientInfMainAction!process.ac");
		try {
			assertTrue(waitForDialog(() -> shadowOf(bids).getOnScrollListener().onScroll(bids, 0, 10, 10)).contains("网络连接失败"));
		} finally {
			System.setProperty("ysb.server.url", url);
		}
		// The same scroll, now online, must ask again for the page that failed rather than skip
		// it, which brings the count to eleven.
		shadowOf(bids).getOnScrollListener().onScroll(bids, 0, 10, 10);
		CarrierOrderTest.rows(bids, 11);
		assertEquals(11, bids.getAdapter().getCount());

		ChooseTranPathActivity none = findSources(carrier);
		pickRegion(none, R.id.rlFrom, 22, 0, 3);
		// This destination has no sources. The only check is that startNext finds NoSourceDeliver
		// started in place of the result list.
		pickRegion(none, R.id.rlTo, 13, 1, 0);
		click(none, R.id.btnSearchSource);
		startNext(NoSourceDeliver.class, none);
	}

	/** C2 and P7: sources by distance from the device's position, a source without a point left out; a row opens its detail. */
	@Test
	public void listNearbySources() {
		String shipper = ShipperTest.newShipper();
		String near = ShipperTest.publishSource(shipper, "家具", "3", "20");
		String far = ShipperTest.publishSource(shipper, "家电", "4", "25");
		String unplaced = ShipperTest.publishSource(shipper, "布料", "2", "8");
		// placeSource gives a source its point. unplaced never gets one, so it must be missing
		// from the distance list.
		server.area(Carrier.class).placeSource(far, 23.02, 113.75);
		server.area(Carrier.class).placeSource(near, 23.13, 113.27);
		String carrier = CarrierOrderTest.newCarrier("孙八");
		// The device's position is set just before the screen opens, so the distance search runs
		// from it.
		CarrierOrderTest.deviceAt(23.12, 113.26);

		ChooseTranPathActivity path = findSources(carrier);
		SeekSupplyActivity seek = startNext(SeekSupplyActivity.class, CarrierOrderTest.tap(path, R.id.llNearbySource));
		ListView list = (ListView) seek.findViewById(R.id.supplyList);
		CarrierOrderTest.rows(list, 2);
		assertEquals(0, position(list, near));
		assertEquals(1, position(list, far));
		assertEquals(-1, position(list, unplaced));
		// getDistance returns the server's formatted text, so 1.5 is compared as a string with one
		// decimal place.
		assertEquals("1.5", ((SourceDetail) list.getAdapter().getItem(0)).getDistance());

		// Row 1 holds far, by the order asserted above, so the detail screen must show far's
		// title.
		CarrierOrderTest.tapRow(list, 1);
		SourceDetialsActivity detail = startNext(SourceDetialsActivity.class, seek);
		assertEquals(ShipperTest.source(far).get("sourceTitle"), text(detail, R.id.tvGoodsName));
	}

	/** G1: the nearby sources as markers on the map; a marker's popup opens the source's detail. */
	@Test
	public void nearbySourcesOnTheMap() throws Exception {
		String shipper = ShipperTest.newShipper();
		String first = ShipperTest.publishSource(shipper, "水果", "6", "12");
		String second = ShipperTest.publishSource(shipper, "蔬菜", "7", "14");
		server.area(Carrier.class).placeSource(first, 39.91, 116.40);
		server.area(Carrier.class).placeSource(second, 39.95, 116.45);
		String carrier = CarrierOrderTest.newCarrier("周九");
		CarrierOrderTest.deviceAt(39.90, 116.39);

		SeekSupplyActivity seek = startNext(SeekSupplyActivity.class,
				CarrierOrderTest.tap(findSources(carrier), R.id.llNearbySource));
		NearbySourceActivity map = startNext(NearbySourceActivity.class, CarrierOrderTest.tap(seek, R.id.tvTitleOperation));
		MapView view = (MapView) map.findViewById(R.id.bmapsView);
		// A one-element array lets the lambda store the overlay it finds, because a lambda cannot
		// assign a local variable. waitFor polls because the marker overlay may not exist yet when
		// the map screen starts.
		ItemizedOverlay<?>[] markers = new ItemizedOverlay<?>[1];
		waitFor(() -> {
			for (Overlay o : view.getOverlays()) {
				if (o instanceof ItemizedOverlay) {
					markers[0] = (ItemizedOverlay<?>) o;
				}
			}
			return markers[0] != null;
		});
		// At least two markers are required, so extra markers besides the two placed sources do
		// not fail the check.
		assertTrue(markers[0].getAllItem().size() >= 2);

		// onTap(int) is not public on ItemizedOverlay, so it is looked up with getDeclaredMethod
		// and made accessible. The call then taps marker 1 as a user would.
		Method tap = ItemizedOverlay.class.getDeclaredMethod("onTap", int.class);
		tap.setAccessible(true);
		tap.invoke(markers[0], 1);
		ImageView popup = null;
		// The loop keeps the last ImageView child of the MapView, which is taken to be the popup
		// the tap just added.
		for (int i = 0; i < view.getChildCount(); i++) {
			if (view.getChildAt(i) instanceof ImageView) {
				popup = (ImageView) view.getChildAt(i);
			}
		}
		popup.performClick();
		SourceDetialsActivity detail = startNext(SourceDetialsActivity.class, map);
		// The title shows that marker 1 and its popup led to the second source.
		assertEquals(ShipperTest.source(second).get("sourceTitle"), text(detail, R.id.tvGoodsName));
	}

	/** C3 and F2: the source's detail; 下载 says 下载失败 when it cannot save, else writes its attachment under YSBFiles/<sourceId>, and then says it is there; a source with none says so. */
	@Test
	public void openASourceAndDownloadItsAttachment() throws Exception {
		String shipper = ShipperTest.newShipper();
		String bare = ShipperTest.publishSource(shipper, "纸箱", "1", "5");
		String sourceId = ShipperTest.publishSource(shipper, "瓷砖", "9", "6");
		// The bytes are kept so the saved file can be compared with them byte for byte.
		byte[] content = "瓷砖 200箱，易碎".getBytes(StandardCharsets.UTF_8);
		server.area(Carrier.class).attach(sourceId, "清单.txt", content);
		String carrier = CarrierOrderTest.newCarrier("吴十");

		SourceDetialsActivity detail = openSource(carrier, sourceId);
		Map<String, String> src = ShipperTest.source(sourceId);
		assertEquals(src.get("sourceTitle"), text(detail, R.id.tvGoodsName));
		assertEquals("广州-杭州", text(detail, R.id.tvTransPath));
		assertEquals(src.get("totalWeight") + "kg", text(detail, R.id.tvTotalWeight));
		assertEquals("暂无", text(detail, R.id.tvFixedPrice));
		// a file holds the folder's name: the download fails and says so; once it is gone, a retry saves
		File folder = new File(Environment.getExternalStorageDirectory(), "YSBFiles");
		// If anything already sits at this path, createNewFile returns false and the test stops.
		// This proves the blocking file is the one this test made.
		assertTrue(folder.createNewFile());
		click(detail, R.id.tvDownButton);
		// waitFor polls because the toast appears only after the click returns.
		waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(folder.delete());
		click(detail, R.id.tvDownButton);
		// The button's label turns to 已下载 only after a successful save. The success toast is read
		// only after that.
		waitFor(() -> "已下载".equals(text(detail, R.id.tvDownButton)));
		assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
		File file = new File(Environment.getExternalStorageDirectory(), "YSBFiles/" + sourceId + "/清单.txt");
		assertTrue(Arrays.equals(content, Files.readAllBytes(file.toPath())));
		// A new detail screen for the same source starts out 已下载, so the downloaded state outlives
		// the screen that did the download.
		assertEquals("已下载", text(openSource(carrier, sourceId), R.id.tvDownButton));

		SourceDetialsActivity none = openSource(carrier, bare);
		click(none, R.id.tvDownButton);
		waitFor(() -> "该货源没有附件".equals(ShadowToast.getTextOfLatestToast()));
		// A source with no attachment must leave no folder of its own behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "YSBFiles/" + bare).exists());
	}

	/** C4: quote on checked rows of the search (each row needs a price; an empty one is refused); the shipper sees the bids. */
	@Test
	public void quoteOnCheckedSources() {
		String shipper = ShipperTest.newShipper();
		String a = ShipperTest.publishSource(shipper, "玻璃", "8", "9");
		String b = ShipperTest.publishSource(shipper, "石材", "20", "10");
		String carrier = CarrierOrderTest.newCarrier("郑一");

		ChooseSourceCarriageActivity found = searchAll(carrier);
		ListView list = (ListView) found.findViewById(R.id.lvSource);
		// Rows are found by source id rather than fixed positions, because the unfiltered search
		// may also list sources from other tests.
		CarrierOrderTest.row(list, position(list, a)).findViewById(R.id.cbChoose).performClick();
		CarrierOrderTest.row(list, position(list, b)).findViewById(R.id.cbChoose).performClick();
		assertEquals("已选择货源（2）", text(found, R.id.tvChoose));
		CarriageQuoteActivity quote = startNext(CarriageQuoteActivity.class, CarrierOrderTest.tap(found, R.id.btnCarriage));
		ListView rows = (ListView) quote.findViewById(R.id.lvCarriage);
		assertEquals(2, rows.getAdapter().getCount());
		// Sending before any row has a price is refused with a toast and no answer dialog.
		click(quote, R.id.btnSend);
		assertEquals("请先报价", toastText());

		CarrierOrderTest.row(rows, 0).findViewById(R.id.btnOperation_1).performClick();
		// This dialog is driven by hand rather than through givePrice because givePrice asserts
		// that the dialog finishes, and this step checks an empty confirm that must not.
		ShadowActivity.IntentForResult started = shadowOf(quote).getNextStartedActivityForResult();
		shadowOf(quote).clearNextStartedActivities();
		QuoteDialog dialog = start(QuoteDialog.class, started.intent);
		click(dialog, R.id.btnConfirm);
		assertEquals("请输入报价", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isFinishing());
		type(dialog, R.id.etPrice, "1800");
		click(dialog, R.id.btnConfirm);
		shadowOf(quote).receiveResult(started.intent, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
		CarrierOrderTest.row(rows, 1).findViewById(R.id.btnOperation_1).performClick();
		givePrice(quote, "2600");
		// Once the dialog's result is handed back, the row shows the price with a ￥ prefix.
		assertTrue(texts(CarrierOrderTest.row(rows, 1)).contains("￥2600"));
		waitForDialog(() -> click(quote, R.id.btnSend));
		assertEquals("报价成功", alertText());
		// A successful send also finishes the search screen that led here.
		assertTrue(found.isFinishing());

		// the rows keep the list's order, newest first
		assertEquals("1800", record(shipper, b).get("price"));
		assertEquals("2600", record(shipper, a).get("price"));
		// A fresh bid is stored with status 0. The refusal and cancel tests expect 2 and 5.
		assertEquals("0", record(shipper, a).get("status"));
		// openMessage fails unless the shipper received a type 30 message about b.
		openMessage(shipper, "30", b);
	}

	/** C4 from a message: the new-source message opens the source; its price goes out as a bid. */
	@Test
	public void quoteFromASourceMessage() {
		// The carrier exists before the source is published, and the test expects the publish to
		// leave it a type 10 message about the source.
		String carrier = CarrierOrderTest.newCarrier("王二");
		String shipper = ShipperTest.newShipper();
		String sourceId = ShipperTest.publishSource(shipper, "化肥", "30", "40");

		MsgCenter center = openMessage(carrier, "10", sourceId);
		MsgSourceDetialsActivity detail = startNext(MsgSourceDetialsActivity.class, center);
		assertEquals(ShipperTest.source(sourceId).get("sourceTitle"), text(detail, R.id.tvname_content_msg_detials));
		assertTrue(detail.findViewById(R.id.baojia).isEnabled());
		click(detail, R.id.baojia);
		// The baojia click starts QuoteDialog for a result. After givePrice hands the price back,
		// this screen sends the bid itself, with no 发送 step.
		givePrice(detail, "4200");
		// The answer arrives after givePrice returns, so the test polls for the alert before
		// reading it.
		waitFor(() -> alertShown());
		assertEquals("报价成功", alertText());
		assertEquals("4200", record(carrier, sourceId).get("price"));
	}

	/** C5: an order request reaches the carrier as a message; its detail answers it with a price. */
	@Test
	public void answerAnOrderRequestWithAPrice() {
		String carrier = CarrierOrderTest.newCarrier("冯三");
		String shipper = ShipperTest.newShipper();
		String sourceId = ShipperTest.publishSource(shipper, "饮料", "10", "15");
		// The request is addressed to the carrier's line by its 专线 name. That is what gives the
		// carrier the type 20 message opened below.
		ShipperTest.sendSource(shipper, sourceId, "冯三专线");

		MsgCenter center = openMessage(carrier, "20", sourceId);
		MsgPlaceDetialActivity detail = startNext(MsgPlaceDetialActivity.class, center);
		assertEquals("等待报价", text(detail, R.id.tvOrderStatus));
		assertTrue(detail.findViewById(R.id.btnCancel).isEnabled());
		// On this screen btnTransTrack is the quote button: it starts QuoteDialog, which givePrice
		// answers.
		click(detail, R.id.btnTransTrack);
		givePrice(detail, "3100");
		waitFor(() -> alertShown());
		assertEquals("报价成功", alertText());
		assertEquals("3100", record(carrier, sourceId).get("price"));
		assertEquals("0", record(carrier, sourceId).get("status"));

		// A new detail screen built from the stored state reads 已报价 and disables the quote button,
		// so the same request cannot be priced twice from here.
		MsgPlaceDetialActivity again = startNext(MsgPlaceDetialActivity.class, openMessage(carrier, "20", sourceId));
		assertEquals("已报价", text(again, R.id.tvOrderStatus));
		assertFalse(again.findViewById(R.id.btnTransTrack).isEnabled());
		// the shipper's placed-order record reads 已报价 now
		ListView list = ShipperTest.placedOrders(shipper);
		CarrierOrderTest.rows(list, 1);
		assertEquals("已报价", CarrierOrderTest.text(CarrierOrderTest.row(list, 0), R.id.tv_order_status));
	}

	/** C6: the carrier refuses an order request with a reason; the request is refused and the screens close. */
	@Test
	public void rejectAnOrderRequest() {
		String carrier = CarrierOrderTest.newCarrier("陈四");
		String shipper = ShipperTest.newShipper();
		String sourceId = ShipperTest.publishSource(shipper, "水泥", "25", "18");
		ShipperTest.sendSource(shipper, sourceId, "陈四专线");

		MsgPlaceDetialActivity detail = startNext(MsgPlaceDetialActivity.class, openMessage(carrier, "20", sourceId));
		click(detail, R.id.btnCancel);
		// RejectOrderActivity is started for a result. It is started by hand, and its result is
		// handed back later, so that the detail screen can close.
		ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
		shadowOf(detail).clearNextStartedActivities();
		RejectOrderActivity reject = start(RejectOrderActivity.class, started.intent);
		type(reject, R.id.etRejectReason, "车辆已满");
		waitForDialog(() -> click(reject, R.id.btnSend));
		assertEquals("拒单成功", alertText());
		// Dismissing the success alert is what finishes the reject screen, as the next assertion
		// checks.
		clickOk();
		assertTrue(reject.isFinishing());
		// Only after the reject screen's result reaches the detail screen does the detail screen
		// finish too.
		shadowOf(detail).receiveResult(started.intent, shadowOf(reject).getResultCode(), shadowOf(reject).getResultIntent());
		assertTrue(detail.isFinishing());
		// The record keeps status 2 together with the reason exactly as typed.
		assertEquals("2", record(carrier, sourceId).get("status"));
		assertEquals("车辆已满", record(carrier, sourceId).get("rejectReason"));
		MsgOtherDetialActivity refusal = startNext(MsgOtherDetialActivity.class, openMessage(shipper, "40", sourceId));
		assertTrue(texts(refusal.getWindow().getDecorView()).contains("车辆已满"));
		click(refusal, R.id.rl_order_id_other_detials); // a refusal has no order to look up
		assertFalse(loading());
		// A reason containing < and & must come back from MessageTest.sentText unchanged for
		// RefuseOrder_Tag.
		assertEquals("报价<成本 & 车辆已满", MessageTest.sentText("RefuseOrder_Tag", "1", "报价<成本 & 车辆已满"));
	}

	/** C7 and P4: the carrier's bids, revised and cancelled from their rows; the shipper sees the bids it received. */
	@Test
	public void bidRecords() {
		String shipper = ShipperTest.newShipper();
		String kept = ShipperTest.publishSource(shipper, "棉花", "5", "30");
		String dropped = ShipperTest.publishSource(shipper, "羊毛", "4", "28");
		// bid registers the carrier and quotes on kept. The second quote then adds another bid
		// from the same account.
		String carrier = bid("褚五", kept, "1500");
		assertEquals("报价成功", quote(carrier, dropped, "1600"));

		RecordsActivity records = startNext(RecordsActivity.class,
				CarrierOrderTest.tap(CarrierOrderTest.as(carrier), R.id.rlCompeteRecord));
		ListView list = (ListView) records.findViewById(R.id.lvCompeteRecord);
		CarrierOrderTest.rows(list, 2);
		// The list order of the two bids is not fixed, so k is found by competePriceId. If row 0
		// is kept's bid, k is 0 and the dropped bid is row 1; otherwise k is 1 and dropped is row
		// 0.
		int k = ((CompeteInfo) list.getAdapter().getItem(0)).getCompetePriceId()
				.equals(record(carrier, kept).get("competePriceId")) ? 0 : 1;
		View row = CarrierOrderTest.row(list, k);
		assertTrue(texts(row).containsAll(Arrays.asList("￥1500", "竞价中", "修改报价", "取消报价")));
		row.findViewById(R.id.btnOperation_1).performClick();
		// 修改报价 opens QuoteDialog on the records screen itself. On success the stored price changes
		// from 1500 to 1450.
		givePrice(records, "1450");
		waitFor(() -> alertShown());
		assertEquals("报价成功", alertText());
		assertEquals("1450", record(carrier, kept).get("price"));

		// A new records screen lists both bids again before the cancel, so 1 - k still points at
		// the dropped bid.
		RecordsActivity again = startNext(RecordsActivity.class,
				CarrierOrderTest.tap(CarrierOrderTest.as(carrier), R.id.rlCompeteRecord));
		ListView list2 = (ListView) again.findViewById(R.id.lvCompeteRecord);
		CarrierOrderTest.rows(list2, 2);
		CarrierOrderTest.row(list2, 1 - k).findViewById(R.id.btnOperation_2).performClick();
		// The cancel asks for confirmation first. btnPositive on the latest dialog confirms it.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
		// The cancelled bid leaves the list, which goes from 2 rows to 1, and its record moves to
		// status 5.
		waitFor(() -> list2.getAdapter().getCount() == 1);
		assertTrue(shownMessages().contains("已取消报价"));
		assertEquals(1, list2.getAdapter().getCount());
		assertEquals("5", record(carrier, dropped).get("status"));

		UserCenterActivity center = CarrierOrderTest.as(shipper);
		// The shipper's user center shows the same records entry, listing the bids it received:
		// only the revised one, since the other was cancelled.
		assertEquals(View.VISIBLE, center.findViewById(R.id.rlCompeteRecord).getVisibility());
		RecordsActivity received = startNext(RecordsActivity.class, CarrierOrderTest.tap(center, R.id.rlCompeteRecord));
		ListView list3 = (ListView) received.findViewById(R.id.lvCompeteRecord);
		CarrierOrderTest.rows(list3, 1);
		assertEquals(1, list3.getAdapter().getCount());
		View mine = CarrierOrderTest.row(list3, 0);
		assertTrue(texts(mine).containsAll(Arrays.asList("￥1450", "竞价中")));
		// On a received bid the shipper gets no revise button.
		assertEquals(View.GONE, mine.findViewById(R.id.btnOperation_1).getVisibility());
	}
}
