/*
 * Shows the current user's messages as a list that loads 10 rows per page from the "MsgList_tag"
 * service. Each successful reply is added to msgAllList, and the adapter is refreshed. Tapping a
 * row opens a detail screen chosen by the message type, sometimes after fetching more detail.
 * Long-pressing a row starts a DeleteMsg. The static curPosition is shared with the detail
 * screens: while it is not -1, onResume removes that row, and a detail screen can set it back to
 * -1 so the row stays.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.Async.DeleteMsg;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.MessageListAdapter;
import com.minovel.ysb.entity.Message;
import com.minovel.ysb.entity.MsgDetials;
import com.minovel.ysb.entity.MsgList;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;
import com.minovel.ysb.view.PullToRefreshView;

public class MsgCenter extends BusinessBaseActivity2 implements
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener {
	private ListView lvMessage = null;
	private MessageListAdapter mMessageListAdapter = null;
	private PullToRefreshView mPullToRefreshView;
	private Dialog mLoadingDialog = null;
	/**
	 * Number of pages loaded so far, plus one; it is compared with the computed page total to
	 * decide whether the footer keeps offering more.
	 */
	private int pageNum = 1;
	/**
	 * Zero-based page index sent to the service. onFooterRefresh raises it before a request, and a
	 * failed request lowers it again, never below 0.
	 */
	private int currentPage = 0;// 当前页
	/**
	 * True until the first successful reply. That reply becomes msgAllList, and later replies are
	 * appended to its list.
	 */
	private boolean fistTag = true;
	MsgList msgAllList;
	/**
	 * Index of the row that onResume will remove; -1 means none. Long press and jumpActivityByType
	 * set it; updateList, the type "30" branch and MsgOtherDetialActivity's back handling clear
	 * it.
	 */
	public static int curPosition = -1;

	@Override
	protected int getContentView() {
		return R.layout.ysb_message_center;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_message_center_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before initData, because a load ends in showMessageListAdapter, which needs
		// lvMessage.
		initcontrols();
		initData();
	}

	private void initData() {
		mPullToRefreshView = (PullToRefreshView) findViewById(R.id.ubvp_order);
		mPullToRefreshView.setOnHeaderRefreshListener(this);
		mPullToRefreshView.setOnFooterRefreshListener(this);
		// The footer stays hidden until the first reply shows whether more pages exist.
		mPullToRefreshView.showTag(false);
		loadingMsgData();
	}

	@Override
	protected void initView() {
		initTab(R.id.tab_msg);
		llBack = (LinearLayout) findViewById(R.id.llTitleBack);
		llBack.setVisibility(View.INVISIBLE);
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(getActivityTitle());
		tvOperation = (TextView) findViewById(R.id.tvTitleOperation);
		tvOperation.setVisibility(View.INVISIBLE);
		findViewById(R.id.btnall).setVisibility(View.INVISIBLE);
	}

	private void loadingMsgData() {

		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}

		mLoadingDialog.show();
		// Arguments are the user id, the page index and a page size of 10; the page arithmetic
		// below assumes the same 10.
		String[] data = new String[] { GlobalInfo.currentUserInfo.getUserId(),
				currentPage + "", 10 + "" };

		GetDataFromService.getInstance().getDataByNet("MsgList_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						MsgList msgList = (MsgList) object;
						if ("0000".equals(msgList.getRespCode())) {
							// parseInt throws if the service returns a non-numeric count.
							Constants.msgNum = Integer.parseInt(msgList
									.getUnReadCount());
							int totalCount = Integer
									.parseInt(msgList.getPageCount());
							// total page count, 10 items per page
							int allPageNum = totalCount / 10;
							// Rounds up a partial page: a count of 23 gives 23 / 10 = 2, plus 1,
							// so 3 pages.
							if (totalCount % 10 != 0) {
								allPageNum += 1;
							}
							// Only the first reply sets the footer flag from the page total; later
							// replies can only turn it off through the pageNum check.
							if (fistTag) {
								fistTag = false;
								msgAllList = msgList;
								if (allPageNum > 1) {
									Constants.orderDownTag = true;
								} else {
									Constants.orderDownTag = false;
								}
							} else {
								msgAllList.getMsgList().addAll(
										msgList.getMsgList());
							}

							// With 3 pages, pageNum is 2 after the first load and 4 after the
							// third; 4 > 3 turns the footer off.
							pageNum += 1;
							if (pageNum > allPageNum) {
								Constants.orderDownTag = false;
							}

							showMessageListAdapter();

							if (Constants.orderDownTag) {
								mPullToRefreshView.showTag(true);
							} else {
								mPullToRefreshView.showTag(false);
							}
							// Ends the footer indicator in both the initial load and a pull-up, so
							// it never stays spinning.
							mPullToRefreshView.onFooterRefreshComplete();

						} else {
							DialogFactory.getOneDismissDialog(
									MsgCenter.this, msgList.getRespDesc(),
									false).show();
							mPullToRefreshView.onFooterRefreshComplete();
							// Rolls the index back so the next pull-up asks for the same page
							// again.
							if (currentPage > 0) {
								currentPage -= 1;
							}
						}

					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(MsgCenter.this, msg,
								false).show();
						mPullToRefreshView.onFooterRefreshComplete();
						if (currentPage > 0) {
							currentPage -= 1;
						}
					}
				}, data);

	}

	private void showMessageListAdapter() {
		// The adapter is built once over msgAllList's list; later pages are appended to that list,
		// and only notifyDataSetChanged runs.
		if (mMessageListAdapter == null) {

			mMessageListAdapter = new MessageListAdapter(msgAllList.getMsgList(),
					this);
			lvMessage.setAdapter(mMessageListAdapter);
		}

		mMessageListAdapter.notifyDataSetChanged();

		// Both listeners are attached again on every load, and each call replaces the previous
		// ones.
		lvMessage.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Recorded before the delete starts, so that onResume removes this row.
				curPosition = position;
				Message message = msgAllList.getMsgList().get(position);
				DeleteMsg delMsg = new DeleteMsg(message.getMsgId(), true);
				delMsg.deleteMsg();
				return true;
			}
		});
		lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				getMsgDetials(msgAllList.getMsgList().get(position).getMsgId(),
						GlobalInfo.currentUserInfo.getUserId(), position);
			}
		});

	}

	private void getMsgDetials(String msgId, String userId, final int position) {

		// Type "1010" opens the online message screen directly. It fetches no detail and changes
		// neither curPosition nor the read status.
		Message m = msgAllList.getMsgList().get(position);
		if ("1010".equals(m.getMsgType())) {
			Intent intent = new Intent(this, OnlineMsgActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("sourceId", m.getSourceId());
			bundle.putString("completeId", m.getCompeteId());
			bundle.putString("receiverId", m.getInsertUser());
			intent.putExtras(bundle);
			GlobalInfo.currentActivity.startActivity(intent);
		} else {
			if (mLoadingDialog == null) {
				mLoadingDialog = DialogFactory.getLoadingDialog(this);
			}
			mLoadingDialog.show();
			// Types "20" and "30" need no MsgDetail: the dialog is closed at once and
			// jumpActivityByType gets null, with type "20" doing its own fetch there.
			if ("20".equals(msgAllList.getMsgList().get(position).getMsgType())) {
				mLoadingDialog.dismiss();
				jumpActivityByType(position, null);
				// Only the local copy is marked read ("10"), after navigation has started.
				msgAllList.getMsgList().get(position).setReadStatus("10");
			} else if ("30".equals(msgAllList.getMsgList().get(position).getMsgType())) {
				mLoadingDialog.dismiss();
				jumpActivityByType(position, null);
				msgAllList.getMsgList().get(position).setReadStatus("10");
			} else {
				// Other types fetch the message detail first; a row is marked read only on "0000",
				// so an error leaves it unread.
				GetDataFromService.getInstance().getDataByNet(
						"MsgDetail_tag", new LoadDataCallback() {

							@Override
							public void succeed(Object object) {
								mLoadingDialog.dismiss();
								MsgDetials msg = (MsgDetials) object;
								if ("0000".equals(msg.getRespCode())) {
									jumpActivityByType(position, msg);
									msgAllList.getMsgList().get(position)
											.setReadStatus("10");
								} else {
									DialogFactory.getOneDismissDialog(
											MsgCenter.this, msg.getRespDesc(),
											false).show();
								}
							}

							@Override
							public void failure(String msg) {
								mLoadingDialog.dismiss();
								DialogFactory.getOneDismissDialog(
										MsgCenter.this, msg, false).show();

							}
						}, msgId, userId);
			}
		}
	}

	private void initcontrols() {
		lvMessage = (ListView) findViewById(R.id.lvMessage);
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// Moves to the next page index before requesting; both failure paths in loadingMsgData
		// undo this.
		currentPage += 1;
		loadingMsgData();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A pull-down does not reload any data; it only closes the header indicator after 1000 ms.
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
		// The adapter is null until the first successful load, so there is nothing to refresh
		// before then.
		if (mMessageListAdapter != null) {
			if (curPosition != -1) {
				updateList(curPosition);
			}

			mMessageListAdapter.notifyDataSetChanged();
		}
	}

	public void updateList(int position) {
		// Removing shifts later rows up, so curPosition must index the list as it is now.
		// Resetting it to -1 afterwards stops a second resume from removing another row.
		msgAllList.getMsgList().remove(position);
		mMessageListAdapter.setMessageList(msgAllList.getMsgList());
		mMessageListAdapter.notifyDataSetChanged();
		curPosition = -1;
	}

	private void jumpActivityByType(int position, MsgDetials detail) {
		Message msg = msgAllList.getMsgList().get(position);
		// Kept for types "10", "20" and "40"–"60", so those rows are removed when this screen resumes
		// unless the detail screen resets it (back). Type "30" resets it below, so its row stays.
		curPosition = position;
		String type = msg.getMsgType();
		// A type outside "10"–"60" starts nothing, yet curPosition stays set, so that row is
		// removed on the next resume.
		if ("10".equals(type)) {
			Utils.Log("货源通知");
			Intent intent = new Intent(this, MsgSourceDetialsActivity.class);
			intent.putExtra("msgDetial", detail);
			String title = msg.getTypeName();
			intent.putExtra("title", title);
			intent.putExtra("msgId", msg.getMsgId());
			intent.putExtras(intent);
			startActivity(intent);
		} else if ("20".equals(type)) {
			Utils.Log("下单通知");
			// Type "20" fetches the source detail by compete id before opening its screen.
			getMsgOrderDetial(msg.getCompeteId(), GlobalInfo.currentUserInfo
					.getUserId(), msg.getMsgId());

		} else if ("30".equals(type)) {
			Utils.Log("竞价");
			curPosition = -1;
			Intent intent = new Intent(this, BiddingNotifyActivity.class);
			intent.putExtra("msg", msg);
			intent.putExtras(intent);
			startActivity(intent);
		} else if ("40".equals(type) || "50".equals(type) || "60".equals(type)) {
			Utils.Log("拒单通知");
			Intent intent = new Intent(this, MsgOtherDetialActivity.class);
			intent.putExtra("msgDetial", detail);
			String title = msg.getTypeName();
			intent.putExtra("title", title);
			intent.putExtra("msgId", msg.getMsgId());
			intent.putExtras(intent);
			startActivity(intent);

		}

	}

	private void getMsgOrderDetial(String competeId, String userID, String msgID) {

		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet(
				"SourceDetailByCarrier_tag", new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						SourceDetail detail = (SourceDetail) object;
						if ("0000".equals(detail.getRespCode())) {
							Intent intent = new Intent(MsgCenter.this,
									MsgPlaceDetialActivity.class);
							// The message id is read from the row at curPosition rather than from
							// msgID, so curPosition must still hold the tapped row when the reply
							// arrives.
							intent.putExtra("msgId", msgAllList.getMsgList()
									.get(curPosition).getMsgId());
							intent.putExtra("sourceDetial", detail);
							startActivity(intent);
						} else {
							DialogFactory.getOneDismissDialog(MsgCenter.this,
									detail.getRespDesc(), false).show();
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(MsgCenter.this, msg,
								false).show();

					}
				}, competeId, userID, msgID);

	}

}
