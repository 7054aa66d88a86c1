/*
 * Shows the current user's compete records as a list that fetches pages of size 10 from the server
 * and grows as the user scrolls to its end. The role picks the request tag in
 * getCompeteListByType: "3" for a shipper, "1" for a carrier. Its callback builds a new adapter
 * for page zero and appends later pages to that adapter. curPage, pageCount and canUpdate are
 * shared between the scroll listener and the callbacks. A price returned from another screen is
 * sent as a quote for the row at Constants.competeListPosition.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.minovel.ysb.Async.ToOneQuete;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.MyDoubbleButtonListAdapter;
import com.minovel.ysb.entity.CompeteInfo;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 抢单记录activity
 * Compete order
 */
public class RecordsActivity extends BusinessBaseActivity2 {
	private ListView lvCompeteRecord = null;

	String saxTag = null;
	int curPage = 0;
	/**
	 * Starts false, so onScroll cannot request a page before page zero has answered. onScroll
	 * clears it whenever it asks for a page, and only succeed and failure set it back to true.
	 */
	private boolean canUpdate = false;

	@Override
	protected int getContentView() {
		return R.layout.ysb_compete_record;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_compete_record_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}

	private void initcontrols() {
		lvCompeteRecord = (ListView) findViewById(R.id.lvCompeteRecord);
		getCompeteListByType(GlobalInfo.currentUserInfo.getRole());
		lvCompeteRecord.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView listview, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView listview, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
				// A next page is requested only when the last row is visible, the row count is
				// still below pageCount and canUpdate is true. Example: with pageCount 25 the list
				// holds 10, then 20, then 25 rows; after that 25 < 25 fails and loading stops.
				if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount < pageCount
						&& canUpdate) {
					curPage++;
					getCompeteListByType(GlobalInfo.currentUserInfo.getRole());
					canUpdate = false;
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (data != null) {
			String price = data.getStringExtra("Price");
			Utils.Log(price + "|" + Constants.competeListPosition);
			// Constants.competeListPosition is the adapter's row, over all loaded pages.
			new ToOneQuete("0", price, "0", "", ((CompeteInfo) adapter.getItem(Constants.competeListPosition))
					.getCompetePriceId()).toQuote();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private MyDoubbleButtonListAdapter adapter;
	private ArrayList<CompeteInfo> competeList;
	private Dialog mLoadingDialog;
	/**
	 * Taken from each response's page count when that value is not empty. While it is 0, before
	 * the first response, the onScroll check can never pass.
	 */
	int pageCount=0;

	/**
	 * 根据用户类型，抢单记录列表
	 */
	private void getCompeteListByType(final String userType) {
		// The loading dialog is created on the first request and reused by every later page
		// request.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		//如果是货主，则注册的货主接口
		if (userType.equals("3")) {
			saxTag = "CompeteListByCustomer_tag";
		} else if (userType.equals("1")) {
			//承运商
			saxTag = "CompeteListByCarrier_tag";
		}
		// Trailing arguments are user id, zero-based page number, page size 10, and for a
		// shipper's list no source or message filter.
		GetDataFromService.getInstance().getDataByNet(saxTag, new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				canUpdate = true;
				final MyArrayList orderList = (MyArrayList) object;
				if(!Utils.isNullOrEmpty(orderList.getPageCount())){
					pageCount=Integer.valueOf(orderList.getPageCount());
				}
				if ("0000".equals(orderList.getRespCode())) {
					competeList = orderList.getCompeteList();
					if (userType.equals("3") || userType.equals("1")) {
						// Page zero installs a new adapter, which drops any rows from an earlier
						// load; later pages go into the existing adapter through addData.
						if (curPage > 0) {
							adapter.addData(competeList, null);
						} else {
							adapter = new MyDoubbleButtonListAdapter(competeList, null,
									RecordsActivity.this);
							lvCompeteRecord.setAdapter(adapter);
						}
					}
					adapter.notifyDataSetChanged();
				} else {
					// A refused next page is asked for again on the next scroll.
					if (curPage > 0) {
						curPage--;
					}
					DialogFactory
							.getOneDismissDialog(RecordsActivity.this, orderList.getRespDesc(), false)
							.show();
				}
				mLoadingDialog.dismiss();
			}

			@Override
			public void failure(String msg) {
				canUpdate = true;
				if (curPage > 0) {
					curPage--;
				}
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(RecordsActivity.this, msg, false).show();
			}
		}, GlobalInfo.currentUserInfo.getUserId(), curPage+"", "10", "", "");
	}
}
