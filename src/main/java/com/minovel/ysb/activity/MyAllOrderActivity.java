/*
 * Lists the current user's accepted orders page by page, filtered by the "status" extra. Each
 * onResume resets the page counters and reloads page 0 through getRecord, which replaces the
 * adapter. The scroll listener asks for the next page when the last row is visible and fewer rows
 * than pageCount are loaded; that page is appended to the adapter. A failed or rejected response
 * undoes the page increment, and canUpdate keeps scroll-triggered requests from overlapping.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.AcceptRecordListAdapter;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class MyAllOrderActivity extends Activity {

	private LinearLayout llBack = null;
	private Button btnall;
	private ListView lvRecord = null;
	/**
	 * Cleared when a scroll triggers a load and set back to true in both callbacks, so one request
	 * is pending at a time.
	 */
	private boolean canUpdate = true;
	private boolean isSearch = false;
	private int curPage = 0;
	private TextView tvTitle = null;
	private int curSearchPage = 0;
	/**
	 * Taken from the response's page count; scrolling stops loading once the loaded row count
	 * reaches it.
	 */
	private int pageCount = 0;
	private String searchCondition = "";
	private ArrayList<OrderInfo> mOrderInfoList = null;
	private ArrayList<OrderInfo> msearchOrderList = null;
	private AcceptRecordListAdapter mListAdapter = null;
	public static boolean shoudUpdate = true;

	private Context context;
	private String status;

	Dialog mLoadingDialog;

	MyArrayList orderList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(R.layout.ysb_my_all_order);

		tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		tvTitle.setText(R.string.ysb_my_all_order);
		// getExtras() must be non-null; starting this screen without extras fails here.
		status = getIntent().getExtras().getString("status");
		btnall = (Button) this.findViewById(R.id.btnall);
		btnall.setVisibility(View.INVISIBLE);
		llBack = (LinearLayout) this.findViewById(R.id.llTitleBack);
		llBack.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initcontrols();
	}

	private void initcontrols() {
		lvRecord = (ListView) this.findViewById(R.id.lvRecord);
		lvRecord.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView listview, int arg1) {

			}

			@Override
			public void onScroll(AbsListView listview, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Example: pageCount 35 with 10 rows, all visible, gives 0 + 10 == 10 and 10 < 35,
				// so page 1 is requested.
				if ((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount < pageCount)
						&& canUpdate) {

					if (isSearch) {
						curSearchPage++;
						getRecord();
					} else {
						curPage++;
						getRecord();
					}
					// Blocks further scroll-triggered loads until a callback sets it back to true.
					canUpdate = false;

				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Resetting to page 0 on every resume makes the next success build a fresh adapter instead
		// of appending.
		curPage = 0;
		curSearchPage = 0;
		pageCount = 0;
		getRecord();
		shoudUpdate = false;
	}

	private void getRecord() {
		if (mLoadingDialog == null) {
			// The loading dialog is created once and reused across requests.
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// Sends the user id, search condition, page index as a string, page size "10" and the
		// status filter.
		GetDataFromService.getInstance().getDataByNet("AcceptedOrderList_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				canUpdate = true;
				MyArrayList morderList = (MyArrayList) object;
				ArrayList<OrderInfo> orderInfoList = morderList.getOrderList();

				if ("0000".equals(morderList.getRespCode())) {
					Utils.Log("0000" + "***********************");
					// Integer.valueOf throws NumberFormatException if the page count is not
					// numeric.
					pageCount = Integer.valueOf(morderList.getPageCount());
					if (!isSearch) {
						Utils.Log("1111111" + "******curPage*****************" + curPage);
						orderList = morderList;
						// Later pages append to the existing adapter, so page 0 must have
						// succeeded first for mListAdapter to exist.
						if (curPage > 0) {
							mListAdapter.addData(orderInfoList);
						} else {
							Utils.Log("1111111" + "***********************");
							mListAdapter = new AcceptRecordListAdapter(orderInfoList, context);
							lvRecord.setAdapter(mListAdapter);
						}
						mOrderInfoList = mListAdapter.getOrderList();
					} else {

						if (curSearchPage > 0) {
							mListAdapter.addData(orderInfoList);
						} else {
							mListAdapter = new AcceptRecordListAdapter(orderInfoList, context);
							lvRecord.setAdapter(mListAdapter);
						}
						msearchOrderList = mListAdapter.getOrderList();
					}
				} else {
					// An error response undoes the page increment so a later load requests the
					// same page again.
					if (isSearch) {
						curSearchPage--;

					} else {
						curPage--;
					}
					DialogFactory.getOneDismissDialog(context, morderList.getRespDesc(), false).show();
				}
				mLoadingDialog.dismiss();
			}

			@Override
			public void failure(String msg) {
				// A failed request also unblocks scrolling and undoes the page increment.
				canUpdate = true;
				mLoadingDialog.dismiss();
				if (isSearch) {
					curSearchPage--;
				} else {
					curPage--;
				}
				DialogFactory.getOneDismissDialog(context, msg, false).show();
			}
		}, GlobalInfo.currentUserInfo.getUserId(), searchCondition, isSearch ? curSearchPage + "" : curPage + "", "10",
				status);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Marks the list for an update once this screen is destroyed; onResume clears the flag
		// after loading.
		shoudUpdate = true;
	}
}
