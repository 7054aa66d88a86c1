/*
 * Drives the carrier app end to end under Robolectric, covering drivers, company carriers,
 * contacts, order acceptance, assignment, pickup and subcontracting, and asserts what lists,
 * dialogs, toasts, intents and maps show. The helpers build on one another: orderAtDriver chains
 * newDriver, addContact, acceptOrders and shareOrder, and pickUp sets the device location before
 * it opens the driver's records. Each screen is reached from a fresh login through as, which
 * clears GlobalInfo.currentUserInfo first. Some tests write driver positions straight into the
 * server's Orders area. Lists fill asynchronously, so the helpers poll with waitFor, and pager
 * tests use offline to make one request fail and then check that the next one recovers.
 */
package com.minovel.ysb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import com.minovel.ysb.activity.AcceptRecoderDetialsActivity;
import com.minovel.ysb.activity.AcceptRecordActivity;
import com.minovel.ysb.activity.AcceptResultActivity;
import com.minovel.ysb.activity.AssignOrderToDriverActivity;
import com.minovel.ysb.activity.AssignOrderToDriverConfirmActivity;
import com.minovel.ysb.activity.ChooseDriverActivity;
import com.minovel.ysb.activity.MainActivity;
import com.minovel.ysb.activity.OrderAcceptConfirmActivity;
import com.minovel.ysb.activity.PickUpOrderActivity;
import com.minovel.ysb.activity.SignMapActivity;
import com.minovel.ysb.activity.SubcontractingActivity;
import com.minovel.ysb.activity.TransChooseDriverActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Orders;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.AddContactsActivity;
import com.minovel.ysb.activity.ContactMapActivity;
import com.minovel.ysb.activity.DriverListActivity;
import com.minovel.ysb.activity.DriverPointMapActivity;
import com.minovel.ysb.activity.NormalUseContactsActivity;
import com.minovel.ysb.activity.UserCenterActivity;
import com.minovel.ysb.activity.UserRegCompanyCarrierActivity;
import com.minovel.ysb.activity.UserRegPersonalCarrierActivity;
import com.minovel.ysb.entity.DriverSourcePoint;
import com.minovel.ysb.entity.MapInfo;
import com.minovel.ysb.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** C8-C13, D6, G4-G6, K1, K2: the carrier's orders and drivers, from the start against the stand-in. */
public class CarrierOrderTest extends AppTestBase {
	/**
	 * Every account registered here gets this password, and as logs in with it, so an account
	 * registered elsewhere with another password cannot be passed to as.
	 */
	static final String PWD = "secret1";
	/** The title of the sources MessageTest.acceptedOrder publishes. */
	static final String TITLE = "广东--浙江（12吨，30立方米）";

	/** Registers a driver (a personal carrier) through the app and returns its account; it stays logged in. */
	static String newDriver(String name, String carNumber) {
		String account = AccountTest.newAccount();
		// The third argument is 0 here and 1 in newCarrier, each paired with the form class that
		// the registration is expected to open.
		UserRegPersonalCarrierActivity form = AccountTest.register(account, PWD, 0, UserRegPersonalCarrierActivity.class);
		type(form, R.id.etName, name);
		type(form, R.id.etCarNumber, carNumber);
		givePhoto(form, R.id.btnIdentityCardImg, 1);
		givePhoto(form, R.id.btnDriverLicenseImg, 3);
		givePhoto(form, R.id.btnCarLicenseImg, 4);
		// Choices are made by position in the pickers, so the car model, length and region chosen
		// depend on the order of the app's lists.
		choose(form, R.id.llCarModel, 0);
		choose(form, R.id.llCarLength, 2);
		pickRegion(form, R.id.llCity, 22, 0, 3);
		AccountTest.finishRegistration(form);
		return account;
	}

	/** Registers a company carrier through the app and returns its account; it stays logged in. */
	static String newCarrier(String contact) {
		String account = AccountTest.newAccount();
		UserRegCompanyCarrierActivity form = AccountTest.register(account, PWD, 1, UserRegCompanyCarrierActivity.class);
		type(form, R.id.etContact, contact);
		type(form, R.id.etAddress, "广州市天河路1号");
		type(form, R.id.etName, contact + "专线");
		type(form, R.id.etLine, "广州-上海");
		givePhoto(form, R.id.btnBusinessImg, 5);
		AccountTest.finishRegistration(form);
		return account;
	}

	/** Logs the account (password PWD) in from the start and opens its personal center. */
	static UserCenterActivity as(String account) {
		// Cleared so that login starts without the previous helper's account still held in
		// GlobalInfo.
		GlobalInfo.currentUserInfo = null;
		return login(account, PWD);
	}

