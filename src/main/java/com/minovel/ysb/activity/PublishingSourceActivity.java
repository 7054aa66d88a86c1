/*
 * Lists the current user's published cargo sources for the "status" passed in the intent extras,
 * with scroll-driven paging. Each onResume resets the page counters and pageCount and reloads, so
 * the list is rebuilt with a new adapter whenever the screen returns. Every request uses the tag
 * "MySourceList_tag" with only the user id and status. The page counters decide only whether a
 * "0000" response replaces the adapter or is appended to it. isSearch picks which counter and
 * which stored list a response touches, and the static shoudUpdate flag is cleared on resume and
 * set again on destroy.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.PublishResourceListAdapter;
import com.minovel.ysb.entity.MySourceList;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class PublishingSourceActivity extends Activity {
	private ListView lvRecord = null;
	private TextView tvAcceptCnt = null;
	/**
	 * Starts true; a scroll-triggered load clears it, and every response, success or failure, sets
	 * it back.
	 */
	private boolean canUpdate = true;
	private boolean isSearch = false;
	private int curPage = 0; // 页码
	private int curSearchPage = 0;
	private int pageCount = 0;
	private String status;
	private Context context;
	private String searchCondition = "";
	Dialog mLoadingDialog;
	/**
	 * Static, so it is shared by every instance and readable from other classes without a
	 * reference to this screen.
	 */
	public static boolean shoudUpdate = true;
	MySourceList mySourceList;

	private ArrayList<SourceDetail> mAllSourceList = null;
	private ArrayList<SourceDetail> mSearchSourceList = null;
	private PublishResourceListAdapter mListAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;		
			setContentView(R.layout.ysb_publish_resource);
			// getExtras() must return a bundle here; starting this activity without extras fails
			// at this line.
			status = getIntent().getExtras().getString("status");
			Utils.Log("**********status*************"+status);
			initcontrols();
		
	}

	private void initcontrols() {
		lvRecord = (ListView) findViewById(R.id.lvRecord);
		// 屏幕监听滚动条
		lvRecord.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView listview,
					int scrollState) {
			}

			@Override
			public void onScroll(AbsListView listview, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// Same end-of-list test as the record screen; the counter of the active mode is
				// advanced before the request so the response handler can tell a next page from a
				// first page.
				if (firstVisibleItem + visibleItemCount == totalItemCount
						&& totalItemCount < pageCount && canUpdate) {
					if (isSearch) {
						curSearchPage += 1;
						getRecord();
					} else {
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

		curPage = 0;
		curSearchPage = 0;
		pageCount = 0;
		getRecord();
		
		shoudUpdate = false;
	}
	
	
	private void getRecord() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory
					.getLoadingDialog(PublishingSourceActivity.this);
		}
		mLoadingDialog.show();

		GetDataFromService.getInstance().getDataByNet("MySourceList_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						canUpdate = true;

						MySourceList mSourceList = (MySourceList) object;
						ArrayList<SourceDetail> sources = mSourceList
								.getSourceList();
						// A non-"0000" reply rolls back the active counter, e.g. curPage 1 back to
						// 0, so the next scroll retries that page.
						if ("0000".equals(mSourceList.getRespCode())) {
							Utils.Log("0000***********************");
							if (!isSearch) {
								mySourceList = mSourceList;
								if (curPage > 0) {
									// 加载下一页数据
									mListAdapter.addData(sources);
								} else {
									// 加载第一页数据
									Utils.Log("1111111***********************");
									mListAdapter = new PublishResourceListAdapter(
											sources, context);
									lvRecord.setAdapter(mListAdapter);
								}
								// Non-search results are kept in mAllSourceList, search results in
								// mSearchSourceList.
								mAllSourceList = mListAdapter
										.getSourceList();
							} else {

								if (curSearchPage > 0) {
									// 加载下一页数据
									mListAdapter.addData(sources);
								} else {
									// 加载第一页数据
									mListAdapter = new PublishResourceListAdapter(
											sources, context);
									lvRecord.setAdapter(mListAdapter);
								}
								mSearchSourceList = mListAdapter
										.getSourceList();
							}
						} else {
							if (isSearch) {
								curSearchPage--;
							} else {
								curPage--;
							}
							DialogFactory.getOneDismissDialog(context,
									mSourceList.getRespDesc(), false).show();
						}
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						// Failure also re-enables paging and rolls back the active counter the
						// same way as an error reply.
						canUpdate = true;

						mLoadingDialog.dismiss();
						if (isSearch) {
							curSearchPage--;
						} else {
							curPage--;
						}
						DialogFactory.getOneDismissDialog(context, msg, false)
								.show();
					}
				}, GlobalInfo.currentUserInfo.getUserId(), status);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		shoudUpdate = true;
	}
	
}
