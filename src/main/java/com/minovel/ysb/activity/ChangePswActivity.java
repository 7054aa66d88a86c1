/*
 * Lets the signed-in user change their password. onClick checks the three trimmed fields in a
 * fixed order and stops at the first failed rule with a toast. Only when every check passes does
 * it call resetPsw, which shows a loading dialog and sends the "UpdatePwd_tag" request with the
 * current user's id and both passwords. The callback always dismisses the dialog, then reports the
 * result in a finish dialog or as inline error text.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 修改密码界面
 * 
 */
public class ChangePswActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private EditText etOldPsw;
	private EditText etNewPsw;
	private EditText etNewPswRepeat;
	private Button btnReset;
	private Button btnModify;
	private TextView tvErrorMsg;
	/**
	 * Created on the first submit and reused for later submits.
	 */
	private Dialog mLoadingDialog = null;

	@Override
	protected int getContentView() {
		return R.layout.ysb_change_psw;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_change_psw);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}

	/**
	 * 控件初始化并绑定监听
	 */
	private void initcontrols() {

		etOldPsw = (EditText) findViewById(R.id.etOldPsw);
		etNewPsw = (EditText) findViewById(R.id.etNewPsw);
		etNewPswRepeat = (EditText) findViewById(R.id.etNewPswRepeat);
		btnReset = (Button) findViewById(R.id.btnReset);
		btnReset.setOnClickListener(this);
		btnModify = (Button) findViewById(R.id.btnModify);
		btnModify.setOnClickListener(this);
		// Stays hidden until the server answers with a code other than "0000".
		tvErrorMsg = (TextView) findViewById(R.id.tvError);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReset:

			// Reset clears only the three inputs; an error message that is already shown stays
			// visible.
			etOldPsw.setText("");
			etNewPsw.setText("");
			etNewPswRepeat.setText("");

			break;

		case R.id.btnModify:

			// Trimming makes input of only spaces count as empty, and surrounding spaces are not
			// sent.
			String originalPsw = etOldPsw.getText().toString().trim();
			String newPsw = etNewPsw.getText().toString().trim();
			String newPswRepeat = etNewPswRepeat.getText().toString().trim();

			if (Utils.isNullOrEmpty(originalPsw)) {
				DialogFactory.getCustomToast(this, "请输入原密码").show();
			} else if (Utils.isNullOrEmpty(newPsw)) {
				DialogFactory.getCustomToast(this, "请输入新密码").show();
			} else if (newPsw.length() < 6) {
				DialogFactory.getCustomToast(this, "请输入6-18位新密码").show();
			} else if (Utils.isNullOrEmpty(newPswRepeat)) {
				DialogFactory.getCustomToast(this, "请重复输入新密码").show();
			} else if (!Utils.isNullOrEmpty(newPswRepeat)
					&& !newPsw.equals(newPswRepeat)) {
				// The repeat field is already known to be non-empty here, so only the mismatch
				// decides this branch.
				DialogFactory.getCustomToast(this, "新密码和重复密码不一致").show();
			} else {
				resetPsw(originalPsw, newPsw);
			}

			break;
		default:
			break;
		}

	}

	/**
	 * 修改密码
	 * 
	 * @param originalPsw
	 *            原密码
	 * @param newPsw
	 *            新密码
	 */
	private void resetPsw(String originalPsw, String newPsw) {

		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(ChangePswActivity.this);
		}
		mLoadingDialog.show();

		// After the callback come the user id, the original password and the new password, in that
		// order; GlobalInfo.currentUserInfo must already be set.
		GetDataFromService.getInstance().getDataByNet("UpdatePwd_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						// Each callback dismisses the loading dialog before anything else, so it
						// never stays up after a reply.
						mLoadingDialog.dismiss();

						RespCode respCode = (RespCode) object;
						if ("0000".equals(respCode.getRespCode())) {
							// With "0000" the server's description appears in a finish dialog; any
							// other code shows it inline below the form, and the user can edit and
							// submit again.
							DialogFactory.getFinishDialog(ChangePswActivity.this,
									respCode.getRespDesc(), true).show();
						} else {
							tvErrorMsg.setVisibility(View.VISIBLE);
							tvErrorMsg.setText(respCode.getRespDesc());
						}

					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();

						// A failure at the network level also uses the finish dialog, but passes
						// false where the success path passes true.
						DialogFactory.getFinishDialog(ChangePswActivity.this, msg,
								false).show();
					}
				}, GlobalInfo.currentUserInfo.getUserId(), originalPsw, newPsw);

	}
}
