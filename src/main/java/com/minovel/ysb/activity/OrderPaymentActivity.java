package com.minovel.ysb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.entity.OrderInfo;

/**
 * 订单支付：显示待支付订单（extra "orderInfo"）的运费、服务费、保险费和应付金额。
 * 选择支付方式并付款的部分尚未实现。
 */
public class OrderPaymentActivity extends BusinessBaseActivity2 {
	OrderInfo order;

	TextView tvOrderId;// 订单号
	TextView tvSourceName;// 货源名称
	TextView tvShipping;// 运费
	TextView tvserverFee;// 服务费
	TextView tvbaoFee;// 保险费
	TextView tvPayable;// 应付金额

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
	}

	private void initcontrols() {
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvSourceName = (TextView) findViewById(R.id.tvSourceName);
		tvShipping = (TextView) findViewById(R.id.tvShipping);
		tvserverFee = (TextView) findViewById(R.id.tvserverFee);
		tvbaoFee = (TextView) findViewById(R.id.tvbaoFee);
		tvPayable = (TextView) findViewById(R.id.tvPayable);
	}

	private void initData() {
		tvOrderId.setText(order.getOrderInfoId());
		tvSourceName.setText(order.getSourceTitle());
		tvShipping.setText(order.getAmount() + "元");
		tvserverFee.setText(order.getServiceAmount() + "元");
		tvbaoFee.setText(order.getPolicyAmount() + "元");
		tvPayable.setText(order.getFee() + "元");
	}
}
