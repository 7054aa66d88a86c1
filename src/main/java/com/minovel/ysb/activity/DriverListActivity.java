/*
 * Loads the carrier's drivers page by page after one location fix, and builds map points from the
 * loaded rows on demand. The location callback triggers the first request. Each request clears
 * canUpdate until its reply arrives, and the scroll listener asks for the next page only while
 * canUpdate is true and fewer rows than pageCount are shown. curPage, pageCount and mListAdapter
 * are shared by these callbacks.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.SourceNearDriverListAdapter;
import com.minovel.ysb.entity.Contact;
import com.minovel.ysb.entity.DriverSourcePoint;
import com.minovel.ysb.entity.FindDriverList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 我的司机：承运商名下的司机列表（姓名、电话），每页 10 条，滚动到底加载下一页。
 * 先取本机位置，司机的距离按此计算；"地图"在 DriverPointMapActivity 上显示有位置的司机和我的位置。
 */
public class DriverListActivity extends BusinessBaseActivity2 {
	private ListView lvDriver = null;
	private SourceNearDriverListAdapter mListAdapter = null;
	private Dialog mLoadingDialog = null;
	/**
	 * Sent as the page number; raised before a scroll load and lowered again by backPage when that
	 * load fails.
	 */
	private int curPage = 0; // 当前页，从0开始
	/**
	 * Compared with the list's row count, so loading stops once every driver is shown.
	 */
	private int pageCount = 0; // 司机总数
	/**
	 * Starts false so scrolling cannot load anything before the first, location-triggered request
	 * has finished.
	 */
	private boolean canUpdate = false; // 请求进行中为 false，防止重复加载
	private LocationClient mLocClient = null;
	private String lat = "", lng = ""; // 我的位置，未定位时为空

	@Override
	protected int getContentView() {
		return R.layout.driver_list;
	}

	@Override
	protected String getActivityTitle() {
		return "我的司机";
	}

	@Override
	protected String setOperationText() {
		return "地图";
	}

	@Override
	protected View.OnClickListener setOperationListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMap();
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lvDriver = (ListView) findViewById(R.id.lvDriver);
		lvDriver.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// 最后一条可见且未加载完全部司机
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount < pageCount && canUpdate) {
					// With pageCount 25, page 0 gives 10 rows, and scrolling loads page 1 (20
					// rows) and then page 2 (25 rows). At that point 25 < 25 fails and loading
					// stops. An empty list never triggers a load, because 0 < pageCount needs a
					// successful count first.
					curPage++;
					getDriverList();
				}
			}
		});
		// 定位一次后加载司机
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// Stopped after the first fix so only one first-page request is made.
				mLocClient.stop();
				// With no location, lat and lng stay empty and the list still loads.
				if (location != null) {
					lat = location.getLatitude() + "";
					lng = location.getLongitude() + "";
				}
				getDriverList();
			}

			@Override
			public void onReceivePoi(BDLocation location) {
			}
		});
		mLocClient.start();
	}

	@Override
	protected void onDestroy() {
		// Also stops location updates if the screen closes before any fix arrives.
		mLocClient.stop();
		super.onDestroy();
	}

	/**
	 * 司机（有位置的）和我的位置，我居中；未定位时以第一个司机居中
	 */
	private void showMap() {
		ArrayList<DriverSourcePoint> data = new ArrayList<DriverSourcePoint>();
		if (mListAdapter != null) {
			for (Contact contact : mListAdapter.getDrivers()) {
				if (Utils.isNullOrEmpty(contact.getDeliverLat()) || Utils.isNullOrEmpty(contact.getDeliverLng())) {
					continue;
				}
				DriverSourcePoint p = new DriverSourcePoint();
				p.setType(2);
				p.setTitle(contact.getName());
				p.setDistance(contact.getDistance());
				p.setLatitude(contact.getDeliverLat());
				p.setLongitude(contact.getDeliverLng());
				// A driver is centred only when it is the first point added and my location is
				// unknown; otherwise my own point, added last, is the centre.
				p.setCenter(data.isEmpty() && Utils.isNullOrEmpty(lat));
				data.add(p);
			}
		}
		if (!Utils.isNullOrEmpty(lat)) {
			DriverSourcePoint my = new DriverSourcePoint();
			my.setType(1);
			my.setTitle("我的位置");
			my.setDistance("0");
			my.setLatitude(lat);
			my.setLongitude(lng);
			my.setCenter(true);
			data.add(my);
		}
		if (data.isEmpty()) {
			toast("暂无司机位置");
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", data);
		bundle.putInt("mode", 2);
		intent(DriverPointMapActivity.class, bundle);
	}

	private void getDriverList() {
		// Cleared before the request so repeated onScroll calls during loading start nothing.
		// GlobalInfo.currentUserInfo must be non-null because its id is sent.
		canUpdate = false;
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// 参数：承运商(用户)Id、我的经度、纬度（未定位时为空）、页码、每页条数
		GetDataFromService.getInstance().getDataByNet("DriverByCarrierId_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						canUpdate = true;
						mLoadingDialog.dismiss();
						FindDriverList driverList = (FindDriverList) object;
						// Only "0000" counts as success; any other code shows the server's
						// description and undoes the page step.
						if ("0000".equals(driverList.getRespCode())) {
							// A reply without a count keeps the previous pageCount.
							if (!Utils.isNullOrEmpty(driverList.getPageCount())) {
								pageCount = Integer.parseInt(driverList.getPageCount());
							}
							// 第0页新建适配器，之后的页追加
							if (curPage > 0) {
								// curPage can exceed 0 only after a scroll load, which needs
								// pageCount from a successful page 0, so the adapter already
								// exists here.
								mListAdapter.addData(driverList.getContactList());
							} else {
								mListAdapter = new SourceNearDriverListAdapter(
										driverList.getContactList(), DriverListActivity.this);
								lvDriver.setAdapter(mListAdapter);
							}
						} else {
							backPage();
							DialogFactory.getOneDismissDialog(DriverListActivity.this,
									driverList.getRespDesc(), false).show();
						}
					}

					@Override
					public void failure(String msg) {
						canUpdate = true;
						mLoadingDialog.dismiss();
						backPage();
						DialogFactory.getOneDismissDialog(DriverListActivity.this, msg, false)
								.show();
					}
				}, GlobalInfo.currentUserInfo.getUserId(), lng, lat, curPage + "", "10");
	}

	// 加载失败时页码退回，下次滚动重新请求该页
	private void backPage() {
		// Page 0 is never lowered below 0. A failed first page leaves pageCount at 0, so scrolling
		// will not retry it.
		if (curPage > 0) {
			curPage--;
		}
	}
}
