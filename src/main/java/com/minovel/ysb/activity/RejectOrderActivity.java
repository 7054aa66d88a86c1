/*
 * Lets the user type a reason for declining a compete order. Tapping send passes the reason, with
 * the compete id from the "competeId" extra, to RejectOrder.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minovel.ysb.Async.RejectOrder;
import com.minovel.ysb.R;

/**
 * 拒绝抢单，填写拒绝原因
 */
public class RejectOrderActivity extends BusinessBaseActivity2 implements View.OnClickListener {

	/**
	 * 加载内容
	 */
	@Override
	protected int getContentView() {
		return R.layout.ysb_reject_reason;
	}

	/**
	 * 返回顶部标题
	 */
	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_reject_order_title);
	}

	Button btnSend;
	EditText etReason;
	String competeId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		competeId = getIntent().getStringExtra("competeId");
		etReason = (EditText) findViewById(R.id.etRejectReason);
		btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(this);
	}

	/**
	 * 拒绝抢单执行的方法
	 */
	@Override
	public void onClick(View view) {
		// The reason is trimmed but not checked, so an empty reason is passed on as an empty
		// string. The handler ignores which view was clicked because only btnSend is registered.
		new RejectOrder(competeId, etReason.getText().toString().trim()).rejectOrder();
	}

}