	/** A row of the list as its adapter shows it (its buttons act as on screen). */
	static View row(ListView list, int position) {
		// Passing null as the view to recycle makes the adapter build a row of its own. The result
		// reflects the adapter's current data and listeners, but it is not the view attached to
		// the list, and each call returns a new object.
		return list.getAdapter().getView(position, null, list);
	}

	/** Waits until the list shows at least that many rows. */
	static ListAdapter rows(ListView list, int count) {
		// The adapter is checked for null first because the list may have none until its first
		// load. The condition passes at count or more, so rows(list, 1) succeeds as soon as any
		// row is shown.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= count);
		return list.getAdapter();
	}

	/** Taps a button that ignores a tap within 800 ms of the one before (a double tap). */
	static void tapOnce(View view) {
		try {
			// 850 ms is 50 ms past the 800 ms guard, so back-to-back calls each count as a fresh
			// tap. The sleep is real, so every call adds almost a second to the test.
			Thread.sleep(850);
		} catch (InterruptedException e) {
			// Rethrown unchecked so that the callers' lambdas need no throws clause.
			throw new RuntimeException(e);
		}
		view.performClick();
	}

	/** From the start, the carrier finds the driver by name on K2 and adds him (K1 "+" → 添加). */
	static void addContact(String carrier, String driverName) {
		NormalUseContactsActivity contacts = startNext(NormalUseContactsActivity.class, tap(as(carrier), R.id.rladdcontact));
		AddContactsActivity add = startNext(AddContactsActivity.class, tap(contacts, R.id.tvTitleOperation));
		ListView list = (ListView) add.findViewById(R.id.lv_add_contacts);
		// Waiting for the first page before searching keeps that initial load from arriving after
		// the search result.
		rows(list, 1);
		type(add, R.id.etSearchuser, driverName);
		tapOnce(add.findViewById(R.id.btnSearchuser));
		// Exactly one row must show this name, so the name has to be unique among the drivers
		// registered in the test. A second match keeps the condition false.
		waitFor(() -> list.getAdapter().getCount() == 1 && text(row(list, 0), R.id.contact_name).equals(driverName));
		// The add button is also tapped through tapOnce, because this tap follows the search tap
		// closely.
		assertEquals("添加成功", alertAfter(() -> tapOnce(row(list, 0).findViewById(R.id.add_button))));
	}

	/** Clicks the view and returns the activity (to wait for what it starts). */
	static Activity tap(Activity activity, int id) {
		// Returning the activity lets the call nest inside startNext, which takes the activity
		// expected to start the next screen.
		activity.findViewById(id).performClick();
		return activity;
	}

	/**
	 * The view is cast to TextView, so the id must name a TextView or a subclass such as a Button;
	 * any other view type fails with ClassCastException.
	 */
	static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/** Runs the action and returns the message of the dialog it brings up. */
	static String alertAfter(Runnable action) {
		// The action runs inside waitForDialog and the message is read only afterwards, so the
		// dialog exists before its text is taken.
		waitForDialog(action);
		return alertText();
	}

	/** K2: a carrier finds a driver and adds him; adding him again is refused; K1 shows him after a reload. */
	@Test
	public void findADriverAndAddHimOnlyOnce() {
		String driver = newDriver("赵六", "粤B11111");
		// A second driver is registered so the search list holds more than the one added;
		// rows(list, 2) below depends on both being listed.
		newDriver("钱七", "粤B22222");
		String carrier = newCarrier("孙八");
		addContact(carrier, "赵六");

		// found again, the driver is refused with the stand-in's message
		AddContactsActivity add = startNext(AddContactsActivity.class,
				tap(startNext(NormalUseContactsActivity.class, tap(as(carrier), R.id.rladdcontact)), R.id.tvTitleOperation));
		ListView list = (ListView) add.findViewById(R.id.lv_add_contacts);
		rows(list, 2);
		// The search this time uses the first driver's car number rather than his name, and still
		// expects his single row.
		type(add, R.id.etSearchuser, "粤B11111");
		tapOnce(add.findViewById(R.id.btnSearchuser));
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("该司机已是您的常用联系人", alertAfter(() -> tapOnce(row(list, 0).findViewById(R.id.add_button))));

		// K1, opened again, lists the new contact
		NormalUseContactsActivity contacts = startNext(NormalUseContactsActivity.class, tap(as(carrier), R.id.rladdcontact));
		ListView shown = (ListView) contacts.findViewById(R.id.list_contacts);
		rows(shown, 1);
		// Only the added driver counts, although two drivers are registered.
		assertEquals(1, shown.getAdapter().getCount());
		assertEquals("赵六", text(row(shown, 0), R.id.contacts_name));
		// The row's phone field shows the driver's account; the call test below dials the same
		// value.
		assertEquals(driver, text(row(shown, 0), R.id.phone_numbers));
	}

