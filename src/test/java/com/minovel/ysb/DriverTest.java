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
import android.widget.ListView;

import backend.Orders;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.minovel.ysb.activity.DriverSourceMapActivity;
import com.minovel.ysb.activity.FreightLinesActivity;
import com.minovel.ysb.activity.SourceNearDriverActivity;
import com.minovel.ysb.entity.DriverSourcePoint;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** D1-D5, F1, G2, G3, S11: the driver moves the goods and the shipper follows them, from the start against the stand-in. */
public class DriverTest extends AppTestBase {

	/** Plays the device's location: the fix the location client hands on. */
	static void fix(double lat, double lng) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** Opens the screen a home tile leads to. */
	static <T extends Activity> T tile(int id, Class<T> cls) {
		return startNext(cls, CarrierOrderTest.tap(home(), id));
	}

	/** The map's overlay of markers. */
	static ItemizedOverlay<?> markers(Activity map) {
		for (Object o : ((MapView) map.findViewById(R.id.bmapsView)).getOverlays()) {
			if (o instanceof ItemizedOverlay) {
				return (ItemizedOverlay<?>) o;
			}
		}
		throw new AssertionError("no markers");
	}

	static GeoPoint marker(Activity map, int i) {
		return (GeoPoint) CarrierOrderTest.field(markers(map).getItem(i), "point");
	}

	static GeoPoint center(Activity map) {
		return (GeoPoint) CarrierOrderTest.field(((MapView) map.findViewById(R.id.bmapsView)).getController(), "center");
	}

	/** Taps the marker as the map would; returns the point its popup opens at. */
	static GeoPoint tapMarker(Activity map, int i) throws Exception {
		java.lang.reflect.Method onTap = ItemizedOverlay.class.getDeclaredMethod("onTap", int.class);
		onTap.setAccessible(true);
		onTap.invoke(markers(map), i);
		return (GeoPoint) CarrierOrderTest.field(CarrierOrderTest.field(map, "pop"), "point");
	}

	static void assertAt(double lat, double lng, GeoPoint p) {
		assertEquals((int) (lat * 1e6), p.getLatitudeE6());
		assertEquals((int) (lng * 1e6), p.getLongitudeE6());
	}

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
		assertTrue(orders.placeDriver(far, 23.30, 113.50));
		assertTrue(orders.placeDriver(near, 23.13, 113.27));
		fix(23.12, 113.26);

		SourceNearDriverActivity list = tile(R.id.main_3, SourceNearDriverActivity.class);
		ListView lv = (ListView) list.findViewById(R.id.lvDriver);
		CarrierOrderTest.rows(lv, 2);
		assertEquals("近司机", CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.tvName));
		assertEquals(near, CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.tvPhone));
		assertEquals("远司机", CarrierOrderTest.text(CarrierOrderTest.row(lv, 1), R.id.tvName));

		lv.performItemClick(CarrierOrderTest.row(lv, 1), 1, 1);
		DriverSourceMapActivity map = startNext(DriverSourceMapActivity.class, list);
		assertEquals(2, map.getIntent().getIntExtra("mode", 0));
		assertAt(23.30, 113.50, center(map));
		assertAt(23.30, 113.50, tapMarker(map, 0));

		CarrierOrderTest.tap(list, R.id.tvTitleOperation);
		Intent all = shadowOf(list).getNextStartedActivity();
		assertEquals(3, points(all).size());
		map = start(DriverSourceMapActivity.class, all);
		assertAt(23.12, 113.26, center(map));
		assertAt(23.13, 113.27, marker(map, 0));
	}

	/** G3: the company carriers with their lines; a row's map (the carrier has no point) opens on me (P11). */
	@Test
	public void freightLinesListTheCompanyCarriersLines() throws Exception {
		String carrier = CarrierOrderTest.newCarrier("孙八");
		fix(23.12, 113.26);

		FreightLinesActivity lines = tile(R.id.main_4, FreightLinesActivity.class);
		ListView lv = (ListView) lines.findViewById(R.id.lvDriver);
		CarrierOrderTest.rows(lv, 1);
		assertEquals("孙八专线", CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.tvName));
		assertEquals("广州-上海", CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.tvLine));
		assertEquals("孙八", CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.contact));
		assertEquals(carrier, CarrierOrderTest.text(CarrierOrderTest.row(lv, 0), R.id.tvPhone));

		lv.performItemClick(CarrierOrderTest.row(lv, 0), 0, 0);
		DriverSourceMapActivity map = startNext(DriverSourceMapActivity.class, lines);
		assertAt(23.12, 113.26, center(map));
		assertAt(23.12, 113.26, tapMarker(map, 0));
	}
}
