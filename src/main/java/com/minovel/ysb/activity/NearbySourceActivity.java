/*
 * Shows the device's position on a map and pins nearby sources fetched from the server, opening a
 * detail screen for a chosen pin. onCreate sets up the map, imports offline map packages and
 * starts periodic location updates. The first location fix calls getListData with the fix's
 * coordinates. A reply with code "0000" is stored in sourceList, and initMapInNeed turns each
 * entry's delivery coordinates into a marker. Tapping a marker records its index and shows a popup
 * with its cities and title; tapping the popup opens SourceDetialsActivity for the same entry. The
 * static exit flag makes late network replies do nothing after onDestroy.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class NearbySourceActivity extends BusinessBaseActivity2{
	private MapView mMapView = null;
	private Button btnSearch = null;
	private TextView tvPop = null;
	private MKOfflineMap mOffline = null;
	private BMapManager mBMapMan = null;
	private MapController mMapController = null;
	private MyOverlay mOverlay = null;
	/**
	 * Snapshot of every marker built in initMapInNeed, kept so resetOverlay can add them back
	 * after clearOverlay empties the overlay.
	 */
	private static ArrayList<OverlayItem> mItems = null;
	LocationData locData = null;
	public MyLocationListenner myListener = new MyLocationListenner();
	LocationClient mLocClient;
	/**
	 * When true, the next location fix pans the map to the device and clears this flag.
	 */
	boolean isRequest = false;// 是否手动触发请求定位
	/**
	 * Cleared after the first non-null fix, so the source list is fetched once and the map pans on
	 * its own only once.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	locationOverlay myLocationOverlay = null;
	private Dialog mLoadingDialog = null;
	private PopupOverlay pop = null;//弹出泡泡图层，浏览节点时使用
	private ArrayList<SourceDetail> mSourceList = null;
	/**
	 * Its index order matches the markers and geoPointList, so a marker index picks its
	 * SourceDetail.
	 */
	private ArrayList<SourceDetail> mTempSourceList=null;		//做一个备份,方便在地图上显示popover
	private ArrayList<GeoPoint> geoPointList = null;
	public SourceList sourceList;
	private View viewCache = null;
	private TextView popupBg1 = null;
	private TextView popupBg2 = null;
	private static OverlayItem mCurItem = null;
	/**
	 * Written by MyOverlay.onTap and read when the popup is clicked.
	 */
	private static int tappedIndex=0;	

	@Override
	protected int getContentView() {
		return R.layout.ysb_nearby_source_search;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_nearby_source_title);
	}

	@Override
	protected void beforeSetView() {
		// Created and initialised before super.beforeSetView() runs, so the map manager exists
		// before the base class goes on with its setup.
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		super.beforeSetView();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
		initData();
	}

	private void initcontrols() {
		mMapView = (MapView) findViewById(R.id.bmapsView);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		tvPop = (TextView) getLayoutInflater().inflate(R.layout.ysb_map_pop_textview, null);
	}

	private void initData() {
		// exit is static and may still be true from an earlier instance's onDestroy, so it is
		// reset here.
		exit = false;
		mMapController = mMapView.getController();
		mMapView.getController().setZoom(14);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);
		mOffline = new MKOfflineMap();
		// Type 0 asks for update info on the reported package; types 4 and 6 only log, and other
		// types are ignored.
		mOffline.init(mMapController, new MKOfflineMapListener() {
			@Override
			public void onGetOfflineMapState(int type, int state) {
				switch (type) {
				case 0: {
					mOffline.getUpdateInfo(state);
				}
					break;
				case 4:
					Utils.Log(String.format("new offlinemapver"));
					break;
				case 6:
					Utils.Log(String.format("add offlinemapnum:%d", state));
					break;
				}
			}
		});

		// scan() returns how many offline packages were imported; zero gives a short hint toast,
		// any other count is reported in the toast.
		int num = mOffline.scan();
		String msg = "";
		if (0 == num) {
			msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
		} else {
			msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();

		mLocClient = new LocationClient(this);
		locData = new LocationData();
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// A scan span of 10000 ms asks for a new fix about every 10 seconds, and each fix runs
		// MyLocationListenner.onReceiveLocation.
		option.setScanSpan(10000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		
		// The overlay is given the same locData object that the listener later fills in and passes
		// back through setData.
		myLocationOverlay = new locationOverlay(mMapView);
		myLocationOverlay.setData(locData);
		mMapView.getOverlays().add(myLocationOverlay);
		myLocationOverlay.enableCompass();
		mMapView.refresh();
	}
	
	private void initMapInNeed(){
		// 等待地图视图就绪
		while (mMapView == null) {
			try {
				Thread.sleep(200);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		// With a null list nothing is drawn, and mOverlay and pop stay null.
		if(sourceList.getSourceList() != null){
			geoPointList = new ArrayList<GeoPoint>();
			mTempSourceList=sourceList.getSourceList();
			Utils.Log("length = "+sourceList.getSourceList().size());
			for (int i = 0; i < sourceList.getSourceList().size(); i++) {
				Utils.Log(i+"="+sourceList.getSourceList().get(i).getDeliverLat()+"|"+sourceList.getSourceList().get(i).getDeliverLng());
				Utils.Log(i+"="+Double.valueOf(sourceList.getSourceList().get(i).getDeliverLat())*1E6+"|"+Double.valueOf(sourceList.getSourceList().get(i).getDeliverLng())*1E6);
			}
			Utils.Log("====================");
			for (int i = 0; i < sourceList.getSourceList().size(); i++) {
				Utils.Log("11111"+sourceList.getSourceList().get(i).getDeliverLat()+"|"+sourceList.getSourceList().get(i).getDeliverLng());
				// Degree strings become integer microdegrees: "39.9" gives 39.9 × 1E6 = 39900000,
				// and the int cast drops any fraction. A value that is not a number makes
				// Double.valueOf throw NumberFormatException.
				geoPointList.add(new GeoPoint(
						(int)(Double.valueOf(sourceList.getSourceList().get(i).getDeliverLat())*1E6), 
						(int)(Double.valueOf(sourceList.getSourceList().get(i).getDeliverLng())*1E6)));
			}
			mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.pin_red2), mMapView);
			for (int i = 0; i < geoPointList.size(); i++) {
				OverlayItem item = new OverlayItem(geoPointList.get(i), "", "");
				item.setMarker(getResources().getDrawable(R.drawable.pin_red2));
				mOverlay.addItem(item);
			}
			mItems = new ArrayList<OverlayItem>();
			mItems.addAll(mOverlay.getAllItem());
			Utils.Log("mMapView = "+mMapView);
			Utils.Log("mMapView.getOverlays() = "+mMapView.getOverlays());
			Utils.Log("mOverlay = "+mOverlay);
			mMapView.getOverlays().add(mOverlay);
			mMapView.refresh();
			
			
			// The popup layout is inflated once and reused; onTap sets its texts and turns it into
			// a bitmap each time.
			viewCache = getLayoutInflater().inflate(R.layout.ysb_map_pop, null);
			popupBg1 = (TextView) viewCache.findViewById(R.id.tv1_map_pop);
			popupBg2 = (TextView) viewCache.findViewById(R.id.tv2_map_pop);
			pop = new PopupOverlay(mMapView, new PopupClickListener() {
				@Override
				public void onClickedPopup(int index) {// 点击处理，进入详细页面
					// A repeated tap (within 800 ms) is ignored.
					if (!Utils.isFastDoubleClick()) {
						Intent intent = new Intent(
								NearbySourceActivity.this,
								SourceDetialsActivity.class);
						Bundle bundle = new Bundle();
						// tappedIndex holds the index of the marker tapped last, set in
						// MyOverlay.onTap. Markers are added in source-list order, so that index
						// selects the matching SourceDetail.
						bundle.putSerializable("SourceDetail",mTempSourceList.get(tappedIndex));
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			});
		}
	}

	/**
	 * Needs mOverlay, which exists only after a source list has loaded. Markers stay saved in
	 * mItems.
	 */
	public void clearOverlay(View view) {
		mOverlay.removeAll();
		if (pop != null) {
			pop.hidePop();
		}
		mMapView.removeView(viewCache);
		mMapView.refresh();
	}

	/**
	 * Adds back the markers saved in mItems.
	 */
	public void resetOverlay(View view) {
		mOverlay.addItem(mItems);
		mMapView.refresh();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {

		// Stopping the client ends location callbacks; setting exit makes a pending list reply be
		// dropped.
		if (mLocClient != null)
			mLocClient.stop();
		mMapView.destroy();
		exit = true;
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
	
	/***
	 * 我的位置图层，拦截点击事件
	 */
	public class locationOverlay extends MyLocationOverlay {
		public locationOverlay(MapView mapView) {
			super(mapView);
		}
		@Override
		protected boolean dispatchTap() {
			return true;
		}
	}

	/***
	 * 自定义定位监听器
	 *
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null fix is ignored and leaves isFirstLoc unchanged.
			if (location == null)
				return;
			Utils.Log("MyLocationListenner");
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			if (isFirstLoc) {
				// Coordinates go to the server as strings, longitude first.
				getListData(locData.longitude+"",locData.latitude+"");
			}
			locData.accuracy = location.getRadius();
			locData.direction = location.getDerect();
			myLocationOverlay.setData(locData);
			mMapView.refresh();
			if (isRequest || isFirstLoc) {
				Log.d("LocationOverlay", "receive location, animate to it");
				// Degrees are scaled by 1e6 to the integer microdegrees GeoPoint takes.
				mMapController.animateTo(new GeoPoint((int) (locData.latitude * 1e6),
						(int) (locData.longitude * 1e6)));
				isRequest = false;
			}
			// Any fix reopens handling of network replies.
			exit = false;
			isFirstLoc = false;
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/***
	 * 定义地图的Overlay
	 * 
	 */
	class MyOverlay extends ItemizedOverlay {
		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		@Override
		protected boolean onTap(int index) {
			// Saved so the popup click opens the entry for this same marker.
			tappedIndex=index;
			OverlayItem item = getItem(index);
			mCurItem = item;
			popupBg1.setText(mTempSourceList.get(index).getStartCity()+"-"+mTempSourceList.get(index).getEndCity());
			popupBg2.setText(mTempSourceList.get(index).getSourceTitle());
			// The popup is placed at the marker's own point, with an offset of 32.
			pop.showPopup(Utils.convertViewToBitmap(viewCache),geoPointList.get(index), 32);
			return super.onTap(index);
		}

		@Override
		public boolean onTap(GeoPoint pt, MapView mMapView) {
			// A tap on the map itself hides any open popup. Returning false leaves the tap
			// unconsumed.
			if (pop != null) {
				pop.hidePop();
				mMapView.removeView(tvPop);
			}
			return false;
		}
	}
	
	/**
	 * Static, so it is shared by every instance of this activity.
	 */
	private static boolean exit = false;
	public void getListData(String longitudeStr,String latitudeStr){
		GetDataFromService.getInstance().getDataByNet("SourceList_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						// Replies that arrive while exit is true are dropped.
						if (exit == false) {
							SourceList tList = (SourceList) object;
							// "0000" marks success; any other code shows the server's description
							// in a dialog.
							if ("0000".equals(tList.getRespCode())) {
								Utils.Log("tList = "+tList.getSourceList());
								sourceList = tList;
								initMapInNeed();
							} else {
								DialogFactory
										.getOneDismissDialog(
												NearbySourceActivity.this,
												tList.getRespDesc(), false)
										.show();
							}
						}
					}

					@Override
					public void failure(String desc) {
					}
				}, "","",null, longitudeStr, latitudeStr,"0");
	}
	
	/**
	 * Three button modes; mCurBtnType holds one of them.
	 */
	private enum E_BUTTON_TYPE {
		LOC, COMPASS, FOLLOW
	}
	private E_BUTTON_TYPE mCurBtnType;
}
