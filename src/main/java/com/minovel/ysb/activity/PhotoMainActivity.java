/*
 * Opens the camera as soon as the screen is created, shows the resized capture, and then either
 * uploads it for the order or hands it back to the calling screen. The intent extras decide the
 * mode: a non-empty "titleName" sets isUpgradeCarrier, and then the confirm button returns the
 * Base64 JPEG under "ImgStr" with the "id" extra as result code; otherwise the JPEG is sent to the
 * service under "OrderReceipt_tag" with the order's assign id. mBitmap holds the one current
 * photo: each capture replaces it, retake recycles and clears it, and onDestroy recycles it.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.ImageUtils;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 拍照界面
 */
public class PhotoMainActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private ImageView photo;
	private Button uploadPhoto, retakePhoto;
	private Context context;

	private Bitmap mBitmap;
	OrderInfo orderInfo;
	Dialog loadingDialog;
	private int rescode;
	// 是否为升级返货拍照进入的标志
	private boolean isUpgradeCarrier = false;
	private Toast toast = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The camera is launched before the views are looked up; its result comes back later
		// through onActivityResult with ImageUtils.REQUEST_CODE_CAMERA.
		ImageUtils.openCameraImage(PhotoMainActivity.this);
		initControls();

	}

	private void initControls() {
		context = this;
		photo = (ImageView) findViewById(R.id.ysb_imageView);
		uploadPhoto = (Button) findViewById(R.id.upload_photo);
		uploadPhoto.setOnClickListener(this);
		retakePhoto = (Button) findViewById(R.id.retake_photo);
		retakePhoto.setOnClickListener(this);
		// The order supplies the assign id that uploadPhoto sends; it is read only here.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("OrderInfo");
		// isUpgradeCarrier is set in getActivityTitle, so the label becomes "确认" only if that
		// method has already run by this point.
		if (isUpgradeCarrier) {
			uploadPhoto.setText("确认");
		}
	}

	@Override
	protected int getContentView() {
		return R.layout.photo_main;
	}

	@Override
	protected String getActivityTitle() {
		// Besides the title, this records rescode from the "id" extra and sets isUpgradeCarrier.
		// With no extras, getString on the null bundle throws, the catch gives the default title,
		// and rescode and the flag keep their defaults (0 and false).
		String str = "";
		try {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			str = bundle.getString("titleName");
			rescode = bundle.getInt("id");
			Utils.Log("str = " + str);
			// 判断是否有标题文字，无为普通回单拍照 有为升级订单拍照上传
			if (str == null || str.equals("")) {
				str = "回单拍照";
			} else {
				isUpgradeCarrier = true;
			}
		} catch (Exception e) {
			str = "回单拍照";
		}
		return str;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled capture leaves mBitmap as it was.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		case ImageUtils.REQUEST_CODE_CAMERA:
			if (ImageUtils.imageUriFromCamera != null) {
				try {
					// The image is read from the static URI the camera wrote to, then scaled by
					// ImageUtils.resizeImage before display. If reading throws, the previous
					// mBitmap stays in place.
					mBitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(),
							ImageUtils.imageUriFromCamera);
					int w = mBitmap.getWidth();
					int h = mBitmap.getHeight();
					if (mBitmap != null) {
						mBitmap = ImageUtils.resizeImage(mBitmap);
						w = mBitmap.getWidth();
						h = mBitmap.getHeight();
						photo.setImageBitmap(mBitmap);
					}
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**
	 * Needs a non-null mBitmap and loadingDialog, both set up by the upload branch of onClick.
	 * Success recycles the photo, shows the server's description and sets
	 * AcceptRecordActivity.shoudUpdate; failure keeps the photo so the user can press upload
	 * again.
	 */
	private void uploadPhoto() {
		loadingDialog.show();
		// 1.拿到bitmap，转字节数组
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 JPEG, then Base64, sent with the order assign id.
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		String picBuffer = Base64Class.encodeToString(
				baos.toByteArray(), Base64.DEFAULT);
		GetDataFromService.getInstance().getDataByNet("OrderReceipt_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						loadingDialog.dismiss();
						mBitmap.recycle();
						RespCode resp = (RespCode) object;
						DialogFactory.getFinishDialog(PhotoMainActivity.this,
								resp.getRespDesc(), true).show();
						AcceptRecordActivity.shoudUpdate = true;
					}
					
					@Override
					public void failure(String msg) {
						loadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								PhotoMainActivity.this, msg, false).show();
					}
				}, orderInfo.getOrderAssignId(), picBuffer);
	}
	
	@Override
	protected void onDestroy() {
		// 这里如果不回收会内存溢出，因为他是在原生层申请空间
		if (mBitmap != null)
			mBitmap.recycle();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 回收图片,打开相机
		case R.id.retake_photo:
			// Clearing mBitmap and the image view means a cancelled retake leaves no photo, and
			// upload then shows the failure toast.
			if (mBitmap != null) {
				photo.setImageDrawable(null);
				mBitmap.recycle();
				mBitmap = null;
			}
			ImageUtils.openCameraImage(PhotoMainActivity.this);
			break;
		// 根据是否有图片传过来的判断进行的上传
		case R.id.upload_photo:
			// 如果为升级订单上传的正常流程
			if (isUpgradeCarrier && mBitmap != null) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
				String picBuffer = Base64Class.encodeToString(
						baos.toByteArray(), Base64.DEFAULT);
				Intent intent = new Intent(PhotoMainActivity.this, UpgradeCarrierActivity.class);
				intent.putExtra("ImgStr", picBuffer);
				// The result code is the caller's "id" extra rather than RESULT_OK, so the caller
				// has to match on that value.
				setResult(rescode, intent);
				finish();
			} else {
				// 如果有图片
				if (mBitmap != null) {
					// This is the normal receipt path, taken when not in upgrade mode, or in
					// upgrade mode when there is no photo yet.
					loadingDialog = DialogFactory.getLoadingDialog(context, "正在上传");
					loadingDialog.show();
					uploadPhoto();
				} else {
					// The icon is inserted at index 0 so it sits
					// before the text.
					toast = Toast.makeText(getApplicationContext(), "照片拍摄失败请重新拍照！", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					LinearLayout linearLayout = (LinearLayout) toast.getView();
					linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.ysb_popupbox_btn02));
					ImageView icon = new ImageView(getApplicationContext());
					icon.setImageResource(R.drawable.ysb_fp_pz);
					linearLayout.addView(icon, 0);
					toast.show();
				}
			}
			break;
		}
	}
}
