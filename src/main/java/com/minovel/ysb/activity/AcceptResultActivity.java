/*
 * Shows the result after an order is accepted. The button opens the accept record list, and the
 * operation action from the base screen sets the record list's refresh flag and closes this
 * screen.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.R;

public class AcceptResultActivity extends BusinessBaseActivity2 implements View.OnClickListener{
	private ImageView ivResult;
	private TextView tvResult;
	private TextView tvResultHint;
	private Button btnOperation;
	@Override
	protected int getContentView() {
		return R.layout.ysb_accept_result;
	}
	
	@Override
	protected String getActivityTitle() {
		return getResources().getString(
				R.string.ysb_accept_result_title);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}

	private void initcontrols() {
		ivResult = (ImageView) findViewById(R.id.ivResult);
		tvResult = (TextView) findViewById(R.id.tvResult);
		tvResultHint = (TextView) findViewById(R.id.tvResultHint);
		
		btnOperation = (Button) findViewById(R.id.btnOperation);
		// The button label is set in code rather than in the layout.
		btnOperation.setText("查看受理记录");
		btnOperation.setOnClickListener(this);
	}

	// 返回时通知受理记录页刷新
	@Override
	protected View.OnClickListener setOperationListener() {
		// Sets the flag before finish, so it is already true when the record screen next reads it.
		return new android.view.View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AcceptRecordActivity1.shoudUpdate=true;
				finish();
			}
		};
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOperation:
			// Opens AcceptRecordActivity, the AcceptRecordActivity1 list under its own title; the
			// flag the back action sets is shared by both.
			Intent intent =new Intent(this,AcceptRecordActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
