/*
 * Shows one order's details for the cargo owner and lets them pay for, cancel or track it.
 * onCreate reads the order from the "orderInfo" intent extra, looks up every view and then fills
 * them, so initcontrols must run before initData. The order's status decides which buttons are
 * enabled and whether the receipt is shown, and the four amount rows are hidden unless the current
 * user's role is "1". The buttons open the payment screen, open the tracking screen, or confirm
 * and then send a cancel request whose reply is shown in a dialog.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;
import com.minovel.ysb.view.MyHintDialog;

/**
 * @ClassName: OrderDetialsActivity
 * @Description: 货主：订单详细信息界面。
 */

public class OrderDetialsActivity extends BusinessBaseActivity2 implements
		OnClickListener {
	/**
	 * Set once in onCreate from the intent extra; every method below reads it, so a missing extra
	 * makes initData fail when it reads the order id.
	 */
	OrderInfo order;

	TextView tvOrderId;// 订单号
	TextView tvOrderStatus;// 订单状态
	TextView tvSourceName;// 货源名称
	TextView tvCarrier;// 差使名称
	TextView tvTransPath;// 运送路径
	TextView tvWeight;// 重量
	TextView tvVolume;// 体积
	/**
	 * Shows the order amount with the 元 suffix; its row is one of those hidden for other roles.
	 */
	TextView tvshipping;
	TextView tvContactsShipping;// 发货人
	TextView tvPhone_shipping;// 发货人联系方式
	TextView tvShippingAddress;// 发货地址
	TextView tvContactsReceiver;// 收货人
	TextView tvPhone_receiver;// 收获人联系方式
	TextView tvReceiverAddress;// 收货地址
	/**
	 * Hidden by default together with ivReceipt, and shown only for status "40" or when the order
	 * carries an image.
	 */
	TextView tvReceipt;
	TextView tvPayment;// 支付金额
	ImageView ivReceipt;
	TextView tvServerFee;// 服务费用
	TextView tvPolicyFee;// 保险费用
	Button btnCancel;// 取消订单
	Button btnPayment;// 订单支付
	Button btnTransTrack;// 运送跟踪
	/**
	 * Created on the first cancel request and reused for later ones.
	 */
	Dialog mLoadingDialog;

	@Override
	protected int getContentView() {
		return R.layout.ysb_order_detials;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_order_detials_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = (OrderInfo) (getIntent().getSerializableExtra("orderInfo"));
		// initcontrols must come first, because initData writes into the view fields it assigns.
		initcontrols();
		initData();
		// Any role other than "1" hides the shipping, service, insurance and total amount rows;
		// currentUserInfo must already be set.
		if(!"1".equals(GlobalInfo.currentUserInfo.getRole())){
			findViewById(R.id.llShippingAmount).setVisibility(View.GONE);
			findViewById(R.id.llServiceAmount).setVisibility(View.GONE);
			findViewById(R.id.llProtectAmount).setVisibility(View.GONE);
			findViewById(R.id.llPayAmount).setVisibility(View.GONE);
		}
	}

	private void initData() {
		tvOrderId.setText(order.getOrderInfoId());

		// Defaults first: receipt hidden, payment and cancel disabled, tracking enabled. The
		// branches below only change what differs for each status.
		tvReceipt.setVisibility(View.GONE);
		ivReceipt.setVisibility(View.GONE);
		btnPayment.setEnabled(false);
		btnCancel.setEnabled(false);
		btnTransTrack.setEnabled(true);
		String status = null;
		// Status "10" with pay status "10" enables payment, and with "20" shows it as paid. Any
		// other pay status leaves the label null. Cancel is enabled for status "10" whatever the
		// pay status.
		if (order.getStatus().equals("10")) {
			if ("10".equals(order.getPayStatus())) {
				btnPayment.setEnabled(true);
				status = "等待付款";
			} else if ("20".equals(order.getPayStatus())) {
				status = "已付款";
				btnPayment.setEnabled(false);
			}
			btnCancel.setEnabled(true);
			btnTransTrack.setEnabled(true);
		} else if (order.getStatus().equals("20")) {
			status = "已提货";
		} else if (order.getStatus().equals("30")) {
			status = "已签收";
		} else if (order.getStatus().equals("40")) {
			status = "已回单";
			// Status "40" shows the receipt views even if the order has no image, in which case
			// the image view stays empty.
			tvReceipt.setVisibility(View.VISIBLE);
			ivReceipt.setVisibility(View.VISIBLE);
		} else if ("90".equals(order.getStatus())) {
			status = "已撤销";
			// Status "90" also disables tracking; a status not listed keeps the defaults and a
			// null label.
			btnTransTrack.setEnabled(false);
		}
		tvOrderStatus.setText(status);
		tvSourceName.setText(order.getSourceTitle());
		tvCarrier.setText(order.getCarrierName());
		// String.valueOf turns a null start city into "null"; for example, start "A" and end "B"
		// give "A-B".
		tvTransPath.setText(new StringBuilder(String.valueOf(order.getStartCity())).append("-")
				.append(order.getEndCity()).toString());

		// Concatenating with "" turns the value into text; a weight of 12.5 gives "12.5KG".
		tvWeight.setText(new StringBuilder(order.getWeight() + "").append("KG")
				.toString());// 重量
		tvVolume.setText(new StringBuilder(order.getVolume() + "")
				.append("m³").toString());// 体积

		tvshipping.setText(new StringBuilder(order.getAmount() + "")
				.append("元").toString());
		tvPolicyFee.setText(new StringBuilder(order.getPolicyAmount() + "")
				.append("元").toString());
		tvServerFee.setText(new StringBuilder(order.getServiceAmount() + "")
				.append("元").toString());
		tvPayment.setText(new StringBuilder(order.getFee()+"").append("元")
				.toString());
		tvContactsShipping.setText(order.getDeliverContact());
		tvPhone_shipping.setText(order.getDeliverPhone());
		tvShippingAddress.setText(order.getDiliverAddress());
		tvContactsReceiver.setText(order.getReceiverContact());
		tvPhone_receiver.setText(order.getReceiverPhone());
		tvReceiverAddress.setText(order.getRecieverAddress());
		// 解码Base64
		if (!Utils.isNullOrEmpty(order.getImg())) {
			Bitmap bitmap = null;
			// If the bytes are not an image,
			// decodeByteArray returns null and the image view is left blank.
			byte[] receipt = Base64Class.decode(order.getImg(), Base64.DEFAULT);
			bitmap = BitmapFactory
					.decodeByteArray(receipt, 0, receipt.length);
			ivReceipt.setImageBitmap(bitmap);
			tvReceipt.setVisibility(View.VISIBLE);
			ivReceipt.setVisibility(View.VISIBLE);
		}
	}

	private void initcontrols() {
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvOrderStatus = (TextView) findViewById(R.id.tvOrderStatus);
		tvSourceName = (TextView) findViewById(R.id.tvSourceName);
		tvCarrier = (TextView) findViewById(R.id.tvCarrier);
		tvTransPath = (TextView) findViewById(R.id.tvTransPath);
		tvWeight = (TextView) findViewById(R.id.tvWeight);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		tvshipping = (TextView) findViewById(R.id.tvshipping);
		tvContactsShipping = (TextView) findViewById(R.id.tvContactsShipping);
		tvPhone_shipping = (TextView) findViewById(R.id.tvPhone_shipping);
		tvShippingAddress = (TextView) findViewById(R.id.tvShippingAddress);
		tvContactsReceiver = (TextView) findViewById(R.id.tvContactsReceiver);
		tvPhone_receiver = (TextView) findViewById(R.id.tvPhone_receiver);
		tvReceiverAddress = (TextView) findViewById(R.id.tvReceiverAddress);

		tvReceipt = (TextView) findViewById(R.id.tvreceipt);
		tvServerFee = (TextView) findViewById(R.id.tvServer_fee);

		tvPolicyFee = (TextView) findViewById(R.id.tvProtect_fee);
		tvPayment = (TextView) findViewById(R.id.tvpayment_fee);
		ivReceipt = (ImageView) findViewById(R.id.ivReceipt);
		btnCancel = (Button) findViewById(R.id.btnCancel);
		btnPayment = (Button) findViewById(R.id.btnPayment);
		btnTransTrack = (Button) findViewById(R.id.btnTransTrack);

		// This activity is the single listener, and onClick tells the buttons apart by id.
		btnCancel.setOnClickListener(this);
		btnPayment.setOnClickListener(this);
		btnTransTrack.setOnClickListener(this);
	}

	/* 点击事件 */
	@Override
	public void onClick(View v) {
		// Dispatch by view id; clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.btnPayment:
			payOrder();
			break;
		case R.id.btnCancel:
			cancelOrder();
			break;

		case R.id.btnTransTrack:
			traceOrder();
			break;

		default:
			break;
		}
	}

	/** 取消订单 */
	private void cancelOrder() {

		// Only the positive button goes on to the network call; touching outside the dialog does
		// not close it, so the user must pick a button.
		final MyHintDialog mHintDialog = new MyHintDialog(
				OrderDetialsActivity.this, R.style.ysb_dialog_style);
		mHintDialog.setMessage("是否确定取消此订单？");
		mHintDialog.setCanceledOnTouchOutside(false);
		mHintDialog.setPositiveButton("确定", new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHintDialog.dismiss();
				cancelOrderWithNet();
			}
		});
		mHintDialog.setNegativeButton("暂不", new OnClickListener() {
			@Override
			public void onClick(View v) {
				mHintDialog.dismiss();
			}
		});
		mHintDialog.show();
	}

	/** 运送跟踪 */
	private void traceOrder() {
		Intent intent = new Intent(this, TrackResultActivity.class);
		// TrackResultActivity receives only the order id, under the key "traceOrderId".
		intent.putExtra("traceOrderId", order.getOrderInfoId());
		startActivity(intent);
	}

	/** 订单支付 */
	private void payOrder() {
		// The whole order is passed under the same "orderInfo" key this screen reads. finish()
		// closes this screen, so the user does not come back to it from payment.
		Intent intent = new Intent(this, OrderPaymentActivity.class);
		intent.putExtra("orderInfo", order);
		startActivity(intent);
		finish();
	}

	/** 取消订单，联网操作 */
	private void cancelOrderWithNet() {
		if (mLoadingDialog == null) {
			// The loading dialog stays up until either callback runs.
			mLoadingDialog = DialogFactory
					.getLoadingDialog(OrderDetialsActivity.this);
		}
		mLoadingDialog.show();
		// Sends the order id under the request tag "cancelOrder_tag". The callback casts a
		// successful result to RespCode.
		GetDataFromService.getInstance().getDataByNet("cancelOrder_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				RespCode respCode = (RespCode) object;
				// Whether or not the code is "0000", the same finish dialog shows the server's
				// description.
				if ("0000".equals(respCode.getRespCode())) {
					DialogFactory
							.getFinishDialog(OrderDetialsActivity.this,
									respCode.getRespDesc(), true).show();
				} else {
					DialogFactory
							.getFinishDialog(OrderDetialsActivity.this,
									respCode.getRespDesc(), true).show();
				}
				// Dismissed after the result dialog is shown; both callbacks close the loading
				// dialog.
				mLoadingDialog.dismiss();
			}
			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				// Failures show the message in a dismiss dialog built with false, where the
				// success path passes true.
				DialogFactory.getOneDismissDialog(OrderDetialsActivity.this,
						msg, false).show();
			}

		}, order.getOrderInfoId());
	}
}
