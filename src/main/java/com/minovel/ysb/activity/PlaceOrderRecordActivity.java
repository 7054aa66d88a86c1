/*
 * Shows the current user's placed-order records as a list that loads more pages as the user
 * scrolls. initData resets the page to 0 and requests "SendGoodsList_Tag" with the user id and the
 * page number as a string. A "0000" response builds a new adapter for page 0 and appends to it for
 * later pages. Any other response, or a failure, shows a dialog and steps the page back. canUpdate
 * gates onScroll, so a new page is requested only after a response has re-enabled it.
 */
package com.minovel.ysb.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.PlaceOrderRecordListAdapter;
import com.minovel.ysb.entity.OrderRecodInfo;
import com.minovel.ysb.entity.OrderRecodList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class PlaceOrderRecordActivity extends BusinessBaseActivity2 implements
		AbsListView.OnScrollListener {
	private ListView lvPlaceOrderRecord = null;
	private Dialog mLoadingDialog;
	private int curPage = 0;// 页码
	private int pageCount = 0;
	/**
	 * Stays false until a successful response arrives; after an error it is true only if an
	 * adapter already exists.
	 */
	private boolean canUpdate = false;
	private PlaceOrderRecordListAdapter adapter;
	int scrollStatus;

	@Override
	protected int getContentView() {
		return R.layout.ysb_place_order_record;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_place_order_record_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
		initData();
	}

	private void initcontrols() {
		lvPlaceOrderRecord = (ListView) findViewById(R.id.lvPlaceOrderRecord);
		lvPlaceOrderRecord.setOnScrollListener(this);
	}

	public void initData() {
		curPage = 0;
		getPlaceRecod();
	}

	private void getPlaceRecod() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory
					.getLoadingDialog(PlaceOrderRecordActivity.this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("SendGoodsList_Tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						OrderRecodList orderList = (OrderRecodList) object;
						// pageCount is read before the response code is checked, so an error
						// response also updates it.
						pageCount = Integer.valueOf(orderList.getPageCount());
						ArrayList<OrderRecodInfo> mOrderInfoList = orderList
								.getRecodList();
						if ("0000".equals(orderList.getRespCode())) {
							// 可以滚动
							canUpdate = true;
							if (curPage > 0) {
								adapter.addData(mOrderInfoList);
							} else {
								adapter = new PlaceOrderRecordListAdapter(
										mOrderInfoList,

										PlaceOrderRecordActivity.this);
								lvPlaceOrderRecord.setAdapter(adapter);
								adapter.notifyDataSetChanged();
							}
						} else {
							canUpdate = adapter != null;
							DialogFactory.getOneDismissDialog(
									PlaceOrderRecordActivity.this,
									orderList.getRespDesc(), false).show();
							// Undoes the increment made in onScroll, e.g. page 3 failing sets
							// curPage back to 2, so the next scroll asks for page 3 again.
							curPage--;
						}
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						canUpdate = adapter != null;
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								PlaceOrderRecordActivity.this, msg, false)
								.show();
						curPage--;
					};

				}, GlobalInfo.currentUserInfo.getUserId(), curPage + "");

	}

	@SuppressLint("NewApi")
	@Override
	public void onScroll(AbsListView arg0, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Example: first visible 10 plus 5 visible equals 15 items in total, and with pageCount 40
		// and canUpdate true the next page is requested; once the list holds pageCount items no
		// more loads happen.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount < pageCount && canUpdate) {
			curPage++;
			getPlaceRecod();
			canUpdate = false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		scrollStatus = arg1;
	}
}
