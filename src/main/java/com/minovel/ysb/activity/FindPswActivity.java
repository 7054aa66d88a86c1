/*
 * Collects a login account, a phone number or email and a 4-digit code generated on the device,
 * then checks them in a fixed order before sending a password-recovery request under "FindPsw_tag"
 * through GetDataFromService. The current code lives in verCode and is shown as the text of the
 * code button. It is regenerated when that button is tapped, when the typed code does not match,
 * and after every server reply. Every reply opens FindPswResultActivity with the RespCode and the
 * mobile value. The loading dialog is created on the first submit and then reused.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.Random;

/**
 * 找回密码
 * 
 */
public class FindPswActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private EditText etAccount = null;
	private EditText etMobile = null;
	private EditText etVerificationCode = null;
	/**
	 * Shows the current code as its own text; tapping it replaces the code with a new one.
	 */
	private Button ibVerificationCode = null;
	private Button btnFind = null;
	private TextView tvError = null;

	// 用来保存当前验证码
	private String verCode = null;

	private Dialog loadingDialog = null;

	@Override
	protected int getContentView() {

		return R.layout.ysb_find_psw;
	}

	@Override
	protected String getActivityTitle() {

		return getResources().getString(R.string.ysb_find_psw_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initcontrols();
	}

	private void initcontrols() {

		this.etAccount = (EditText) findViewById(R.id.etAccount);
		this.etMobile = (EditText) findViewById(R.id.etMobile);
		this.etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);
		this.ibVerificationCode = (Button) findViewById(R.id.btn_get_verification);
		this.tvError = (TextView) findViewById(R.id.tvError);

		// The code is generated before any listener is attached, so the button shows a value as
		// soon as the screen opens.
		this.verCode = getVerCode();
		this.ibVerificationCode.setText(verCode);
		this.ibVerificationCode.setOnClickListener(this);

		this.btnFind = (Button) this.findViewById(R.id.btnFind);
		this.btnFind.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_verification:
			// 重新换验证码
			verCode = getVerCode();
			ibVerificationCode.setText(this.verCode);
			break;
		case R.id.btnFind:
			String userName = this.etAccount.getText().toString();
			String mobile = this.etMobile.getText().toString();
			String verificationCode = this.etVerificationCode.getText()
					.toString();

			// The checks run in order, and the first failing check shows its message and breaks
			// out, so only one error is shown at a time; e.g. an empty account with an empty code
			// reports only the account.
			if (Utils.isNullOrEmpty(userName)) {
				showErrorInfo("请输入登录账号");
				break;
			}
			if (Utils.isNullOrEmpty(mobile)) {
				showErrorInfo("请输入注册手机号或邮箱");
				break;
			}
			if (Utils.isNullOrEmpty(verificationCode)) {
				showErrorInfo("请输入验证码");
				break;
			}
			// 用户名是否有效
			if (!Utils.isValidAccount(userName)) {
				showErrorInfo("输入的登陆账号格式不正确");
				break;
			}
			// 手机或者邮箱是否有效
			if (!Utils.isValidAccount(mobile)) {
				showErrorInfo("输入的手机号码或者邮箱地址格式不正确");
				break;
			}
			// 验证码有效性
			if (verificationCode.length() != 4) {
				// A code that is not 4 characters long is rejected without regenerating the code,
				// unlike a wrong 4-digit code below.
				showErrorInfo("验证码输入错误");
				break;
			}
			// A mismatch clears the input and shows a new code, so a wrong guess cannot be retried
			// against the same code.
			if (!verificationCode.equals(verCode)) {
				resetVerCode();
				showErrorInfo("验证码输入错误");
				break;
			}

			findPsw(userName, mobile, verificationCode);
			break;
		default:
			break;
		}
	}

	private void findPsw(final String userName, final String mobile,
			String verificationCode) {
		if (this.loadingDialog == null)
			this.loadingDialog = DialogFactory.getLoadingDialog(this);
		this.loadingDialog.show();

		// The three form values follow the callback as request arguments, in the order account,
		// mobile, code.
		GetDataFromService.getInstance().getDataByNet("FindPsw_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						RespCode respCode = (RespCode) object;
						// 跳转
						Intent intent = new Intent(FindPswActivity.this,
								FindPswResultActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("RespCode", respCode);
						bundle.putString("mobile", mobile);

						intent.putExtras(bundle);
						startActivity(intent);
						// The result screen opens on every reply, but this screen closes only on
						// "0000". On any other code, going back returns here with a fresh code.
						if ("0000".equals(respCode.getRespCode())) {
							finish();
						}
						resetVerCode();
						loadingDialog.dismiss();

					}

					@Override
					public void failure(String msg) {
						loadingDialog.dismiss();
						resetVerCode();
						showErrorInfo(msg);
					}
				}, userName, mobile, verificationCode);
	}

	/**
	 * Appends four independent digits from 0 to 9, so leading zeros are kept; e.g. draws 0, 7, 3,
	 * 9 give "0739".
	 */
	private String getVerCode() {
		Random random = new Random();
		StringBuffer sbuffer = new StringBuffer();
		sbuffer.append(random.nextInt(10)).append(random.nextInt(10))
				.append(random.nextInt(10)).append(random.nextInt(10));
		return sbuffer.toString();

	}

	/**
	 * 清空输入并重新生成验证码
	 */
	private void resetVerCode() {
		// The typed text is cleared first so the old entry is never compared with the new code.
		this.etVerificationCode.setText("");
		this.verCode = getVerCode();
		this.ibVerificationCode.setText(verCode);
	}

	private void showErrorInfo(String error) {
		// The error line is made visible on the first error, and nothing in this class hides it
		// again.
		this.tvError.setVisibility(View.VISIBLE);
		this.tvError.setText(error);
	}

}
