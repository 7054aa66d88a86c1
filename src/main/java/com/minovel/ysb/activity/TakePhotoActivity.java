/*
 * Captures a photo with the old Camera API on a SurfaceView, shows it decoded at reduced size, and
 * then either uploads it as a Base64 JPEG receipt for an order or returns it to the caller.
 * surfaceCreated opens the camera and starts a preview near 640x480, and surfaceChanged resizes
 * the view, restarts the preview and triggers autofocus, whose callback applies JPEG output and
 * rotation. The shutter calls takePicture, and mPictureCallback decodes the image into mBitmap,
 * stops the preview and swaps the buttons. Retake restarts the preview. mCamera and mBitmap are
 * shared by all these callbacks, and surfaceDestroyed releases the camera and drops the photo.
 */
package com.minovel.ysb.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.Size;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.BitmapUtils;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.List;

/**
 * isUpgradeCarrier is set only in getActivityTitle, so that method must have run before
 * initControls for the upload button to be relabelled.
 */
public class TakePhotoActivity extends BusinessBaseActivity2 implements SurfaceHolder.Callback {
	// 控件声明
	private Button retakePhoto;
	/**
	 * Hidden until a photo exists; its label and action depend on isUpgradeCarrier.
	 */
	private Button uploadPhoto;
	private ImageButton takePhoto;
	
	/**
	 * mCamera is opened in surfaceCreated and released and nulled in surfaceDestroyed. The click
	 * handlers and surfaceChanged use it without a null check, so they rely on the surface being
	 * alive.
	 */
	private SurfaceView mSurfaceView;
	private SurfaceHolder mSurfaceHolder;
	private Camera mCamera;

	/**
	 * Written only by initCamera after each autofocus; startCamera and surfaceChanged use their
	 * own local parameters.
	 */
	Camera.Parameters parameters;
	
	LinearLayout button_Layout;

	/**
	 * The decoded capture. It is null before the first shot and after surfaceDestroyed, and is
	 * replaced by a zoomed copy before upload or return.
	 */
	private Bitmap mBitmap;

	/**
	 * Shown while a capture or an upload is in progress and dismissed in the matching callback.
	 */
	Dialog loadingDialog;
	/**
	 * Holds the chosen preview size from startCamera, then the size the camera reports in
	 * surfaceChanged.
	 */
	private Size previewSize;
	
	int cameraCount = 1;
	private Context context;
	
	/**
	 * Read from the "OrderInfo" extra; only the receipt upload uses it.
	 */
	OrderInfo orderInfo;
	/**
	 * Used as the result code in the upgrade-carrier flow. Bundle.getInt gives 0 when "id" is
	 * absent.
	 */
	private int rescode;
	private boolean isUpgradeCarrier = false;
	@Override
	protected int getContentView() {
		return R.layout.ysb_take_photo;
	}

	@Override
	protected String getActivityTitle() {
		// Besides the title, this reads rescode and sets isUpgradeCarrier, which initControls uses
		// to relabel the upload button. A non-empty titleName marks the upgrade-carrier flow. If
		// there are no extras, the exception is swallowed, leaving rescode 0, the flag false and
		// the default title.
		try {
			Intent intent = getIntent();
			Bundle bundle = intent.getExtras();
			String titleName = bundle.getString("titleName");
			rescode = bundle.getInt("id");
			Utils.Log("str = "+titleName);
			if (titleName != null && !titleName.equals("")) {
				isUpgradeCarrier = true;
				return titleName;
			}
		} catch (Exception e) {
		}
		// Default title for the receipt-photo flow.
		return "回单拍照";
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Read once at start-up; surfaceCreated always uses Camera.open(), which opens the first
		// back-facing camera.
		cameraCount = Camera.getNumberOfCameras();
		// Created once and reused for both the capture and the upload.
		loadingDialog = DialogFactory.getLoadingDialog(this, "拍照中");
		context = this;

		// findViewById in initControls needs the layout that super.onCreate sets up, so this call
		// must stay after it.
		initControls();
	}

