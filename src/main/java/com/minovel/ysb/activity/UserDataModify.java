/*
 * Lets the user edit their contact profile. onCreate prefills the form from a UserInfo passed in
 * the "userInfo" intent extra, and one button clears the form. Saving checks the fields in a fixed
 * order, stops at the first failure with a toast, and otherwise sends them to the update service.
 * On a "0000" reply it re-queries customer info, stores it in GlobalInfo.myUserInfo and shows a
 * finish dialog with the update's description. Province, city and county come back from
 * SetAddressActivity through onActivityResult, which writes them to both the fields and the three
 * labels.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

public class UserDataModify extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private TextView tvLoginAccount = null;
	private EditText etContact = null;
	private EditText etMail = null;
	private EditText etMobile = null;
	private EditText etTelephone = null;
	private EditText etAddress = null;
	private TextView tvprovice, tvcity, tvcounty;
	/**
	 * Hold the region last picked or read. btnModify overwrites them with the label text before
	 * sending.
	 */
	private String province, city, county;

	private Button btnReset, btnModify;
	private LinearLayout btnChooseProvince;
	private UserInfo userInfo;
	private Dialog mLoadingDialog = null;
	/**
	 * Saved when the update succeeds and read when the follow-up customer query returns, as the
	 * finish dialog text.
	 */
	private String respDesc;
	private TextView tvError;// 错误信息

	@Override
	protected int getContentView() {
		return R.layout.ysb_data_maintenance;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_data_maintenance);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This extra must be present: initcontrols calls getters on userInfo without a null check.
		userInfo = (UserInfo) getIntent().getSerializableExtra("userInfo");
		initcontrols();

	}

	private void initcontrols() {

		tvLoginAccount = (TextView) findViewById(R.id.tvLoginAccount);
		// The account label comes from the global signed-in user, not from the passed userInfo.
		if (!Utils.isNullOrEmpty(GlobalInfo.currentUserInfo.getUserName())) {
			tvLoginAccount.setText(GlobalInfo.currentUserInfo.getUserName());
		}

		etContact = (EditText) findViewById(R.id.etContact);
		etContact.setText(userInfo.getContact());
		etMail = (EditText) findViewById(R.id.etMail);
		etMail.setText(userInfo.getEmail());
		etMobile = (EditText) findViewById(R.id.etMobile);
		etMobile.setText(userInfo.getMobilePhone());
		etTelephone = (EditText) findViewById(R.id.etTelephone);
		etTelephone.setText(userInfo.getTelePhoneNo());
		etAddress = (EditText) findViewById(R.id.etAddress);
		etAddress.setText(userInfo.getAddress());

		tvprovice = (TextView) findViewById(R.id.tv_provice);
		tvprovice.setText(userInfo.getProvince());
		tvcity = (TextView) findViewById(R.id.tv_city);
		tvcity.setText(userInfo.getCity());
		tvcounty = (TextView) findViewById(R.id.tv_country);
		tvcounty.setText(userInfo.getCounty());
		btnChooseProvince = (LinearLayout) findViewById(R.id.btnChooseProvince);
		btnChooseProvince.setOnClickListener(this);
		btnReset = (Button) findViewById(R.id.btnReset);
		btnReset.setOnClickListener(this);
		btnModify = (Button) findViewById(R.id.btnModify);
		btnModify.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnReset:
			// Reset empties the inputs and region labels but not the province, city and county
			// fields. Because save re-reads the now-empty labels, the region check then fails
			// until a region is picked again.
			etContact.setText("");
			etMail.setText("");
			etMobile.setText("");
			etTelephone.setText("");
			etAddress.setText("");
			etAddress.setText("");
			tvprovice.setText("");
			tvcity.setText("");
			tvcounty.setText("");
			break;
		case R.id.btnModify:
			String contact = etContact.getText().toString().trim();
			String mail = etMail.getText().toString().trim();
			String mobile = etMobile.getText().toString().trim();
			String telephone = etTelephone.getText().toString().trim();
			String address = etAddress.getText().toString().trim();
			if (province == null || province.equals("")) {
				province = tvprovice.getText().toString().trim();
				city = tvcity.getText().toString().trim();
				county = tvcounty.getText().toString().trim();
			}
			// Whatever the branch above did, the region sent is always the current label text.
			province = tvprovice.getText().toString().trim();
			city = tvcity.getText().toString().trim();
			county = tvcounty.getText().toString().trim();
			// The first failing check shows a toast and breaks out of the switch, so nothing is
			// sent. Example: a filled contact with an empty mail stops at the mail prompt and
			// never checks the mobile.
			if (Utils.isNullOrEmpty(contact)) {
				DialogFactory.getCustomToast(this, "请输入联系人姓名").show();
				break;
			}

			if (Utils.isNullOrEmpty(mail)) {
				DialogFactory.getCustomToast(this, "请输入邮箱").show();
				break;
			}
			if (!Utils.checkEmail(mail)) {
				DialogFactory.getCustomToast(this, "请输入有效的邮箱").show();
				break;
			}
			if (Utils.isNullOrEmpty(mobile)) {
				DialogFactory.getCustomToast(this, "请输入手机号码").show();
				break;
			}
			if (!Utils.validateMoblie(mobile)) {
				DialogFactory.getCustomToast(this, "请输入有效的手机号码").show();
				break;
			}
			if (Utils.isNullOrEmpty(telephone)) {
				DialogFactory.getCustomToast(this, "请输入座机电话").show();
				break;
			}
			// Only the province label is required; city and county may be empty.
			if (Utils.isNullOrEmpty(tvprovice.getText().toString().trim())) {
				DialogFactory.getCustomToast(this, "请选择省市区").show();
				break;
			}
			if (Utils.isNullOrEmpty(address)) {
				DialogFactory.getCustomToast(this, "请输入街道地址").show();
				break;
			}
			Utils.Log("=========================" + province);
			// The arguments are passed on by position: user id, account, contact, null, mail,
			// mobile, telephone, province, city, county and address.
			doModify(GlobalInfo.currentUserInfo.getUserId(),
					GlobalInfo.currentUserInfo.getAccount(), contact, null,
					mail, mobile, telephone, province, city, county, address);
			break;
		case R.id.btnChooseProvince:
			// 地址选择

			SetAddressActivity.addressType = 0;
			// addressType is a static field on the picker and is set before launch; the request
			// code is 0.
			startActivityForResult(new Intent(this, SetAddressActivity.class),
					0);
			break;
		default:
			break;
		}
	}

	private void getInfo(String... params) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("CustomerInfoQuery_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						UserInfo userInfo = (UserInfo) object;
						// Only a "0000" reply stores the fresh profile and shows the finish
						// dialog. Any other code just dismisses the loading dialog.
						if ("0000".equals(userInfo.getRespCode())) {
							GlobalInfo.myUserInfo = userInfo;
							DialogFactory.getFinishDialog(
									UserDataModify.this, respDesc, true)
									.show();
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								UserDataModify.this, msg, false).show();
					}
				}, params);
	}

	private void doModify(String... params) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet(
				"CustomerInfoUpdate_tag", new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						RespCode respCode = (RespCode) object;
						// On "0000" the saved profile is re-queried. Otherwise the reply text goes
						// into tvError when that view is set, or else into a dialog.
						if ("0000".equals(respCode.getRespCode())) {
							getInfo(GlobalInfo.currentUserInfo.getUserId());
							respDesc = respCode.getRespDesc();
						} else if (tvError != null) {
							tvError.setText(respCode.getRespDesc());
						} else {
							DialogFactory.getOneDismissDialog(
									UserDataModify.this,
									respCode.getRespDesc(), false).show();
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								UserDataModify.this, msg, false).show();
					}
				}, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned intent is used whatever the request or result code. A missing extra yields
		// null, which blanks that label. The picker's "area" extra becomes the county.
		if (data != null) {

			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			county = data.getStringExtra("area");
			tvprovice.setText(province);
			tvcity.setText(city);
			tvcounty.setText(county);

		}
		super.onActivityResult(requestCode, resultCode, data);

	}
}
