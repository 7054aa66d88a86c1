/*
 * Shows the signed-in user's own profile as two tabs on one screen: basic account details and
 * participant (carrier) details. onCreate picks the outer layout from the user's role and starts a
 * carrier-info request through GetDataFromService. When that request succeeds, setButtonRes
 * rebuilds the tab named by GlobalInfo.menuTag inside rlView. Tab clicks change menuTag through
 * GlobalInfo.menuSaveTag and redraw only when the tab changes. onRestart repeats the request, so
 * details edited in UpgradeCarrierActivity or UserDataModify show on return. The loading dialog is
 * created lazily and shared by the network request and the image-loading task.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.CarrierInfo;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 我的资料界面，查看、修改 基本资料、参与人资料
 */
public class MyMsgActivity extends BusinessBaseActivity2 implements OnClickListener {

	@Override
	protected int getContentView() {
		return R.layout.ysb_usermsg;
	}

	@Override
	protected String getActivityTitle() {
		return "我的资料";
	}

	/**
	 * Created on first use by getCarrierInfo or myAsny.onPreExecute and reused after that, so both
	 * paths show and dismiss the same dialog.
	 */
	private Dialog mLoadingDialog = null;

	/** 第二行中的，基本资料跟参与人的资料按钮 */
	private Button btnBasicMsg, btnCarrierMsg;
	// 父窗体的最终显示
	private RelativeLayout rlView;
	// 我的承运商信息
	private CarrierInfo myCarrierInfo;

