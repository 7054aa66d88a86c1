/*
 * Shows the outcome of a password-recovery request from the extras "RespCode" and "mobile" that
 * FindPswActivity puts in. A response code of "0000" shows the success icon, a hint naming the
 * mobile value and the button label "登录". Any other code shows the failure icon, the server's
 * description and "返回". Either label only closes the screen.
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

/**
 * 密码找回结果
 * 
 */
public class FindPswResultActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private ImageView ivResult;// 成功或者失败图片
	private TextView tvResult;// 提交结果
	private TextView tvResultHint;// 结果提示

	private Button btnOperation = null;// 登录或者返回

	private RespCode mRespCode = null;// 应答消息

	@Override
	protected int getContentView() {

		return R.layout.ysb_find_psw_result;
	}

	@Override
	protected String getActivityTitle() {

		return getResources().getString(R.string.ysb_find_psw_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initcontrols();
		// initcontrols must run first because initData writes into the views it looks up.
		initData();
	}

	private void initData() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras, the views keep their layout defaults.
		if (bundle != null) {
			this.mRespCode = (RespCode) bundle.getSerializable("RespCode");
			String mobile = bundle.getString("mobile");

			// The literal is compared against the code, so a null code takes the failure branch.
			if ("0000".equals(this.mRespCode.getRespCode())) {
				this.ivResult.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ysb_succes));
				this.tvResult.setText("提交成功");
				// 成功
				this.tvResultHint.setText("密码找回信息已发送至" + mobile + "请注意查收");
				this.btnOperation.setText("登录");
			} else {
				this.ivResult.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.ysb_fail));
				this.tvResult.setText("提交失败");
				this.tvResultHint.setText(mRespCode.getRespDesc());
				this.btnOperation.setText("返回");
			}

		}
	}

	private void initcontrols() {

		this.ivResult = (ImageView) this.findViewById(R.id.ivResult);
		this.tvResult = (TextView) this.findViewById(R.id.tvResult);
		this.tvResultHint = (TextView) this.findViewById(R.id.tvResultHint);
		this.btnOperation = (Button) this.findViewById(R.id.btnOperation);
		this.btnOperation.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnOperation:
			// Both labels only close this screen. After a success, FindPswActivity has already
			// finished, so this returns to the screen below it, such as LoginActivity when
			// recovery was started from there.
			finish();
			break;
		default:
			break;
		}
	}

}
