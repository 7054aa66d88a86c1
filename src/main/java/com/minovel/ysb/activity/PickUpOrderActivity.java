/*
 * Pick-up screen for an assigned order. It shows the delivery contact and phone, then asks the
 * service under "CheckGoods_tag" whether a check code is needed, and shows the code field only if
 * it is. The driver can upload pick-up photos one at a time through TakePhotoActivity, up to nine
 * successful uploads, and then confirm pick-up under "TakeGoods_tag". A location client started in
 * onCreate keeps latitude and longitude up to date through MyLocationListener until onDestroy
 * stops it. mLoadingDialog is created lazily and shared by all three requests.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 提货
 * 
 * 
 */
public class PickUpOrderActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	// 验证码输入框
	private EditText etCheckCode = null;
	// 验证码布局
	private View loCheckCode = null;
	// 联系人
	private TextView tvContact = null;
	// 联系方式
	private TextView tvContactPhone = null;
	// 提货照片
	private TextView tvTakeGoodsPic = null;
	// 上传按钮
	private Button btnUpload = null;
	// 确认按钮
	private Button btnConfirm = null;
	private OrderInfo order;
	// 定位监听
	double latitude;
	/**
	 * The last coordinates received. They stay 0.0 until a fix arrives for a logged-in user, and
	 * confirm sends them as text such as "0.0".
	 */
	double longitude;
	LocationClient mLocationClient;
	MyLocationListener mMyLocationListener;
	// 已上传的提货照片数
	int uploadedPicCount = 0;
	@Override
	protected int getContentView() {
		return R.layout.ysb_pick_up;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_pick_up_order_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLocationClient = new LocationClient(this);
		mMyLocationListener = new MyLocationListener();
		mLocationClient.registerLocationListener(mMyLocationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a location update every 10000 ms, which is 10 seconds.
		option.setScanSpan(10000);
		mLocationClient.setLocOption(option);
		mLocationClient.start();
		Constants.sendTraceTime = 0;
		initcontrols();
		initData();
	}

	/**
	 * 定义定位监听
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceivePoi(BDLocation arg0) {

		}

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Coordinates are stored only when the fix is non-null and the current user has a
			// non-empty id; otherwise the previous values are kept.
			if ((location != null)
					&& (GlobalInfo.currentUserInfo != null)
					&& (GlobalInfo.currentUserInfo.getUserId() != null)
					&& (GlobalInfo.currentUserInfo.getUserId().length() != 0)) {
				latitude = location.getLatitude();
				longitude = location.getLongitude();
			}
		}
	}

	private void initcontrols() {
		etCheckCode = (EditText) findViewById(R.id.etCheckCode);
		loCheckCode = findViewById(R.id.loCheckCode);
		tvContact = (TextView) findViewById(R.id.tvContact);
		tvContactPhone = (TextView) findViewById(R.id.tvContactPhone);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(this);
		tvTakeGoodsPic = (TextView)findViewById(R.id.tvTakeGoodsPic);
		btnUpload = (Button)findViewById(R.id.btnPicUpload);
		btnUpload.setOnClickListener(this);
	}

	private void initData() {
		order = (OrderInfo) getIntent().getSerializableExtra("OrderInfo");
		tvContact.setText(order.getDeliverContact());
		tvContactPhone.setText(order.getDeliverPhone());
		if(mLoadingDialog == null)mLoadingDialog = DialogFactory.getLoadingDialog(PickUpOrderActivity.this);
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("CheckGoods_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						RespCode resp = (RespCode) object;
						// Only response code "0000" reveals the check-code layout; any other code
						// or a failure leaves it as laid out.
						if ("0000".equals(resp.getRespCode())) {
							findViewById(R.id.loCheckCode).setVisibility(
									View.VISIBLE);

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
			// 如果隐藏的时候不应该限制输入
			if (loCheckCode.getVisibility() != View.GONE
					&& "".equals(etCheckCode.getText().toString())) {
				DialogFactory.getCustomToast(PickUpOrderActivity.this,
						"请输入验证码").show();
				return;
			}
			// The arguments are ordered user id, assign id, latitude, longitude, check code; a
			// latitude of 31.2 becomes the string "31.2".
			pickUpGoods(GlobalInfo.currentUserInfo.getUserId(),
					order.getOrderAssignId(), latitude + "", longitude + "",
					etCheckCode.getText().toString());
			break;
		case R.id.btnPicUpload:
			// After 9 accepted photos (uploadedPicCount from 0 to 8), no more are allowed.
			if (uploadedPicCount > 8) {
				DialogFactory.getCustomToast(PickUpOrderActivity.this,
						"最多上传9张").show();
			} else {

				Intent intent = new Intent(PickUpOrderActivity.this,
						TakePhotoActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("titleName", "提货照片");
				// 10 is the value the photo screen is expected to return as its result code, which
				// onActivityResult matches on; request code 1 itself is never checked.
				bundle.putInt("id", 10);

				intent.putExtras(bundle);
				startActivityForResult(intent, 1);
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Utils.Log("onActivityResult = " + resultCode + "|" + requestCode);
		// The switch is on resultCode, not requestCode, so any other result, including a cancel,
		// does nothing.
		switch (resultCode) {
		// 提货照片拍照返回的resultCode为10
		case 10:
			String picBuff = data.getStringExtra("ImgStr");
			if(mLoadingDialog == null)mLoadingDialog = DialogFactory.getLoadingDialog(PickUpOrderActivity.this);
			mLoadingDialog.show();

			GetDataFromService.getInstance().getDataByNet(
					"TakeGoodsImage_tag", new LoadDataCallback() {
						@Override
						public void succeed(Object object) {
							RespCode rc = (RespCode) object;
							// The counter and label change only on "0000", while the server's
							// description is shown in both cases. Three accepted uploads read
							// "已上传3张", and once the count passes 8 the upload button is blocked.
							if("0000".equals(rc.getRespCode())){
								tvTakeGoodsPic.setText("已上传"
										+ (++uploadedPicCount) + "张");
							}
							DialogFactory.getOneDismissDialog(PickUpOrderActivity.this, rc.getRespDesc(), false).show();
							mLoadingDialog.dismiss();
						}

						@Override
						public void failure(String msg) {
							DialogFactory.getOneDismissDialog(PickUpOrderActivity.this, msg, false).show();
							mLoadingDialog.dismiss();
						}
			}, order.getOrderAssignId(), picBuff, GlobalInfo.currentUserInfo.getUserId());

			break;
		}

	}

	/**
	 * Repeats the check-code test from onClick so that any other caller is also stopped when the
	 * visible field is empty.
	 */
	private void pickUpGoods(String... data) {
		if (loCheckCode.getVisibility() != View.GONE
				&& "".equals(etCheckCode.getText().toString())) {
			DialogFactory.getCustomToast(PickUpOrderActivity.this, "请输入验证码")
					.show();
			return;
		}
		if(mLoadingDialog == null)mLoadingDialog = DialogFactory.getLoadingDialog(PickUpOrderActivity.this);
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("TakeGoods_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						RespCode resp = (RespCode) object;
						// The static AcceptRecordActivity1.shoudUpdate flag is set only on "0000",
						// but the finish dialog with the server's description is shown for any
						// response.
						if ("0000".equals(resp.getRespCode())) {
							AcceptRecordActivity1.shoudUpdate = true;
						}
						DialogFactory.getFinishDialog(PickUpOrderActivity.this,
								resp.getRespDesc(), true).show();
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						DialogFactory.getOneDismissDialog(PickUpOrderActivity.this,
								msg, false).show();
						mLoadingDialog.dismiss();
					}
				}, data);
	}

	Dialog mLoadingDialog;

	@Override
	protected void onDestroy() {
		// Stops the periodic location requests started in onCreate.
		mLocationClient.stop();
		super.onDestroy();
	}
}