	/**
	 * Assigned only when the approved-participant layout is built in setButtonRes;
	 * myAsny.onPostExecute draws its bitmap into this view.
	 */
	private ImageView ivshow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontentview();
		GlobalInfo.menuTag = 1;
	}

	/** 角色为1或3时显示的外层父布局 */
	private RelativeLayout rel_role1;
	/** 其他角色显示的外层父布局 */
	private LinearLayout lin_role2;

	/** 初始化 */
	private void initcontentview() {

		rlView = (RelativeLayout) findViewById(R.id.rl_ggl);
		btnBasicMsg = (Button) findViewById(R.id.btn_usermsg_BasicMsg);
		btnBasicMsg.setOnClickListener(this);
		btnCarrierMsg = (Button) findViewById(R.id.btn_user_CarrierMsg);
		btnCarrierMsg.setOnClickListener(this);

		rel_role1 = (RelativeLayout) findViewById(R.id.rel_role1);
		lin_role2 = (LinearLayout) findViewById(R.id.lin_role2);

		// Role "1" or "3" shows rel_role1 and hides lin_role2; every other role value shows
		// lin_role2 instead.
		String role = GlobalInfo.currentUserInfo.getRole();
		Utils.Log("===========================" + role);
		if (role.equals("1") || role.equals("3")) {
			rel_role1.setVisibility(View.VISIBLE);
			lin_role2.setVisibility(View.GONE);
		} else {
			rel_role1.setVisibility(View.GONE);
			lin_role2.setVisibility(View.VISIBLE);
		}
		// The tab content is not drawn here; it is drawn by setButtonRes from the success
		// callback, once a CarrierInfo with code "0000" has arrived.
		getCarrierInfo(GlobalInfo.currentUserInfo.getUserId());
	}

	/**
	 * Replaces everything in rlView with the tab chosen by GlobalInfo.menuTag and recolours both
	 * tab buttons. Tag 1 draws basic details from GlobalInfo.myUserInfo. Tag 2 draws participant
	 * details from myCarrierInfo. Any other tag leaves the screen unchanged.
	 */
	private void setButtonRes() {
		switch (GlobalInfo.menuTag) {
		case 1: {
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			View view = layoutInflater.inflate(R.layout.ysb_show_data_maintenance, null);
			view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			// 登录用户名
			TextView tvLoginAccount = (TextView) view.findViewById(R.id.tvLoginAccount_show);
			// The account name is set only when it is non-empty; otherwise the text the layout
			// defines stays.
			if (!Utils.isNullOrEmpty(GlobalInfo.currentUserInfo.getUserName())) {
				Utils.Log("name = " + GlobalInfo.currentUserInfo.getUserName());
				tvLoginAccount.setText(GlobalInfo.currentUserInfo.getUserName());
			}
			// 联系人
			TextView txContact = (TextView) view.findViewById(R.id.txContact_show);
			txContact.setText(GlobalInfo.myUserInfo.getContact());
			// 联系人Email
			TextView txMail = (TextView) view.findViewById(R.id.txMail_show);
			txMail.setText(GlobalInfo.myUserInfo.getEmail());
			// 联系人手机
			TextView txMobile = (TextView) view.findViewById(R.id.txMobile_show);
			txMobile.setText(GlobalInfo.myUserInfo.getMobilePhone());
			// 联系人电话
			TextView txTelPhone = (TextView) view.findViewById(R.id.txTelephone_show);
			txTelPhone.setText(GlobalInfo.myUserInfo.getTelePhoneNo());
			// 省市县
			Button btnChooseProvince = (Button) view.findViewById(R.id.btnChooseProvince_show);
			String province = GlobalInfo.myUserInfo.getProvince();
			String city = GlobalInfo.myUserInfo.getCity();
			String county = GlobalInfo.myUserInfo.getCounty();
			// The field is blank only when all three parts are null, or all three are the text
			// "null". Otherwise they are joined with single spaces, e.g. "P", "C", "K" gives "P C
			// K".
			if ((province == null && city == null && county == null) || ("null".equals(province) && "null".equals(city) && "null".equals(county))) {
				btnChooseProvince.setText("");
			} else {
				btnChooseProvince.setText(province + " " + city + " " + county);
			}
			TextView txAddress = (TextView) view.findViewById(R.id.txAddress_show);
			txAddress.setText(GlobalInfo.myUserInfo.getAddress());

			// 修改按钮
			Button btnModify = (Button) view.findViewById(R.id.btnModify_show);
			// The listener captures the UserInfo object held at draw time and passes it to
			// UserDataModify under the key "userInfo".
			final UserInfo userInfo = GlobalInfo.myUserInfo;

			Utils.Log(userInfo.getMobilePhone());
			btnModify.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils.Log("btnModify");
					Intent intent = new Intent(MyMsgActivity.this, UserDataModify.class);
					intent.putExtra("userInfo", userInfo);
					startActivity(intent);
				}
			});

			rlView.removeAllViews();
			rlView.addView(view);

			// The active tab gets tab_bg02 and dark blue text, and the other tab gets tab_bg01 and
			// the content text colour; the carrier branch mirrors this.
			btnBasicMsg.setBackgroundResource(R.drawable.tab_bg02);
			btnBasicMsg.setTextColor(getResources().getColor(R.color.ysb_dark_blue_color));
			btnCarrierMsg.setBackgroundResource(R.drawable.tab_bg01);
			btnCarrierMsg.setTextColor(getResources().getColor(R.color.ysb_content_text_color));

			break;
		}

		case 2:
			// 参与人
			Utils.Log("成遇上");
			// isLayout true means the not-yet-upgraded layout with an upgrade button. False means
			// the upgraded layout, which has status, detail fields and image links.
			boolean isLayout = true;
			LayoutInflater layoutInflater1 = LayoutInflater.from(this);
			View view1 = null;
			if (myCarrierInfo != null) {
				Utils.Log("userType = " + myCarrierInfo.getUserType());
				// A null userType selects layout01 (upgrade offer). "20" or "10" selects layout02.
				// Any other value leaves view1 null.
				if (myCarrierInfo.getUserType() == null) {
					view1 = layoutInflater1.inflate(R.layout.ysb_carrier_msg_layout01, null);
					// 显示参与人布局升级按钮
					isLayout = true;
				} else if (myCarrierInfo.getUserType().equals("20")
						|| myCarrierInfo
								.getUserType().equals("10")) {
					view1 = layoutInflater1.inflate(R.layout.ysb_carrier_msg_layout02, null);
					// 显示已升级的参与人布局
					isLayout = false;
				}
			}
			// No carrier data yet, or a type without a layout: the screen stays as it is.
			if (view1 == null)
				break;

			view1.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			// Only layout01 has btn_upgrade_carrier, and only layout02 has the fields looked up in
			// the else branch, so the branch must match the layout that was inflated.
			if (isLayout) {
				Button btnUpgrade = (Button) view1.findViewById(R.id.btn_upgrade_carrier);
				btnUpgrade.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// This path does not set GlobalInfo.isMod, unlike the modify button below.
						Intent intent = new Intent(MyMsgActivity.this, UpgradeCarrierActivity.class);
						intent.putExtra("myCarrierInfo", myCarrierInfo);
						startActivity(intent);
					}
				});
			} else {

				TextView txVerifyStatus = (TextView) view1.findViewById(R.id.tx_verifyStatus);  //审核状态文字
				LinearLayout linIsVerifyStatus = (LinearLayout) view1.findViewById(R.id.lin_isverifyStatus);
				Button btnMod = (Button) view1.findViewById(R.id.btn_modMsg); 
				//审核状态
				String verifyStatus = myCarrierInfo.getVerifyStatus();
				// A null status becomes "", so no status branch matches and the text and
				// visibility stay as the layout defines them.
				if (verifyStatus == null)
					verifyStatus = "";
				// "10" hides the modify button and shows the pending block; "20" and "30" show the
				// modify button and hide that block.
				if (verifyStatus.equals("10")) {
					//审核中
					txVerifyStatus.setText("您的资料已提交审核，请等待审核结果。");
					txVerifyStatus.setTextColor(Color.YELLOW);
					linIsVerifyStatus.setVisibility(View.VISIBLE);
					btnMod.setVisibility(View.GONE);
				} else if (verifyStatus.equals("20")) { 
					//审核成功
					txVerifyStatus.setText("您的资料已审核成功。");
					txVerifyStatus.setTextColor(Color.GREEN);
					// 修改按钮
					linIsVerifyStatus.setVisibility(View.GONE);
					btnMod.setVisibility(View.VISIBLE);
				} else if (verifyStatus.equals("30")) { 
					//审核失败
					txVerifyStatus.setTextColor(Color.RED);
					txVerifyStatus.setText("资料审核失败，请修改后重新提交");
					linIsVerifyStatus.setVisibility(View.GONE);
					btnMod.setVisibility(View.VISIBLE);
				}

				// 修改按钮
				btnMod.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(MyMsgActivity.this, UpgradeCarrierActivity.class);
						// isMod is set to true before starting UpgradeCarrierActivity, so that
						// screen can tell a modification apart from a first upgrade.
						GlobalInfo.isMod = true;
						intent.putExtra("myCarrierInfo", myCarrierInfo);
						startActivity(intent);
					}
				});

				TextView txContact = (TextView) view1.findViewById(R.id.tx_carrier_contact);
				TextView txMobile = (TextView) view1.findViewById(R.id.tx_carrier_mobilePhone);
				TextView txContactAddress = (TextView) view1.findViewById(R.id.tx_carrier_contactAddress);
				TextView txIdentityCardNo = (TextView) view1.findViewById(R.id.tx_carrier_identityCardNo);
				TextView txZfbAccount = (TextView) view1.findViewById(R.id.tx_carrier_zfbAccount);
				TextView txZfbReallyName = (TextView) view1.findViewById(R.id.tx_carrier_zfbReallyName);

				txContact.setText(myCarrierInfo.getContact());
				txMobile.setText(myCarrierInfo.getMobilePhone());
				txContactAddress.setText(myCarrierInfo.getContactAddress());
				txIdentityCardNo.setText(myCarrierInfo.getIdentityCardNo());
				txZfbAccount.setText(myCarrierInfo.getZfbAccount());
				txZfbReallyName.setText(myCarrierInfo.getZfbReallyName());
				// 显示页面
				ivshow = (ImageView) view1.findViewById(R.id.mymsg_ivShow);

				LinearLayout linIdentityCardImg = (LinearLayout) view1.findViewById(R.id.lin_identityCardImg);
				linIdentityCardImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Utils.Log("身份证！！！！！！！！！！！！！！！！！！！！！");
						// Only a null image value shows the toast. Any non-null value, even an
						// empty one, is passed to ImageViewerActivity under the key "image". The
						// next three listeners follow the same rule.
						if (myCarrierInfo.getIdentityCardImg() == null) {
							toast("未上传身份证");
						} else {
							Bundle data = new Bundle();
							data.putString("image", myCarrierInfo.getIdentityCardImg());
							intent(ImageViewerActivity.class, data);
						}
					}
				});
				LinearLayout linFaceImg = (LinearLayout) view1.findViewById(R.id.lin_faceImg);
				linFaceImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (myCarrierInfo.getFaceImg() == null) {
							toast("未上传头像");
						} else {
							Bundle data = new Bundle();
							data.putString("image", myCarrierInfo.getFaceImg());
							intent(ImageViewerActivity.class, data);
						}
					}
				});
				LinearLayout linDriverLicenseImg = (LinearLayout) view1.findViewById(R.id.lin_driverLicenseImg);
				linDriverLicenseImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (myCarrierInfo.getDriverLicenseImg() == null) {
							toast("未上传驾驶证");
						} else {
							Bundle data = new Bundle();
							data.putString("image", myCarrierInfo.getDriverLicenseImg());
							intent(ImageViewerActivity.class, data);
						}
					}
				});
				LinearLayout linCarLicenseImg = (LinearLayout) view1.findViewById(R.id.lin_carLicenseImg);
				linCarLicenseImg.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (myCarrierInfo.getCarLicenseImg() == null) {
							toast("未上传行驶证");
						} else {
							Bundle data = new Bundle();
							data.putString("image", myCarrierInfo.getCarLicenseImg());
							intent(ImageViewerActivity.class, data);
						}
					}
				});
				ivshow.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping the image hides it; nothing in this class shows it again.
						if (ivshow.getVisibility() == View.VISIBLE) {
							ivshow.setVisibility(View.GONE);
						}
					}
				});
			}
			// The old tab content is removed before the new view is added, so rlView holds one tab
			// view at a time.
			rlView.removeAllViews();
			rlView.addView(view1);

			btnBasicMsg.setBackgroundResource(R.drawable.tab_bg01);
			btnBasicMsg.setTextColor(getResources().getColor(R.color.ysb_content_text_color));
			btnCarrierMsg.setBackgroundResource(R.drawable.tab_bg02);
			btnCarrierMsg.setTextColor(getResources().getColor(R.color.ysb_dark_blue_color));

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// The clicked button sets menuSaveTag. If v is neither button, menuSaveTag keeps its old
		// value.
		if (v == btnBasicMsg) {
			Utils.Log("基本信息按键");
			GlobalInfo.menuSaveTag = 1;

		} else if (v == btnCarrierMsg) {
			Utils.Log("承运商按键");
			GlobalInfo.menuSaveTag = 2;
		}

		// A redraw happens only on a real tab change. For example, with menuTag 1, tapping the
		// carrier button sets menuSaveTag to 2, which differs, so menuTag becomes 2 and the
		// carrier tab is drawn. Tapping the basic button again does nothing.
		if (GlobalInfo.menuSaveTag != GlobalInfo.menuTag) {
			GlobalInfo.menuTag = GlobalInfo.menuSaveTag;
			setButtonRes();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Fetches fresh carrier data on return from another screen; the success callback then
		// redraws whichever tab menuTag names.
		getCarrierInfo(GlobalInfo.currentUserInfo.getUserId());

	}

	/**
	 * params are passed through unchanged to the "carrierInfo_tag" request; both callers pass just
	 * the current user's id.
	 */
	private void getCarrierInfo(String... params) {
		if (mLoadingDialog == null)
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		mLoadingDialog.show();
		Utils.Log("getInfo");
		GetDataFromService.getInstance().getDataByNet("carrierInfo_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				CarrierInfo carrierInfo = (CarrierInfo) object;
				// Only response code "0000" replaces myCarrierInfo and redraws. Any other code
				// dismisses the dialog and leaves the screen and the stored data unchanged.
				if ("0000".equals(carrierInfo.getRespCode())) {
					myCarrierInfo = carrierInfo;
					setButtonRes();

				}
			}

			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				// On network failure the previous myCarrierInfo stays in place, and the message is
				// shown in a dismiss-only dialog.
				DialogFactory.getOneDismissDialog(MyMsgActivity.this, msg, false).show();
			}
		}, params);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	/** 后台加载图片并显示到 ivshow */
	private class myAsny extends AsyncTask<String, String, Bitmap> {

		String url;

		/**
		 * The URL to load comes from this constructor; the arguments given to execute are not read
		 * by doInBackground.
		 */
		public myAsny(String url) {
			super();
			this.url = url;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// The shared loading dialog shown in onPreExecute is dismissed here. A null bitmap
			// leaves ivshow's current image in place.
			mLoadingDialog.dismiss();
			if (result != null) {
				ivshow.setImageBitmap(result);
			}
			super.onPostExecute(result);
		}

		@Override
		protected Bitmap doInBackground(String... params) {

			// Runs off the UI thread, so the image download through Utils.getBitmap does not block
			// the screen.
			Bitmap mBitmap = Utils.getBitmap(url);
			return mBitmap;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Uses the same lazy creation as getCarrierInfo, so whichever path runs first creates
			// the dialog.
			if (mLoadingDialog == null) {
				mLoadingDialog = DialogFactory.getLoadingDialog(MyMsgActivity.this);
			}
			mLoadingDialog.show();
		}

	}
}
