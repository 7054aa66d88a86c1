/*
 * Searches drivers by the entered text and shows the matches in a pull-to-refresh list, 10 per
 * request. The first successful response of a search becomes findDriverList, and later pages are
 * appended to its contact list. One adapter per search is bound to that list and notified after
 * each page. The global Constants.orderDownTag records whether more pages remain and controls the
 * footer. Pulling the header only dismisses its indicator.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.AddContactsAdapter;
import com.minovel.ysb.entity.FindDriverList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;
import com.minovel.ysb.view.PullToRefreshView;

/**
 * 添加会员
 */
public class AddContactsActivity extends BusinessBaseActivity2 implements
		PullToRefreshView.OnFooterRefreshListener, PullToRefreshView.OnHeaderRefreshListener {
	private EditText etsearchuser;
	public static int curPosition = -1; // 当前列表项位置 -1
	FindDriverList findDriverList;
	private TextView tvtotal_xiaoxi; // 显示相关用户总数
	private ListView lv_contacts; // 联系人列表
	private PullToRefreshView mPullToRefreshView; // 上拉下拉监听
	private Context context;
	private Button btnSearchuser;

	private AddContactsAdapter addContactsAdapter = null;
	private Dialog mLoadingDialog = null;

	// 页码处理
	private int pageNum = 1;
	private int currentPage = 0; // 从0开始
	/**
	 * True until the first successful response of a search; it selects between replacing
	 * findDriverList and appending to it.
	 */
	private boolean fistTag = true;
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_add_contacts;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_add_contacts_title);
	}

	@Override
	protected String reSetBackText() {
		return "返回";
	}

	// 返回处理
	@Override
	protected View.OnClickListener reSetBackListener() {
		return new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initcontrols();
		initData();
	}

	private void initcontrols() {
		etsearchuser = (EditText) findViewById(R.id.etSearchuser);
		tvtotal_xiaoxi = (TextView) findViewById(R.id.tvTotal_xiaoxi);
		lv_contacts = (ListView) findViewById(R.id.lv_add_contacts);
		btnSearchuser = (Button) findViewById(R.id.btnSearchuser);
		
		btnSearchuser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A repeated tap (within 800 ms) is ignored. The search resets paging and drops the
				// adapter so a new one is built over the new list.
				if (!Utils.isFastDoubleClick()) {
					currentPage = 0; 
					pageNum = 1;
					fistTag=true;
					findDriverList=null;
					addContactsAdapter=null;
					initData();
				}
			}
		});
	}

	private void initData() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.ubvp_add_contacts);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		mPullToRefreshView.showTag(false);
		loadingMsgData();
	}

	// 分页处理
	private void loadingMsgData() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();

		// Request fields in order: the untrimmed search text, user id, zero-based page index and
		// page size 10.
		String[] data = { etsearchuser.getText().toString(),
				GlobalInfo.currentUserInfo.getUserId(), "" + currentPage, "10" };
		GetDataFromService.getInstance().getDataByNet("findDriver_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						FindDriverList msgList = (FindDriverList) object;
						if ("0000".equals(msgList.getRespCode())) {
							tvtotal_xiaoxi.setText("相关用户信息，"
									+ msgList.getPageCount() + "条");

							int totalCount = Integer
									.parseInt(msgList.getPageCount());
							// totalCount is the total record count. Pages are rounded up, e.g. 25
							// records give 3 pages.
							int allPageNum = totalCount / 10;
							if (totalCount % 10 != 0) {
								allPageNum += 1;
							}
							// Later pages are appended to the same contact list the adapter was
							// built on, so notifying the adapter is enough to show them.
							if (fistTag) {
								fistTag = false;
								findDriverList = new FindDriverList();
								findDriverList = msgList;
								Utils.Log("findDriverList = "
										+ findDriverList.getContactList().size());
								if (allPageNum > 1) { 
									Constants.orderDownTag = true;
								} else {
									Constants.orderDownTag = false;
								}
							} else {
								findDriverList.getContactList().addAll(
										msgList.getContactList());
							}
							pageNum += 1;
							// With 3 pages, pageNum moves from 2 to 3 to 4 over three loads, and
							// only after the third is the footer flag cleared.
							if (pageNum > allPageNum) {
								Constants.orderDownTag = false;
							}
							showMessageListAdapter();
							if (Constants.orderDownTag) {
								mPullToRefreshView.showTag(true);
							} else {
								mPullToRefreshView.showTag(false);
							}
							mPullToRefreshView.onFooterRefreshComplete();
						} else {
							// The page index is stepped back but never below 0, so the next footer
							// pull retries the same page.
							if (currentPage > 0) {
								currentPage--;
							}
							mPullToRefreshView.onFooterRefreshComplete();
							tvtotal_xiaoxi.setText("相关用户信息，0条");
							DialogFactory.getOneDismissDialog(
									AddContactsActivity.this,
									msgList.getRespDesc(), false).show();
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						if (currentPage > 0) {
							currentPage--;
						}
						mPullToRefreshView.onFooterRefreshComplete();
						DialogFactory
								.getOneDismissDialog(AddContactsActivity.this,
										msg, false).show();
					}
				}, data);
	}

	private void showMessageListAdapter() {
		Utils.Log("addContactsAdapter = " + addContactsAdapter);
		// The adapter is created only once per search, because the search button clears it; later
		// pages only notify it.
		if (addContactsAdapter == null) {
			addContactsAdapter = new AddContactsAdapter(
					findDriverList.getContactList(), this);
			lv_contacts.setAdapter(addContactsAdapter);
		}
		addContactsAdapter.notifyDataSetChanged();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Advanced before the request so it fetches the next page; a failed load takes it back.
		currentPage++;
		loadingMsgData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// Header refresh reloads nothing and hides its indicator after 1000 ms.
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
		// Redraws the rows already loaded when the screen returns, without a new request.
		if (addContactsAdapter != null) {
			addContactsAdapter.notifyDataSetChanged();
		}
	}
}
