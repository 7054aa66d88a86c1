/*
 * Starts a Baidu location client on creation, and its listener turns the first fix into a single
 * nearby-source request through GetDataFromService. A reply with code "0000" is stored in
 * sourceList and copied into dataList, which backs both the SeekSupplyAdapter and the item click
 * handler. The static exit flag is set in onDestroy and cleared on every fix, so a reply arriving
 * after destruction returns without touching the views. The title-bar operation opens
 * NearbySourceActivity.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.SeekSupplyAdapter;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * Lists supply sources near the device. The first location fix triggers one server query, and
 * tapping an entry opens its detail.
 */
public class SeekSupplyActivity extends BusinessBaseActivity2 {
	private ListView supplyList;
	private TextView supplyNum;
	private LinearLayout supplyload;
	/**
	 * Backs the list view; initList only appends to it, and the click handler's position indexes
	 * straight into it.
	 */
	private ArrayList<SourceDetail> dataList = new ArrayList<SourceDetail>();
	public SourceList sourceList;
	LocationClient mLocClient;
	LocationData locData = null;
	/**
	 * Cleared after the first fix, so the periodic fixes that follow only update locData and never
	 * query again.
	 */
	boolean isFirstLoc = true;
	/**
	 * Static, so it is shared by every instance of this activity, not only the current one.
	 */
	private static boolean exit = false;
	 public MyLocationListenner myListener = new MyLocationListenner();

	@Override
	protected int getContentView() {
		return R.layout.ysb_seeksupply;
	}

	@Override
	protected String getActivityTitle() {
		return "附近货源";
	}

	@Override
	protected String setOperationText() {
		return "查看地图";
	}

	@Override
	protected View.OnClickListener setOperationListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 Intent mIntent = new Intent(SeekSupplyActivity.this,NearbySourceActivity.class);
				startActivity(mIntent);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
		initData();

	}

	private void initcontrols() {
		supplyNum = (TextView) findViewById(R.id.supplyNum);
		supplyList = (ListView) findViewById(R.id.supplyList);
		supplyload = (LinearLayout) findViewById(R.id.supplyload);
		

	}

	private void initData() {
		mLocClient = new LocationClient(this);
        locData = new LocationData();
		// 注册监听函数
        mLocClient.registerLocationListener(myListener);
        // Requests GPS, bd09ll coordinates and a fix every 10000 ms, and start() begins delivering
        // fixes to myListener.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();

		
	}

	@Override
	protected void onDestroy() {
		// Stopping the client ends fix callbacks, and setting exit makes a reply still in flight
		// return before it reaches the views.
		if (mLocClient != null)
			mLocClient.stop();
		exit = true;
		super.onDestroy();
	}

	private void initList() {
		// Does nothing when no list has arrived, so the loading layout stays visible. With 3
		// entries the header shows the count 3, and the loading layout is hidden only on this
		// path.
		if (sourceList != null) {
			for (int i = 0; i < sourceList.getSourceList().size(); i++) {
				dataList.add(sourceList.getSourceList().get(i));
			}
			supplyNum.setText("附近货源，共  " + dataList.size() + " 条");
			SeekSupplyAdapter adapter = new SeekSupplyAdapter(dataList, SeekSupplyActivity.this);
			supplyList.setAdapter(adapter);
			supplyload.setVisibility(View.GONE);
			

			supplyList.setOnItemClickListener(new  AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					 // Opens the tapped source's detail, as NearbySourceActivity does.
					 Intent mIntent = new Intent(SeekSupplyActivity.this, SourceDetialsActivity.class);
					 mIntent.putExtra("SourceDetail", dataList.get(position));
					 startActivity(mIntent);
				}
			});
		}
	}

	public void getListData(String longitudeStr, String latitudeStr) {

		// Sends longitude before latitude as strings, so 116.4 becomes "116.4". The reply reaches
		// succeed as a SourceList, and failure does nothing.
		GetDataFromService.getInstance().getDataByNet("SourceList_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						if(exit){
							return;
						}
						SourceList tList = (SourceList) object;
						// Only "0000" counts as success; any other code shows the reply's
						// description in a dismiss dialog instead of filling the list.
						if ("0000".equals(tList.getRespCode())) {
							Utils.Log("tList = " + tList.getSourceList());
							sourceList = tList;
							initList();

						} else {
							DialogFactory.getOneDismissDialog(SeekSupplyActivity.this, tList.getRespDesc(), false).show();
						}
					}

					@Override
					public void failure(String msg) {

					}
				}, "", "", null, longitudeStr, latitudeStr, "0");

	}
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
				Utils.Log("MyLocationListenner");
				locData.latitude = location.getLatitude();
				locData.longitude = location.getLongitude();
				// The first fix alone triggers the query. The coordinates are still refreshed on
				// every later fix, and exit is cleared each time.
				if (isFirstLoc) {
					getListData(locData.longitude + "", locData.latitude + "");
				}
				exit=false;
				isFirstLoc = false;
		}

		@Override
		public void onReceivePoi(BDLocation poiLocation) {
			
		}
	}
}
