/*
 * Lists freight sources near the driver and hands chosen ones on to other screens. onCreate binds
 * the views, then starts a Baidu location client and shows a loading dialog. The first location
 * fix calls searchSource, which sends the chosen cities, the fix and the page to
 * GetDataFromService; on a 0000 response it puts a new adapter on the list. Later fixes only
 * refresh locData, which the map buttons read when they build point lists for
 * DriverSourceMapActivity. City fields are filled from SetAddressActivity results, and checked
 * rows are passed to BackSourceChooseActivity.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.minovel.ysb.R;
import com.minovel.ysb.adapter.DriverNearSourceListAdapter;
import com.minovel.ysb.entity.DriverSourcePoint;
import com.minovel.ysb.entity.MapInfo;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 名称：司机附近货源
 * 
 */
public class DriverNearSourceActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {
	private Button btnCarriage = null;
	private ListView lvSource = null;
	private TextView tvChoose = null;
	private SourceList mSourceList = null;
	public SourceList sourceList;

	/**
	 * Empty until a city comes back from SetAddressActivity through onActivityResult; searchSource
	 * sends both fields as they stand.
	 */
	private String fromCity = "";
	private String toCity = "";
	private Context context;
	private DriverNearSourceListAdapter mListAdapter = null;
	private TextView tvFromCity = null;
	private TextView tvToCity = null;
	private Button btnSearch = null;
	private String cityPath;
	private String[] city;
	private boolean canUpdate = true;// 能否更新
	// 页数
	private int pageCount = 0;
	/**
	 * Page number sent with each search; a failed or rejected search steps it back by one, never
	 * below 0.
	 */
	private int curPage = 0;
	private Dialog mLoadingDialog = null;
	/**
	 * Created and started in initData, stopped in onDestroy.
	 */
	LocationClient mLocClient;
	/**
	 * Holds the latest fix written by MyLocationListenner; searchSource and both map buttons read
	 * it, and searchSource takes 0,0 as no fix.
	 */
	LocationData locData = null;
	/**
	 * True until the first non-null location arrives; only that fix starts a search.
	 */
	boolean isFirstLoc = true;
	public MyLocationListenner myListener = new MyLocationListenner();

	@Override
	protected int getContentView() {
		return R.layout.driver_near_source;
	}

	@Override
	protected String getActivityTitle() {
		return "货源信息";
	}

	@Override
	protected String setOperationText() {
		return "附近货源";
	}

