/*
 * Shows one contact's position on a Baidu map. The map is centred on the coordinates in the
 * MapInfo extra, marked with a pin and labelled by a popup bubble with the title and the stored
 * address. Once the popup is shown, a reverse geocode starts, and MySearchListener replaces the
 * address line with the geocoded one. The BMapManager created in beforeSetView is shared with the
 * search, and it is stopped, started and destroyed together with the MapView in the lifecycle
 * callbacks.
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

public class ContactMapActivity extends BusinessBaseActivity2 implements View.OnClickListener {
	private MapInfo mapInfo;
	private MapView mMapView=null;
	private BMapManager mBMapMan = null;
	private MapController mMapController=null;
	private  PopupOverlay 			pop  = null;						//弹出泡泡图层
	/**
	 * Popup layout, inflated once; its two text views are rendered to a bitmap each time the popup
	 * is shown.
	 */
	private 	View 			viewCache=null;
	private TextView popupBg1 = null;
	private TextView popupBg2 = null;
	
	private MKSearch	mMKSearch;										//用于获取地址
	/**
	 * Centre point, kept so the search listener can show the popup again at the same place.
	 */
	GeoPoint geoPoint;
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_contact_and_order_map;
	}

	@Override
	protected String getActivityTitle() {
		return "联系人位置";
	}

	@Override
	protected void beforeSetView() {
		// The manager is built from the application context and initialised here; the same
		// instance is later passed to MKSearch.init.
		mBMapMan=new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY", null);
		super.beforeSetView();
	}	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The MapInfo extra is required: initMapInNeed reads its coordinates, title and address
		// without a null check.
		mapInfo  = (MapInfo)getIntent().getSerializableExtra("MapInfo");
		initcontrols();
		initData();
	}

	private void initcontrols() {
		mMapView=(MapView)findViewById(R.id.bmapsView);
	}

	private void initData() {
		initMapInNeed();
	}
	
	private void initMapInNeed(){
		// Zoom level 14, tap handling and the built-in zoom buttons are set before the centre and
		// the overlays.
		mMapController = mMapView.getController();
		mMapView.getController().setZoom(14);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);
		
		// GeoPoint takes integer microdegrees, latitude first, so a latitude string of 31.5
		// becomes 31500000. Both strings must parse as doubles, or Double.valueOf throws.
		geoPoint = new GeoPoint((int) (Double.valueOf(mapInfo.getLatitude())* 1e6),(int) (Double.valueOf(mapInfo.getLongitude()) * 1e6));
		mMapController.setCenter(geoPoint);//设置地图中心点
		
		// The pin drawable serves both as the overlay default and as the item's own marker;
		// refresh redraws the map with the new overlay.
		MyOverlay mOverlay = new MyOverlay(getResources().getDrawable(R.drawable.pin_red2),mMapView);
		OverlayItem item1 = new OverlayItem(geoPoint,"覆盖物1","");
		item1.setMarker( getResources().getDrawable(R.drawable.pin_red2));
		mOverlay.addItem(item1);
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
		
		viewCache=getLayoutInflater().inflate(R.layout.ysb_map_pop,	null);
		popupBg1 =(TextView)viewCache.findViewById(R.id.tv1_map_pop);
		popupBg2=(TextView)viewCache.findViewById(R.id.tv2_map_pop);
		
		// Taps on the popup are ignored.
		pop	= new PopupOverlay(mMapView, new PopupClickListener() {
			public void onClickedPopup(int index) {}
		});
		
		popupBg1.setText(mapInfo.getTitle());
		popupBg2.setText(mapInfo.getAddress());
		// The popup shows a bitmap snapshot of viewCache, so the text must be set before this
		// call; any later change needs another showPopup.
		pop.showPopup( Utils.convertViewToBitmap(viewCache),
				geoPoint,
				100);
		//反向地理编码，获取该位置的地址
		mMKSearch = new MKSearch();
		mMKSearch.init(mBMapMan, new MySearchListener());
		// The result arrives in MySearchListener.onGetAddrResult, which can show the popup again
		// with the geocoded address.
		mMKSearch.reverseGeocode(geoPoint);
		
		
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before its manager, and the manager reference is dropped after
		// it is destroyed.
		mMapView.destroy();
		if (mBMapMan != null) {
			mBMapMan.destroy();
			mBMapMan = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// The manager is stopped after the map view pauses; onResume does the reverse, resuming
		// the view and then starting the manager.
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
		// Back finishes the activity directly, and the event is still passed on to the base
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Utils.Log("finish");
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}
	
	class MyOverlay extends ItemizedOverlay<OverlayItem> {

		public MyOverlay(Drawable defaultMarker, MapView mapView) {
			super(defaultMarker, mapView);
		}

		/**
		 * Tapping the pin keeps the default overlay behaviour.
		 */
		@Override
		protected boolean onTap(int index) {
			return super.onTap(index);
		}
	}
	public class MySearchListener implements MKSearchListener{

		@Override
		public void onGetAddrResult(MKAddrInfo result, int iError) {
			// iError is not checked. A null result keeps the popup with the stored address;
			// otherwise the address line is replaced and the bitmap is drawn again at the same
			// point.
			Utils.Log("onGetAddrResult = "+result);
			if(result != null){
				popupBg1.setText(mapInfo.getTitle());
				popupBg2.setText(result.strAddr);
				pop.showPopup( Utils.convertViewToBitmap(viewCache),
						geoPoint,
						100);
			}
			
		}

		/**
		 * The other callbacks are empty because only reverseGeocode is sent through this listener.
		 */
		@Override
		public void onGetBusDetailResult(MKBusLineResult result, int iError) {
		}

		@Override
		public void onGetDrivingRouteResult(MKDrivingRouteResult result,
				int iError) {
		}

		@Override
		public void onGetPoiDetailSearchResult(int type, int iError) {
		}

		@Override
		public void onGetPoiResult(MKPoiResult result, int type, int iError) {
		}

		@Override
		public void onGetShareUrlResult(MKShareUrlResult result, int type,
				int error) {
		}

		@Override
		public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
		}

		@Override
		public void onGetTransitRouteResult(MKTransitRouteResult result,
				int iError) {
		}

		@Override
		public void onGetWalkingRouteResult(MKWalkingRouteResult result,
				int iError) {
		}
		
	}
}
