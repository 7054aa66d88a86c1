/*
 * Collects a user type, an account that must be a mobile number or email address, a password typed
 * twice and a six-character verification code, then registers the user with the server. Tapping
 * tvVerificationCode checks the account and passwords and requests a code; once the code is sent,
 * countDown keeps that link hidden for sixty seconds. Tapping btnRegister repeats the checks, adds
 * the code and calls register, which on success opens a follow-up screen chosen by userType.
 * showErrorInfo and showHintInfo share one message area, and each hides the other's view.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * register activity
 */
public class RegisterActivity extends BusinessBaseActivity2 implements View.OnClickListener {

	/**
	 * Labels for the user-type picker. The chosen index plus one becomes userType, so this order
	 * must match the cases in register.
	 */
	private static final String[] types = new String[] { "个人承运人", "专线公司", "信息公司", "3pl或企业" };
	private EditText etMobile = null, etPsw = null, etPswSure = null, etVerificationCode = null,
			etInvitePerson = null;
	private TextView tvVerificationCode = null, tvCodeHint = null, tvError = null, tvHintInfo = null;
	private ProgressBar pbVerificationCode = null;
	private TextView tvYsbClause = null;
	private Button btnRegister = null;
	private Dialog mLoadingDialog = null;
	private LinearLayout llUserType;
	private TextView tvUserType;
	/**
	 * 0 means no type has been picked and blocks registration; a pick stores a value from 1 to 4.
	 */
	private int userType = 0;// 用户类型

	@Override
	protected int getContentView() {
		return R.layout.ysb_register;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_user_register_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}

