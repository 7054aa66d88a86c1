/*
 * Shows one order-placement notice built from a msgId string and a serialized SourceDetail taken
 * from the launching Intent. initViewControl binds the views and then calls initData, which fills
 * the labels, enables quote and reject only for status "0", and sets canQuote from the total
 * price. The quote button either confirms a fixed-price quote through ToOneQuete or opens
 * QuoteDialog, and onActivityResult sends the price that comes back. The title-bar action deletes
 * the message, and the leaving paths reset the shared MsgCenter.curPosition to -1.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.minovel.ysb.Async.DeleteMsg;
import com.minovel.ysb.Async.ToOneQuete;
import com.minovel.ysb.R;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.view.DialogFactory;
import com.minovel.ysb.view.MyHintDialog;

public class MsgPlaceDetialActivity extends BusinessBaseActivity2 implements OnClickListener {
	private TextView tvCity;
	private TextView tvStatus;
	private TextView tvSourceName;
	private TextView tvTransPath;
	private TextView tvDiliver;
	private TextView tvDiliverPhone;
	private TextView tvDiliverAddress;
	private TextView tvReciever;
	private TextView tvRecieverPhone;
	private TextView tvRecieverAddress;
	private TextView tvSourceType;
	private TextView tvWeight;
	private TextView tvVolume;
	private TextView tvPrice;
	private Button btnCall, btnQuete, btnReject;

	String msgId;
	/**
	 * Set by initData: true only when the total price string is exactly "0", in which case the
	 * quote button asks for a price through QuoteDialog instead of confirming the existing one.
	 */
	boolean canQuote = false;

	@Override
	protected int getContentView() {
		return R.layout.ysb_msg_order_detials;
	}

	@Override
	protected String getActivityTitle() {
		return "下单通知";
	}

	@Override
	protected String setOperationText() {
		return getResources().getString(R.string.ysb_detiass_delete);
	}

	@Override
	protected OnClickListener reSetBackListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				// Clears the shared MsgCenter.curPosition on this exit; the back key and result
				// code 1000 do the same.
				MsgCenter.curPosition = -1;
			}
		};
	}

	@Override
	protected OnClickListener setOperationListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// msgId is read from the "msgId" extra in initViewControl, so it is null if the
				// launcher did not supply it.
				DeleteMsg delMsg = new DeleteMsg(msgId, false);
				delMsg.deleteMsg();
			}
		};
	}

	SourceDetail source;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViewControl();
	}

	private void initViewControl() {
		msgId = getIntent().getStringExtra("msgId");
		// initData dereferences source with no null check, so the launcher must put a SourceDetail
		// under "sourceDetial".
		source = (SourceDetail) getIntent().getSerializableExtra("sourceDetial");
		// tvCity is bound to the tvOrderId view; initData writes the start-end city pair into it.
		tvCity = (TextView) findViewById(R.id.tvOrderId);
		tvStatus = (TextView) findViewById(R.id.tvOrderStatus);
		tvSourceName = (TextView) findViewById(R.id.tvSourceName);
		tvTransPath = (TextView) findViewById(R.id.tvTransPath);
		tvDiliver = (TextView) findViewById(R.id.tvDiliver);
		tvDiliverPhone = (TextView) findViewById(R.id.tvDiliverPhone);
		tvDiliverAddress = (TextView) findViewById(R.id.tvDiliverAddress);
		tvReciever = (TextView) findViewById(R.id.tvReciever);
		tvRecieverPhone = (TextView) findViewById(R.id.tvRecieverPhone);
		tvRecieverAddress = (TextView) findViewById(R.id.tvRecieverAddress);
		tvSourceType = (TextView) findViewById(R.id.tvSourceType);
		tvWeight = (TextView) findViewById(R.id.tvWeight);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		tvPrice = (TextView) findViewById(R.id.tvPrice);
		btnCall = (Button) findViewById(R.id.btnCall);
		btnQuete = (Button) findViewById(R.id.btnTransTrack);
		btnReject = (Button) findViewById(R.id.btnCancel);
		btnCall.setOnClickListener(this);
		btnQuete.setOnClickListener(this);
		btnReject.setOnClickListener(this);
		// Must run after every findViewById above, since initData writes to each view and button.
		initData();
	}

	private void initData() {
		tvCity.setText(source.getStartCity() + "-" + source.getEndCity());
		String status = null;
		// Both buttons start disabled and only status "0" re-enables them, so any other status,
		// including null or an unknown code, leaves them off.
		btnQuete.setEnabled(false);
		btnReject.setEnabled(false);
		if ("0".equals(source.getStatus())) {
			btnQuete.setEnabled(true);
			btnReject.setEnabled(true);
			status = "等待报价";
		} else if ("1".equals(source.getStatus())) {
			status = "已成交";
		} else if ("2".equals(source.getStatus())) {
			status = "已拒单";
		} else if ("3".equals(source.getStatus())) {
			status = "客户取消下单";
		} else if ("4".equals(source.getStatus())) {
			status = "已报价";
		} else if ("5".equals(source.getStatus())) {
			status = "承认商取消竞价";
		}
		// For a status outside "0" to "5", status is still null when it is passed to the label.
		tvStatus.setText(status);
		tvSourceName.setText(source.getSourceTitle());
		tvTransPath.setText(source.getStartCity() + "-" + source.getEndCity());
		tvDiliver.setText(source.getDeliver());
		tvDiliverPhone.setText(source.getDeliverPhone());
		tvDiliverAddress.setText(source.getDeliverAddress());
		tvReciever.setText(source.getReceiver());
		tvRecieverPhone.setText(source.getReceiverPhone());
		tvRecieverAddress.setText(source.getReceiverAddress());
		tvSourceType.setText(source.getSourceType());
		tvWeight.setText(source.getTotalWeight());
		tvVolume.setText(source.getTotalVolume());
		tvPrice.setText(source.getTotalPrice());
		// Exact string match: "0" blanks the label and sets canQuote, while "500" or even "0.00"
		// stays shown and sets canQuote to false.
		if ("0".equals(source.getTotalPrice())) {
			canQuote = true;
			tvPrice.setText("");
		} else {
			canQuote = false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTransTrack:
			// With a price already set, a confirm dialog sends that price; otherwise QuoteDialog
			// collects one.
			if (!canQuote) {
				final MyHintDialog hintDialog = new MyHintDialog(MsgPlaceDetialActivity.this);
				hintDialog.setCancelable(true);
				hintDialog.setMessage("您确定发送一口价的报价吗？");
				hintDialog.setPositiveButton("确定", new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Only the third argument differs from the quote sent in onActivityResult:
						// "1" here for the existing price, "0" there for a user-entered price.
						new ToOneQuete("1", source.getTotalPrice(), "1", "1", source.getCompetePriceId()).toQuote();
					}
				});
				hintDialog.setNegativeButton("取消", new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						hintDialog.dismiss();
					}
				});
				hintDialog.show();
			} else {
				Intent intent = new Intent(this, QuoteDialog.class);
				// Request code 0 is not checked later; onActivityResult reacts to any returned
				// data Intent.
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.btnCancel:
			// RejectOrderActivity receives the compete-price id under "competeId"; a result code
			// of 1000 from it closes this screen too.
			Intent in = new Intent(this, RejectOrderActivity.class);
			in.putExtra("competeId", source.getCompetePriceId());
			startActivityForResult(in, 1);
			break;
		case R.id.btnCall:
			// The call dialog is given both the deliverer's and the receiver's phone numbers.
			DialogFactory.getPhoneDialog(this, source.getDeliverPhone(), source.getReceiverPhone()).show();
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			// Resets the shared position before the default handling runs, so a back press clears
			// it like the title-bar back button.
			MsgCenter.curPosition = -1;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are not checked: any non-null data Intent sends a quote with
		// its "Price" extra and competePriceId.
		if (data != null) {
			String price = data.getStringExtra("Price");
			new ToOneQuete("1", price, "0", "1", source.getCompetePriceId()).toQuote();
		}
		// Result code 1000 closes this screen and resets the shared position, whether or not a
		// quote was sent above.
		if (resultCode == 1000) {
			finish();
			MsgCenter.curPosition = -1;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
