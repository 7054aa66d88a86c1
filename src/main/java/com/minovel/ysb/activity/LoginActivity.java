/*
 * Login screen. It prefills the fields from the default SharedPreferences keys "userName" and
 * "passWord", checks that the trimmed inputs are not empty, and sends "Login_tag" with both
 * values. On "0000" it stores the returned UserInfo in GlobalInfo.currentUserInfo, saves the
 * credentials if the box is checked, and finishes. Other codes and network failures show a
 * dismissable dialog and keep the screen open. The two text links open RegisterActivity or
 * FindPswActivity.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 登录Activity
 */
public class LoginActivity extends Activity implements View.OnClickListener {

	private TextView tvFreeRegister = null;
	private TextView tvForgetPsw = null;
	private EditText etUserName = null;
	private EditText etPsw = null;
	/**
	 * Read only inside the success callback, so its state when the reply arrives decides whether
	 * the credentials are saved.
	 */
	private CheckBox cbRememberUserName = null;
	private Button btnLogin = null;
	private TextView tvError = null;
	/**
	 * Created on the first login attempt and reused for later ones.
	 */
	private Dialog mLoadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ysb_login);

		initcontrols();
		initData();
	}

	private void initData() {

		// 获取账号和密码
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		// With a null default, a missing or empty stored value leaves the field as the layout
		// defines it.
		String userName = sp.getString("userName", null);
		if (!Utils.isNullOrEmpty(userName))
			this.etUserName.setText(userName);

		// Restores the password that saveAccount stored under the same key.
		String passWord = sp.getString("passWord", null);
		if (!Utils.isNullOrEmpty(passWord))
			this.etPsw.setText(passWord);
	}

	private void initcontrols() {

		this.tvFreeRegister = (TextView) this.findViewById(R.id.tvFreeRegister);
		this.tvFreeRegister.setOnClickListener(this);
		this.tvForgetPsw = (TextView) this.findViewById(R.id.tvForgetPsw);
		this.tvForgetPsw.setOnClickListener(this);
		this.etUserName = (EditText) this.findViewById(R.id.etUserName);
		this.etPsw = (EditText) this.findViewById(R.id.etPsw);
		this.cbRememberUserName = (CheckBox) this
				.findViewById(R.id.cbRememberUserName);
		this.tvError = (TextView) this.findViewById(R.id.tvError);
		this.btnLogin = (Button) this.findViewById(R.id.btnLogin);
		this.btnLogin.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Shared by both navigation branches; this screen stays in the back stack beneath the
		// opened one.
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tvFreeRegister:
			intent = new Intent(this, RegisterActivity.class);
			startActivity(intent);
			break;
		case R.id.tvForgetPsw:
			intent = new Intent(this, FindPswActivity.class);
			startActivity(intent);
			break;
		case R.id.btnLogin:

			// Both inputs are trimmed, so "  bob " is sent as "bob" and input made only of spaces
			// counts as empty.
			String userName = this.etUserName.getText().toString().trim();
			String psw = this.etPsw.getText().toString().trim();
			if (Utils.isNullOrEmpty(userName)) {
				// Once shown, the error line stays visible; a later error only replaces its text.
				tvError.setVisibility(View.VISIBLE);
				tvError.setText("请输入用户名");
				break;
			}
			if (Utils.isNullOrEmpty(psw)) {
				tvError.setVisibility(View.VISIBLE);
				tvError.setText("请输入密码");
				break;
			}

			// 登录
			login(userName, psw);

			break;
		default:
			break;
		}
	}

	/**
	 * 登陆操作
	 */
	private void login(final String userName, final String psw) {
		if (this.mLoadingDialog == null) {
			this.mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		this.mLoadingDialog.show();

		GetDataFromService.getInstance().getDataByNet("Login_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {

						// The dialog is dismissed before the reply is handled, in both callbacks.
						mLoadingDialog.dismiss();

						UserInfo userInfo = (UserInfo) object;
						// Only "0000" counts as success; any other code keeps the user on this
						// screen.
						if ("0000".equals(userInfo.getRespCode())) {
							// 将用户信息存入全局
							GlobalInfo.currentUserInfo = userInfo;

							// 是否需要记住账号
							if (cbRememberUserName.isChecked()) {
								// An unchecked box does not remove earlier saved values, so they
								// will still prefill the form next time.
								saveAccount(userName, psw);
							}
							// Closing returns to the screen that opened login, which can read the
							// user from GlobalInfo.
							finish();
						} else {
							DialogFactory.getOneDismissDialog(LoginActivity.this,
									userInfo.getRespDesc(), false).show();
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(LoginActivity.this,
								msg, false).show();
					}
				}, userName, psw);

	}

	/**
	 * 保存用户和密码到sharedPreference中
	 */
	private void saveAccount(String account, String psw) {
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString("userName", account);
		editor.putString("passWord", psw);
		// commit writes synchronously on the calling thread; its boolean result is not checked.
		editor.commit();
	}

}
