/*
 * Result screen with a fixed order-created title; its back button, the only view given this
 * listener, finishes the activity.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.minovel.ysb.R;

public class OfflinePaymentReulstActivity extends BusinessBaseActivity2 implements OnClickListener{
	
	Button btnBack;

	@Override
	protected int getContentView() {
		return R.layout.offline_payment_result;
	}

	@Override
	protected String getActivityTitle() {
		return "订单已生成";
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Compares by reference, so only the exact button instance found in onCreate closes the
		// screen.
		if(v == btnBack){
			finish();
		}
	}

}