	private void initControls() {
		uploadPhoto = (Button) findViewById(R.id.upload_photo);
		uploadPhoto.setOnClickListener(clickListenter);

		retakePhoto = (Button) findViewById(R.id.retake_photo);
		retakePhoto.setOnClickListener(clickListenter);

		mSurfaceView = (SurfaceView) findViewById(R.id.surface_view);
		mSurfaceView.setClickable(true);
		mSurfaceHolder = mSurfaceView.getHolder();
		// Push buffers are needed for camera preview on old platforms; newer ones set the type
		// themselves.
		mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// From here on, the surface callbacks manage the camera's life, including when the screen
		// rotates.
		mSurfaceHolder.addCallback(this);

		button_Layout = (LinearLayout) findViewById(R.id.control_buttons);
		takePhoto = (ImageButton) findViewById(R.id.take_photo);
		takePhoto.setOnClickListener(clickListenter);
		
		// Only the shutter is shown at first; mPictureCallback swaps in the other two buttons.
		uploadPhoto.setVisibility(View.GONE);
		retakePhoto.setVisibility(View.GONE);
		
		
		// May be null in the upgrade-carrier flow, which never reads it.
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("OrderInfo");
		if (isUpgradeCarrier) {
			uploadPhoto.setText("确认");
		}
	}

