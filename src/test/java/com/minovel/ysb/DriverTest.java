/*
 * Runs the driver and tracking flows end to end under Robolectric. orderAtDriver builds an order
 * entirely through the app: publish, quote, accept the bid, then hand the order to a new driver.
 * Each test then drives one stage on that order (pickup reminder, pickup, signing, receipt photo,
 * tracking) and checks both the screens and the rows kept by the Driver, Messages and Orders
 * areas. Map screens are read through private fields (point, center, pop, route, popu) with
 * CarrierOrderTest.field, and markers are tapped by calling ItemizedOverlay.onTap reflectively.
 * Stages must run in order, pickup before signing and signing before receipt, because
 * btnOperation_1 opens a different screen at each stage. deviceAt before a step sets the position
 * that step records.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import backend.Carrier;
import backend.Driver;
import backend.Messages;
import backend.Orders;
import backend.Shipper;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.minovel.ysb.activity.AcceptRecordActivity;
import com.minovel.ysb.activity.BackSourceChooseActivity;
import com.minovel.ysb.activity.BiddingNotifyActivity;
import com.minovel.ysb.activity.CarriageQuoteActivity;
import com.minovel.ysb.activity.ChooseSourceActivity;
import com.minovel.ysb.activity.DriverNearSourceActivity;
import com.minovel.ysb.activity.DriverSourceMapActivity;
import com.minovel.ysb.activity.FreightLinesActivity;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.MyOrdersActivity;
import com.minovel.ysb.activity.NewSurceActivity;
import com.minovel.ysb.activity.OrderDetialsActivity;
import com.minovel.ysb.activity.PhotoMainActivity;
import com.minovel.ysb.activity.PickUpOrderActivity;
import com.minovel.ysb.activity.SetAddressActivity;
import com.minovel.ysb.activity.SignInOrderActivity;
import com.minovel.ysb.activity.SourceNearDriverActivity;
import com.minovel.ysb.activity.TrackResultActivity;
import com.minovel.ysb.activity.TrackSearchActivity;
import com.minovel.ysb.entity.DriverSourcePoint;
import com.minovel.ysb.entity.SourceDetail;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** D1-D5, F1, G2, G3, S11: the driver moves the goods and the shipper follows them, from the start against the stand-in. */
public class DriverTest extends AppTestBase {

	/** Opens the screen a home tile leads to. */
	static <T extends Activity> T tile(int id, Class<T> cls) {
		// The tile is tapped on home() as the current session, and the screen that tap started is
		// opened as cls.
		return startNext(cls, CarrierOrderTest.tap(home(), id));
	}

	/** The map's overlay of markers. */
	static ItemizedOverlay<?> markers(Activity map) {
		// Returns the first ItemizedOverlay among the map's overlays. Other overlays, such as the
		// route on the track screen, are skipped.
		for (Object o : ((MapView) map.findViewById(R.id.bmapsView)).getOverlays()) {
			if (o instanceof ItemizedOverlay) {
				return (ItemizedOverlay<?>) o;
			}
		}
		throw new AssertionError("no markers");
	}

	/**
	 * Reads the marker's position from the private point field of the overlay item at index i.
	 */
	static GeoPoint marker(Activity map, int i) {
		return (GeoPoint) CarrierOrderTest.field(markers(map).getItem(i), "point");
	}

	/**
	 * The controller's private center field holds the point the map was last centred on.
	 */
	static GeoPoint center(Activity map) {
		return (GeoPoint) CarrierOrderTest.field(((MapView) map.findViewById(R.id.bmapsView)).getController(), "center");
	}

	/** Taps the marker as the map would; returns the point its popup opens at. */
	static GeoPoint tapMarker(Activity map, int i) throws Exception {
		java.lang.reflect.Method onTap = ItemizedOverlay.class.getDeclaredMethod("onTap", int.class);
		onTap.setAccessible(true);
		onTap.invoke(markers(map), i);
		// The screen's private pop field is its popup, and the popup's point is where it opened.
		// Tests compare it with the tapped marker's position.
		return (GeoPoint) CarrierOrderTest.field(CarrierOrderTest.field(map, "pop"), "point");
	}

	/**
	 * GeoPoint keeps latitude and longitude as int microdegrees. The expected degrees are scaled
	 * by 1e6 and cast, which truncates, and the comparison is exact, with no tolerance.
	 */
	static void assertAt(double lat, double lng, GeoPoint p) {
		assertEquals((int) (lat * 1e6), p.getLatitudeE6());
		assertEquals((int) (lng * 1e6), p.getLongitudeE6());
	}

