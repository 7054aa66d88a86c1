/*
 * Shows the points passed in the "data" extra on a Baidu map and pops up a label when a marker is
 * tapped. beforeSetView creates and initialises the map manager before the base class step runs,
 * and onCreate then reads the points and builds the overlay. Points without coordinates are
 * dropped, and data is replaced by the marked ones so a tap index finds its point. The map centres
 * on the last point flagged as centre. Pause, resume and destroy are passed on to the map view and
 * manager.
 */
package com.minovel.ysb.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.DriverSourcePoint;

import java.util.ArrayList;
import java.util.List;

/**
 * 名称：司机地图(货源和司机)
 * 
 */
public class DriverPointMapActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private MapView mMapView = null;
	private BMapManager mBMapMan = null;
	private MapController mMapController = null;
	private PopupOverlay pop = null;
	/**
	 * Index of the marker whose popup was last built; a repeat tap on the same marker skips the
	 * rebuild.
	 */
	private int popIndex = -1;
	/**
	 * Points from the intent, swapped in initMapInNeed for the marked ones only.
	 */
	private List<DriverSourcePoint> data = null;

	private int mode;// 1.货源 2.司机
	GeoPoint geoPoint;
	private String title;

	@Override
	protected int getContentView() {
		return R.layout.ysb_contact_and_order_map;
	}

	@Override
	protected String getActivityTitle() {
		return title;
	}

	@Override
	protected void beforeSetView() {
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		mode = getIntent().getIntExtra("mode", 1);
		title = "位置与距离";
		super.beforeSetView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		data = (List<DriverSourcePoint>) getIntent().getSerializableExtra(
				"data");

		initcontrols();
		initData();
	}

	private void initcontrols() {
		mMapView = (MapView) findViewById(R.id.bmapsView);
	}

	private void initData() {
		initMapInNeed();
	}

	private void initMapInNeed() {
		mMapController = mMapView.getController();
		mMapView.getController().setZoom(14);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);

		MyOverlay mOverlay = new MyOverlay(getResources().getDrawable(
				R.drawable.pin_source), mMapView);
		List<DriverSourcePoint> shown = new ArrayList<DriverSourcePoint>();
		for (DriverSourcePoint point : data) {
			// A null or empty latitude or longitude skips the point, since Double.valueOf below
			// could not parse it.
			if (point.getLatitude() == null || "".equals(point.getLatitude())
					|| point.getLongitude() == null
					|| "".equals(point.getLongitude()))
				continue;
			// Degrees become integer microdegrees, e.g. 39.5 gives 39500000; the cast drops any
			// fraction left over.
			GeoPoint p = new GeoPoint(
					(int) (Double.valueOf(point.getLatitude()) * 1E6),
					(int) (Double.valueOf(point.getLongitude()) * 1E6));
			OverlayItem item = new OverlayItem(p, "", "");
			// Type 1 gets the source pin, every other type the driver pin.
			item.setMarker(point.getType()==1?getResources().getDrawable(R.drawable.pin_source):getResources().getDrawable(R.drawable.pin_driver));
			mOverlay.addItem(item);
			shown.add(point);
			if (point.isCenter()) {
				geoPoint = new GeoPoint(
						(int) (Double.valueOf(point.getLatitude()) * 1E6),
						(int) (Double.valueOf(point.getLongitude()) * 1E6));
			}
		}
		mMapController.setCenter(geoPoint);
		// Only the shown points, so a marker's index is its point's index.
		data = shown;

		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
		// Created once the overlay is on the map; onTap shows its popups through it.
		pop = new PopupOverlay(mMapView, new PopupClickListener() {

			@Override
			public void onClickedPopup(int index) {

			}
		});
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before its manager, and the manager is nulled so later null
		// checks skip it.
		mMapView.destroy();
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		if (mBMapMan != null) {
			mBMapMan.stop();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		if (mBMapMan != null) {
			mBMapMan.start();
		}
		super.onResume();
	}

	class MyOverlay extends ItemizedOverlay<OverlayItem> {
		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		protected boolean onTap(int index) {
			if (index != popIndex) {
				popIndex = index;
				View view = getLayoutInflater().inflate(
						R.layout.driver_source_pop, null);
				// The tap index is a position in data, which holds the marked points only.
				DriverSourcePoint point = data.get(index);
				TextView left = (TextView) view.findViewById(R.id.tvLeft);
				TextView right = (TextView) view.findViewById(R.id.tvRight);
				TextView distance = (TextView) view
						.findViewById(R.id.tvDistance);
				TextView title = (TextView) view.findViewById(R.id.tvTitle);
				// Type 1 points are labelled as the driver's own position with 0km; others show
				// their title against the carrier, with km added to the distance, e.g. "12" gives
				// 12km, or a blank when the distance is null or empty.
				if(point.getType()==1){
					left.setText("我");
					right.setText("我");
					title.setText("我的位置");
					distance.setText("0km");
				}else{
					left.setText(point.getTitle());
					right.setText("承运商");
					title.setText("司机到承运商");
					if(point.getDistance()==null||"".equals(point.getDistance())){
						distance.setText("");
					}else{
						distance.setText(point.getDistance()+"km");
					}
				}

				pop.showPopup(
						Utils.convertViewToBitmap(view),
						new GeoPoint(
								(int) (Double.valueOf(point.getLatitude()) * 1E6),
								(int) (Double.valueOf(point.getLongitude()) * 1E6)),
						153);
			}
			// The tap is always passed on to ItemizedOverlay, whether or not a popup was built.
			return super.onTap(index);
		}
	}

	/**
	 * 用于物理按键返回键
	 * 
	 * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen, and the key still goes on to the base handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.Log("finish");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

}