	/**
	 * Buttons are told apart by identity. Anything that is neither result button, in practice the
	 * shutter, takes a picture.
	 */
	View.OnClickListener clickListenter = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Retake resets the screen to the state initControls set up, apart from the recycled
			// bitmap, which the next capture replaces.
			if (view == retakePhoto) {
				if (mBitmap != null) {
					mBitmap.recycle();
				}
				// The preview was stopped after the capture and must be restarted before another
				// shot.
				mCamera.startPreview();
				takePhoto.setVisibility(View.VISIBLE);
				uploadPhoto.setVisibility(View.GONE);
				retakePhoto.setVisibility(View.GONE);
			} else if (view == uploadPhoto && !isUpgradeCarrier) {
				// 回单拍照：上传回单
				uploadPhoto();
			} else if (view == uploadPhoto) {
				// In the upgrade-carrier flow nothing is uploaded. The Base64 JPEG goes back to
				// the caller under "ImgStr", with rescode as the result code.
				int srcWidth = getScreenWH().widthPixels;
				// The screen size is only logged; zoomImage receives just the bitmap and picks the
				// output size itself.
				int srcHeight = getScreenWH().heightPixels;
				Utils.Log(srcWidth+"|"+ srcHeight);
				mBitmap = BitmapUtils.zoomImage(mBitmap);
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
				// JPEG quality 100 keeps the most detail; the Base64 text is what the caller
				// receives.
				String picBuffer = Base64Class.encodeToString(stream.toByteArray(), 0);
				
				// No activity is started from this intent. It only carries the extra back through
				// setResult.
				Intent intent = new Intent(TakePhotoActivity.this,UpgradeCarrierActivity.class);
				intent.putExtra("ImgStr", picBuffer);
				// The caller tells this result apart by the code it passed in as "id", not by
				// RESULT_OK.
				setResult(rescode, intent);
				finish();
			} else {
				// 拍照，结果在mPictureCallback中处理
				loadingDialog.show();
				// Shutter and raw callbacks are null, so only the JPEG data reaches
				// mPictureCallback. The loading dialog stays up until that callback runs.
				mCamera.takePicture(null, null, mPictureCallback);
			}
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// 释放Bitmap图片，防止内存泄露
		if (mBitmap != null) {
			// Covers a photo still held when the activity ends without the surface being destroyed
			// first.
			mBitmap.recycle();
		}
		super.onDestroy();
	}

	// 实现SurfaceHolder.Callback接口的性能
	// surfaceCreated和surfaceDestroyed在屏幕切换时会执行，所以打开和释放相机要放到这里
	private void startCamera(SurfaceHolder holder) {
		// Called only from surfaceCreated, after the camera has been opened there.
		Camera.Parameters params = mCamera.getParameters();
		// In portrait, "rotation" 90 turns the saved picture and setDisplayOrientation(90) turns
		// the preview. Landscape needs neither.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) 
        {
            Utils.Log("portrait");
            // The "orientation" and "rotation" strings are raw camera parameters, and "rotation"
            // is written into the saved JPEG.
            params.set("orientation", "portrait");
            params.set("rotation", 90);

            mCamera.setDisplayOrientation(90);

                    
        }
        else
        {
            Utils.Log("landscape");                    
            params.set("orientation", "landscape");
            mCamera.setDisplayOrientation(0);

        }
		
		// Target preview size 640x480, an aspect ratio of about 1.333 that getOptimalPreviewSize
		// matches against.
		int pictureWidth = 640;
		int pictureHeight = 480;
		previewSize = mCamera.new Size(pictureWidth, pictureHeight);
		List<Size> previewSizeList = params.getSupportedPreviewSizes();
		// Picks the supported size closest to the target; setPreviewSize needs one of the sizes
		// the camera lists.
		previewSize = getOptimalPreviewSize(previewSizeList,pictureWidth, pictureHeight);
		params.setPreviewSize(previewSize.width, previewSize.height);
		
		// Orientation and preview size are applied in one setParameters call before the preview
		// starts.
		mCamera.setParameters(params);

		// 用于将显示的Buffer设置为此Surface
		try {
			mCamera.setPreviewDisplay(holder);
		} catch (IOException e) {
		}
		// 开始预览图像
		mCamera.startPreview();
	}

	/**
	 * Opens the camera only if none is held, so a second create without a destroy reuses it.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// 打开指定的相机
		if (mCamera == null) {
			mCamera = Camera.open();
		}
		startCamera(holder);

	}

	/**
	 * Runs after surfaceCreated and on every size change, restarting the preview each time.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// 获取预览图片的大小
		Parameters parameters = mCamera.getParameters();
		// Replaces the size chosen in startCamera with the one the camera actually reports.
		previewSize = parameters.getPreviewSize();

		// Resizes the SurfaceView to the surface size reported by the callback.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(w, h);
		// The new layout params are plain RelativeLayout params, so any rules set in the layout
		// file are dropped.
		mSurfaceView.setLayoutParams(lp);

		// Autofocus needs a running preview, so the preview is restarted before focus is
		// requested.
		mCamera.startPreview();
		// 加上自动聚焦
		mCamera.autoFocus(mAutoFocusCallback);
	}

	public void surfaceDestroyed(SurfaceHolder holder) {

		// Runs once per opened camera, because mCamera is nulled below; a later destroy with no
		// create in between does nothing.
		if (mCamera != null) {
			if (mBitmap != null) {
				mBitmap.recycle();
			}
			// 释放Camera对象
			mCamera.release();
			// Clearing the field lets the next surfaceCreated open the camera again.
			mCamera = null;
			mBitmap = null;
			// The photo is gone, so the screen offers the capture again.
			takePhoto.setVisibility(View.VISIBLE);
			uploadPhoto.setVisibility(View.GONE);
			retakePhoto.setVisibility(View.GONE);
		}
	}

	public void onClick(View v) {
	}

	/**
	 * 设置自动聚焦
	 */
	AutoFocusCallback mAutoFocusCallback = new AutoFocusCallback() {

		// Once focus completes, initCamera sets JPEG output and orientation and restarts the
		// preview.
		public void onAutoFocus(boolean success, Camera camera) {
			// 设置参数
			initCamera();
			// Clears the focus lock, as initCamera has already done, so later frames can refocus.
			camera.cancelAutoFocus();
		}
	};

	// 设置拍照的格式和方向
	private void initCamera() {
		// Reads the parameters fresh so the preview size set earlier is kept, and only format and
		// rotation are added.
		parameters = mCamera.getParameters();
		parameters.setPictureFormat(ImageFormat.JPEG);
		// setDispaly applies 90 degrees without checking the configuration, so after focus it
		// overrides the landscape value of 0 set in startCamera.
		setDispaly(parameters, mCamera);
		mCamera.setParameters(parameters);
		// Restarting the preview is needed for the new parameters to show in the live image.
		mCamera.startPreview();
		mCamera.cancelAutoFocus();
	}

	private void setDispaly(Parameters parameters, Camera camera) {
		// Camera.setDisplayOrientation exists only from API level 8. Older devices get the JPEG
		// rotation parameter instead.
		if (Integer.parseInt(Build.VERSION.SDK) >= 8) {
			setDisplayOrientation(camera, 90);
		} else {
			parameters.setRotation(90);
		}

	}

	private void setDisplayOrientation(Camera camera, int degrees) {
		Method setOrientation;
		// Called by reflection so the class still loads on older platforms. Any failure is ignored
		// and the preview orientation stays as it was.
		try {
			// getMethod throws when the method is missing, and the catch below handles that.
			setOrientation = camera.getClass().getMethod("setDisplayOrientation", new Class[] { int.class });
			if (setOrientation != null)
				setOrientation.invoke(camera, new Object[] { degrees });
		} catch (Exception e) {
		}
	}

	/**
	 * Decodes in two passes. The first pass only fills outWidth/outHeight, which
	 * calculateInSampleSize reads. inJustDecodeBounds must be reset to false before the second
	 * pass, or no bitmap is returned.
	 */
	private Bitmap decodeSampledBitmapFromData(byte[] data, int reqWidth, int reqHeight) {
		// A single Options object is shared by both passes, so the bounds from the first pass
		// carry into the second.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// 如果只是想得到图片的大小，那么设置该属性为true
		// 如果设置为false，就直接解析
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this returns null and only fills outWidth and outHeight.
		BitmapFactory.decodeByteArray(data, 0, data.length, options);

		// 获取缩放因子
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		// 解析大图
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);

	}

	/**
	 * Worked example: a 2560x1920 JPEG with req 320x480 gives halves 1280x960. 960/1 > 480 and
	 * 1280/1 > 320, so the size doubles to 2, then 960/2 > 480 fails. The result is 2, which
	 * decodes to 1280x960. Only powers of two are produced, and 1 is returned when the image
	 * already fits.
	 */
	private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		// 首先获取图片的原始大小
		final int height = options.outHeight;
		final int width = options.outWidth;
		// The value 1 decodes at full size; it is kept whenever the image already fits in both
		// dimensions.
		int inSampleSize = 1;
		if (height > reqHeight || width > reqWidth) {
			final int halfHeight = height / 2;
			final int halfWidth = width / 2;
			// 取保证宽高都大于要求尺寸的最大2的幂
			while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}

	// 得到最适合的分辨率，不然会卡
	private Size getOptimalPreviewSize(List<Size> list, int w, int h) {
		// Example: with target 640x480 (ratio 1.333), 1280x720 (1.778) is skipped, 800x600 differs
		// by 120 in height, and 640x480 by 0, so 640x480 wins. If no size is within 0.1 of the
		// ratio, the closest height is chosen.
		final double ASPECT_TOLERANCE = 0.1;
		double targetRatio = (double) w / h;
		if (list == null)
			return null;

		Size optimalSize = null;
		double minDiff = Double.MAX_VALUE;

		// Only height is compared once the ratio passes, so among sizes of similar shape the one
		// nearest 480 rows wins.
		int targetHeight = h;

		// Try to find an size match aspect ratio and size
		for (Size size : list) {
			double ratio = (double) size.width / size.height;
			if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
				continue;
			if (Math.abs(size.height - targetHeight) < minDiff) {
				optimalSize = size;
				minDiff = Math.abs(size.height - targetHeight);
			}
		}

		// Cannot find the one match the aspect ratio, ignore the requirement
		if (optimalSize == null) {
			// The fallback ignores aspect ratio and returns the size with the closest height, so
			// any non-empty list gives a result.
			minDiff = Double.MAX_VALUE;
			for (Size size : list) {
				if (Math.abs(size.height - targetHeight) < minDiff) {
					optimalSize = size;
					minDiff = Math.abs(size.height - targetHeight);
				}
			}
		}
		return optimalSize;
	}

	/**
	 * 获取当前屏幕尺寸
	 * 
	 * @return
	 */
	protected DisplayMetrics getScreenWH() {
		// The new instance is replaced at once by the resources' own metrics object, which is
		// returned as is.
		DisplayMetrics dm = new DisplayMetrics();
		dm = getResources().getDisplayMetrics();
		return dm;
	}
	
	/**
	 * Runs after takePicture with the JPEG bytes. It replaces any earlier photo and switches the
	 * screen to the review state.
	 */
	PictureCallback mPictureCallback = new PictureCallback() {

		public void onPictureTaken(byte[] data, Camera camera) {
			// 处理data
			if (mBitmap != null) {
				mBitmap.recycle();
			}
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;

			// 按采样率压缩解析照片
			mBitmap = decodeSampledBitmapFromData(data, 320, 480);
			loadingDialog.dismiss();
			// 拍照完就停止预览
			mCamera.stopPreview();
			// The shutter is hidden while a photo is held, so takePicture is not called again
			// until retake restarts the preview.
			takePhoto.setVisibility(View.GONE);
			uploadPhoto.setVisibility(View.VISIBLE);
			retakePhoto.setVisibility(View.VISIBLE);

		}
	};

	// 压缩照片并以Base64上传回单
	private void uploadPhoto() {
		// mBitmap is null when no capture has happened or after the surface was destroyed.
		if (mBitmap == null) {
			DialogFactory.getCustomToast(TakePhotoActivity.this, "照片拍摄失败，请重新拍摄").show();
			return;
		}
		// As in the upgrade branch, the screen size is only logged and does not affect the zoom.
		int srcWidth = getScreenWH().widthPixels;
		int srcHeight = getScreenWH().heightPixels;
		Utils.Log(srcWidth+"|"+ srcHeight);
		// zoomImage replaces mBitmap, so the original capture is no longer referenced here.
		mBitmap = BitmapUtils.zoomImage(mBitmap);
		// The dialog stays up until one of the callbacks below dismisses it.
		loadingDialog.show();
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
		// The request is keyed "OrderReceipt_tag" and sends the order's assign id together with
		// the Base64 JPEG text.
		String picBuffer = Base64Class.encodeToString(stream.toByteArray(), 0);
		// orderInfo comes from the "OrderInfo" intent extra and must be present for the order id.
		GetDataFromService.getInstance().getDataByNet("OrderReceipt_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				// The object is cast to RespCode, so this key's response must be of that type.
				loadingDialog.dismiss();
				// On success the bitmap, unless the surface's release took it, is recycled and
				// AcceptRecordActivity1 is flagged to update.
				if (mBitmap != null) {
					mBitmap.recycle();
				}
				RespCode resp = (RespCode) object;
				DialogFactory.getFinishDialog(TakePhotoActivity.this, resp.getRespDesc(), true).show();
				// Sets a static flag on AcceptRecordActivity1.
				AcceptRecordActivity1.shoudUpdate = true;
			}

			@Override
			public void failure(String msg) {
				loadingDialog.dismiss();
				// On failure the photo is kept, so the user can press upload again without
				// retaking.
				DialogFactory.getOneDismissDialog(TakePhotoActivity.this, msg, false).show();
			}
		}, orderInfo.getOrderAssignId(), picBuffer);
	}
	
	/**
	 * Writes mBitmap as a PNG to a fixed file name under /sdcard.
	 */
	public void saveBitmap() {
		Utils.Log("saveBitmap");
		// Any earlier file of the same name is deleted, then overwritten. mBitmap must be
		// non-null.
		File f = new File("/sdcard/", "qqqq.png");
		if (f.exists()) {
			f.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(f);
			// PNG is lossless, so the quality value 90 has no effect on the output.
			mBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
			Utils.Log("已保存");
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