	/**
	 * Map screens carry their points as a serializable List under the data extra. The cast is
	 * unchecked, so a wrong element type would only fail when an element is used.
	 */
	@SuppressWarnings("unchecked")
	static List<DriverSourcePoint> points(Intent map) {
		return (List<DriverSourcePoint>) map.getSerializableExtra("data");
	}

	/** G2: drivers by distance from their last point; a row opens the map on that driver, the header shows them all. */
	@Test
	public void nearbyDriversNearestFirstAndOnTheMap() throws Exception {
		String far = CarrierOrderTest.newDriver("远司机", "粤A10001");
		String near = CarrierOrderTest.newDriver("近司机", "粤A10002");
		Orders orders = server.area(Orders.class);
		// placeDriver returns whether the driver's point was stored. The assertions stop the test
		// before any list is read if it was not.
		assertTrue(orders.placeDriver(far, 40.10, 116.60));
		assertTrue(orders.placeDriver(near, 39.91, 116.41));
		CarrierOrderTest.deviceAt(39.90, 116.40);

		SourceNearDriverActivity list = tile(R.id.main_3, SourceNearDriverActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lvDriver);
		CarrierOrderTest.rows(lv, 2);
		assertEquals("近司机", CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.tvName));
		assertEquals(near, CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.tvPhone));
		assertEquals("远司机", CarrierOrderTest.text(CarrierOrderTest.row(lv, 1), R.id.tvName));

		// Tapping row 1, the far driver, opens the map in mode 2, both centred on that driver and
		// with its marker there.
		lv.performItemClick(CarrierOrderTest.row(lv, 1), 1, 1);
		DriverSourceMapActivity map = startNext(DriverSourceMapActivity.class, list);
		assertEquals(2, map.getIntent().getIntExtra("mode", 0));
		assertAt(40.10, 116.60, center(map));
		assertAt(40.10, 116.60, tapMarker(map, 0));

		CarrierOrderTest.tap(list, R.id.tvTitleOperation);
		Intent all = shadowOf(list).getNextStartedActivity();
		// The header's map intent carries every listed driver plus one point for the device, so 2
		// rows give 3 points.
		assertEquals(lv.getAdapter().getCount() + 1, points(all).size());
		// getNextStartedActivity has already taken the intent off the queue, so the map is started
		// from it directly instead of through startNext.
		map = start(DriverSourceMapActivity.class, all);
		assertAt(39.90, 116.40, center(map));
		// Marker 0 is the nearest driver, the same as row 0, so the points keep the list's order
		// while the map centres on the device.
		assertAt(39.91, 116.41, marker(map, 0));
	}

	/** G3: the company carriers with their lines; a row's map (the carrier has no point) opens on me (P11). */
	@Test
	public void freightLinesListTheCompanyCarriersLines() throws Exception {
		String carrier = CarrierOrderTest.newCarrier("孙八");
		CarrierOrderTest.deviceAt(23.12, 113.26);

		FreightLinesActivity lines = tile(R.id.main_4, FreightLinesActivity.class);
		ListView lv = (ListView) lines.findViewById(R.id.lvDriver);
		// The row is found by its tvName text because other company carriers created elsewhere may
		// be listed too.
		int at = CarrierOrderTest.rowOf(lv, R.id.tvName, "孙八专线");
		assertEquals("广州-上海", CarrierOrderTest.text(CarrierOrderTest.row(lv, at), R.id.tvLine));
		assertEquals("孙八", CarrierOrderTest.text(CarrierOrderTest.row(lv, at), R.id.contact));
		assertEquals(carrier, CarrierOrderTest.text(CarrierOrderTest.row(lv, at), R.id.tvPhone));

		// Because the carrier has no point of its own, both the centre and marker 0 fall back to
		// the device position set above.
		CarrierOrderTest.tapRow(lv, at);
		DriverSourceMapActivity map = startNext(DriverSourceMapActivity.class, lines);
		assertAt(23.12, 113.26, center(map));
		assertAt(23.12, 113.26, tapMarker(map, 0));
	}
	/**
	 * From the start, the shipper publishes a source of the weight and volume (its title tells them apart) through the
	 * app, from 广州 to 杭州 or, back, from 杭州 to 广州; returns its id.
	 */
	static String publish(String shipper, String weight, String volume, boolean back) {
		NewSurceActivity form = ShipperTest.openNewSource(shipper);
		ShipperTest.fill(form, "钢材", weight, volume);
		// Only the way back picks regions. Otherwise the form keeps its default route, shown
		// elsewhere as 广州-杭州.
		if (back) {
			pickRegion(form, R.id.lin_startAddress, 14, 0, 0);
			pickRegion(form, R.id.lin_endAddress, 22, 0, 3);
		}
		assertEquals("发布成功", ShipperTest.submit(form));
		// The new source's id is taken as the last one, which relies on sourceIds keeping publish
		// order.
		List<String> ids = server.area(Shipper.class).sourceIds(shipper);
		return ids.get(ids.size() - 1);
	}

	static String title(String sourceId) {
		return ShipperTest.source(sourceId).get("sourceTitle");
	}

	/** Picks a city (list positions) on the city picker the click opens (addressType 1) and hands its result back. */
	static void pickCity(Activity activity, int id, int province, int city) {
		click(activity, id);
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// addressType is a static field that the click sets. It is checked before the picker is
		// driven so that a picker in another mode fails at once.
		assertEquals(1, SetAddressActivity.addressType);
		shadowOf(activity).clearNextStartedActivities();
		SetAddressActivity picker = start(SetAddressActivity.class, started.intent);
		choose(picker, R.id.rlProvince, province);
		choose(picker, R.id.rlCity, city);
		click(picker, R.id.btnConfirm);
		// Handing the picker's result back sets the screen's city, as the tvFromCity assertion in
		// the D1 test confirms.
		shadowOf(activity).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
	}

	/** The titles the list shows, in order. */
	static List<String> titles(ListView list) {
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Titles are read from each row view in adapter order. Callers compare orders with
			// indexOf, where -1 means the title is missing.
			out.add(CarrierOrderTest.text(CarrierOrderTest.row(list, i), R.id.tvTitle));
		}
		return out;
	}

	/** The first search of the nearby sources screen (after the first fix) has answered. */
	static ListView sources(DriverNearSourceActivity near) {
		ListView list = (ListView) near.findViewById(R.id.lvSource);
		// The adapter is only set when the first search answers, so a null adapter means the
		// search has not answered yet.
		waitFor(() -> list.getAdapter() != null);
		return list;
	}

	/** D1: sources near the fix, nearest first (P10), filtered by the picked cities; call, a source's map and all on the map. */
	@Test
	public void sourcesNearMeNearestFirstAndBetweenTwoCities() throws Exception {
		String shipper = ShipperTest.newShipper();
		String[] ids = { publish(shipper, "21", "31", false), publish(shipper, "22", "32", false), publish(shipper, "23", "33", true) };
		Carrier carrier = server.area(Carrier.class);
		assertTrue(carrier.placeSource(ids[0], 23.60, 113.70));
		assertTrue(carrier.placeSource(ids[1], 23.14, 113.28));
		assertTrue(carrier.placeSource(ids[2], 23.13, 113.27));
		// The points place back nearest to the device, then near, then far, which is why the list
		// must order them back, near, far.
		String far = title(ids[0]), near = title(ids[1]), back = title(ids[2]);
		CarrierOrderTest.deviceAt(23.12, 113.26);

		DriverNearSourceActivity screen = tile(R.id.main_2, DriverNearSourceActivity.class);
		ListView list = sources(screen);
		List<String> shown = titles(list);
		assertTrue(shown.toString(), shown.indexOf(back) < shown.indexOf(near) && shown.indexOf(near) < shown.indexOf(far));

		// the call button dials the shipper's delivery contact
		CarrierOrderTest.row(list, shown.indexOf(near)).findViewById(R.id.tvContent_3).performClick();
		// The call button starts ACTION_CALL at once. The number is the delivery contact that the
		// shipper helpers fill in.
		Intent call = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800001111", call.getDataString());

		// from 广东-广州 to 浙江-杭州: the way back drops out
		pickCity(screen, R.id.tvFromCity, 22, 0);
		pickCity(screen, R.id.tvToCity, 14, 0);
		assertEquals("广东-广州", text(screen, R.id.tvFromCity));
		offline(() -> click(screen, R.id.btnSearch)); // a failed search, then the same again
		clickOk();
		// The old adapter is kept so waitFor can tell when the repeated search has set a new one:
		// a new adapter object marks the answer, not a changed count.
		ListAdapter before = list.getAdapter();
		click(screen, R.id.btnSearch);
		waitFor(() -> list.getAdapter() != before);
		shown = titles(list);
		// Both outbound sources pass the city filter and back does not. near comes first because
		// it is the nearest.
		assertTrue(shown.toString(), shown.indexOf(near) == 0 && shown.contains(far) && !shown.contains(back));

		// 位置: the source and me on the map
		CarrierOrderTest.row(list, 0).findViewById(R.id.llLoc).performClick();
		DriverSourceMapActivity map = startNext(DriverSourceMapActivity.class, screen);
		// Mode 1 shows one source and the device. Marker 0 is the source and marker 1 is the
		// device.
		assertEquals(1, map.getIntent().getIntExtra("mode", 0));
		assertAt(23.14, 113.28, marker(map, 0));
		assertAt(23.12, 113.26, marker(map, 1));
		// The first entry in the intent's point list carries its distance as text, 3.0.
		assertEquals("3.0", points(map.getIntent()).get(0).getDistance());

		// the header: every listed source and me, centred on me
		CarrierOrderTest.tap(screen, R.id.tvTitleOperation);
		map = startNext(DriverSourceMapActivity.class, screen);
		// The header map has one marker for each listed source plus one for the device.
		assertEquals(shown.size() + 1, markers(map).getAllItem().size());
		assertAt(23.12, 113.26, center(map));
	}

	/** D2: the checked sources go to the back-haul choice, fixed, with sources leaving from where they end; all checked go to the quote. */
	@Test
	public void backHaulAddsSourcesLeavingFromTheDestination() {
		String shipper = ShipperTest.newShipper();
		String outId = publish(shipper, "41", "51", false);
		String out = title(outId), other = title(publish(shipper, "42", "52", false)), back = title(publish(shipper, "43", "53", true));
		// Only out is given a point, so it is the source that appears near the device to be
		// checked.
		assertTrue(server.area(Carrier.class).placeSource(outId, 23.15, 113.29));
		CarrierOrderTest.deviceAt(23.12, 113.26);

		DriverNearSourceActivity screen = tile(R.id.main_2, DriverNearSourceActivity.class);
		ListView list = sources(screen);
		CarrierOrderTest.row(list, titles(list).indexOf(out)).findViewById(R.id.cbChoose).performClick();
		assertEquals("已选择货源（1）", text(screen, R.id.tvChoose));
		// With one source checked, btnCarriage first opens the back-haul choice instead of going
		// straight to the quote.
		click(screen, R.id.btnCarriage);
		BackSourceChooseActivity choose = startNext(BackSourceChooseActivity.class, screen);
		ListView rows = (ListView) choose.findViewById(R.id.lvSource);
		waitFor(() -> rows.getAdapter() != null);
		List<String> offered = titles(rows);
		// The checked source heads the list and is checked and disabled, so it cannot be dropped.
		// back, which leaves from out's destination, is offered; other, on the same outbound
		// route, is not.
		assertEquals(out, offered.get(0));
		assertTrue(offered.toString(), offered.contains(back) && !offered.contains(other));
		View fixed = CarrierOrderTest.row(rows, 0).findViewById(R.id.cbChoose);
		assertTrue(((CheckBox) fixed).isChecked() && !fixed.isEnabled());

		CarrierOrderTest.row(rows, offered.indexOf(back)).findViewById(R.id.cbChoose).performClick();
		assertEquals("已选择货源（2）", text(choose, R.id.tvChoose));
		click(choose, R.id.btnCarriage);
		CarriageQuoteActivity quote = startNext(CarriageQuoteActivity.class, choose);
		@SuppressWarnings("unchecked")
		List<SourceDetail> picked = (List<SourceDetail>) quote.getIntent().getSerializableExtra("SourceList");
		assertEquals(Arrays.asList(out, back), Arrays.asList(picked.get(0).getSourceTitle(), picked.get(1).getSourceTitle()));
	}

	/**
	 * S7 through the app: the shipper opens the carrier's bid message (竞价通知) and accepts the bid (成交); returns
	 * the order's id.
	 */
	static String acceptBid(String shipper) {
		MsgCenter msgs = startNext(MsgCenter.class, CarrierOrderTest.tap(CarrierOrderTest.as(shipper), R.id.tab_msg));
		ListView list = (ListView) msgs.findViewById(R.id.lvMessage);
		// The bid notice is found among the shipper's messages by its type text.
		CarrierOrderTest.tapRow(list, CarrierOrderTest.rowOf(list, R.id.tvMsgType, "竞价通知"));
		BiddingNotifyActivity bids = startNext(BiddingNotifyActivity.class, msgs);
		ListView rows = (ListView) bids.findViewById(R.id.listview_biding);
		CarrierOrderTest.rows(rows, 1);
		// bidding_tatue on the first bid accepts it. waitForStart waits for the screen that
		// starts, and the order id is then read from the shipper's last order on the server.
		CarrierOrderTest.row(rows, 0).findViewById(R.id.bidding_tatue).performClick();
		waitForStart(bids);
		return server.area(Messages.class).lastOrder(shipper).get("orderInfoId");
	}

	/**
	 * An order made through the app and given to a new driver: the shipper publishes a source, a carrier quotes on
	 * it, the shipper accepts the bid, the carrier accepts the order and gives it to the driver (C8, C9). Returns
	 * {shipper, carrier, order id, driver}; the tag tells this test's accounts apart.
	 */
	static String[] orderAtDriver(String tag) {
		String shipper = ShipperTest.newShipper();
		// The tag is also the weight, so the published source's title is unique to this test.
		String source = publish(shipper, tag, "30", false);
		String carrier = CarrierOrderTest.newCarrier("承运" + tag);
		assertEquals("报价成功", CarrierTest.quote(carrier, source, "800"));
		// quote leaves the QuoteDialog start queued on the application. Clearing it keeps that
		// start out of acceptBid's startNext.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities(); // the price dialog
		String order = acceptBid(shipper);
		// Callers index the result as o[0] shipper, o[1] carrier, o[2] order id and o[3] the
		// driver's account.
		return new String[] { shipper, carrier, order, CarrierOrderTest.orderAtDriver(carrier, order, "司机" + tag) };
	}

	/** Taps the row's button and opens the screen it starts, its first request answered. */
	static <T extends Activity> T operate(String account, String orderInfoId, int button, Class<T> cls) {
		AcceptRecordActivity records = CarrierOrderTest.records(account);
		// recordRow finds the order's row in the account's accept records. Which screen
		// btnOperation_1 opens depends on the order's current stage.
		CarrierOrderTest.recordRow(records, orderInfoId).findViewById(button).performClick();
		T screen = startNext(cls, records);
		// The caller may type or click only after the screen's first request has answered, which
		// is what waiting for loading to end ensures.
		waitFor(() -> !loading());
		return screen;
	}

	/** D4 through the app at the device's position: 提货操作, the code typed (when asked), confirm; returns the answer. */
	static String pickUp(String driver, String orderInfoId, String code) {
		PickUpOrderActivity pick = operate(driver, orderInfoId, R.id.btnOperation_1, PickUpOrderActivity.class);
		// An empty code is typed when the screen asks for none, as when no pickup reminder was
		// sent.
		type(pick, R.id.etCheckCode, code);
		return waitForDialog(() -> click(pick, R.id.btnConfirm));
	}

	/** D5 through the app at the device's position: 签收, normal, the code typed (when asked); returns the answer. */
	static String sign(String driver, String orderInfoId, String code) {
		SignInOrderActivity sign = operate(driver, orderInfoId, R.id.btnOperation_1, SignInOrderActivity.class);
		type(sign, R.id.etCheckCode, code);
		return waitForDialog(() -> click(sign, R.id.btnConfirm));
	}

	/** F1 through the app: 回单拍照, the camera answers with a picture, upload; returns the answer. */
	static String receipt(String driver, String orderInfoId) throws Exception {
		PhotoMainActivity photo = operate(driver, orderInfoId, R.id.btnOperation_1, PhotoMainActivity.class);
		shoot(photo);
		return waitForDialog(() -> click(photo, R.id.upload_photo));
	}

	/** The camera that the photo screen opened answers with a picture. */
	static void shoot(PhotoMainActivity photo) throws Exception {
		ShadowActivity.IntentForResult camera = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		shadowOf(photo).clearNextStartedActivities();
		// The camera is expected to write to the EXTRA_OUTPUT uri. Registering a stream of
		// photo()'s decoded bytes there lets the screen read a real picture when RESULT_OK
		// arrives.
		Uri picture = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		shadowOf(photo.getContentResolver()).registerInputStream(picture,
				new ByteArrayInputStream(Base64.decode(photo(), Base64.DEFAULT)));
		shadowOf(photo).receiveResult(camera.intent, Activity.RESULT_OK, null);
	}

	/** The pickup code the shipper's contact was texted (the reminder's last six digits). */
	static String code(String phone) {
		List<String> texts = server.area(Driver.class).sms(phone);
		// The newest text is the last in the list. The code is the six digits just before a
		// full-width comma, and find fails the test if no such digits appear.
		Matcher m = Pattern.compile("(\\d{6})，").matcher(texts.get(texts.size() - 1));
		assertTrue(m.find());
		return m.group(1);
	}

	/** D3: the pickup reminder texts the shipper's contact the order's pickup code; the row then hides the button. */
	@Test
	public void pickupReminderTextsTheShipperAndHidesTheButton() {
		String[] o = orderAtDriver("61");
		AcceptRecordActivity records = CarrierOrderTest.records(o[3]);
		Button remind = (Button) CarrierOrderTest.recordRow(records, o[2]).findViewById(R.id.btnOperation_0);
		assertEquals("提货提醒", remind.getText().toString());
		// The answer dialog names the number that was texted.
		assertTrue(waitForDialog(() -> remind.performClick()).contains("提货提醒已发送至13800001111"));
		// The row is read again: once sent, the reminder button is gone.
		assertEquals(View.GONE, CarrierOrderTest.recordRow(records, o[2]).findViewById(R.id.btnOperation_0).getVisibility());
		List<String> texts = server.area(Driver.class).sms("13800001111");
		assertTrue(texts.toString(), texts.get(texts.size() - 1).contains("订单" + o[2]));
		// After the reminder, the assignment row holds takeMsStatus 1.
		assertEquals("1", server.area(Driver.class).assign(o[2], o[3]).get("takeMsStatus"));
	}

	/** D4: after the reminder the pickup asks for the code; a photo goes up, a wrong code is refused, the right one picks up here. */
	@Test
	public void pickUpWithPhotoAndTheShippersCode() {
		String[] o = orderAtDriver("62");
		// The reminder is sent first, because only then does the pickup screen ask for a code.
		waitForDialog(() -> CarrierOrderTest.recordRow(CarrierOrderTest.records(o[3]), o[2]).findViewById(R.id.btnOperation_0).performClick());
		CarrierOrderTest.deviceAt(23.13, 113.27);
		PickUpOrderActivity pick = operate(o[3], o[2], R.id.btnOperation_1, PickUpOrderActivity.class);
		assertEquals(View.VISIBLE, pick.findViewById(R.id.loCheckCode).getVisibility());
		click(pick, R.id.btnPicUpload);
		ShadowActivity.IntentForResult camera = shadowOf(pick).getNextStartedActivityForResult();
		// The upload button starts the camera with extra id 10. The screen takes result code 10
		// with the image as an ImgStr string.
		assertEquals(10, camera.intent.getIntExtra("id", 0));
		shadowOf(pick).clearNextStartedActivities();
		assertTrue(waitForDialog(() -> shadowOf(pick).receiveResult(camera.intent, 10,
				new Intent().putExtra("ImgStr", photo()))).contains("提货照片上传成功"));
		assertEquals("已上传1张", text(pick, R.id.tvTakeGoodsPic));

		String right = code("13800001111");
		// The wrong code must differ from the right one, so it is 000000 unless that is the right
		// code, in which case 111111.
		type(pick, R.id.etCheckCode, right.equals("000000") ? "111111" : "000000");
		assertTrue(waitForDialog(() -> click(pick, R.id.btnConfirm)).contains("提货码错误"));
		// A refused code leaves the assignment at status 1, not yet picked up.
		assertEquals("1", server.area(Driver.class).assign(o[2], o[3]).get("status"));
		type(pick, R.id.etCheckCode, right);
		assertTrue(waitForDialog(() -> click(pick, R.id.btnConfirm)).contains("提货成功"));
		Map<String, String> a = server.area(Driver.class).assign(o[2], o[3]);
		assertEquals("2", a.get("status"));
		// The stored pickup position is the device's, set by deviceAt before the screen opened.
		assertEquals("23.13", a.get("takeLatitude"));
		assertEquals("113.27", a.get("takeLongitude"));
		assertEquals("已提货", CarrierOrderTest.text(CarrierOrderTest.recordRow(CarrierOrderTest.records(o[3]), o[2]), R.id.tvContent_2));
		leaveAndMove(pick);
	}

	/** Leaves the screen and moves the device: the closed screen takes no more fixes (the next one is 10 s on). */
	static void leaveAndMove(Activity screen) {
		// latitude is the screen's private field holding its last position. If it is the same
		// after the screen closes, the device moves, and ten idle seconds pass, no update reached
		// the closed screen.
		Object latitude = CarrierOrderTest.field(screen, "latitude");
		close(screen);
		CarrierOrderTest.deviceAt(40.0, 116.4);
		// idleFor advances the main looper's clock, running any callback due within those ten
		// seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(latitude, CarrierOrderTest.field(screen, "latitude"));
	}

	/** D5: 前往送货 texts the receiver the code; signing as damaged with a camera photo at the signing point. */
	@Test
	public void signForDamagedGoodsWithTheReceiversCode() {
		String[] o = orderAtDriver("63");
		// Without a reminder, the pickup needs no code.
		assertTrue(pickUp(o[3], o[2], "").contains("提货成功"));
		View row = CarrierOrderTest.recordRow(CarrierOrderTest.records(o[3]), o[2]);
		assertEquals("前往送货", ((Button) row.findViewById(R.id.btnOperation_0)).getText().toString());
		// 前往送货 texts the receiver, and its dialog names the receiver's number, which code() then
		// reads.
		assertTrue(waitForDialog(() -> row.findViewById(R.id.btnOperation_0).performClick()).contains("13800002222"));

		CarrierOrderTest.deviceAt(30.27, 120.15);
		SignInOrderActivity sign = operate(o[3], o[2], R.id.btnOperation_1, SignInOrderActivity.class);
		assertEquals(View.VISIBLE, sign.findViewById(R.id.loCheckCode).getVisibility());
		// rbBreak picks the damaged outcome, which is why a count and a unit are typed.
		click(sign, R.id.rbBreak);
		type(sign, R.id.break_number, "2");
		type(sign, R.id.break_unit, "箱");
		click(sign, R.id.take_photo);
		ShadowActivity.IntentForResult camera = shadowOf(sign).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		shadowOf(sign).clearNextStartedActivities();
		// Unlike shoot, this camera answers with a Bitmap in the data extra rather than a file at
		// a uri.
		shadowOf(sign).receiveResult(camera.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
		type(sign, R.id.etCheckCode, code("13800002222"));
		assertTrue(waitForDialog(() -> click(sign, R.id.btnConfirm)).contains("签收成功"));
		Map<String, String> a = server.area(Driver.class).assign(o[2], o[3]);
		assertEquals("3", a.get("status"));
		assertEquals("1", a.get("goodsStatus"));
		assertEquals("2", a.get("goodsBrokenNum"));
		assertEquals("箱", a.get("goodsBrokenUnit"));
		assertTrue(!a.get("goodsBrokenImg").isEmpty());
		assertEquals("30.27", a.get("receiveLatitude"));
		assertEquals("120.15", a.get("receiveLongitude"));
		// After signing, the shipper's order follows with status 30.
		assertEquals("30", server.area(Messages.class).lastOrder(o[0]).get("status"));
		leaveAndMove(sign);
	}

	/** F1: a signed order's 回单拍照 uploads the camera's picture as the order's receipt. */
	@Test
	public void receiptPhotoBecomesTheOrdersReceipt() throws Exception {
		String[] o = orderAtDriver("64");
		assertTrue(pickUp(o[3], o[2], "").contains("提货成功"));
		assertTrue(sign(o[3], o[2], "").contains("签收成功"));

		// a retake whose camera is cancelled leaves no recycled photo on the screen
		PhotoMainActivity photo = operate(o[3], o[2], R.id.btnOperation_1, PhotoMainActivity.class);
		shoot(photo);
		// The retake starts the camera again. A cancelled result must leave the view with no
		// drawable rather than the old, recycled bitmap.
		click(photo, R.id.retake_photo);
		Intent camera = shadowOf(photo).getNextStartedActivityForResult().intent;
		shadowOf(photo).clearNextStartedActivities();
		shadowOf(photo).receiveResult(camera, Activity.RESULT_CANCELED, null);
		assertEquals(null, ((ImageView) photo.findViewById(R.id.ysb_imageView)).getDrawable());

		// receipt opens its own photo screen, takes a picture and uploads from there.
		assertTrue(receipt(o[3], o[2]).contains("回单上传成功"));
		Map<String, String> order = server.area(Messages.class).lastOrder(o[0]);
		assertEquals("40", order.get("status"));
		// The stored receipt is Base64 text. Decoding it into a Bitmap proves an image was kept
		// and not just any bytes.
		Bitmap stored = BitmapFactory.decodeByteArray(Base64.decode(order.get("img"), 0), 0, Base64.decode(order.get("img"), 0).length);
		assertTrue(stored != null);
		// The upload moves the assignment to status 4 and the order to 40.
		assertEquals("4", server.area(Driver.class).assign(o[2], o[3]).get("status"));
		assertEquals("已回单", CarrierOrderTest.text(CarrierOrderTest.recordRow(CarrierOrderTest.records(o[3]), o[2]), R.id.tvContent_2));

		// the source is finished too: the shipper's 历史货源 lists it
		ChooseSourceActivity history = startNext(ChooseSourceActivity.class,
				CarrierOrderTest.tap(CarrierOrderTest.as(o[0]), R.id.rlHistorySource));
		// currentTab gives the history screen's visible tab, whose list holds this single source.
		ListView old = (ListView) ShipperTest.currentTab(history).findViewById(R.id.lvRecord);
		CarrierOrderTest.rows(old, 1);
		assertEquals(1, old.getAdapter().getCount());
	}

	/** The order's track screen, its answer shown. */
	static TrackResultActivity track(Activity from) {
		TrackResultActivity track = startNext(TrackResultActivity.class, from);
		// The track screen's fields are filled only once its request answers, so the helper waits
		// until loading ends.
		waitFor(() -> !loading());
		return track;
	}

	/**
	 * S11: the shipper's 运送跟踪 shows each car (the picker), its timeline, markers and route, and the receipt; the
	 * typed number is tracked too (P5), an unknown one refused.
	 */
	@Test
	public void trackAnOrderCarByCarWithItsReceipt() throws Exception {
		String[] o = orderAtDriver("65");
		// The second driver is added as the carrier's contact and given a share of the order, so
		// the order has two cars to pick between.
		String second = CarrierOrderTest.newDriver("司机66", "粤F66666");
		CarrierOrderTest.addContact(o[1], "司机66");
		CarrierOrderTest.shareOrder(o[1], o[2], "司机66");
		// Each deviceAt sets where the next step is recorded: the first pickup, the second pickup,
		// then the signing.
		CarrierOrderTest.deviceAt(23.13, 113.27);
		assertTrue(pickUp(o[3], o[2], "").contains("提货成功"));
		CarrierOrderTest.deviceAt(23.20, 113.30);
		assertTrue(pickUp(second, o[2], "").contains("提货成功"));
		CarrierOrderTest.deviceAt(30.27, 120.15);
		assertTrue(sign(o[3], o[2], "").contains("签收成功"));
		assertTrue(receipt(o[3], o[2]).contains("回单上传成功"));

		MyOrdersActivity orders = startNext(MyOrdersActivity.class, CarrierOrderTest.tap(CarrierOrderTest.as(o[0]), R.id.rlMyOrders));
		ListView list = (ListView) orders.findViewById(R.id.lvMyOrders);
		CarrierOrderTest.tapRow(list, CarrierOrderTest.rowOf(list, R.id.tv_order_id, o[2]));
		OrderDetialsActivity detail = startNext(OrderDetialsActivity.class, orders);
		TrackResultActivity track = track(CarrierOrderTest.tap(detail, R.id.btnTransTrack));
		assertEquals(o[2], text(track, R.id.tvOrderId));
		assertEquals("承运65专线", text(track, R.id.tvLogisticsCompany));
		assertEquals("车主：司机65    " + o[3], text(track, R.id.tvDriverInfo));
		List<String> timeline = texts(track.findViewById(R.id.llTrackInfo));
		// In the timeline, text 1 starts the pickup line and text 3 the signing line. The other
		// texts are not checked.
		assertTrue(timeline.toString(), timeline.get(1).startsWith("提货：") && timeline.get(3).startsWith("签收："));
		// For the first car, marker 0 is the pickup, marker 1 the signing, and the map centres on
		// the signing.
		assertAt(23.13, 113.27, marker(track, 0));
		assertAt(30.27, 120.15, marker(track, 1));
		assertAt(30.27, 120.15, center(track));
		// Overlay 0 holds the route, whose private start and end are the pickup and signing
		// points.
		Object route = CarrierOrderTest.field(((MapView) track.findViewById(R.id.bmapsView)).getOverlays().get(0), "route");
		assertAt(23.13, 113.27, (GeoPoint) CarrierOrderTest.field(route, "start"));
		assertAt(30.27, 120.15, (GeoPoint) CarrierOrderTest.field(route, "end"));
		click(track, R.id.tvShowPic);
		assertEquals(View.VISIBLE, track.findViewById(R.id.trace_pic).getVisibility());

		// the car picker shows the second car alone
		click(track, R.id.tvDriver);
		// The car picker is the screen's private popu field. Child 1 of its content view is taken
		// as the second car.
		PopupWindow picker = (PopupWindow) CarrierOrderTest.field(track, "popu");
		((ViewGroup) picker.getContentView()).getChildAt(1).performClick();
		assertEquals("车主：司机66    " + second, text(track, R.id.tvDriverInfo));
		// The second car has only picked up, so it has two timeline texts and two overlays.
		assertEquals(2, texts(track.findViewById(R.id.llTrackInfo)).size());
		assertEquals(2, ((MapView) track.findViewById(R.id.bmapsView)).getOverlays().size());
		assertAt(23.20, 113.30, marker(track, 0));

		// 物流跟踪 on the home screen: the typed number, then an unknown one
		TrackSearchActivity search = tile(R.id.main_5, TrackSearchActivity.class);
		type(search, R.id.etOrderNum, o[2]);
		track = track(CarrierOrderTest.tap(search, R.id.btnTrack));
		assertEquals("车主：司机65    " + o[3], text(track, R.id.tvDriverInfo));
		search = tile(R.id.main_5, TrackSearchActivity.class);
		type(search, R.id.etOrderNum, "999999");
		TrackSearchActivity unknown = search;
		// An unknown number is refused with a dialog that names it.
		assertTrue(waitForDialog(() -> track(CarrierOrderTest.tap(unknown, R.id.btnTrack))).contains("订单999999不存在"));
	}
}
