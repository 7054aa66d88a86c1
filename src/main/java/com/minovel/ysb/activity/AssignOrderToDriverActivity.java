/*
 * Lists the orders the current user can assign to a driver, reloading them from the server each
 * time the screen resumes. A successful response replaces both the stored order list and the list
 * adapter, while a rejected or failed one shows the message in a dialog. Tapping a row opens the
 * confirm screen with that row's order. The click handler reads the stored list by position, so it
 * relies on that list being the one the adapter shows.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.MyDoubbleButtonListAdapter;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class AssignOrderToDriverActivity extends BusinessBaseActivity2 {
	private ListView lvAssignOrder = null;
	/**
	 * Replaced on each successful load and read by position in the click handler.
	 */
	private ArrayList<OrderInfo> mOrderInfoList = null;

	private MyDoubbleButtonListAdapter mListAdapter = null;
	Dialog mLoadingDialog = null;

	@Override
	protected int getContentView() {
		return R.layout.ysb_order_assign_user_center;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(
				R.string.ysb_assign_order);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initData();
	}

	private void initData() {
		getAssingOrderList();
	}

	private void initcontrols() {
		lvAssignOrder = (ListView) findViewById(R.id.lvAssignOrder);
		lvAssignOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(AssignOrderToDriverActivity.this,
						AssignOrderToDriverConfirmActivity.class);
				// The tapped order is passed to the confirm screen under the key orderInfo.
				intent.putExtra("orderInfo", mOrderInfoList.get(position));
				startActivity(intent);
			}
		});
	}

	private void getAssingOrderList() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();

		// The request passes null and the current user id after the callback.
		GetDataFromService.getInstance().getDataByNet("OrderShare_Tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						MyArrayList orderList = (MyArrayList) object;
						if ("0000".equals(orderList.getRespCode())) {
							mOrderInfoList = orderList.getOrderList();
							// A new adapter is built over the fresh list on every success, with
							// null as its first argument.
							mListAdapter = new MyDoubbleButtonListAdapter(null,
									mOrderInfoList,
									AssignOrderToDriverActivity.this);
							lvAssignOrder.setAdapter(mListAdapter);
							mListAdapter.notifyDataSetChanged();
						} else {
							DialogFactory.getOneDismissDialog(
									AssignOrderToDriverActivity.this,
									orderList.getRespDesc(), false).show();
						}
						// Dismissed after either branch, so the loading dialog closes whether or
						// not the code was 0000.
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								AssignOrderToDriverActivity.this, msg, false)
								.show();
					}
				}, null, GlobalInfo.currentUserInfo.getUserId());
	}
}
