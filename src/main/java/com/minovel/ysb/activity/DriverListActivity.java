package com.minovel.ysb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.SourceNearDriverListAdapter;
import com.minovel.ysb.entity.FindDriverList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 我的司机：承运商名下的司机列表（姓名、电话），每页 10 条，滚动到底加载下一页。
 */
public class DriverListActivity extends BusinessBaseActivity2 {
	private ListView lvDriver = null;
	private SourceNearDriverListAdapter mListAdapter = null;
	private Dialog mLoadingDialog = null;
	private int curPage = 0; // 当前页，从0开始
	private int pageCount = 0; // 司机总数
	private boolean canUpdate = false; // 请求进行中为 false，防止重复加载

	@Override
	protected int getContentView() {
		return R.layout.driver_list;
	}

	@Override
	protected String getActivityTitle() {
		return "我的司机";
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
					curPage++;
					getDriverList();
				}
			}
		});
		getDriverList();
	}

	private void getDriverList() {
		canUpdate = false;
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// 参数：承运商(用户)Id、经度、纬度（非必需，传空）、页码、每页条数
		GetDataFromService.getInstance().getDataByNet("DriverByCarrierId_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						canUpdate = true;
						mLoadingDialog.dismiss();
						FindDriverList driverList = (FindDriverList) object;
						if ("0000".equals(driverList.getRespCode())) {
							if (!Utils.isNullOrEmpty(driverList.getPageCount())) {
								pageCount = Integer.parseInt(driverList.getPageCount());
							}
							// 第0页新建适配器，之后的页追加
							if (curPage > 0) {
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
				}, GlobalInfo.currentUserInfo.getUserId(), "", "", curPage + "", "10");
	}

	// 加载失败时页码退回，下次滚动重新请求该页
	private void backPage() {
		if (curPage > 0) {
			curPage--;
		}
	}
}
