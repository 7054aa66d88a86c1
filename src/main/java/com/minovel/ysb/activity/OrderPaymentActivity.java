/*
 * Shows the fees of the order passed in the intent and pays it by one of two routes. UnionPay is
 * preselected, and the 易运宝 row stays hidden until checkVip's reply reports "1". Confirm then calls
 * payByYsb or payByUnionpay depending on which radio button is checked. Either success replaces
 * the layout with the result view through showResult.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.entity.UpompPay;
import com.minovel.ysb.entity.Vip;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;
import com.unionpay.UnionPayPlugin;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 订单支付：显示待支付订单（extra "orderInfo"）的运费、服务费、保险费和应付金额，
 * VIP会员可用易运宝支付，其他用银联支付；支付成功后显示支付结果。
 */
public class OrderPaymentActivity extends BusinessBaseActivity2 implements View.OnClickListener {
	/**
	 * Read without null checks throughout, so the "orderInfo" extra is required.
	 */
	OrderInfo order;

	TextView tvOrderId;// 订单号
	TextView tvSourceName;// 货源名称
	TextView tvShipping;// 运费
	TextView tvserverFee;// 服务费
	TextView tvbaoFee;// 保险费
	TextView tvPayable;// 应付金额
	View llYsbPay;
	RadioButton rbYsbPay;// 易运宝支付（VIP）
	RadioButton rbUnionpay;// 银联支付
	Dialog mLoadingDialog;

	@Override
	protected int getContentView() {
		return R.layout.ysb_order_payment;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_payment);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		initcontrols();
		initData();
		// Called after initcontrols because its reply sets llYsbPay's visibility.
		checkVip();
	}

	private void initcontrols() {
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvSourceName = (TextView) findViewById(R.id.tvSourceName);
		tvShipping = (TextView) findViewById(R.id.tvShipping);
		tvserverFee = (TextView) findViewById(R.id.tvserverFee);
		tvbaoFee = (TextView) findViewById(R.id.tvbaoFee);
		tvPayable = (TextView) findViewById(R.id.tvPayable);
		llYsbPay = findViewById(R.id.llYsbPay);
		rbYsbPay = (RadioButton) findViewById(R.id.rbYsbPay);
		rbUnionpay = (RadioButton) findViewById(R.id.rbUnionpay);
		rbYsbPay.setOnClickListener(this);
		rbUnionpay.setOnClickListener(this);
		findViewById(R.id.btnConfirm).setOnClickListener(this);
		// 易运宝 is offered once the VIP check says so.
		llYsbPay.setVisibility(View.GONE);
		// While 易运宝 is hidden the user cannot check rbYsbPay, so confirm goes to UnionPay by
		// default.
		rbUnionpay.setChecked(true);
	}

	private void initData() {
		tvOrderId.setText(order.getOrderInfoId());
		tvSourceName.setText(order.getSourceTitle());
		tvShipping.setText(order.getAmount() + "元");
		tvserverFee.setText(order.getServiceAmount() + "元");
		tvbaoFee.setText(order.getPolicyAmount() + "元");
		// getFee is the amount shown as payable, sent to UnionPay and shown again on the result.
		tvPayable.setText(order.getFee() + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rbYsbPay:
			// The buttons are unchecked by hand so exactly one method stays selected.
			rbUnionpay.setChecked(false);
			break;
		case R.id.rbUnionpay:
			rbYsbPay.setChecked(false);
			break;
		case R.id.btnConfirm:
			if (rbYsbPay.isChecked()) {
				payByYsb();
			} else {
				payByUnionpay();
			}
			break;
		default:
			break;
		}
	}

	private void showLoading() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
	}

	/** 是否VIP：VIP会员可用易运宝支付 */
	private void checkVip() {
		GetDataFromService.getInstance().getDataByNet("CheckCustIsVip_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				// Any value other than "1" leaves 易运宝 hidden.
				if ("1".equals(((Vip) object).getVip())) {
					llYsbPay.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void failure(String msg) {
			}
		}, GlobalInfo.currentUserInfo.getUserId());
	}

	/** 易运宝支付 */
	private void payByYsb() {
		showLoading();
		// Sends the order id and the user id; only a "0000" reply leads to the result view.
		GetDataFromService.getInstance().getDataByNet("PaymentByYSB_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				RespCode respCode = (RespCode) object;
				if ("0000".equals(respCode.getRespCode())) {
					showResult("易运宝支付");
				} else {
					DialogFactory.getOneDismissDialog(OrderPaymentActivity.this, respCode.getRespDesc(), false).show();
				}
			}

			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(OrderPaymentActivity.this, msg, false).show();
			}
		}, order.getOrderInfoId(), GlobalInfo.currentUserInfo.getUserId());
	}

	/** 银联支付：取交易流水号，交给银联支付插件 */
	private void payByUnionpay() {
		showLoading();
		// Sends the user id, the order id and the payable fee to get a transaction number, which
		// the plugin needs to start the payment.
		GetDataFromService.getInstance().getDataByNet("UpompTn_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				UnionPayPlugin.startPay(OrderPaymentActivity.this, ((UpompPay) object).getTn(),
						new UnionPayPlugin.OnPayResult() {

							@Override
							public void onPayResult(String result) {
								// Only UnionPayPlugin.SUCCESS counts; any other result reports
								// that payment is not complete and keeps this screen.
								if (UnionPayPlugin.SUCCESS.equals(result)) {
									showResult("银联支付");
								} else {
									DialogFactory.getOneDismissDialog(OrderPaymentActivity.this, "支付未完成", false)
											.show();
								}
							}
						});
			}

			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(OrderPaymentActivity.this, msg, false).show();
			}
		}, GlobalInfo.currentUserInfo.getUserId(), order.getOrderInfoId(), order.getFee());
	}

	/** 支付结果：金额、方式、时间 */
	private void showResult(String method) {
		// Replaces the whole layout, so the view fields set in initcontrols no longer point at
		// anything on screen. The time shown is the device clock at the moment the result appears.
		setContentView(R.layout.ysb_order_payment_result);
		initView();
		((TextView) findViewById(R.id.tvAmount)).setText(order.getFee() + "元");
		((TextView) findViewById(R.id.tvMethod)).setText(method);
		((TextView) findViewById(R.id.tvTime)).setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}
}
