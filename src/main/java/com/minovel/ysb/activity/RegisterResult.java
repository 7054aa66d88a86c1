/*
 * Shows the result of a registration passed in the "UserInfo" extra. A "0000" response code gets
 * the success image and text; any other code gets the failure image, text in the failure colour
 * and the server's description. The single button then either makes that user the current one and
 * opens MainActivity, or finishes this screen.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.entity.UserInfo;

/**
 * 注册结果activity
 */
public class RegisterResult extends BusinessBaseActivity2 implements View.OnClickListener {
	private TextView tvResult = null;
	private ImageView ivResult = null;
	private TextView tvResultHint = null;
	private Button btnOperation = null;
	/**
	 * Set in initData; stays null when the screen opens without extras.
	 */
	private UserInfo mUserInfo = null;

	@Override
	protected int getContentView() {
		return R.layout.ysb_register_result;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_user_register_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views must be found before initData writes the result into them.
		initcontrols();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mUserInfo = (UserInfo) bundle.getSerializable("UserInfo");
			if ("0000".equals(mUserInfo.getRespCode())) {
				btnOperation.setText("返回首页");
				ivResult.setBackgroundDrawable(getResources().getDrawable(R.drawable.ysb_succes));
				tvResult.setText("注册成功！");
			} else {
				btnOperation.setText("重新注册");
				ivResult.setBackgroundDrawable(getResources().getDrawable(R.drawable.ysb_fail));
				tvResult.setText("注册失败！");
				tvResult.setTextColor(getResources().getColor(R.color.ysb_failure_color));
				tvResultHint.setText(mUserInfo.getRespDesc());
			}
		}
	}

	private void initcontrols() {
		tvResult = (TextView) findViewById(R.id.tvResult);
		ivResult = (ImageView) findViewById(R.id.ivResult);
		tvResultHint = (TextView) findViewById(R.id.tvResultHint);
		btnOperation = (Button) findViewById(R.id.btnOperation);
		btnOperation.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOperation:
			// On success the registered user becomes the global current user before MainActivity
			// opens. On failure, finishing returns to the previous screen so the user can register
			// again, as it does when the screen was opened without a result.
			if (mUserInfo != null && "0000".equals(mUserInfo.getRespCode())) {
				GlobalInfo.currentUserInfo = mUserInfo;
				intent(MainActivity.class, true);
			} else {
				finish();
			}
			break;

		default:
			break;
		}
	}
}