	private void initcontrols() {
		etMobile = (EditText) findViewById(R.id.etMobile);
		etPsw = (EditText) findViewById(R.id.etPsw);
		etPswSure = (EditText) findViewById(R.id.etPswSure);
		etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);
		tvVerificationCode = (TextView) findViewById(R.id.tvVerificationCode);
		tvVerificationCode.setOnClickListener(this);
		tvCodeHint = (TextView) findViewById(R.id.tvCodeHint);
		pbVerificationCode = (ProgressBar) findViewById(R.id.pbVerificationCode);
		tvYsbClause = (TextView) findViewById(R.id.tvYsbClause);
		tvYsbClause.setOnClickListener(this);
		tvError = (TextView) findViewById(R.id.tvError);
		tvHintInfo = (TextView) findViewById(R.id.tvHintInfo);
		btnRegister = (Button) findViewById(R.id.btnRegister);
		btnRegister.setOnClickListener(this);
		llUserType = (LinearLayout) findViewById(R.id.llUserType);
		tvUserType = (TextView) findViewById(R.id.tvUserType);
		llUserType.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.llUserType:
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("请选择用户类型");
			// -1 leaves no item preselected, so the dialog opens with nothing checked even after
			// an earlier pick.
			builder.setSingleChoiceItems(types, -1, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					tvUserType.setText(types[which]);
					userType=which+1;
					dialog.dismiss();
				}
			});
			builder.create().show();
			break;

		case R.id.tvVerificationCode:
			// These checks run before a code is requested, in the same order as the registration
			// checks but without the code.
			String account=etMobile.getText().toString();
			String psw=etPsw.getText().toString();
			String pswSure=etPswSure.getText().toString();
			if (Utils.isNullOrEmpty(account)) {
				showErrorInfo("请输入手机号码或者邮箱地址");
				break;
			}
			if (Utils.isNullOrEmpty(psw)) {
				showErrorInfo("请输入登录密码");
				break;
			}
			// Passwords shorter than six characters are rejected here and again when registering.
			if (psw.length()<6) {
				showErrorInfo("请输入6-18位密码");
				break;
			}
			if (Utils.isNullOrEmpty(pswSure)) {
				showErrorInfo("请输入确认登录密码");
				break;
			}
			if (!psw.equals(pswSure)) {
				showErrorInfo("确认密码和密码输入不一致");
				break;
			}
			String accountText = etMobile.getText().toString();
			if (Utils.isNullOrEmpty(accountText)) {
				showErrorInfo("请输入手机号码或者邮箱地址");
			} else if (!Utils.checkEmail(accountText) && !Utils.validateMoblie(accountText)) {
				showErrorInfo("账号格式不对，请输入手机号码或邮箱");
			} else {
				tvError.setVisibility(View.GONE);
				getRegisterCode(accountText);
			}
			break;

		case R.id.btnRegister:
			// Values are read again from the fields. The first check that fails shows its message
			// and breaks out, so only one error appears at a time.
			account = etMobile.getText().toString();
			psw = etPsw.getText().toString();
			pswSure = etPswSure.getText().toString();
			String verificationCode = etVerificationCode.getText().toString();
			if (userType==0) {
				showErrorInfo("请选择用户类型");
				break;
			}
			if (Utils.isNullOrEmpty(account)) {
				showErrorInfo("请输入手机号码或者邮箱地址");
				break;
			}
			if (Utils.isNullOrEmpty(psw)) {
				showErrorInfo("请输入登录密码");
				break;
			}
			if (psw.length()<6) {
				showErrorInfo("请输入6-18位密码");
				break;
			}
			if (Utils.isNullOrEmpty(pswSure)) {
				showErrorInfo("请输入确认登录密码");
				break;
			}
			if (Utils.isNullOrEmpty(verificationCode)) {
				showErrorInfo("请输入6位验证码");
				break;
			}
			if (!psw.equals(pswSure)) {
				showErrorInfo("确认密码和密码输入不一致");
				break;
			}
			// The code must be exactly six characters long; its content is not checked here.
			if (verificationCode.length()!=6) {
				showErrorInfo("请输入正确的6位验证码");
				break;
			}
			if (!Utils.checkEmail(account) && !Utils.validateMoblie(account)) {
				showErrorInfo("账号格式不对，请输入手机号码或邮箱");
				break;
			} else {
				tvError.setVisibility(View.GONE);
			}
			register(account,psw,verificationCode,userType);
			break;
		case R.id.tvYsbClause:
			Intent intent = new Intent(this, ServiceTermsActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	/**
	 * 获取注册的验证码
	 */
	private void getRegisterCode(final String account) {
		// The link is swapped for the progress bar while the request runs. Every outcome hides the
		// bar again, and only a sent code keeps the link hidden, leaving countDown to bring it
		// back.
		tvVerificationCode.setVisibility(View.GONE);
		pbVerificationCode.setVisibility(View.VISIBLE);
		GetDataFromService.getInstance().getDataByNet("RegisterCheckCode_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						pbVerificationCode.setVisibility(View.GONE);
						final RespCode respCode = (RespCode) object;
						if ("0000".equals(respCode.getRespCode())) {
							showHintInfo("验证码已发送至" + account + "，请查收");
							countDown();
						} else {
							tvVerificationCode.setVisibility(View.VISIBLE);
							DialogFactory
									.getOneDismissDialog(RegisterActivity.this, respCode.getRespDesc(),
											false).show();
						}
					}

					@Override
					public void failure(String msg) {
						pbVerificationCode.setVisibility(View.GONE);
						tvVerificationCode.setVisibility(View.VISIBLE);
						tvCodeHint.setVisibility(View.GONE);
						DialogFactory.getOneDismissDialog(RegisterActivity.this, msg, false).show();
					}
				}, account);
	}

	/**
	 * 注册
	 */
	private void register(String account, String psw, String verificationCode, int type) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// After the callback the arguments are the type as a string, then the account, password
		// and code, in that order.
		GetDataFromService.getInstance().getDataByNet("UserRegNew_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(final Object object) {
						mLoadingDialog.dismiss();
						final RespCode resp = (RespCode) object;
						if ("0000".equals(resp.getRespCode())) {
							// Each type from 1 to 4 maps to its own follow-up screen; for any
							// other value to stays null.
							Class<? extends Activity> to = null;
							switch (userType) {
							case 1:// 个人承运人
								to = UserRegPersonalCarrierActivity.class;
								break;
							case 2:// 公司承运人
								to = UserRegCompanyCarrierActivity.class;
								break;
							case 3:// 信息公司
								to = UserRegInfomationCustomerActivity.class;
								break;
							case 4:// 3pl或企业
								to = UserReg3plCustomerActivity.class;
								break;
							default:
								break;
							}
							// The follow-up screen gets the server's response plus the account and
							// password read from the fields now. This screen then finishes.
							Intent intent = new Intent(RegisterActivity.this, to);
							Bundle bundle=new Bundle();
							bundle.putSerializable("resp", resp);
							bundle.putString("account", etMobile.getText().toString());
							bundle.putString("pwd", etPsw.getText().toString());
							intent.putExtras(bundle);
							startActivity(intent);
							finish();
						} else {
							DialogFactory.getOneDismissDialog(RegisterActivity.this, resp.getRespDesc(),
									false).show();
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(RegisterActivity.this, msg, false).show();
					}
				}, String.valueOf(userType), account, psw, verificationCode);
	}

	/**
	 * 显示错误信息
	 */
	private void showErrorInfo(String error) {
		// Shows the error and hides any hint, so the shared message area never shows both.
		tvError.setVisibility(View.VISIBLE);
		tvError.setText(error);
		tvHintInfo.setVisibility(View.GONE);
	}

	/**
	 * 显示提示信息
	 */
	private void showHintInfo(String hint) {
		tvError.setVisibility(View.GONE);
		tvHintInfo.setText(hint);
		tvHintInfo.setVisibility(View.VISIBLE);
	}

	/**
	 * 验证码倒计时
	 */
	private void countDown() {
		// Message codes: 2 shows tvCodeHint, 1 writes the seconds left (carried in obj) into it,
		// and 0 hides the hint and shows the link again.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					if (tvCodeHint != null && tvVerificationCode != null) {
						tvCodeHint.setVisibility(View.GONE);
						tvVerificationCode.setVisibility(View.VISIBLE);
					}
					break;
				case 1:
					if (tvCodeHint != null) {
						tvCodeHint.setText(msg.obj + "秒后重新获取");
					}
					break;
				case 2:
					tvCodeHint.setVisibility(View.VISIBLE);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		// Sends 2 once, then 1 with 60, 59 and so on down to 1, one second apart, then 0. The link
		// reappears about sixty seconds after the code was sent.
		new Thread() {
			int count = 60;

			@Override
			public void run() {
				handler.obtainMessage(2).sendToTarget();
				while (count > 0) {
					handler.obtainMessage(1, count--).sendToTarget();
					// An interrupt cuts short only the current one-second wait; the loop goes on
					// to the next count.
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				handler.obtainMessage(0).sendToTarget();
				super.run();
			}
		}.start();
	}
}
