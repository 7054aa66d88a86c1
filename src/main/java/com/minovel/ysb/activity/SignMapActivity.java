/*
 * Shows a Baidu map centred on one location passed in through the intent, with a red pin and a
 * popup bubble carrying that location's title and address. The map manager is created in
 * beforeSetView, then onCreate reads the MapInfo extra and initMapInNeed configures the
 * controller, imports offline map packages, places the marker and draws the popup. The lifecycle
 * overrides forward pause, resume and destroy to the MapView and the manager. MySearchListener
 * redraws the same popup from the shared viewCache, popupBg1, popupBg2, pop and geoPoint fields
 * when an address result arrives.
 */
package com.minovel.ysb.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.MapInfo;

public class SignMapActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private MapView mMapView = null;
	private MKOfflineMap mOffline = null;
	private BMapManager mBMapMan = null;
	private MapController mMapController = null;
	private PopupOverlay pop = null;
	private MKSearch mMKSearch;

	private MapInfo mapInfo;
	/**
	 * Set once in initMapInNeed and reused by the marker, the map centre and both showPopup calls,
	 * including the one in MySearchListener.
	 */
	GeoPoint geoPoint;
	
	/**
	 * Popup layout kept so its text views can be rewritten and rendered to a bitmap again whenever
	 * the popup is redrawn.
	 */
	private View viewCache = null;
	private TextView popupBg1 = null; // 泡泡view
	private TextView popupBg2 = null; // 泡泡view
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_contact_and_order_map;
	}

	@Override
	protected String getActivityTitle() {
		return "签收地图";
	}

	@Override
	protected void beforeSetView() {
		// 注意：请在试用setContentView前初始化BMapManager对象，否则会报错
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		super.beforeSetView();
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read before initcontrols and initData because initMapInNeed dereferences mapInfo; a
		// missing extra or a non-numeric latitude or longitude makes that method throw.
		mapInfo = (MapInfo) getIntent().getSerializableExtra("MapInfo");
		initcontrols();
		initData();
	}

	private void initcontrols() {

		mMapView = (MapView) findViewById(R.id.bmapsView); // 获取到MapView
	}

	private void initData() {
		initMapInNeed();
	}

	private void initMapInNeed() {
		mMapController = mMapView.getController();// 地图控制器
		mMapView.getController().setZoom(14);// 地图缩放级别
		mMapView.getController().enableClick(true);// 设置地图是否响应点击
		mMapView.setBuiltInZoomControls(true);// 设置启用内置的缩放控件
		
		// 离线地图
		mOffline = new MKOfflineMap();
		// The listener acts only on type codes 0, 4 and 6; any other type falls through to the
		// empty default.
		mOffline.init(mMapController, new MKOfflineMapListener() {
					
					@Override
					public void onGetOfflineMapState(int type, int state) {
						
						switch (type) {
						case 0:
							// 处理下载进度更新提示
							mOffline.getUpdateInfo(state);
							break;
						case 4:
							Utils.Log(String.format("new offlinemapver"));
							break;
						case 6:
							Utils.Log(String.format("add offlinemapnum:%d", state));
							break;
						default:
							break;
						}
					}
				});
		
		// scan() returns how many packages it imported; zero selects one hint and any other count
		// is formatted into the other, and either hint is shown as a short toast.
		int num = mOffline.scan();
		String hint = "";
		String msg = "";
		if (num == 0) {
			hint = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
		} else {
			hint = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
		}
		msg = msg + hint;
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		
		// Degrees are scaled to integer micro-degrees, e.g. a latitude of "31.5" gives 31.5 × 1e6
		// = 31500000; the int cast truncates, so precision past the sixth decimal is dropped.
		geoPoint = new GeoPoint((int) (Double.valueOf(mapInfo.getLatitude()) * 1e6), (int) (Double.valueOf(mapInfo.getLongitude()) * 1e6));
		
		mMapController.setCenter(geoPoint);

		//添加覆盖物1
		MyOverlay mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.pin_red2), mMapView);
		// The same pin drawable serves as the overlay's default marker and as the item's own
		// marker.
		OverlayItem item1 = new OverlayItem(geoPoint, "覆盖物1","");
		item1.setMarker(getResources().getDrawable(R.drawable.pin_red2));
		mOverlay.addItem(item1); //添加覆盖物1到ItemizedOverlay
		mMapView.getOverlays().add(mOverlay);//添加ItemizedOverlay实例到mMapView
		// Redraws the map so the newly added overlay becomes visible.
		mMapView.refresh();
		
		// MySearchListener also writes to these views.
		viewCache = getLayoutInflater().inflate(R.layout.ysb_map_pop, null);
		popupBg1 = (TextView) viewCache.findViewById(R.id.tv1_map_pop);
		popupBg2 = (TextView) viewCache.findViewById(R.id.tv2_map_pop);
		
		// Taps on the popup are received but do nothing.
		PopupClickListener popupListener = new PopupClickListener() {
			
			@Override
			public void onClickedPopup(int i) {
				
			}
		};
		
		pop = new PopupOverlay(mMapView, popupListener);
		
		popupBg1.setText(mapInfo.getTitle());
		popupBg2.setText(mapInfo.getAddress());
		// The popup shows a bitmap snapshot of viewCache, so the texts must be set before
		// convertViewToBitmap; later text changes stay invisible until showPopup runs again, as
		// MySearchListener does.
		pop.showPopup(Utils.convertViewToBitmap(viewCache), geoPoint, 32);
		
	}
	
	@Override
	public void onClick(View v) {
	}
	
	@Override
	protected void onDestroy() {
		// The MapView is destroyed before the manager, and mBMapMan is then nulled so the null
		// checks in onPause and onResume skip it afterwards.
		mMapView.destroy();
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Pausing the map view goes together with stopping the manager, and resuming with starting
		// it.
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

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity directly and still hands the event to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.Log("finish");
			this.finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	/**
	 * Item overlay holding the single location pin; tap handling is left to ItemizedOverlay.
	 */
	class MyOverlay extends ItemizedOverlay<OverlayItem> {
	 
	    public MyOverlay(Drawable defaultMarker, MapView mapView) {
	        super(defaultMarker, mapView);
	    }
	 
	    @Override
	    protected boolean onTap(int i) {
	    	return super.onTap(i);
	    }
	}
	
	/**
	 * Search callbacks in which only the address result is handled; every other callback has an
	 * empty body.
	 */
	public class MySearchListener implements MKSearchListener {

		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
			Utils.Log("onGetAddrResult = " + result);

			// A non-null result re-renders the popup with the passed-in title and address, not
			// with anything read from result.
			if (result != null) {
				popupBg1.setText(mapInfo.getTitle());
				popupBg2.setText(mapInfo.getAddress());
				pop.showPopup(Utils.convertViewToBitmap(viewCache), geoPoint, 32);
			}
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int iError) {

		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {

		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result, int iError) {

		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result, int iError) {

		}

		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {

		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {

		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult result, int type,
				int iError) {

		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult result, int iError) {

		}

	}

}
