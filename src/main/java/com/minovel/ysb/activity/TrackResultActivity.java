/*
 * Shows the tracking result of one order: the order id comes from the launching intent, the
 * order's trace is requested from the network, and the response fills the header texts. The first
 * car in the response is shown by default, and its trace points become rows in a list and markers
 * joined by a route line on the map. A popup lets the user pick another car, which rebuilds both
 * the list and the map. A button shows or hides extra details, and a receipt image decoded from
 * Base64 is shown on request and hidden by a tap or the back key.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MKOfflineMap;
import com.baidu.mapapi.map.MKOfflineMapListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.RouteOverlay;
import com.baidu.mapapi.search.MKRoute;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.navisdk.comapi.mapcontrol.BNMapController;
import com.baidu.navisdk.comapi.routeplan.IRouteResultObserver;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.CarInfo;
import com.minovel.ysb.entity.OrderTraceInfo;
import com.minovel.ysb.entity.TrackInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 本类是订单跟踪Activity
 */
public class TrackResultActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {
	private MapView mMapView = null;
	private LinearLayout llTrackInfo = null;
	private LinearLayout llOtherInfo;
	private TextView tvOrderId;
	private TextView tvCompany;
	private LinearLayout llDriver;
	private TextView tvDriver;
	private TextView tvDriverInfo;
	private TextView tvPickUpAddress;
	private TextView tvSignInAddress;
	private TextView tvPickUpTime;
	private TextView tvSignInOrder;
	private TextView tvSignInTime;
	private Button btnSwitch = null;
	private TextView tvOrderTime;
	private TextView tvAcceptanceTime;
	private TextView tvTracePic; // 查看回单的TextView
	PopupWindow popu;
	private MKOfflineMap mOffline = null;
	private BMapManager mBMapMan = null;
	private MapController mMapController = null;
	private MKSearch mSearch = null;
	private RoutePlanModel mRoutePlanModel = null;
	private ArrayList<CarInfo> carList = null;
	/**
	 * Rebuilt on each call to addTrackInfo, in the same order as the trace list, so its last entry
	 * is the latest point and becomes the map centre.
	 */
	private ArrayList<GeoPoint> geoPointList = null; // 这里geopoint存放可用的经纬度
	private int n = 0;
	/**
	 * Set by the network callback and read later by the receipt handler, so the receipt click
	 * depends on a response having arrived.
	 */
	OrderTraceInfo orderTraInfo;
	Dialog mLoadingDialog; // 提示等待加载的dialog
	private ImageView tracePic; // 显示订单的回单相关的图片
	String orderId;

