/*
 * Shows a paged list of accepted orders for the status passed in the intent, with optional keyword
 * search. onResume, the search action and reaching the list's end all lead to getRecord, which
 * requests one page of 10 for the current user. A response for page 0 replaces the list adapter,
 * while a later page is appended to the current adapter. A failed or rejected request steps the
 * page counter back so the same page is asked for again. The static shoudUpdate flag is cleared on
 * resume and set on destroy.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.EditText;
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

/**
 * 受理记录
 */
public class AcceptRecordActivity1 extends Activity {
	private ListView lvRecord = null;
	private TextView tvAcceptCnt = null;
	/**
	 * Cleared when a next-page load starts and set again in both callbacks, so scroll events that
	 * fire while a request is pending don't send another one.
	 */
	private boolean canUpdate = true; // 是否能更新
	private boolean isSearch = false; // 是否为搜索
	private int curPage = 0; // 当前页
	private int curSearchPage = 0; // 当前搜索页
	
	/**
	 * Total record count reported by the server; it fills the count label and is compared with the
	 * list's item count to tell whether more records remain.
	 */
	private int pageCount = 0;
	
	private String searchCondition = ""; // 关键字

	private ArrayList<OrderInfo> mOrderInfoList = null;
	private ArrayList<OrderInfo> msearchOrderList = null;

	private AcceptRecordListAdapter mListAdapter = null;

	Dialog mLoadingDialog;
	
	MyArrayList orderList;
	
	private Context context;
	private String status;
	
	public static boolean shoudUpdate=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		// 加载布局
		setContentView(R.layout.ysb_accept_record);
		//获取传入的状态
		status=getIntent().getExtras().getString("status");
		initcontrols();
	}

	private void initcontrols() {
		lvRecord = (ListView) findViewById(R.id.lvRecord);
		tvAcceptCnt = (TextView) findViewById(R.id.tvAcceptCnt);
		// 按单号或货源名称搜索，清空后显示全部
		((EditText) findViewById(R.id.etSearch)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// An empty keyword leaves search mode, and both page counters reset so the results
				// start from the first page.
				searchCondition = v.getText().toString().trim();
				isSearch = !"".equals(searchCondition);
				curPage = 0;
				curSearchPage = 0;
				getRecord();
				return true;
			}
		});
		// 滚动到底部时加载下一页
		lvRecord.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView listview, int scrollState) {
			}
           	
			@Override
			public void onScroll(AbsListView listview, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				 // 最后一条数据可见且未加载完全部数据
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount < pageCount&&canUpdate) {
					if(isSearch){
						curSearchPage += 1;
						getRecord();
					}else{
					    curPage += 1;
					    getRecord();
					}
					canUpdate = false;
				}
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Every resume reloads from the first page, dropping pages appended earlier.
		curPage = 0;
		curSearchPage=0;
		pageCount=0;
		getRecord();
		shoudUpdate=false;
	}

	private void getRecord() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("AcceptedOrderList_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						canUpdate = true;
						MyArrayList morderList = (MyArrayList) object;
						ArrayList<OrderInfo> orderInfoList=morderList.getOrderList();
						// Only code 0000 updates the list. addData on a later page relies on an
						// adapter built by an earlier page-0 response.
						if ("0000".equals(morderList.getRespCode())) {
							Utils.Log("0000***********************");
							pageCount=Integer.valueOf(morderList.getPageCount());
							if(!isSearch){
								Utils.Log("1111111******curPage*****************"+curPage);
								orderList = morderList;
								if (curPage > 0) {
									mListAdapter.addData(orderInfoList);
								} else {
									Utils.Log("1111111***********************");
									mListAdapter = new AcceptRecordListAdapter(
											orderInfoList,
											context);
									lvRecord.setAdapter(mListAdapter);
								}
								mOrderInfoList = mListAdapter.getOrderList();
							}else{
								if (curSearchPage > 0) {
									mListAdapter.addData(orderInfoList);
								} else {
									mListAdapter = new AcceptRecordListAdapter(
											orderInfoList,
											context);
									lvRecord.setAdapter(mListAdapter);
								}
								msearchOrderList= mListAdapter.getOrderList();
							}
					    } else {
					    	// On any other code the page just requested is taken back, so the next
					    	// scroll to the end asks for it again.
					    	if(isSearch){
					    	  curSearchPage =curSearchPage-1;
					    	}else{
						      curPage =curPage-1;
					    	}
						}
						tvAcceptCnt.setText("已受理派单，" + pageCount + "条");
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						canUpdate=true;
						mLoadingDialog.dismiss();
						if(isSearch){
							curSearchPage =curSearchPage-1;
				    	}else{
					       curPage =curPage-1;
				    	}
						DialogFactory.getOneDismissDialog(context,
								msg, false).show();
						tvAcceptCnt.setText("已受理派单，0条");
					}
				},GlobalInfo.currentUserInfo.getUserId(),searchCondition,isSearch ? curSearchPage+"":curPage+"","10",status);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		shoudUpdate=true;
	}
}
