/*
 * Shows whether an order was placed, using the RespCode passed as the "RespCode" extra. A "0000"
 * code shows the success image and text; any other code shows the failure image, failure-colored
 * text and the response description as a hint. The back button opens the order record list.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.entity.RespCode;

public class PlaceOrderResultActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {
	private Button btnBack = null;
	private TextView tvResult = null;
	private ImageView ivResult = null;
	private TextView tvResultHint = null;

	@Override
	protected int getContentView() {
		return R.layout.ysb_place_order_result_delivery;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_place_order_result_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initcontrols();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		if (bundle != null) {
			RespCode respCode = (RespCode) bundle.getSerializable("RespCode");

			// Any code other than "0000", including null, takes the failure branch; the hint text
			// is set only there.
			if ("0000".equals(respCode.getRespCode())) {
				ivResult.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ysb_succes));
				tvResult.setText("下单成功！");
			} else {
				ivResult.setBackgroundDrawable(getResources().getDrawable(
						R.drawable.ysb_fail));
				tvResult.setText("下单失败！");
				tvResult.setTextColor(getResources().getColor(
						R.color.ysb_failure_color));
				tvResultHint.setText(respCode.getRespDesc());
			}
		}
	}

	private void initcontrols() {
		tvResult = (TextView) findViewById(R.id.tvResult);
		ivResult = (ImageView) findViewById(R.id.ivResult);
		tvResultHint = (TextView) findViewById(R.id.tvResultHint);
		btnBack = (Button) findViewById(R.id.btnBack);

		btnBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// finish() is not called, so this screen is left running beneath the record list.
			Intent intent=new Intent(this,PlaceOrderRecordActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
