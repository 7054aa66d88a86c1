/*
 * Records receipt of an assigned order as normal, damaged or lost. On creation it starts location
 * updates, reads the OrderInfo extra and asks the server whether this receipt needs a check code,
 * revealing the code row if it does. On confirm, onClick validates the chosen type's fields, packs
 * any camera photo as Base64 JPEG, and passes everything, plus the last coordinates, to
 * signInGoods. The photo field is shared by both photo buttons, filled by onActivityResult and
 * freed after use.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.ByteArrayOutputStream;

public class SignInOrderActivity extends BusinessBaseActivity2 implements View.OnClickListener {

	private EditText etCheckCode = null;
	private View loCheckCode = null;

	private TextView tvContact = null;
	private TextView tvContactPhone = null;

	private Button btnConfirm = null;

	private EditText etBreakNum;
	private EditText etBreakUnit;
	private EditText etLostNum;
	private EditText etLostUnit;

	private RadioButton rbBreak;
	private RadioButton rbNormal;
	private RadioButton rbLost;

	private Button breakTP;
	private Button lostTP;

	private OrderInfo order;
	/**
	 * Holds the latest camera thumbnail. Both photo buttons write here, so the last capture wins,
	 * and it is recycled and cleared once sent or when signing as normal.
	 */
	Bitmap photo;
	LocationClient mLocationClient;
	MyLocationListener mMyLocationListener;
	/**
	 * Remains 0.0 until the listener accepts a fix, in which case "0.0" is sent.
	 */
	double latitude;
	double longitude;
	Dialog mLoadingDialog;
	boolean needCode = false;

	@Override
	protected int getContentView() {
		return R.layout.ysb_sign_in_order;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_sign_in_order_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLocationClient = new LocationClient(this);
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(10000);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// Resets the shared Constants.sendTraceTime to 0 every time this screen is created.
		Constants.sendTraceTime = 0;
		initcontrols();
		initData();
	}

	private void initcontrols() {
		etCheckCode = (EditText) findViewById(R.id.etCheckCode);
		loCheckCode = findViewById(R.id.loCheckCode);

		tvContact = (TextView) findViewById(R.id.tvContact);
		tvContactPhone = (TextView) findViewById(R.id.tvContactPhone);

		btnConfirm = (Button) findViewById(R.id.btnConfirm);

		etBreakNum = (EditText) findViewById(R.id.break_number);
		etBreakUnit = (EditText) findViewById(R.id.break_unit);
		etLostNum = (EditText) findViewById(R.id.lost_number);
		etLostUnit = (EditText) findViewById(R.id.lost_unit);

		rbBreak = (RadioButton) findViewById(R.id.rbBreak);
		rbNormal = (RadioButton) findViewById(R.id.rbNormal);
		rbNormal.setChecked(true);
		rbLost = (RadioButton) findViewById(R.id.rbLost);

		breakTP = (Button) findViewById(R.id.take_photo);
		lostTP = (Button) findViewById(R.id.lost_take_photo);

		btnConfirm.setOnClickListener(this);
		breakTP.setOnClickListener(this);
		lostTP.setOnClickListener(this);
		rbBreak.setOnClickListener(this);
		rbNormal.setOnClickListener(this);
		rbLost.setOnClickListener(this);
	}

	private void initData() {
		// Requires an OrderInfo extra. Its receiver fields fill the header, and its assignment id
		// drives both server requests.
		order = (OrderInfo) getIntent().getSerializableExtra("OrderInfo");
		tvContact.setText(order.getReceiverContact());
		tvContactPhone.setText(order.getReceiverPhone());
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(SignInOrderActivity.this);
		}
		mLoadingDialog.show();
		// The loading dialog blocks input until this check answers, and both callbacks dismiss it.
		GetDataFromService.getInstance().getDataByNet("CheckOrderReceive_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				RespCode respCode = (RespCode) object;
				if ("0000".equals(respCode.getRespCode())) {
					// Only a "0000" reply whose sign is not "0" reveals the code row, which makes
					// onClick demand a code. On any other reply or failure, the row keeps its
					// layout visibility.
					if (!"0".equals(respCode.getSign())) {
						findViewById(R.id.loCheckCode).setVisibility(View.VISIBLE);
					}
				}
				mLoadingDialog.dismiss();
			}

			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
			}

		}, order.getOrderAssignId());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:
			// Each branch validates before sending, and a break leaves onClick without any
			// request. The code is required only while its row is not GONE.
			if (rbNormal.isChecked()) {
				if (photo != null) {
					photo.recycle();
					photo = null;
				}
				if (loCheckCode.getVisibility() != View.GONE && "".equals(etCheckCode.getText().toString())) {
					DialogFactory.getCustomToast(this, "请输入验证码").show();
					break;
				}
				// Argument order is assignment id, code, type "0"/"1"/"2", damage number, damage
				// unit, damage photo, loss number, loss unit, loss photo, longitude, latitude. A
				// normal receipt fills none of the damage or loss slots.
				signInGoods(order.getOrderAssignId(), etCheckCode.getText().toString(), "0", null, null, null, null, null, null,"" + longitude, "" + latitude);
				// 正常签收
			} else if (rbBreak.isChecked()) {
				// 损坏签收
				String number = etBreakNum.getText().toString();
				String unit = etBreakUnit.getText().toString();
				if (loCheckCode.getVisibility() != View.GONE && "".equals(etCheckCode.getText().toString())) {
					DialogFactory.getCustomToast(this, "请输入验证码").show();
					break;
				}
				if (Utils.isNullOrEmpty(number)) {
					DialogFactory.getCustomToast(this, "请输入损坏货物数量").show();
					break;
				}
				if (Utils.isNullOrEmpty(unit)) {
					DialogFactory.getCustomToast(this, "请输入损坏货物单位").show();
					break;
				}
				// Null is sent when no photo was taken. Otherwise the bitmap is encoded as JPEG at
				// quality 100, converted to Base64 and then freed.
				String picBuffer = null;
				if (photo != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
					picBuffer = Base64Class.encodeToString(out.toByteArray(), Base64.DEFAULT);
					photo.recycle();
					photo = null;
				}
				signInGoods(order.getOrderAssignId(), etCheckCode.getText().toString(), "1", number, unit, picBuffer, null, null, null,"" + longitude, "" + latitude);
			} else if (rbLost.isChecked()) {
				// 丢失签收
				String number = etLostNum.getText().toString();
				String unit = etLostUnit.getText().toString();
				String picBuffer = null;
				if (loCheckCode.getVisibility() != View.GONE && "".equals(etCheckCode.getText().toString())) {
					DialogFactory.getCustomToast(this, "请输入验证码").show();
					break;
				}
				if (Utils.isNullOrEmpty(number)) {
					DialogFactory.getCustomToast(this, "请输入丢失货物数量").show();
					break;
				}
				if (Utils.isNullOrEmpty(unit)) {
					DialogFactory.getCustomToast(this, "请输入丢失货物单位").show();
					break;
				}
				if (photo != null) {
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
					picBuffer = Base64Class.encodeToString(out.toByteArray(), Base64.DEFAULT);
					photo.recycle();
					photo = null;
				}
				// A loss uses the last three goods slots, leaving the damage slots null, so the
				// server can tell the two apart by position as well as by type.
				signInGoods(order.getOrderAssignId(), etCheckCode.getText().toString(), "2", null, null, null, number, unit, picBuffer,"" + longitude, "" + latitude);
			}

			break;
		// Each radio click unchecks the other two by hand, so exactly one receipt type stays
		// checked.
		case R.id.rbNormal:
			rbBreak.setChecked(false);
			rbLost.setChecked(false);
			rbNormal.setChecked(true);
			break;
		case R.id.rbBreak:
			rbBreak.setChecked(true);
			rbLost.setChecked(false);
			rbNormal.setChecked(false);
			break;
		case R.id.take_photo:
		case R.id.lost_take_photo:
			takePhoto();
			break;
		case R.id.rbLost:
			rbBreak.setChecked(false);
			rbLost.setChecked(true);
			rbNormal.setChecked(false);
			break;
		}
	}

	/**
	 * Passes the arguments through unchanged as the request's parameters, so their order must
	 * match the list built in onClick.
	 */
	private void signInGoods(String... data) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(SignInOrderActivity.this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("OrderReceive_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				RespCode respCode = (RespCode) object;
				if ("0000".equals(respCode.getRespCode())) {
					// Only a successful receipt sets AcceptRecordActivity1.shoudUpdate. The result
					// dialog below is shown with the server's description either way.
					AcceptRecordActivity1.shoudUpdate = true;
				}
				DialogFactory.getFinishDialog(SignInOrderActivity.this, respCode.getRespDesc(), true).show();
				mLoadingDialog.dismiss();
			}

			@Override
			public void failure(String msg) {
				// On a network or parse failure, the message is shown in a dismissable dialog, and
				// the user can confirm again.
				DialogFactory.getOneDismissDialog(SignInOrderActivity.this, msg, false).show();
				mLoadingDialog.dismiss();
			}

		}, data);
	}

	private void takePhoto() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without an output URI, the camera returns only a small thumbnail in the result's "data"
		// extra.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result stores that thumbnail, whatever its request code, and replaces an earlier
		// photo.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();
			photo = (Bitmap) bundle.get("data");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Stops fix delivery so the listener no longer writes into this activity after it is
		// destroyed.
		mLocationClient.stop();
		super.onDestroy();
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A fix is stored only while a current user with a non-empty id exists. Otherwise the
			// previous coordinates, initially 0.0, remain.
			if (location != null && GlobalInfo.currentUserInfo != null && GlobalInfo.currentUserInfo.getUserId() != null
					&& GlobalInfo.currentUserInfo.getUserId().length() != 0) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		}

		@Override
		public void onReceivePoi(BDLocation arg0) {

		}

	}

}
