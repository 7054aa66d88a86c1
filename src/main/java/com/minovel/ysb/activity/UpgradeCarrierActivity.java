/*
 * Runs a form in which a carrier enters contact, mobile, address, ID-card number and Alipay
 * details and attaches four photos: ID card, face, driver licence and vehicle licence. The form
 * then sends all of it to the "upgradecarrier_tag" service. A CarrierInfo passed in the intent
 * decides the mode: a non-empty Alipay account prefills the fields and treats all four photos as
 * the server's existing images. Photos are captured by TakePhotoActivity and come back in
 * onActivityResult as Base64 strings, which are kept for upload and decoded into preview bitmaps.
 * onClick runs every button, validates the form in a fixed order and then calls submit.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.CarrierInfo;
import com.minovel.ysb.entity.UpgradeCarrier;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * Each photo slot uses the same widget set: a take button and hint shown while the slot is empty,
 * and a preview row and delete button shown once it holds an image. The slot's isMod flag, String
 * and Bitmap fields are kept in step with those widgets.
 */
public class UpgradeCarrierActivity extends BusinessBaseActivity2 implements View.OnClickListener {
	private EditText etContact, etMobile, etIdentityCardNo, etZfbAccount, etZfbReallyName;
	private TextView etContactAddress;
	private Button btnUpgradeCarrier, btnIdentityCardImg, btnFaceImg, btnDriverLicenseImg, btnCarLicenseImg, btnDel_IdentityCardImg,
			btnDel_FaceImg, btnDel_DriverLicenseImg, btnDel_CarLicenseImg;
	private LinearLayout linShow_IdentityCardImg, linShow_FaceImg, linShow_DriverLicenseImg, linShow_CarLicenseImg;
	private TextView txIdentityCardImg_hint, txFaceImg_hint, txDriverLicenseImg_hint, txCarLicenseImg_hint;

	private ImageView ivShow;

	/**
	 * Read in getData before the views are set up; initContextView dereferences it straight away,
	 * so the launching intent must supply it.
	 */
	private CarrierInfo myCarrierInfo;

	private final static int REQUEST_CODE_IDENTITYCARDIMG = 1;
	private final static int REQUEST_CODE_FACEIMG = 2;
	private final static int REQUEST_CODE_DRIVERLICENSEIMG = 3;
	private final static int REQUEST_CODE_CARLICENSEIMG = 4;

	/**
	 * Hold the last Base64 photo string and its decoded bytes from onActivityResult, shared by
	 * whichever slot's case then runs.
	 */
	private String picBuff;
	private byte[] bitmapArray;

	/**
	 * One loading dialog shared by the image download task and submit, created lazily by whichever
	 * runs first, so its text comes from that first creator.
	 */
	private Dialog submitDialog;

	private boolean isMod = false;
	/**
	 * True while a slot still refers to the server image held in myCarrierInfo rather than a new
	 * capture: previews then download that URL, and the photo check on submit is skipped for the
	 * slot.
	 */
	private boolean isModIdentityCardImg = false;
	private boolean isModFaceImg = false;
	private boolean isModDriverLicenseImg = false;
	private boolean isModCarLicenseImg = false;

	/**
	 * Stays null unless the prefilled branch copies it from myCarrierInfo; it is passed to submit
	 * as the last parameter either way.
	 */
	private String userType;
	/**
	 * Base64 strings sent on submit; in the prefilled mode an untouched slot keeps null here,
	 * because only a new capture fills it.
	 */
	private String Str_IdentityCardImg, Str_FaceImg, Str_DriverLicenseImg, Str_CarLicenseImg;
	private Bitmap IdentityCard_bitmap, Face_bitmap, DriverLicense_bitmap, CarLicense_bitmap;

	@Override
	protected int getContentView() {
		return R.layout.ysb_upgrade_carrier;
	}

	@Override
	protected String getActivityTitle() {
		// Title depends on the global GlobalInfo.isMod, not on this activity's own isMod field,
		// which is decided separately from the Alipay account.
		return GlobalInfo.isMod ? "修改承运商信息" : "升级承运商";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before initContextView, which reads myCarrierInfo to choose between the two
		// modes.
		getData();
		initContextView();
	}

