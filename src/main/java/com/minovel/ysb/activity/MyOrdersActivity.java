/*
 * Shows the current user's orders as a paged list. onResume loads page 0 unless a reload is
 * blocked. Scrolling to the last row asks for the next page and appends it to the same adapter.
 * Tapping a row fetches that order's details and opens OrderDetialsActivity. The canUpdate flag is
 * shared by the scroll listener, the item click, onResume and the list callback, and it decides
 * whether a new request may start.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.MyOrdersListAdapter;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 我的任务界面
 */
public class MyOrdersActivity extends BusinessBaseActivity2 {

	@Override
	protected int getContentView() {
		return R.layout.ysb_my_orders;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_my_orders_title);
	}

	private ListView lvMyOrders = null;
	private Dialog mLoadingDialog = null;
	private MyOrdersListAdapter adapter = null;
	/**
	 * Zero-based page index sent with each list request; 0 builds a new adapter, and higher values
	 * append to the current one.
	 */
	private int curPage = 0;
	public boolean canUpdate = true; // 是否能更新
	/**
	 * Taken from the server's pageCount field and compared with the number of rows loaded to
	 * decide whether more can be fetched.
	 */
	private int pageCount = 0; // 返回总页数

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}

	private void initcontrols() {
		lvMyOrders = (ListView) findViewById(R.id.lvMyOrders);
		lvMyOrders.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				
				// Setting canUpdate here makes onResume reload from page 0 when the user comes
				// back from the details screen.
				canUpdate = true;
				getOrderDetails(adapter.getOrderList().get(position)
						.getOrderInfoId());
			}
		});
		lvMyOrders.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView listview,
					int scrollState) {

			}

			@Override
			public void onScroll(AbsListView listview, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				// Next page condition: the last row is visible, fewer rows are loaded than
				// pageCount, and no page request is pending. For example, with pageCount 30 and 10
				// rows, showing rows 0 to 9 gives 0 + 10 == 10 and 10 < 30, so curPage goes to 1.
				if ((firstVisibleItem + visibleItemCount == totalItemCount)
						&& totalItemCount < pageCount && canUpdate) {
					curPage += 1;
					getMyOrderList();
					// Blocks further scroll-triggered requests until a successful response sets
					// canUpdate back to true; a failure leaves it false.
					canUpdate = false;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// If canUpdate is false, this resume skips the reload and only clears the block for next
		// time.
		if (canUpdate) {
			curPage = 0;
			getMyOrderList();
		} else {
			canUpdate = true;
		}
	}

	/**
	 * 获取订单列表
	 */
	private void getMyOrderList() {
		if (mLoadingDialog == null)
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("OrderListQuery_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						// canUpdate is set back to true on any successful response, even one with
						// an error code.
						canUpdate = true;
						MyArrayList orderList = (MyArrayList) object;
						if ("0000".equals(orderList.getRespCode())) {
							pageCount = Integer
									.valueOf(orderList.getPageCount());
							ArrayList<OrderInfo> orderListData = orderList
									.getOrderList();
							// A page above 0 is appended to the existing adapter. Page 0 replaces
							// the adapter, so a resume reload drops rows fetched earlier.
							if (curPage > 0) {
								adapter.addData(orderListData);
							} else {
								adapter = new MyOrdersListAdapter(
										orderListData, MyOrdersActivity.this);
								lvMyOrders.setAdapter(adapter);
							}
							
							adapter.notifyDataSetChanged();
						} else {
							DialogFactory.getFinishDialog(
									MyOrdersActivity.this,
									orderList.getRespDesc(), false).show();
							// curPage goes back down one step after an error code, so the next
							// scroll asks for the same page again.
							curPage -= 1;
						}
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getFinishDialog(MyOrdersActivity.this,
								msg, false).show();
					}
				}, GlobalInfo.currentUserInfo.getUserId(), "" + curPage);
	}

	/**
	 * 获取任务明细
	 */
	private void getOrderDetails(String OrderInfoId) {
		if (mLoadingDialog == null)
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("OrderInfoQuery_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						OrderInfo order = (OrderInfo) object;
						// Only code "0000" opens the details screen, passing the whole OrderInfo
						// under the key "orderInfo"; other codes show the server's description.
						if ("0000".equals(order.getRespCode())) {
							Intent intent = new Intent();
							intent.putExtra("orderInfo", order);
							intent.setClass(MyOrdersActivity.this,
									OrderDetialsActivity.class);
							startActivity(intent);
						} else {
							DialogFactory.getFinishDialog(
									MyOrdersActivity.this,
									order.getRespDesc(), false).show();
						}
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getFinishDialog(MyOrdersActivity.this,
								msg, false).show();
					}
				}, OrderInfoId);
	}
}
