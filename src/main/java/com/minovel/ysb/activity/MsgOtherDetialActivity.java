/*
 * Shows one message of type "40", "50" or "60" from the MsgDetials passed in the "msgDetial"
 * extra. onCreate hides the sections that do not match the type and fills the remaining one. The
 * operation button deletes the message by its "msgId" extra. For confirmed orders, tapping the
 * header fetches the order and opens OrderDetialsActivity. Leaving by the title back button or the
 * back key sets MsgCenter.curPosition to -1, so the list keeps this row.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovel.ysb.Async.DeleteMsg;
import com.minovel.ysb.R;
import com.minovel.ysb.entity.ConfirmMsg;
import com.minovel.ysb.entity.MsgDetials;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RejectMsg;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

public class MsgOtherDetialActivity extends BusinessBaseActivity2 {

	/**
	 * orderId is set only by initConfirmViews; for other types it stays null and the header tap
	 * does nothing.
	 */
	String title, msgId, orderId;// 订单ID

	RelativeLayout rlOrderId;
	TextView tvHeadContent, tvStatus, tvUserName, tvContent, tvSurceName,
			tvCarrier, tvPlaceTime, tvOrderTime, tvRejectReson;

	MsgDetials msg;

	LinearLayout llRejectMsg, llConfirmMsg, llSystemMsg, llHead;

	Dialog mLoadingDialog = null;

	@Override
	protected int getContentView() {
		return R.layout.ysb_msg_other_detials;
	}

	@Override
	protected String getActivityTitle() {
		// The title comes from the "title" extra, which MsgCenter fills with the message's type
		// name.
		title = getIntent().getStringExtra("title");
		return title;
	}

	@Override
	protected String setOperationText() {
		return getResources().getString(R.string.ysb_detiass_delete);
	}

	@Override
	protected View.OnClickListener reSetBackListener() {

		return new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				MsgOtherDetialActivity.this.finish();
				// Clearing the shared index stops MsgCenter's onResume from removing this
				// message's row.
				MsgCenter.curPosition = -1;

			}
		};
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// The same reset for the hardware back key; the default handling still runs
			// afterwards.
			MsgCenter.curPosition = -1;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected View.OnClickListener setOperationListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Deletes by the id from the intent extra, not by a field of msg.
				DeleteMsg delMsg = new DeleteMsg(msgId, false);
				delMsg.deleteMsg();

			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The extra must be present, because msg.getMsgType() is called below; its type alone
		// chooses the section.
		msg = (MsgDetials) getIntent().getSerializableExtra("msgDetial");
		msgId = getIntent().getStringExtra("msgId");
		llConfirmMsg = (LinearLayout) findViewById(R.id.llConfirmMsg);
		llSystemMsg = (LinearLayout) findViewById(R.id.llSystemMsg);
		llHead = (LinearLayout) findViewById(R.id.llHead);
		llRejectMsg = (LinearLayout) findViewById(R.id.llRejectMsg);

		// Each branch hides the two other sections, and type "60" also hides the header; any other
		// type hides nothing and fills nothing.
		if ("40".equals(msg.getMsgType())) {
			llConfirmMsg.setVisibility(View.GONE);
			llSystemMsg.setVisibility(View.GONE);
			initRejectViews();
		} else if ("50".equals(msg.getMsgType())) {
			llRejectMsg.setVisibility(View.GONE);
			llSystemMsg.setVisibility(View.GONE);
			initConfirmViews();
		} else if ("60".equals(msg.getMsgType())) {
			llRejectMsg.setVisibility(View.GONE);
			llConfirmMsg.setVisibility(View.GONE);
			llHead.setVisibility(View.GONE);
			initSystemViews();
		}

	}

	private void initConfirmViews() {

		ConfirmMsg confirm = msg.getConfirmMsg();
		// Kept in the field so the header click can load this order.
		this.orderId = confirm.getOrderInfoId();
		initHeadViews("订单编号:" + orderId, null);
		tvSurceName = (TextView) findViewById(R.id.tvSourceName);
		tvCarrier = (TextView) findViewById(R.id.tvCarrier);
		tvPlaceTime = (TextView) findViewById(R.id.tvPlaceTime);
		tvOrderTime = (TextView) findViewById(R.id.tvConfirmTime);

		tvSurceName.setText(confirm.getSourceTitle());
		tvCarrier.setText(confirm.getCarrier());// 承运商
		tvPlaceTime.setText(confirm.getCreateTime());// 下单时间
		tvOrderTime.setText(confirm.getConfirmTime());// 确认时间

	}

	private void initRejectViews() {

		RejectMsg reject = msg.getRejectMsg();
		// A refusal header shows the carrier name with a status label instead of an order number.
		initHeadViews(reject.getCarrier(), "已据单");
		tvSurceName = (TextView) findViewById(R.id.tvSourceName_reject);
		tvCarrier = (TextView) findViewById(R.id.tvCarrier_reject);
		tvPlaceTime = (TextView) findViewById(R.id.tvPlaceTime_reject);
		tvOrderTime = (TextView) findViewById(R.id.tvRejectTime);
		tvRejectReson = (TextView) findViewById(R.id.tvRejectReason);
		tvSurceName.setText(reject.getSourceTitle());
		tvCarrier.setText(reject.getCarrier());// 承运商
		tvPlaceTime.setText(reject.getCreateTime());// 下单时间
		tvOrderTime.setText(reject.getRejectTime());// 拒单时间
		tvRejectReson.setText(reject.getRejectReason());
	}

	private void initSystemViews() {

		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvUserName.setText(msg.getMsgTitle());
		tvContent.setText(msg.getContent());
	}

	private void initHeadViews(String head, String type) {

		head.split(":");
		rlOrderId = (RelativeLayout) findViewById(R.id.rl_order_id_other_detials);

		rlOrderId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A refusal (type "40") has no order, so its header opens none.
				if (orderId != null) {
					getOrderDetails(orderId);
				}
			}
		});
		tvHeadContent = (TextView) findViewById(R.id.tvOrderId);
		tvStatus = (TextView) findViewById(R.id.tvOrderStatus);

		// The confirm path passes null here, so it shows no status text.
		tvStatus.setText(type);
		tvHeadContent.setText(head);

	}

	private void getOrderDetails(String orderId) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet(
				"OrderInfoQuery_tag", new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						OrderInfo order = (OrderInfo) object;
						if ("0000".equals(order.getRespCode())) {
							Intent intent = new Intent(
									MsgOtherDetialActivity.this,
									OrderDetialsActivity.class);
							intent.putExtra("orderInfo", order);
							startActivity(intent);
						} else {
							DialogFactory.getOneDismissDialog(
									MsgOtherDetialActivity.this,
									order.getRespDesc(), false).show();
						}
						// The dialog is closed after either outcome, once the order screen has
						// started or the error has been shown.
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								MsgOtherDetialActivity.this, msg, false).show();

					}
				}, orderId);
	}
}