	/** K2: a next page of drivers that fails to load comes with the next pull-up. */
	@Test
	public void aFailedNextPageOfDriversLoadsOnTheNextPull() {
		// Eleven matching drivers are one more than the ten-row page asserted below, so the
		// results span two pages.
		for (int i = 0; i < 11; i++) {
			newDriver("翻页" + i, "粤K1000" + i);
		}
		AddContactsActivity add = startNext(AddContactsActivity.class,
				tap(startNext(NormalUseContactsActivity.class, tap(as(newCarrier("韩九")), R.id.rladdcontact)), R.id.tvTitleOperation));
		ListView list = (ListView) add.findViewById(R.id.lv_add_contacts);
		rows(list, 1);
		type(add, R.id.etSearchuser, "翻页");
		tapOnce(add.findViewById(R.id.btnSearchuser));
		// Both the total and the end of loading are awaited, so the pull-up does not race the
		// first page.
		waitFor(() -> text(add, R.id.tvTotal_xiaoxi).equals("相关用户信息，11条") && !loading());
		PullToRefreshView pull = (PullToRefreshView) add.findViewById(R.id.ubvp_add_contacts);
		// The page requested offline fails and leaves the list at ten rows. The online pull that
		// follows must then bring the eleventh, so a failed page must not advance the page
		// counter.
		offline(() -> MessageTest.pullUp(pull, list));
		assertEquals(10, list.getAdapter().getCount());
		MessageTest.pullUp(pull, list);
		waitFor(() -> list.getAdapter().getCount() == 11 && !loading());
	}

	/** K1 and G4: a contact is called, and shown on the map at his last position with the address the search gives. */
	@Test
	public void callAContactAndSeeHimOnTheMap() throws Exception {
		String driver = newDriver("周九", "粤C33333");
		String carrier = newCarrier("吴十");
		addContact(carrier, "周九");
		// placeDriver writes the driver's position straight into the server's Orders area without
		// going through the app; assertTrue checks that it was accepted.
		assertTrue(server.area(Orders.class).placeDriver(driver, 23.125, 113.25));

		NormalUseContactsActivity contacts = startNext(NormalUseContactsActivity.class, tap(as(carrier), R.id.rladdcontact));
		ListView list = (ListView) contacts.findViewById(R.id.list_contacts);
		rows(list, 1);
		row(list, 0).findViewById(R.id.call_button).performClick();
		// Robolectric records the intent instead of launching a dialer, and the test reads it back
		// here.
		Intent call = shadowOf(contacts).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + driver, call.getDataString());