	private void getData() {
		myCarrierInfo = (CarrierInfo) getIntent().getSerializableExtra("myCarrierInfo");
	}

	private void initContextView() {
		etContact = (EditText) findViewById(R.id.tx_upgradeCarrier_contact);
		etMobile = (EditText) findViewById(R.id.tx_upgradeCarrier_mobile);
		etContactAddress = (EditText) findViewById(R.id.tx_upgradeCarrier_contactAddress);
		etIdentityCardNo = (EditText) findViewById(R.id.tx_upgradeCarrier_identityCardNo);
		etZfbAccount = (EditText) findViewById(R.id.tx_upgradeCarrier_zfbAccount);
		etZfbReallyName = (EditText) findViewById(R.id.tx_upgradeCarrier_zfbReallyName);
		btnUpgradeCarrier = (Button) findViewById(R.id.btn_upgradeCarrier_subim);
		btnUpgradeCarrier.setOnClickListener(this);

		btnIdentityCardImg = (Button) findViewById(R.id.btn_upgradeCarrier_identityCardImg);
		btnIdentityCardImg.setOnClickListener(this);
		btnFaceImg = (Button) findViewById(R.id.btn_upgradeCarrier_faceImg);
		btnFaceImg.setOnClickListener(this);
		btnDriverLicenseImg = (Button) findViewById(R.id.btn_upgradeCarrier_driverLicenseImg);
		btnDriverLicenseImg.setOnClickListener(this);
		btnCarLicenseImg = (Button) findViewById(R.id.btn_upgradeCarrier_carLicenseImg);
		btnCarLicenseImg.setOnClickListener(this);

		btnDel_IdentityCardImg = (Button) findViewById(R.id.btn_upgradeCarrier_identityCardImg_del);
		btnDel_IdentityCardImg.setOnClickListener(this);
		btnDel_FaceImg = (Button) findViewById(R.id.btn_upgradeCarrier_faceImg_del);
		btnDel_FaceImg.setOnClickListener(this);
		btnDel_DriverLicenseImg = (Button) findViewById(R.id.btn_upgradeCarrier_driverLicenseImg_del);
		btnDel_DriverLicenseImg.setOnClickListener(this);
		btnDel_CarLicenseImg = (Button) findViewById(R.id.btn_upgradeCarrier_carLicenseImg_del);
		btnDel_CarLicenseImg.setOnClickListener(this);

		linShow_IdentityCardImg = (LinearLayout) findViewById(R.id.lin_upgradeCarrier_identityCardImg_show);
		linShow_IdentityCardImg.setOnClickListener(this);
		linShow_FaceImg = (LinearLayout) findViewById(R.id.lin_upgradeCarrier_faceImg_show);
		linShow_FaceImg.setOnClickListener(this);
		linShow_DriverLicenseImg = (LinearLayout) findViewById(R.id.lin_upgradeCarrier_driverLicenseImg_show);
		linShow_DriverLicenseImg.setOnClickListener(this);
		linShow_CarLicenseImg = (LinearLayout) findViewById(R.id.lin_upgradeCarrier_carLicenseImg_show);
		linShow_CarLicenseImg.setOnClickListener(this);

		txIdentityCardImg_hint = (TextView) findViewById(R.id.tx_identitycardimg_hint);
		txFaceImg_hint = (TextView) findViewById(R.id.tx_faceImg_hint);
		txDriverLicenseImg_hint = (TextView) findViewById(R.id.tx_driverLicenseImg_hint);
		txCarLicenseImg_hint = (TextView) findViewById(R.id.tx_carLicenseImg_hint);

		ivShow = (ImageView) findViewById(R.id.ivShow);
		ivShow.setOnClickListener(this);

		// A non-null, non-empty Alipay account marks a carrier that already has data, so the form
		// is prefilled and all four slots show their existing images.
		if (myCarrierInfo.getZfbAccount() != null && !myCarrierInfo.getZfbAccount().equals("")) {
			userType = myCarrierInfo.getUserType();
			etContact.setText(myCarrierInfo.getContact());
			etMobile.setText(myCarrierInfo.getMobilePhone());
			etContactAddress.setText(myCarrierInfo.getContactAddress());
			etIdentityCardNo.setText(myCarrierInfo.getIdentityCardNo());
			etZfbAccount.setText(myCarrierInfo.getZfbAccount());
			etZfbReallyName.setText(myCarrierInfo.getZfbReallyName());
			isMod = true;

			// Every slot is switched to its filled state: the take controls are hidden and the
			// preview and delete controls shown.
			btnIdentityCardImg.setVisibility(View.GONE);
			txIdentityCardImg_hint.setVisibility(View.GONE);
			linShow_IdentityCardImg.setVisibility(View.VISIBLE);
			btnDel_IdentityCardImg.setVisibility(View.VISIBLE);
			btnFaceImg.setVisibility(View.GONE);
			txFaceImg_hint.setVisibility(View.GONE);
			linShow_FaceImg.setVisibility(View.VISIBLE);
			btnDel_FaceImg.setVisibility(View.VISIBLE);
			btnDriverLicenseImg.setVisibility(View.GONE);
			txDriverLicenseImg_hint.setVisibility(View.GONE);
			linShow_DriverLicenseImg.setVisibility(View.VISIBLE);
			btnDel_DriverLicenseImg.setVisibility(View.VISIBLE);
			btnCarLicenseImg.setVisibility(View.GONE);
			txCarLicenseImg_hint.setVisibility(View.GONE);
			linShow_CarLicenseImg.setVisibility(View.VISIBLE);
			btnDel_CarLicenseImg.setVisibility(View.VISIBLE);

			isModIdentityCardImg = true;
			isModFaceImg = true;
			isModDriverLicenseImg = true;
			isModCarLicenseImg = true;
		} else {

			// New carrier: every slot starts empty, so each photo must be taken before submit
			// passes validation.
			btnIdentityCardImg.setVisibility(View.VISIBLE);
			txIdentityCardImg_hint.setVisibility(View.VISIBLE);
			linShow_IdentityCardImg.setVisibility(View.GONE);
			btnDel_IdentityCardImg.setVisibility(View.GONE);
			btnFaceImg.setVisibility(View.VISIBLE);
			txFaceImg_hint.setVisibility(View.VISIBLE);
			linShow_FaceImg.setVisibility(View.GONE);
			btnDel_FaceImg.setVisibility(View.GONE);
			btnDriverLicenseImg.setVisibility(View.VISIBLE);
			txDriverLicenseImg_hint.setVisibility(View.VISIBLE);
			linShow_DriverLicenseImg.setVisibility(View.GONE);
			btnDel_DriverLicenseImg.setVisibility(View.GONE);
			btnCarLicenseImg.setVisibility(View.VISIBLE);
			txCarLicenseImg_hint.setVisibility(View.VISIBLE);
			linShow_CarLicenseImg.setVisibility(View.GONE);
			btnDel_CarLicenseImg.setVisibility(View.GONE);

			isModIdentityCardImg = false;
			isModFaceImg = false;
			isModDriverLicenseImg = false;
			isModCarLicenseImg = false;

		}

	}