	@Override
	protected int getContentView() {
		return R.layout.ysb_order_track;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_order_track_title);
	}

	@Override
	protected void beforeSetView() {
		super.beforeSetView();
		// Creates and initialises the map manager with the application context; the pause, resume
		// and destroy handlers below stop, start and release it.
		mBMapMan = new BMapManager(getApplication());
		mBMapMan.init("YOUR_BAIDU_MAP_KEY",
				null);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
		// initcontrols must run first, because initData writes into tvOrderId and the network
		// callback writes into the other views it looks up.
		initData();
	}

	/**
	 * 控件初始化
	 */
	private void initcontrols() {
		mMapView = (MapView) findViewById(R.id.bmapsView);
		llTrackInfo = (LinearLayout) findViewById(R.id.llTrackInfo);
		llOtherInfo = (LinearLayout) findViewById(R.id.llOtherInfo);
		llDriver = (LinearLayout) findViewById(R.id.llDriver);
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvCompany = (TextView) findViewById(R.id.tvLogisticsCompany);
		tvDriver = (TextView) findViewById(R.id.tvDriver);
		tvDriverInfo = (TextView) findViewById(R.id.tvDriverInfo);
		btnSwitch = (Button) findViewById(R.id.btnSwitch);
		btnSwitch.setOnClickListener(this);
		tvDriver.setOnClickListener(this);
		tvPickUpTime = (TextView) findViewById(R.id.tvPickUpTime);
		tvSignInOrder = (TextView) findViewById(R.id.tvSignInOrder);
		tvSignInTime = (TextView) findViewById(R.id.tvSignInTime);
		tvCompany = (TextView) findViewById(R.id.tvLogisticsCompany);
		tvTracePic = (TextView) findViewById(R.id.tvShowPic);
		tracePic = (ImageView) findViewById(R.id.trace_pic);
		tvTracePic.setOnClickListener(this);
		tracePic.setOnClickListener(this);

	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// The id passed under the "traceOrderId" extra is shown at once and then used as the query
		// for the trace request.
		orderId = getIntent().getStringExtra("traceOrderId");
		tvOrderId.setText(orderId);
		getOrderTrace(orderId);

	}

	/**
	 * 添加地图上的要显示的车辆路线及可用车辆点
	 * 
	 * @param traceList
	 */
	private void addTrackInfo(ArrayList<TrackInfo> traceList) {
		// The list is reset before the empty check, so an empty or null trace leaves it empty and
		// returns without drawing anything on the map.
		geoPointList = new ArrayList<GeoPoint>();
		LayoutInflater inflater = LayoutInflater.from(this);
		if (traceList == null || traceList.size() < 1) {
			return;
		}
		LinearLayout llItem;
		ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		for (int i = 0; i < traceList.size(); i++) {
			Utils.Log("i = " + i);
			TrackInfo trace = traceList.get(i);
			llItem = (LinearLayout) inflater.inflate(
					R.layout.ysb_track_item_layout, null);
			TextView tvTrackTime = (TextView) llItem
					.findViewById(R.id.tvTrackTime);
			TextView tvTrackAddress = (TextView) llItem
					.findViewById(R.id.tvTrackAddress);
			ImageView ivTrack = (ImageView) llItem.findViewById(R.id.ivTrack);
			tvTrackTime.setText(trace.getTrackTime());
			tvTrackAddress.setText(trace.getTrackAddress());
			// 设置最后一个顶点可用
			if (i == traceList.size() - 1) {
				// Only the last row's icon is enabled, which marks the newest trace point in the
				// list.
				ivTrack.setEnabled(true);
			} else {
				ivTrack.setEnabled(false);
			}
			llTrackInfo.addView(llItem, lps);
			// Coordinates arrive as decimal-degree strings and are stored as integer microdegrees,
			// e.g. "31.2" becomes 31.2 * 1e6 = 31200000; the cast truncates toward zero, and a
			// string that is not a number makes Double.valueOf throw.
			geoPointList.add(new GeoPoint((int) (Double.valueOf(trace
					.getTraceLatitude()) * 1e6),
					(int) (Double.valueOf(trace.getTraceLongitude()) * 1e6)));

		}
		// Called only when at least one point was added, so the map code below can read element 0
		// without a size check.
		initMapInNeed();
	}

	private void initMapInNeed() {
		mMapController = mMapView.getController();

		mMapView.getController().setZoom(14);
		mMapView.getController().enableClick(true);
		mMapView.setBuiltInZoomControls(true);

		// ===========离线地图===========
		mOffline = new MKOfflineMap();
		// The listener only reacts to three state types: type 0 asks for update info on the
		// reported package, and types 4 and 6 are just logged.
		mOffline.init(mMapController, new MKOfflineMapListener() {
			@Override
			public void onGetOfflineMapState(int type, int state) {
				switch (type) {
				case 0: {
					mOffline.getUpdateInfo(state);
					break;
				}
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
		// scan returns how many offline packages were imported, and the toast reports that count.
		// The scan and the toast run again each time a car is drawn.
		int num = mOffline.scan();
		String msg = "";
		if (num == 0) {
			msg = "没有导入离线包，这可能是离线包放置位置不正确，或离线包已经导入过";
		} else {
			msg = String.format("成功导入 %d 个离线包，可以在下载管理查看", num);
		}
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
		if (geoPointList.size() >= 1) {
			mMapController.setCenter(geoPointList.get(geoPointList.size() - 1));
		}
		MyOverlay mOverlay = new MyOverlay(getResources().getDrawable(
				R.drawable.pin_red2), mMapView);
		OverlayItem item;
		ArrayList<GeoPoint> mGeoPoints = new ArrayList<GeoPoint>();
		// Each point gets a marker in the item overlay and a copy in mGeoPoints, which the route
		// below is built from.
		for (int i = 0; i < geoPointList.size(); i++) {
			item = new OverlayItem(geoPointList.get(i), "覆盖物1", "");
			item.setMarker(getResources().getDrawable(R.drawable.pin_red2));
			mOverlay.addItem(item);
			GeoPoint stgeoPoint = new GeoPoint(geoPointList.get(i)
					.getLatitudeE6(), geoPointList.get(i).getLongitudeE6());
			mGeoPoints.add(stgeoPoint);
		}

		ArrayList<GeoPoint[]> mgArrayList = new ArrayList<GeoPoint[]>();
		int j = 0;
		// Pairs each point with the next one to make route segments, e.g. points A, B, C give
		// [A,B] and [B,C]; a single point gives no segment here.
		for (int i = 0; i < mGeoPoints.size() - 1; i++) {
			j = i + 1;
			GeoPoint[] step = new GeoPoint[2];
			step[0] = mGeoPoints.get(i);
			if (mGeoPoints.size() <= j) {
				step[1] = mGeoPoints.get(i);
			} else {
				step[1] = mGeoPoints.get(j);
			}
			mgArrayList.add(step);
		}
		GeoPoint[][] routeData = null;
		if (mgArrayList.size() > 0) {

			routeData = new GeoPoint[mgArrayList.size()][];
			for (int i = 0; i < mgArrayList.size(); i++) {
				routeData[i] = mgArrayList.get(i);
			}
		} else {
			// 只有一个点时，路线的起点和终点相同
			routeData = new GeoPoint[1][2];
			// With one point, mgArrayList is empty and the route is one segment [A,A], so
			// customizeRoute still gets a start, an end and non-empty step data.
			routeData[0][0] = mGeoPoints.get(0);
			routeData[0][1] = mGeoPoints.get(0);
		}

		MKRoute route = new MKRoute();
		// The route runs from the first to the last trace point, with the segments built above as
		// its steps.
		route.customizeRoute(mGeoPoints.get(0),
				mGeoPoints.get(mGeoPoints.size() - 1), routeData);
		RouteOverlay routeOverlay = new RouteOverlay(this, mMapView);
		routeOverlay.setData(route);

		// Only the shown car's route and points: a car picked later replaces them.
		mMapView.getOverlays().clear();
		mMapView.getOverlays().add(routeOverlay);
		mMapView.getOverlays().add(mOverlay);
		mMapView.refresh();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDriver:
			// Tapping the car number a second time closes the popup instead of building a new one.
			if (popu != null && popu.isShowing()) {
				popu.dismiss();
			} else {
				pickCarPop();
			}
			break;
		case R.id.tvShowPic:
			// With no receipt data, a dialog says so and the image view is left as it is.
			if (Utils.isNullOrEmpty(orderTraInfo.getOrderPic())) {
				DialogFactory.getOneDismissDialog(this, "暂无回单照片", false)
						.show();
				return;
			}
			// The receipt arrives as a Base64 string; the decoded bytes are turned into a bitmap
			// and shown in the image view, which a tap or the back key hides again.
			byte[] byteA = Base64Class.decode(orderTraInfo.getOrderPic(), 0);
			System.out.println(orderTraInfo.getOrderPic());
			tracePic.setVisibility(View.VISIBLE);
			tracePic.setImageBitmap(BitmapFactory.decodeByteArray(byteA, 0,
					byteA.length));
			break;
		case R.id.btnSwitch:
			// Switches between VISIBLE and GONE and changes the arrow to match; a view in the
			// INVISIBLE state matches neither branch and stays unchanged.
			if (llOtherInfo.getVisibility() == View.VISIBLE) {
				llOtherInfo.setVisibility(View.GONE);
				btnSwitch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ysb_down_arrows_button_selector));
			} else if (llOtherInfo.getVisibility() == View.GONE) {
				llOtherInfo.setVisibility(View.VISIBLE);
				btnSwitch.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ysb_up_arrows_button_selector));
			}
			break;
		case R.id.trace_pic:

			tracePic.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onDestroy() {
		// The map view is released before the map manager, and the manager field is cleared so a
		// later check sees it as gone.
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
			// stop and the matching start in onResume are guarded, because onDestroy clears
			// mBMapMan.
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

		public MyOverlay(Drawable defaultMarker, MapView mMapview) {
			super(defaultMarker, mMapview);
		}

		@Override
		protected boolean onTap(int i) {

			// Taps on markers get the default overlay handling only.
			return super.onTap(i);
		}
	}

	private IRouteResultObserver mRouteResultObserver = new IRouteResultObserver() {

		@Override
		public void onRoutePlanYawingSuccess() {
		}

		@Override
		public void onRoutePlanYawingFail() {
		}

		@Override
		public void onRoutePlanSuccess() {
			// Once a route plan succeeds, the map controller's layer mode is set and the resulting
			// RoutePlanModel is kept in mRoutePlanModel.
			BNMapController.getInstance().setLayerMode(5);
			// 记录RoutePlanModel
			mRoutePlanModel = (RoutePlanModel) NaviDataEngine.getInstance()
					.getModel("RoutePlanModel");
		}

		@Override
		public void onRoutePlanStart() {
		}

		@Override
		public void onRoutePlanFail() {
		}

		@Override
		public void onRoutePlanCanceled() {
		}

	};

	/**
	 * 根据Order ID获取订单跟踪结果的车辆信息
	 * 
	 * @param orderId
	 */
	private void getOrderTrace(String orderId) {
		// The loading dialog is created once and reused, and each callback path dismisses it.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("OrderTraceList_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						orderTraInfo = (OrderTraceInfo) object;
						// Only response code "0000" fills the views; any other code shows the
						// response's description in a dialog created by getFinishDialog.
						if ("0000".equals(orderTraInfo.getRespCode())) {
							carList = orderTraInfo.getCarInfoList();
							tvCompany.setText(orderTraInfo.getCarrierName());
							tvPickUpTime.setText(orderTraInfo
									.getOrderAcceptTime());
							tvSignInTime.setText(orderTraInfo
									.getGoodsTakeTime());
							tvSignInOrder.setText(orderTraInfo.getSignTime());
							if (carList != null && carList.size() > 0) {
								// The first car is displayed by default and its trace is drawn;
								// with no cars the track list and map stay empty.
								CarInfo carInfo = carList.get(0);
								tvDriver.setText(carInfo.getCarNo());
								tvDriverInfo.setText("车主："
										+ carInfo.getDriverName() + "    "
										+ carInfo.getDriverPhone());
								addTrackInfo(carInfo.getTraceInfo());
							}
						} else {
							DialogFactory.getFinishDialog(
									TrackResultActivity.this,
									orderTraInfo.getRespDesc(), false).show();
						}
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getFinishDialog(
								TrackResultActivity.this, msg, false)
								.show();
					}
				}, orderId);
	}

	private void pickCarPop() {
		// Without cars there is nothing to pick, so no popup is created.
		if (carList == null || carList.size() <= 0) {
			return;
		}
		// A new popup with one centred text row per car is built on each call, and popu then
		// refers to it so onClick can dismiss it later.
		popu = new PopupWindow(tvDriver, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		LinearLayout listView = new LinearLayout(this);
		listView.setOrientation(LinearLayout.VERTICAL);
		listView.setBackgroundResource(R.drawable.ysb_popu_bg);
		for (int i = 0; i < carList.size(); i++) {
			final CarInfo car = carList.get(i);
			TextView textView = new TextView(this);
			textView.setText(carList.get(i).getCarNo());
			textView.setSingleLine();
			textView.setGravity(Gravity.CENTER);
			textView.setPadding(0, 5, 0, 5);
			textView.setTextColor(Color.parseColor("#8199ab"));
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					tvDriver.setText(car.getCarNo());
					tvDriverInfo.setText("车主：" + car.getDriverName() + "    "
							+ car.getDriverPhone());
					// The old rows are removed first, because addTrackInfo only appends rows to
					// llTrackInfo; the map overlays are replaced inside initMapInNeed.
					llTrackInfo.removeAllViews();
					addTrackInfo(car.getTraceInfo());
					popu.dismiss();
				}
			});
			listView.addView(textView);

		}
		listView.setFocusable(true);
		popu.setContentView(listView);
		// Sized to the driver row's measured width plus 30 pixels and dropped down below that row.
		popu.setWidth(llDriver.getMeasuredWidth() + 30);
		popu.showAsDropDown(llDriver);
		popu.setOutsideTouchable(true);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the receipt image is shown, back only hides it and skips super, so the activity
		// stays open.
		if (keyCode == KeyEvent.KEYCODE_BACK && tracePic.isShown()) {
			tracePic.setVisibility(View.GONE);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
