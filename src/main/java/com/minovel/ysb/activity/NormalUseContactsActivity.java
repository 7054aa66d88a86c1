/*
 * Shows the user's contacts ten at a time in a pull-to-refresh list, fetched from the server with
 * the myContact_tag request. onCreate wires up the pull view and requests page 0, and each footer
 * pull increments currentPage and requests the next page. The first successful reply becomes
 * myContactList and the adapter's backing list, and later pages are appended into that same list.
 * The static Constants.orderDownTag flag, which other code shares, records whether more pages
 * remain and decides whether the footer is shown. A failed page is stepped back so the next pull
 * asks for it again.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.NormalUseContactsAdapter;
import com.minovel.ysb.entity.MyContactList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;
import com.minovel.ysb.view.PullToRefreshView;
import com.minovel.ysb.view.PullToRefreshView.OnFooterRefreshListener;
import com.minovel.ysb.view.PullToRefreshView.OnHeaderRefreshListener;

/**
 * 常用联系人页面
 *
 */
public class NormalUseContactsActivity extends BusinessBaseActivity2 implements OnFooterRefreshListener,OnHeaderRefreshListener{

	private ListView list_contacts;

	private Context context;

	private NormalUseContactsAdapter normalUseContactsAdapter = null;

	private Dialog mLoadingDialog = null;

	private PullToRefreshView mPullToRefreshView;

	/**
	 * pageNum counts successful loads plus one, currentPage is the zero-based page index sent to
	 * the server, and fistTag stays true until the first successful reply.
	 */
	private int pageNum = 1;
	private int currentPage = 0;
	private boolean fistTag = true;

	public static int curPosition = -1;

	MyContactList myContactList;

	@Override
	protected int getContentView() {
		return R.layout.ysb_normal_contacts;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_normal_contacts);
	}

	@Override
	protected String reSetBackText() {
		return "返回";
	}

	@Override
	protected OnClickListener reSetBackListener() {
		return new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		};
	}

	@Override
	protected String setOperationText() {
		return "addContact";
	}

	@Override
	protected OnClickListener setOperationListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(NormalUseContactsActivity.this,AddContactsActivity.class));
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context=this;
		initcontrols();
		initData();
	}

	private void initcontrols(){
		list_contacts=(ListView) findViewById(R.id.list_contacts);
	}

	private void initData(){
		mPullToRefreshView = (PullToRefreshView)findViewById(R.id.ubvp_mormal_contacts);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.showTag(false);
		loadingMsgData();
	}

	/**
	 * 获取常用联系人
	 */
	private void loadingMsgData() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// Arguments go in the order user id, page index, page size; the page size of 10 must match
		// the divisor used below to count pages.
		String[] data = new String[3];
		data[0] = GlobalInfo.currentUserInfo.getUserId();	//用户Id
		data[1] = currentPage + "";						//第几页
		data[2] = "10";									//多少条

		GetDataFromService.getInstance().getDataByNet("myContact_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						MyContactList msgList = (MyContactList) object;
						if ("0000".equals(msgList.getRespCode())) {
							// getPageCount is parsed as a total item count and rounded up to
							// pages: 23 gives 23/10 = 2 with remainder 3, so 3 pages. A
							// non-numeric value throws NumberFormatException here.
							int totalCount = Integer.parseInt(msgList.getPageCount());
							int allPageNum = totalCount / 10;
							if (totalCount % 10 != 0)
								allPageNum++;

							if (fistTag) {
								fistTag = false;
								myContactList = new MyContactList();
								myContactList = msgList;
								if (allPageNum > 1)
									Constants.orderDownTag = true;
								else
									Constants.orderDownTag = false;
							} else {
								myContactList.getContactList().addAll(msgList.getContactList());
							}
							pageNum++;
							// Trace with 3 pages: after the first reply pageNum is 2, and after
							// the third it is 4, which is greater than 3, so the flag is cleared
							// and the footer is hidden.
							if (pageNum > allPageNum) {
								Constants.orderDownTag = false;
							}
							showMessageListAdapter();
							if (Constants.orderDownTag)
								mPullToRefreshView.showTag(true);
							else
								mPullToRefreshView.showTag(false);
							mPullToRefreshView.onFooterRefreshComplete();
						}else{
							DialogFactory.getOneDismissDialog(NormalUseContactsActivity.this, msgList.getRespDesc(), false).show();
							// 失败的那一页下次上拉再取
							if (currentPage > 0) currentPage--;
							mPullToRefreshView.onFooterRefreshComplete();
						}

					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(NormalUseContactsActivity.this,msg, false).show();
						if (currentPage > 0) currentPage--;
						mPullToRefreshView.onFooterRefreshComplete();
					}
				}, data);
	}

	private void showMessageListAdapter() {
		if (normalUseContactsAdapter == null) {
			// The adapter is created once over myContactList's list; because later pages are added
			// into that same list, notifyDataSetChanged is enough to show them.
			normalUseContactsAdapter = new NormalUseContactsAdapter(myContactList.getContactList(),
					NormalUseContactsActivity.this);
			list_contacts.setAdapter(normalUseContactsAdapter);
		}
		normalUseContactsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		currentPage++;
		loadingMsgData();

	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Pulling down reloads nothing; the header indicator is simply closed after one second.
		mPullToRefreshView.postDelayed(new Runnable() {

			@Override
			public void run() {
				mPullToRefreshView.onHeaderRefreshComplete();
			}
		}, 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the rows already held when the screen returns, without sending a new request.
		if (normalUseContactsAdapter != null)
			normalUseContactsAdapter.notifyDataSetChanged();
	}

}