		row(list, 0).findViewById(R.id.iv_map).performClick();
		ContactMapActivity map = startNext(ContactMapActivity.class, contacts);
		MapInfo info = (MapInfo) map.getIntent().getSerializableExtra("MapInfo");
		assertEquals("周九", info.getTitle());
		MapView mapView = (MapView) map.findViewById(R.id.bmapsView);
		// The marker's point is read by reflection from the first item of the first overlay.
		GeoPoint marker = (GeoPoint) field(((ItemizedOverlay<?>) mapView.getOverlays().get(0)).getItem(0), "point");
		// The E6 values are degrees times one million: 23.125 gives 23125000 and 113.25 gives
		// 113250000.
		assertEquals(23125000, marker.getLatitudeE6());
		assertEquals(113250000, marker.getLongitudeE6());
		// The second popup text fills in only after the address search returns, so it is awaited.
		// It contains the latitude written with six decimals, 23.125000.
		waitFor(() -> popupText(map, "popupBg2").contains("23.125000"));
		assertEquals("周九", popupText(map, "popupBg1"));
	}

	/** A field the map stand-ins or screens keep out of the app's sight (a marker's point, a popup's view). */
	static Object field(Object owner, String name) {
		// The walk starts at the runtime class and climbs the superclasses, so the first
		// declaration found wins. A subclass field therefore hides a parent field of the same
		// name, and the loop ends after Object, whose superclass is null.
		for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
			try {
				java.lang.reflect.Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// declared higher up
			} catch (IllegalAccessException e) {
				// An access failure after setAccessible(true) becomes an AssertionError, which
				// fails the test without a checked exception.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** The text of a map screen's popup view, which the popup bitmap is drawn from. */
	static String popupText(Activity map, String view) {
		// The popup view is looked up by field name on the activity, so renaming that field in the
		// screen breaks these tests only at run time.
		return ((TextView) field(map, view)).getText().toString();
	}

	/** Plays the device's position fix (the last known location that LocationClient hands on). */
	static void deviceAt(double lat, double lng) {
		// The permission is granted before the location is stored, so the app is allowed to read
		// it.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		// A new Location has a time of zero unless one is set, so it gets the current time.
		location.setTime(System.currentTimeMillis());
		// Only the GPS provider's last known location is set.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** C13 and G6: the carrier's drivers with their distance from him, and those with a position on the map. */
	@Test
	public void myDriversWithTheirDistanceAndOnTheMap() {
		String near = newDriver("郑一", "粤D44444");
		newDriver("王二", "粤D55555");
		String carrier = newCarrier("陈三");
		addContact(carrier, "郑一");
		addContact(carrier, "王二");
		// The driver is at 23.25 and the carrier at 23.125 on the same longitude. That
		// 0.125-degree gap is about 0.125 × 111.2 km, which is 13.9 km, the distance asserted
		// below.
		assertTrue(server.area(Orders.class).placeDriver(near, 23.25, 113.25));
		deviceAt(23.125, 113.25);

		DriverListActivity drivers = startNext(DriverListActivity.class, tap(as(carrier), R.id.rlDriverList));
		ListView list = (ListView) drivers.findViewById(R.id.lvDriver);
		rows(list, 2);
		assertEquals("郑一", text(row(list, 0), R.id.tvName));
		assertEquals(near, text(row(list, 0), R.id.tvPhone));
		assertEquals("王二", text(row(list, 1), R.id.tvName));

		DriverPointMapActivity map = startNext(DriverPointMapActivity.class, tap(drivers, R.id.tvTitleOperation));
		List<DriverSourcePoint> data = (List<DriverSourcePoint>) map.getIntent().getSerializableExtra("data");
		// Index 1 holds the centre entry for the carrier's own position, so the two entries are
		// one placed driver and the centre.
		assertEquals(2, data.size()); // 王二 has no position yet
		assertEquals("郑一", data.get(0).getTitle());
		assertEquals("13.9", data.get(0).getDistance());
		assertTrue(data.get(1).isCenter());
		MapView mapView = (MapView) map.findViewById(R.id.bmapsView);
		ItemizedOverlay<?> markers = (ItemizedOverlay<?>) mapView.getOverlays().get(0);
		// The two markers are the placed driver and the centre; the driver without a position gets
		// none.
		assertEquals(2, markers.getAllItem().size());
		assertEquals(23250000, ((GeoPoint) field(markers.getItem(0), "point")).getLatitudeE6());
	}

	/** Logs the account in from the start and goes to the home screen through the tab bar. */
	static MainActivity homeAs(String account) {
		UserCenterActivity center = as(account);
		// The tab bar on the personal center opens the home screen, whose tiles lead to C8 and the
		// records.
		return startNext(MainActivity.class, tap(center, R.id.tab_home));
	}

	/** The position of the row that shows the text under the id, waiting for the list to show it. */
	static int rowOf(ListView list, int id, String shown) {
		// A one-element array is used because the lambda may only capture effectively final
		// locals.
		final int[] at = { -1 };
		waitFor(() -> {
			// The adapter is checked on each pass because the list may not have one yet. The first
			// matching row wins, so duplicate texts resolve to the earliest position.
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				if (text(row(list, i), id).equals(shown)) {
					at[0] = i;
					return true;
				}
			}
			return false;
		});
		return at[0];
	}

	/** Scrolls the list to its last row, where the next page loads. */
	static void toEnd(ListView list) {
		// Selecting the last row, count minus one, and then idling the main looper runs the scroll
		// callbacks that ask for the next page.
		list.setSelection(list.getAdapter().getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the list's row as a user does (the list's item listener). */
	static void tapRow(ListView list, int position) {
		// The position is also passed as the row id, so a listener that relies on a real id would
		// get the position instead.
		list.performItemClick(row(list, position), position, position);
	}

	/** C8 from the home tile: the carrier accepts every order offered to it, and its records open. */
	static AcceptRecordActivity acceptOrders(String carrier) {
		// The confirm screen accepts every order offered to the carrier, not only one; the result
		// screen's button then opens the records.
		OrderAcceptConfirmActivity confirm = startNext(OrderAcceptConfirmActivity.class, tap(homeAs(carrier), R.id.main_8));
		AcceptResultActivity result = startNext(AcceptResultActivity.class, tap(confirm, R.id.btnConfirm));
		return startNext(AcceptRecordActivity.class, tap(result, R.id.btnOperation));
	}

	/** C9 through the app: the carrier gives its accepted order to its driver (a contact, K2). */
	static void shareOrder(String carrier, String orderInfoId, String driverName) {
		AssignOrderToDriverActivity orders = startNext(AssignOrderToDriverActivity.class, tap(as(carrier), R.id.rlAssignOrder));
		// tapRowOf returns the list screen as the activity that starts the confirm screen.
		AssignOrderToDriverConfirmActivity confirm = startNext(AssignOrderToDriverConfirmActivity.class, tapRowOf(orders, orderInfoId));
		// The order id is awaited so that assigning happens only after the confirm screen has
		// loaded the order.
		waitFor(() -> text(confirm, R.id.tvOrderId).equals(orderInfoId));
		ChooseDriverActivity choose = startNext(ChooseDriverActivity.class, tap(confirm, R.id.btnAssign));
		ListView drivers = (ListView) choose.findViewById(R.id.lvAssignDriver);
		// Tapping the driver's row selects him, and then the chooser's own btnAssign sends the
		// order.
		tapRow(drivers, rowOf(drivers, R.id.tvDriverName, driverName));
		assertEquals("分派成功", alertAfter(() -> tap(choose, R.id.btnAssign)));
	}

	/**
	 * Brings an order dealt to the carrier (made through the app) to a new driver's accepted records (status 1,
	 * 提货操作) through the app: the carrier adds the driver (K2), accepts the order (C8) and gives it to him (C9).
	 * Returns the driver's account (password PWD).
	 */
	static String orderAtDriver(String carrier, String orderInfoId, String driverName) {
		// A second fresh account is used only to build a car number that differs between calls;
		// substring(6) needs that account to be at least six characters long.
		String driver = newDriver(driverName, "粤E" + AccountTest.newAccount().substring(6));
		addContact(carrier, driverName);
		// Every order offered to the carrier is accepted, so earlier dealt orders are accepted
		// along with this one.
		acceptOrders(carrier);
		shareOrder(carrier, orderInfoId, driverName);
		return driver;
	}

	/** The account's accepted records, logged in from the start and opened from the home tile 受理记录. */
	static AcceptRecordActivity records(String account) {
		return startNext(AcceptRecordActivity.class, tap(homeAs(account), R.id.main_7));
	}

	/** The order's row in the accepted records. */
	static View recordRow(AcceptRecordActivity records, String orderInfoId) {
		ListView list = (ListView) records.findViewById(R.id.lvRecord);
		// Rows show the order id after the prefix 单号:, and the whole text must match exactly.
		return row(list, rowOf(list, R.id.tvorderInfoId, "单号:" + orderInfoId));
	}

	/** D4 (issue 11's screen) through the app: the driver picks the order up where his device is. */
	static void pickUp(String driver, String orderInfoId, double lat, double lng) {
		// The location is set first so the pickup screen reads it when it opens.
		deviceAt(lat, lng);
		AcceptRecordActivity records = records(driver);
		recordRow(records, orderInfoId).findViewById(R.id.btnOperation_1).performClick();
		PickUpOrderActivity pick = startNext(PickUpOrderActivity.class, records);
		// Waits until the screen has taken the latitude set by deviceAt, so the pickup is recorded
		// at that position.
		waitFor(() -> (Double) field(pick, "latitude") == lat);
		assertEquals("提货成功", alertAfter(() -> tap(pick, R.id.btnConfirm)));
	}

	/** An order dealt to the carrier through the app (issue 9's helper: a shipper's source, the carrier's bid, 成交); returns its id. */
	static String dealtOrder(String carrier) {
		MessageTest.acceptedOrder(carrier, "1000", false);
		// Each call deals a new order and returns its id, so two calls give two orders with the
		// same title.
		return MessageTest.orderOf(carrier);
	}

	/** C8: the orders dealt to the carrier are accepted from the home tile and show in its records; then none is left. */
	@Test
	public void acceptTheOfferedOrdersAndSeeThemInTheRecords() {
		String carrier = newCarrier("冯四");
		String first = dealtOrder(carrier), second = dealtOrder(carrier);
		OrderAcceptConfirmActivity confirm = startNext(OrderAcceptConfirmActivity.class, tap(homeAs(carrier), R.id.main_8));
		ListView offered = (ListView) confirm.findViewById(R.id.lvAccept);
		// No wait is used here: the count is read as soon as startNext returns the screen.
		assertEquals(2, offered.getAdapter().getCount());
		assertEquals(TITLE, text(row(offered, 0), R.id.tvTitle));
		assertEquals("广州-杭州", text(row(offered, 1), R.id.tvConTitle_1));
		AcceptResultActivity result = startNext(AcceptResultActivity.class, tap(confirm, R.id.btnConfirm));
		AcceptRecordActivity records = startNext(AcceptRecordActivity.class, tap(result, R.id.btnOperation));
		ListView list = (ListView) records.findViewById(R.id.lvRecord);
		View row = row(list, rowOf(list, R.id.tvorderInfoId, "单号:" + first));
		assertEquals("已受理", text(row, R.id.tvContent_2));
		assertEquals("提货操作", text(row, R.id.btnOperation_1));
		assertEquals("提货提醒", text(row, R.id.btnOperation_0));
		assertEquals(2, list.getAdapter().getCount());
		// The counter line must agree with the two accepted rows.
		assertEquals("已受理派单，2条", text(records, R.id.tvAcceptCnt));
		// rowOf waits until the second order's row is shown as well.
		rowOf(list, R.id.tvorderInfoId, "单号:" + second);

		// nothing is left to accept: the list comes back empty
		confirm = startNext(OrderAcceptConfirmActivity.class, tap(homeAs(carrier), R.id.main_8));
		// Opened again after acceptance, the offer list must be empty.
		assertEquals(0, ((ListView) confirm.findViewById(R.id.lvAccept)).getAdapter().getCount());
	}

	/** C9: the carrier gives an accepted order to its driver, who finds it accepted in his own records. */
	@Test
	public void assignAnOrderToADriver() {
		String carrier = newCarrier("褚五");
		String order = dealtOrder(carrier);
		String driver = orderAtDriver(carrier, order, "卫六");

		AssignOrderToDriverConfirmActivity confirm = startNext(AssignOrderToDriverConfirmActivity.class, tapRowOf(
				startNext(AssignOrderToDriverActivity.class, tap(as(carrier), R.id.rlAssignOrder)), order));
		// orderAtDriver has already assigned the order, so the reopened confirm screen shows it as
		// assigned. The driver line starts with his name and, on the next line, his account.
		waitFor(() -> text(confirm, R.id.tvOrderStatus).equals("已分派"));
		assertTrue(text(confirm, R.id.driver).startsWith("卫六\n" + driver));
		// the driver list fails to load: 分派 then has no one to send
		ChooseDriverActivity[] choose = new ChooseDriverActivity[1];
		// The chooser opens while requests fail; clickOk dismisses the dialog that follows, and
		// the assign tap on the empty list must pass without an exception.
		offline(() -> choose[0] = startNext(ChooseDriverActivity.class, tap(confirm, R.id.btnAssign)));
		clickOk();
		tap(choose[0], R.id.btnAssign);

		// The driver's own records, reached through his own login, must show the order accepted
		// and ready for pickup.
		View row = recordRow(records(driver), order);
		assertEquals(TITLE, text(row, R.id.tvTitle));
		assertEquals("已受理", text(row, R.id.tvContent_2));
		assertEquals("提货操作", text(row, R.id.btnOperation_1));
	}

	/** Taps the order's row of C9's list. */
	static Activity tapRowOf(AssignOrderToDriverActivity orders, String orderInfoId) {
		ListView list = (ListView) orders.findViewById(R.id.lvAssignOrder);
		tapRow(list, rowOf(list, R.id.tvorderInfoId, "单号:" + orderInfoId));
		return orders;
	}

	/** C10: the records filter by title or order number. */
	@Test
	public void searchTheRecords() {
		String carrier = newCarrier("蒋七");
		String first = dealtOrder(carrier), second = dealtOrder(carrier);
		acceptOrders(carrier);
		AcceptRecordActivity records = startNext(AcceptRecordActivity.class, tap(homeAs(carrier), R.id.main_7));
		ListView list = (ListView) records.findViewById(R.id.lvRecord);
		rows(list, 2);
		EditText search = (EditText) records.findViewById(R.id.etSearch);
		// Searching by the second order's number leaves exactly its row.
		search.setText(second);
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list.getAdapter().getCount() == 1);
		assertEquals("单号:" + second, text(row(list, 0), R.id.tvorderInfoId));
		// Neither order's title contains this province, so the list empties. The next search
		// matches TITLE and brings both back, with the first order listed first.
		search.setText("江苏");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor(() -> list.getAdapter().getCount() == 0);
		search.setText("浙江");
		search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		rows(list, 2);
		assertEquals("单号:" + first, text(row(list, 0), R.id.tvorderInfoId));
	}

	/** D6 and G5: a record opens the order's detail, whose pickup map shows where the driver picked it up. */
	@Test
	public void openARecordAndSeeWhereItWasPickedUp() {
		String carrier = newCarrier("朱一");
		String order = dealtOrder(carrier);
		String driver = orderAtDriver(carrier, order, "秦二");
		// Picked up at 23.5 and 113.5, which the map below shows as 23500000 and 113500000 in E6.
		pickUp(driver, order, 23.5, 113.5);

		AcceptRecordActivity records = records(driver);
		recordRow(records, order).findViewById(R.id.llListItem).performClick();
		AcceptRecoderDetialsActivity detail = startNext(AcceptRecoderDetialsActivity.class, records);
		assertEquals(order, text(detail, R.id.tvOrderId));
		assertEquals(TITLE, text(detail, R.id.tvSourceName));
		assertEquals("广州-杭州", text(detail, R.id.tvTransPath));
		shown(detail, "签收地图").performClick();
		// The order has no sign-for position yet, so a toast is shown instead of a map screen.
		assertEquals("暂无签收位置", ShadowToast.getTextOfLatestToast());

		shown(detail, "提货地图").performClick();
		SignMapActivity map = startNext(SignMapActivity.class, detail);
		MapView mapView = (MapView) map.findViewById(R.id.bmapsView);
		GeoPoint marker = (GeoPoint) field(((ItemizedOverlay<?>) mapView.getOverlays().get(0)).getItem(0), "point");
		assertEquals(23500000, marker.getLatitudeE6());
		assertEquals(113500000, marker.getLongitudeE6());
		assertEquals("提货位置", popupText(map, "popupBg1"));
	}

	/** The visible view under the activity's window that shows the text. */
	static View shown(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Exactly one view may carry the text; the assertion message names the text that failed.
		assertEquals(text, 1, found.size());
		return found.get(0);
	}

	/**
	 * C11 and C12: a driver subcontracts his picked-up order to another driver found by name; his record shows 已转包
	 * and opens his subcontract records; the other driver accepts it among his offered orders (C8).
	 */
	@Test
	public void subcontractAPickedUpOrder() {
		String carrier = newCarrier("沈八");
		String order = dealtOrder(carrier);
		String first = orderAtDriver(carrier, order, "韩九");
		String second = newDriver("杨十", "粤F66666");
		pickUp(first, order, 23.5, 113.5);

		AcceptRecordActivity records = records(first);
		View row = recordRow(records, order);
		// After pickup, the status and both buttons change from their accepted labels.
		assertEquals("已提货", text(row, R.id.tvContent_2));
		assertEquals("签收", text(row, R.id.btnOperation_1));
		assertEquals("前往送货", text(row, R.id.btnOperation_0));
		row.findViewById(R.id.btnOperation_2).performClick();
		TransChooseDriverActivity trans = startNext(TransChooseDriverActivity.class, records);
		ListView drivers = (ListView) trans.findViewById(R.id.lv_car_man);
		rows(drivers, 2);
		EditText search = (EditText) trans.findViewById(R.id.etSearch);
		search.setText("杨十");
		// This screen's search runs on IME_ACTION_GO, while the records search above uses
		// IME_ACTION_SEARCH.
		search.onEditorAction(EditorInfo.IME_ACTION_GO);
		waitFor(() -> drivers.getAdapter().getCount() == 1);
		tapRow(drivers, rowOf(drivers, R.id.tvDriverName, "杨十"));
		assertEquals("转包成功", alertAfter(() -> tap(trans, R.id.btn_sure)));

		// C12: the order shows subcontracted, and its button opens the subcontracts made
		records = records(first);
		row = recordRow(records, order);
		assertEquals("已转包", text(row, R.id.tvContent_2));
		row.findViewById(R.id.btnOperation_2).performClick();
		SubcontractingActivity subs = startNext(SubcontractingActivity.class, records);
		View sub = row((ListView) subs.findViewById(R.id.lvSubcontracting), 0);
		assertEquals(TITLE, text(sub, R.id.tv_subcontracting_title));
		assertEquals(order, text(sub, R.id.tv_subcontracting_order_id));
		assertEquals("杨十", text(sub, R.id.tv_subcontracting_name));
		// The subcontract stays pending until the other driver accepts it below.
		assertEquals("待转包", text(sub, R.id.tv_subcontracting_status));

		// C8: the other driver is offered the subcontract and accepts it
		View taken = recordRow(acceptOrders(second), order);
		assertEquals("已受理", text(taken, R.id.tvContent_2));
	}

	/**
	 * K1 and C11 a page on, with eleven drivers: a contacts page that failed loads on the next pull; a new search
	 * starts at its first page; cleared, the full list pages by its own total; a failed search leaves the full list
	 * to choose from; 确定 on a list that never loaded asks the backend instead of closing the app.
	 */
	@Test
	public void driverPagesAfterAFailedOrChangedRequest() {
		String carrier = newCarrier("韩队");
		String order = dealtOrder(carrier);
		String first = orderAtDriver(carrier, order, "韩一");
		pickUp(first, order, 23.5, 113.5);
		// Runs i from 0 to 10, which makes eleven drivers with car numbers 5550 to 5560.
		for (int i = 0; i <= 10; i++) {
			newDriver("车队" + i, "粤K" + (5550 + i));
		}
		// K1: 韩一 and ten of them are the carrier's contacts, two pages
		AddContactsActivity add = startNext(AddContactsActivity.class,
				tap(startNext(NormalUseContactsActivity.class, tap(as(carrier), R.id.rladdcontact)), R.id.tvTitleOperation));
		ListView found = (ListView) add.findViewById(R.id.lv_add_contacts);
		rows(found, 1);
		type(add, R.id.etSearchuser, "车队");
		tapOnce(add.findViewById(R.id.btnSearchuser));
		waitFor(() -> found.getAdapter().getCount() == 10 && text(row(found, 0), R.id.contact_name).equals("车队0"));
		for (int i = 0; i < 10; i++) { // each added row leaves the list
			// Row 0 is tapped every time because each added row leaves the list, so the ten adds
			// take in the whole first page.
			assertEquals("添加成功", alertAfter(() -> tapOnce(row(found, 0).findViewById(R.id.add_button))));
		}
		NormalUseContactsActivity contacts = startNext(NormalUseContactsActivity.class, tap(as(carrier), R.id.rladdcontact));
		ListView shown = (ListView) contacts.findViewById(R.id.list_contacts);
		PullToRefreshView pull = (PullToRefreshView) contacts.findViewById(R.id.ubvp_mormal_contacts);
		rows(shown, 10);
		// The contacts are the picked-up driver plus the ten just added, so eleven in two pages.
		// The failed pull must leave page two to be loaded by the next one.
		offline(() -> MessageTest.pullUp(pull, shown));
		MessageTest.pullUp(pull, shown);
		waitFor(() -> shown.getAdapter().getCount() == 11);

		// C11: the first driver subcontracts his picked-up order
		AcceptRecordActivity records = records(first);
		recordRow(records, order).findViewById(R.id.btnOperation_2).performClick();
		TransChooseDriverActivity[] none = new TransChooseDriverActivity[1];
		// The chooser opens while requests fail, and 确定 on the never-loaded list must ask the
		// backend and raise a dialog.
		offline(() -> none[0] = startNext(TransChooseDriverActivity.class, records));
		waitForDialog(() -> tap(none[0], R.id.btn_sure));

		recordRow(records, order).findViewById(R.id.btnOperation_2).performClick();
		TransChooseDriverActivity trans = startNext(TransChooseDriverActivity.class, records);
		ListView drivers = (ListView) trans.findViewById(R.id.lv_car_man);
		rows(drivers, 10);
		// The full list's total is kept so it can be compared after the search is cleared.
		String total = text(trans, R.id.tvTotal_xiaoxishu);
		EditText search = (EditText) trans.findViewById(R.id.etSearch);
		search.setText("车队");
		search.onEditorAction(EditorInfo.IME_ACTION_GO);
		waitFor(() -> text(row(drivers, 0), R.id.tvDriverName).equals("车队0"));
		toEnd(drivers);
		// Eleven drivers match the search, ten on the first page, so scrolling to the end brings
		// the eleventh.
		waitFor(() -> drivers.getAdapter().getCount() == 11);
		search.setText("车队1");
		search.onEditorAction(EditorInfo.IME_ACTION_GO);
		// The search matches 车队1 and 车队10, two rows, which also shows that a new search starts
		// again from its first page.
		waitFor(() -> drivers.getAdapter().getCount() == 2);
		search.setText("");
		// Clearing the field restores the full list's total without a new search action.
		assertEquals(total, text(trans, R.id.tvTotal_xiaoxishu));
		toEnd(drivers);
		waitFor(() -> drivers.getAdapter().getCount() > 10);

		search.setText("韩一");
		// The search fails, so the full list stays. Row 0 is chosen unless it is the
		// subcontracting driver himself, in which case row 1 is chosen.
		offline(() -> search.onEditorAction(EditorInfo.IME_ACTION_GO));
		tapRow(drivers, text(row(drivers, 0), R.id.tvDriverName).equals("韩一") ? 1 : 0);
		assertEquals("转包成功", alertAfter(() -> tap(trans, R.id.btn_sure)));
	}
}
