/*
 * Lists bidding notices for one message in pages, fetching more as the user scrolls to the bottom.
 * The Message from the starting intent supplies the source and message ids for every request.
 * onResume reloads from page 0, and the scroll listener asks for the next page. canUpdate blocks a
 * new request while one is pending; the callback re-enables it and, on any error, steps curPage
 * back so the same page is requested again.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.BidNotifyListAdapter;
import com.minovel.ysb.entity.CompeteInfo;
import com.minovel.ysb.entity.Message;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 竞标通知
 */

public class BiddingNotifyActivity extends BusinessBaseActivity2{

	private Context context;
	// 竞标通知列表适配器
	BidNotifyListAdapter adapter;
	private ListView bidlistview;
	Message msg;
	
	Dialog mLoadingDialog;

	@Override
	protected int getContentView() {
		return R.layout.ysb_bidding_notify;
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.ysb_carrier_compete_title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// canUpdate starts true, so the first resume loads page 0. If the flag is false because a
		// page load is pending, this resume only clears it and does not reload.
		if(canUpdate){
			curPage = 0;
			getDealList();
		}
		else{
			canUpdate = true;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		msg = (Message) this.getIntent().getSerializableExtra("msg");
		initcontrols();

	}

	private void initcontrols() {
		bidlistview = (ListView) this.findViewById(R.id.listview_biding);
		bidlistview.setOnScrollListener(new AbsListView.OnScrollListener(){

			@Override
			public void onScrollStateChanged(AbsListView listview, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView listview, int firstVisiableItem,
					int visibleItemCount, int totalItemCount) {
				if ((firstVisiableItem + visibleItemCount == totalItemCount)) {//滑动到底部
					// More is requested only while the list holds fewer rows than the pageCount
					// last reported, and only once until the callback returns.
					if(totalItemCount<pageCount && canUpdate){//还有数据可以获取

						curPage = curPage + 1;
						getDealList();
						canUpdate = false;

					}
				}
			}
		});
	}
	int curPage = 0;
	boolean canUpdate = true;
	int pageCount = 0;
	/**
	 * 获取当前竞标通知列表
	 */
	private void getDealList() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("CompeteListByCustomer_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				canUpdate = true;
				MyArrayList orderList = (MyArrayList) object;
				// pageCount is read before the response code is checked.
				pageCount = Integer.valueOf(orderList.getPageCount());
				if ("0000".equals(orderList.getRespCode())) {

					ArrayList<CompeteInfo> orders = orderList.getCompeteList();
					// Page 0 builds a new adapter, replacing any earlier rows; later pages are
					// appended to the existing adapter.
					if(curPage>0){
						adapter.addData(orders);
					}
					else{
						adapter = new BidNotifyListAdapter(context,orders);
						bidlistview.setAdapter(adapter);
	
					}
					adapter.notifyDataSetChanged();
				}
				else {
					DialogFactory.getOneDismissDialog(BiddingNotifyActivity.this.context, orderList.getRespDesc(), false).show();
					// Undoes the page increment so the next scroll retries this page.
					curPage--;
		  		}
				mLoadingDialog.dismiss();
			}

			@Override
			public void failure(String msg) {
				canUpdate = true;
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(BiddingNotifyActivity.this.context, msg, false).show();
				curPage--;
	  		}
		}, GlobalInfo.currentUserInfo.getUserId(),""+curPage,"10",msg.getSourceId(),msg.getMsgId());
	}
}