	@Override
	public void onClick(View v) {

		if (v == btnIdentityCardImg) {
			// The photo activity gets a title and an id equal to the request code;
			// onActivityResult later matches on the result code the photo activity sets, not on
			// this request code.
			Intent intent = new Intent(this, TakePhotoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("titleName", "身份证照片");
			bundle.putInt("id", REQUEST_CODE_IDENTITYCARDIMG);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_CODE_IDENTITYCARDIMG);
		} else if (v == btnDel_IdentityCardImg) {

			// Deleting returns the slot to its empty state and drops both the server reference
			// (isMod flag false) and any captured data, so the photo becomes required again.
			btnIdentityCardImg.setVisibility(View.VISIBLE);
			txIdentityCardImg_hint.setVisibility(View.VISIBLE);
			linShow_IdentityCardImg.setVisibility(View.GONE);
			btnDel_IdentityCardImg.setVisibility(View.GONE);
			Str_IdentityCardImg = null;
			IdentityCard_bitmap = null;
			isModIdentityCardImg = false;

		} else if (v == linShow_IdentityCardImg) {
			// A slot still on its server image shows the overlay at once and fills it when the
			// download finishes; a captured photo is shown straight from its bitmap.
			if (isModIdentityCardImg) {
				ivShow.setVisibility(View.VISIBLE);
				myAsny mAsny_image = new myAsny(myCarrierInfo.getIdentityCardImg());
				mAsny_image.execute();
			} else {
				ivShow.setVisibility(View.VISIBLE);
				ivShow.setImageBitmap(IdentityCard_bitmap);
			}

		} else if (v == btnFaceImg) {
			Intent intent = new Intent(this, TakePhotoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("titleName", "头像照片");
			bundle.putInt("id", REQUEST_CODE_FACEIMG);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_CODE_FACEIMG);
		} else if (v == btnDel_FaceImg) {

			btnFaceImg.setVisibility(View.VISIBLE);
			txFaceImg_hint.setVisibility(View.VISIBLE);
			linShow_FaceImg.setVisibility(View.GONE);
			btnDel_FaceImg.setVisibility(View.GONE);
			Str_FaceImg = null;
			Face_bitmap = null;
			isModFaceImg = false;

		} else if (v == linShow_FaceImg) {
			if (isModFaceImg) {
				ivShow.setVisibility(View.VISIBLE);
				myAsny mAsny_image = new myAsny(myCarrierInfo.getFaceImg());
				mAsny_image.execute();
			} else {
				ivShow.setVisibility(View.VISIBLE);
				ivShow.setImageBitmap(Face_bitmap);
			}
		} else if (v == btnDriverLicenseImg) {
			Intent intent = new Intent(this, TakePhotoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("titleName", "驾驶证照片");
			bundle.putInt("id", REQUEST_CODE_DRIVERLICENSEIMG);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_CODE_DRIVERLICENSEIMG);
		} else if (v == btnDel_DriverLicenseImg) {

			btnDriverLicenseImg.setVisibility(View.VISIBLE);
			txDriverLicenseImg_hint.setVisibility(View.VISIBLE);
			linShow_DriverLicenseImg.setVisibility(View.GONE);
			btnDel_DriverLicenseImg.setVisibility(View.GONE);
			Str_DriverLicenseImg = null;
			DriverLicense_bitmap = null;
			isModDriverLicenseImg = false;

		} else if (v == linShow_DriverLicenseImg) {
			if (isModDriverLicenseImg) {
				ivShow.setVisibility(View.VISIBLE);
				myAsny mAsny_image = new myAsny(myCarrierInfo.getDriverLicenseImg());
				mAsny_image.execute();
			} else {
				ivShow.setVisibility(View.VISIBLE);
				ivShow.setImageBitmap(DriverLicense_bitmap);
			}
		} else if (v == btnCarLicenseImg) {
			Intent intent = new Intent(this, TakePhotoActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("titleName", "行驶证照片");
			bundle.putInt("id", REQUEST_CODE_CARLICENSEIMG);
			intent.putExtras(bundle);
			startActivityForResult(intent, REQUEST_CODE_CARLICENSEIMG);
		} else if (v == btnDel_CarLicenseImg) {

			btnCarLicenseImg.setVisibility(View.VISIBLE);
			txCarLicenseImg_hint.setVisibility(View.VISIBLE);
			linShow_CarLicenseImg.setVisibility(View.GONE);
			btnDel_CarLicenseImg.setVisibility(View.GONE);
			Str_CarLicenseImg = null;
			CarLicense_bitmap = null;
			isModCarLicenseImg = false;

		} else if (v == linShow_CarLicenseImg) {
			if (isModCarLicenseImg) {
				ivShow.setVisibility(View.VISIBLE);
				myAsny mAsny_image = new myAsny(myCarrierInfo.getCarLicenseImg());
				mAsny_image.execute();
			} else {
				ivShow.setVisibility(View.VISIBLE);
				ivShow.setImageBitmap(CarLicense_bitmap);
			}
		} else if (v == ivShow) {
			// The full-size overlay is dismissed by tapping it; onKeyDown gives the back key the
			// same effect.
			if (ivShow.getVisibility() == View.VISIBLE) {
				ivShow.setVisibility(View.GONE);
			}
		} else if (v == btnUpgradeCarrier) {
			// Validation stops at the first failing field with a toast, in this order: name,
			// mobile, address, ID number, Alipay account, Alipay real name, then the four photos.
			String contact = etContact.getText().toString().trim();
			if (contact == null || contact.equals("")) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请输入真实姓名").show();
				return;
			}

			String mobile = etMobile.getText().toString().trim();
			// trim() never returns null, so only the empty check can trigger here; format is then
			// checked by Utils.validateMoblie.
			if (mobile == null || mobile.equals("")) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请输入常用手机号码").show();
				return;
			} else {
				if (!Utils.validateMoblie(mobile)) {
					DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请输入正确的手机号码").show();
					return;
				}
			}
			// All spaces are removed, not only leading and trailing ones, so "A Street 5" is sent
			// as "AStreet5".
			String contactAddress = etContactAddress.getText().toString().trim().replace(" ", "");
			if (contactAddress == null || contactAddress.equals("")) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请輸入通讯地址").show();
				return;
			}
			String identityCardNo = etIdentityCardNo.getText().toString().trim();
			if (identityCardNo == null || identityCardNo.equals("")) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请输入身份证号码").show();
				return;
			} else {
				if (!Utils.checkIdCardNumber(identityCardNo)) {
					DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请输入正确的身份证号码").show();
					return;
				}
			}

			String zfbAccount = etZfbAccount.getText().toString().trim();
			if (zfbAccount == null || zfbAccount.equals("")) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请输入支付宝账号").show();
				return;
			}
			String zfbReallyName = etZfbReallyName.getText().toString().trim();
			// The Chinese-characters check runs before the empty check below, so an empty name
			// reaches Utils.isChina first.
			if (!Utils.isChina(zfbReallyName)) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "支付宝真实姓名只能为汉字").show();
				return;
			}
			if (zfbReallyName == null || zfbReallyName.equals("")) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请输入支付宝真实姓名").show();
				return;
			}

			// A photo is required only when its slot neither keeps a server image nor holds a
			// captured string.
			if (!isModIdentityCardImg && (Str_IdentityCardImg == null || Str_IdentityCardImg.equals(""))) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请拍摄身份证照片").show();
				return;
			}
			if (!isModFaceImg && (Str_FaceImg == null || Str_FaceImg.equals(""))) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请拍摄头像照片").show();
				return;
			}
			if (!isModDriverLicenseImg && (Str_DriverLicenseImg == null || Str_DriverLicenseImg.equals(""))) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请拍摄驾驶证照片").show();
				return;
			}
			if (!isModCarLicenseImg && (Str_CarLicenseImg == null || Str_CarLicenseImg.equals(""))) {
				DialogFactory.getCustomToast(UpgradeCarrierActivity.this, "请拍摄行驶证照片").show();
				return;
			}

			// Only a hint to the runtime to collect garbage before the upload; it does not
			// guarantee any memory is freed.
			System.gc();
			// Arguments are positional: the face image comes before the ID-card image, which
			// differs from the order of the slots on screen.
			submit(contact, mobile, contactAddress, identityCardNo, zfbAccount, zfbReallyName, Str_FaceImg,
					Str_IdentityCardImg, Str_DriverLicenseImg, Str_CarLicenseImg, userType);
		}
	}

	/**
	 * Downloads a server image off the UI thread for the preview overlay, showing the shared
	 * loading dialog while it runs.
	 */
	private class myAsny extends AsyncTask<String, String, Bitmap> {
		String url;

		public myAsny(String url) {
			this.url = url;
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			// Dismissed before the null check, so a failed download still closes the dialog and
			// leaves the overlay showing whatever bitmap it held before.
			submitDialog.dismiss();
			if (result != null) {
				ivShow.setImageBitmap(result);
			}

			super.onPostExecute(result);
		}

		@Override
		protected Bitmap doInBackground(String... arg0) {
			// Runs on a background thread; the URL comes from the constructor and the execute
			// arguments are ignored.
			return Utils.getBitmap(url);
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			// Reuses the dialog if submit already created it, in which case it shows submit's
			// label during the download.
			if (submitDialog == null)
				submitDialog = DialogFactory.getLoadingDialog(UpgradeCarrierActivity.this);
			submitDialog.show();

		}
	}

	/**
	 * Sends the validated fields to the service with a loading dialog showing; both callbacks
	 * dismiss the dialog before showing the result.
	 */
	private void submit(String... params) {
		if (submitDialog == null) {
			submitDialog = DialogFactory.getLoadingDialog(this, "提交中...");
		}
		submitDialog.show();
		// The params varargs are forwarded unchanged in the order onClick builds them; the
		// callback's success object is cast to UpgradeCarrier.
		GetDataFromService.getInstance().getDataByNet("upgradecarrier_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				submitDialog.dismiss();
				UpgradeCarrier uCarrier = (UpgradeCarrier) object;
				// Only respCode "0000" counts as success and gets the finishing dialog; any other
				// code, including null, shows respDesc in a dialog that is just dismissed.
				if ("0000".equals(uCarrier.getRespCode())) {
					DialogFactory.getFinishDialog(UpgradeCarrierActivity.this, uCarrier.getRespDesc(), false).show();
				} else {
					DialogFactory.getOneDismissDialog(UpgradeCarrierActivity.this, uCarrier.getRespDesc(), false)
							.show();
				}
			}

			@Override
			public void failure(String msg) {
				submitDialog.dismiss();
				DialogFactory.getOneDismissDialog(UpgradeCarrierActivity.this, msg, false).show();
			}
		}, params);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		Utils.Log("onActivityResult = " + resultCode + "|" + requestCode);
		// Any exception is swallowed, for example a null data intent when the photo screen is left
		// without a result; the switch still runs with the values held from before.
		try {
			picBuff = data.getStringExtra("ImgStr");
			bitmapArray = Base64.decode(picBuff, Base64.DEFAULT);
		} catch (Exception e) {
		}

		// TakePhotoActivity reports which photo was taken through the result code
		switch (resultCode) {
		case REQUEST_CODE_IDENTITYCARDIMG:
			Utils.Log("REQUEST_CODE_IDENTITYCARDIMG");
			btnIdentityCardImg.setVisibility(View.GONE);
			txIdentityCardImg_hint.setVisibility(View.GONE);
			linShow_IdentityCardImg.setVisibility(View.VISIBLE);
			btnDel_IdentityCardImg.setVisibility(View.VISIBLE);
			// Decodes the bytes for the preview; the raw Base64 string is kept alongside it for
			// upload, so one capture fills both the String and Bitmap field of the slot.
			IdentityCard_bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			Str_IdentityCardImg = picBuff;
			break;

		case REQUEST_CODE_FACEIMG:
			Utils.Log("REQUEST_CODE_FACEIMG");
			btnFaceImg.setVisibility(View.GONE);
			txFaceImg_hint.setVisibility(View.GONE);
			linShow_FaceImg.setVisibility(View.VISIBLE);
			btnDel_FaceImg.setVisibility(View.VISIBLE);
			Face_bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			Str_FaceImg = picBuff;
			break;

		case REQUEST_CODE_DRIVERLICENSEIMG:
			Utils.Log("REQUEST_CODE_DRIVERLICENSEIMG");
			btnDriverLicenseImg.setVisibility(View.GONE);
			txDriverLicenseImg_hint.setVisibility(View.GONE);
			linShow_DriverLicenseImg.setVisibility(View.VISIBLE);
			btnDel_DriverLicenseImg.setVisibility(View.VISIBLE);
			DriverLicense_bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			Str_DriverLicenseImg = picBuff;
			break;

		case REQUEST_CODE_CARLICENSEIMG:
			Utils.Log("REQUEST_CODE_CARLICENSEIMG");
			btnCarLicenseImg.setVisibility(View.GONE);
			txCarLicenseImg_hint.setVisibility(View.GONE);
			linShow_CarLicenseImg.setVisibility(View.VISIBLE);
			btnDel_CarLicenseImg.setVisibility(View.VISIBLE);
			CarLicense_bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			Str_CarLicenseImg = picBuff;
			break;
		}

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the overlay is visible, the back key only hides it and is consumed; otherwise
		// normal back handling runs.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && ivShow.getVisibility() == View.VISIBLE) {
			ivShow.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * The freshly allocated object is discarded; the method returns the DisplayMetrics instance
	 * held by the activity's Resources.
	 */
	protected DisplayMetrics getScreenWH() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		return dm;
	}
}