	/**
	 * The operation button opens DriverSourceMapActivity in mode 1, with every listed source as a
	 * type-1 point and the driver's own position as one type-2 point; it does nothing until a
	 * search has set an adapter.
	 */
	@Override
	protected View.OnClickListener setOperationListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (mListAdapter != null) {
					List<DriverSourcePoint> data = new ArrayList<DriverSourcePoint>();
					// Coordinates and distance are copied as strings; the map screen skips any
					// point whose latitude or longitude is null or empty.
					for (SourceDetail source : mListAdapter.getSourceList()) {
						DriverSourcePoint s = new DriverSourcePoint();
						s.setType(1);
						s.setDistance(source.getDistance());
						s.setLatitude(source.getDeliverLat());
						s.setLongitude(source.getDeliverLng());
						s.setTitle(source.getSourceTitle());
						s.setCenter(false);
						data.add(s);
					}
					// Added last and flagged as centre, so the map opens on the driver; a double
					// joined to "" gives text such as "39.9" and is never empty, so this marker is
					// always drawn.
					DriverSourcePoint my = new DriverSourcePoint();
					my.setType(2);
					my.setDistance("0");
					my.setLatitude(locData.latitude + "");
					my .setLongitude(locData.longitude + "");
					my.setTitle("我的位置");
					my.setCenter(true);
					data.add(my);
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", (Serializable)data);
					bundle.putInt("mode", 1);
					intent(DriverSourceMapActivity.class, bundle);
				}

			}
		};
	}

	/**
	 * Points at the most recently created instance, set in onCreate, so other classes can reach
	 * this screen.
	 */
	public static DriverNearSourceActivity driverNearSourceActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		driverNearSourceActivity = this;
		// Views are bound before location starts, because the first fix leads to searchSource,
		// which fills lvSource and tvChoose.
		initcontrols();
		initData();
		findViewById(R.id.btnall).setVisibility(View.GONE);

	}

	/**
	 * Starts location with GPS on, bd09ll coordinates and a scan span of 10000 ms, so fixes repeat
	 * about every ten seconds; the dialog shown here is dismissed by the search callbacks or by a
	 * null location.
	 */
	private void initData() {
		mLocClient = new LocationClient(this);
		 locData = new LocationData();
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(10000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
	}

	private void initcontrols() {
		lvSource = (ListView) findViewById(R.id.lvSource);
		btnCarriage = (Button) findViewById(R.id.btnCarriage);
		tvChoose = (TextView) findViewById(R.id.tvChoose);
		tvFromCity = (TextView) findViewById(R.id.tvFromCity);
		tvToCity = (TextView) findViewById(R.id.tvToCity);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnSearch.setOnClickListener(this);
		tvFromCity.setOnClickListener(this);
		tvToCity.setOnClickListener(this);
		btnCarriage.setOnClickListener(this);

	}

	/**
	 * Writes the selected-count label, e.g. count 3 gives 已选择货源（3）; every successful search resets
	 * it to 0.
	 */
	public void updateCheckText(int count) {
		tvChoose.setText("已选择货源（" + count + "）");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Picks the rows whose flag in getChecked() is set, matching by index into
		// getSourceList(), and sends them as SourceList to BackSourceChooseActivity; with nothing
		// checked an empty list is sent.
		case R.id.btnCarriage:
			if (mListAdapter != null) {
				ArrayList<SourceDetail> sourceList = new ArrayList<SourceDetail>();
				boolean[] checks = mListAdapter.getChecked();
				for (int i = 0; i < checks.length; i++) {
					if (checks[i]) {
						sourceList.add(mListAdapter.getSourceList().get(i));
					}
				}
				Intent intent = new Intent(this,
						BackSourceChooseActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("SourceList", sourceList);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		case R.id.btnSearch:
			searchSource();
			break;
		// Both city fields open SetAddressActivity with addressType 1; the request code, 0 for
		// origin and 1 for destination, tells onActivityResult which field to fill.
		case R.id.tvFromCity:
			SetAddressActivity.addressType = 1;
			Intent intent = new Intent(this, SetAddressActivity.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.tvToCity:
			SetAddressActivity.addressType = 1;
			Intent intent2 = new Intent(this, SetAddressActivity.class);
			startActivityForResult(intent2, 1);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the location client started in initData.
		if (mLocClient != null)
			mLocClient.stop();
		super.onDestroy();
	}

	// 地址选择返回
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned Intent is used whatever the result code; request code 0 fills the origin
		// and every other code the destination, while a null Intent leaves both unchanged.
		if (data != null) {
			String shi = data.getStringExtra("Address");
			if (requestCode == 0) {
				tvFromCity.setText(shi);
				fromCity = shi;
			} else {
				tvToCity.setText(shi);
				toCity = shi;
			}

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void testData() {
		mLoadingDialog.dismiss();
		List<SourceDetail> data = new ArrayList<SourceDetail>();
		for (int i = 0; i < 10; i++) {
			SourceDetail d = new SourceDetail();
			d.setSourceTitle("title" + i);
			d.setTotalVolume("100" + i);
			d.setTotalWeight("200" + i);
			d.setStartCity("北京");
			d.setEndCity("大连");
			d.setPublisher("李四");
			d.setPublisherPhone("1888888888" + i);
			d.setDeliverLat("39.93861" + i);
			d.setDeliverLng("116.37782" + i);
			d.setDistance("8");
			data.add(d);
		}
		mListAdapter = new DriverNearSourceListAdapter(this, data, this);
		lvSource.setAdapter(mListAdapter);
		tvChoose.setText("已选择货源（" + "0" + "）");
	}

	// 获取附近货源数据
	private void searchSource() {
		// Reuses the dialog made in initData and creates one only if it is missing.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// fromCity and toCity are empty strings until a city is picked, and the page goes out as
		// text, e.g. "0". The fix goes out as longitude, latitude; none before the first fix.
		boolean fix = locData.latitude != 0 || locData.longitude != 0;
		// Every outcome dismisses the loading dialog and sets canUpdate back to true.
		GetDataFromService.getInstance().getDataByNet("DriverNearSource_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						canUpdate = true;
						SourceList sourceList = (SourceList) object;
						// Response code 0000 puts the returned list on a new adapter; any other
						// code shows respDesc in a dialog and keeps the current list.
						if ("0000".equals(sourceList
								.getRespCode())) {
							mListAdapter = new DriverNearSourceListAdapter(
									DriverNearSourceActivity.this, sourceList
											.getSourceList(),
									DriverNearSourceActivity.this);
							lvSource.setAdapter(mListAdapter);
							tvChoose.setText("已选择货源（" + "0" + "）");
						} else {
							DialogFactory.getOneDismissDialog(context,
									sourceList.getRespDesc(), false).show();
							canUpdate = true;
							if (curPage > 0) curPage--; // no page before the first
						}
					}

					@Override
					public void failure(String msg) {
						DialogFactory.getOneDismissDialog(context, msg, false)
								.show();
						mLoadingDialog.dismiss();
						canUpdate = true;
						if (curPage > 0) curPage--; // no page before the first
					}
				}, fromCity, toCity, null, fix ? locData.longitude + "" : null, fix ? locData.latitude + "" : null, curPage + "");

	}

	// 查看单个货源位置
	public void viewLocation(SourceDetail source) {
		MapInfo mapInfo = new MapInfo();
		mapInfo.Latitude = source.getDeliverLat();
		mapInfo.Longitude = source.getDeliverLng();
		// Sends one source and the driver's own point, both flagged as centre;
		// DriverSourceMapActivity keeps the last centre point with coordinates, so the map opens
		// on the driver with both markers shown.
		List<DriverSourcePoint> data = new ArrayList<DriverSourcePoint>();
		DriverSourcePoint s = new DriverSourcePoint();
		s.setType(1);
		s.setDistance(source.getDistance());
		s.setLatitude(source.getDeliverLat());
		s.setLongitude(source.getDeliverLng());
		s.setTitle(source.getSourceTitle());
		s.setCenter(true);
		data.add(s);
		DriverSourcePoint my = new DriverSourcePoint();
		my.setType(2);
		my.setDistance("0");
		my.setLatitude(locData.latitude+ "");
		my .setLongitude(locData.longitude+ "");
		my.setTitle("我的位置");
		my.setCenter(true);
		data.add(my);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", (Serializable)data);
		bundle.putInt("mode", 1);
		intent(DriverSourceMapActivity.class, bundle);
	}

	/**
	 * Receives fixes from mLocClient; a null fix dismisses the loading dialog and shows a toast
	 * without touching locData, so any earlier fix stays in place.
	 */
	public class MyLocationListenner implements BDLocationListener{

		@Override
		public void onReceiveLocation(BDLocation location) {
			if(location == null){
				mLoadingDialog.dismiss();
				toast("无法获取您的位置");
				return;
			}
			locData.latitude = location.getLatitude();
			locData.longitude = location.getLongitude();
			// Only the first fix runs a search; later ones just update locData for the map buttons
			// and the next manual search.
			if (isFirstLoc){
				searchSource();
			}
			isFirstLoc = false;
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}
}
