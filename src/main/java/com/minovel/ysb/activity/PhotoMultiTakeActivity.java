/*
 * Collects up to nine camera captures for an order's receipt and uploads them in one request. The
 * camera opens on create, and each successful result is resized and appended to bitmaps, the list
 * behind the grid adapter. Tapping a cell shows it in a full-size preview that hides again when
 * tapped, and a long press asks before deleting that entry. Upload turns each bitmap into a
 * quality-100 JPEG, encodes it as Base64, joins the strings with commas and sends them under
 * "OrderReceipt_tag" with the order's assign id; onDestroy recycles every bitmap still in the
 * list.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.DisplayUtil;
import com.minovel.ysb.Utils.ImageUtils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 多张拍照
 * 
 */
public class PhotoMultiTakeActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private ImageView photo;
	private Button uploadPhoto, retakePhoto;
	private Context context;

	Dialog loadingDialog;
	OrderInfo orderInfo;
	GridView imageGridView;
	ImageView imagePreView;
	private Toast toast = null;
	/**
	 * bitmaps is the one list shared by the adapter, preview, delete and upload; every change to
	 * it must be followed by adapter.notifyDataSetChanged() so the grid's count matches.
	 */
	List<Bitmap> bitmaps = new ArrayList<Bitmap>();
	ImageAdapter adapter = new ImageAdapter();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ImageUtils.openCameraImage(PhotoMultiTakeActivity.this);
		initControls();

	}

	private void initControls() {
		context = this;
		imageGridView = (GridView) findViewById(R.id.imageGridView);
		uploadPhoto = (Button) findViewById(R.id.upload_photo);
		uploadPhoto.setOnClickListener(this);
		retakePhoto = (Button) findViewById(R.id.retake_photo);
		retakePhoto.setOnClickListener(this);
		orderInfo = (OrderInfo) getIntent().getSerializableExtra("OrderInfo");
		imagePreView = (ImageView) findViewById(R.id.imagePreView);
		imagePreView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				v.setVisibility(View.GONE);
			}
		});
		imageGridView.setAdapter(adapter);
		imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// The grid position indexes bitmaps directly, because the adapter maps position i
				// to bitmaps.get(i).
				imagePreView.setImageBitmap(bitmaps.get(pos));
				imagePreView.setVisibility(View.VISIBLE);
			}
		});
		imageGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int pos,
					long id) {
				alert("删除图片", "您要删除这张图片吗？", new String[] { "确认", "取消" }, new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button removes the entry; "取消" leaves the list
						// unchanged. pos is captured when the long press happens.
						if(which == DialogInterface.BUTTON_POSITIVE){
							bitmaps.remove(pos);
							adapter.notifyDataSetChanged();
						}
					}
				});
				// Returning true marks the long press as handled, so the item click that opens the
				// preview does not also fire.
				return true;
			}
			
		});
	}

	@Override
	protected int getContentView() {
		return R.layout.photo_multi_take;
	}

	@Override
	protected String getActivityTitle() {
		return "回单拍照";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		switch (requestCode) {
		// Each successful capture appends one bitmap. A cancel adds nothing.
		case ImageUtils.REQUEST_CODE_CAMERA:
			// The bitmap is read from the static URI the camera wrote to; if reading throws,
			// nothing is appended and the count stays the same.
			if (ImageUtils.imageUriFromCamera != null) {
				try {
					Bitmap bitmap = MediaStore.Images.Media.getBitmap(
							getContentResolver(),
							ImageUtils.imageUriFromCamera);
					if (bitmap != null) {
						bitmap = ImageUtils.resizeImage(bitmap);
						bitmaps.add(bitmap);
						adapter.notifyDataSetChanged();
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

	private void uploadPhoto() {
		loadingDialog.show();
		// The payload is each image's Base64 text followed by a comma, so the result ends with a
		// comma. For example, two photos encoded as A and B are sent as "A,B,".
		StringBuffer strBuf = new StringBuffer();
		for(Bitmap bitmap : bitmaps){
			// 1.拿到bitmap，转字节数组
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			String picBuffer = Base64Class.encodeToString(
					baos.toByteArray(), Base64.DEFAULT);
			strBuf.append(picBuffer).append(",");
		}
		
		// On success the dialog shows the server's description and
		// AcceptRecordActivity.shoudUpdate is set. The bitmaps are kept either way, so a failed
		// upload can be retried without taking the photos again.
		GetDataFromService.getInstance().getDataByNet("OrderReceipt_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						loadingDialog.dismiss();
						RespCode resp = (RespCode) object;
						DialogFactory.getFinishDialog(PhotoMultiTakeActivity.this,
								resp.getRespDesc(), true).show();
						AcceptRecordActivity.shoudUpdate = true;
					}
					
					@Override
					public void failure(String msg) {
						loadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								PhotoMultiTakeActivity.this, msg, false).show();
					}
				}, orderInfo.getOrderAssignId(), strBuf.toString());
	}
	
	@Override
	protected void onDestroy() {
		// 这里如果不回收会内存溢出，因为他是在原生层申请空间
		for(Bitmap bitmap : bitmaps){
			if(!bitmap.isRecycled()){
				bitmap.recycle();
			}
		}
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 打开相机
		case R.id.retake_photo:
			// A capture adds at most one bitmap, and the camera only opens while there are fewer
			// than nine, so the list tops out at exactly 9 and the == test is enough.
			if(bitmaps.size() == 9){
				toast = Toast.makeText(getApplicationContext(), "最多上传9张图片！", Toast.LENGTH_LONG);
				toast.setGravity(Gravity.CENTER, 0, 0);
				LinearLayout linearLayout = (LinearLayout) toast.getView();
				linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.ysb_popupbox_btn02));
				ImageView icon = new ImageView(getApplicationContext());
				icon.setImageResource(R.drawable.ysb_fp_pz);
				linearLayout.addView(icon, 0);
				toast.show();
			}else{
				ImageUtils.openCameraImage(PhotoMultiTakeActivity.this);
			}
			break;
		// 根据是否有图片传过来的判断进行的上传
		case R.id.upload_photo:
				// 如果有图片
				if (bitmaps.size()>0) {
					loadingDialog = DialogFactory.getLoadingDialog(context, "正在上传");
					loadingDialog.show();
					uploadPhoto();
				} else {
					toast = Toast.makeText(getApplicationContext(), "至少上传一张图片！", Toast.LENGTH_LONG);
					toast.setGravity(Gravity.CENTER, 0, 0);
					LinearLayout linearLayout = (LinearLayout) toast.getView();
					linearLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.ysb_popupbox_btn02));
					ImageView icon = new ImageView(getApplicationContext());
					icon.setImageResource(R.drawable.ysb_fp_pz);
					linearLayout.addView(icon, 0);
					toast.show();
				}
			break;
		}
	}
	
	/**
	 * Backs the grid with bitmaps, one cell per captured photo.
	 */
	private class ImageAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return bitmaps.size();
		}

		@Override
		public Object getItem(int i) {
			return bitmaps.get(i);
		}

		@Override
		public long getItemId(int i) {
			return i;
		}
		
		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			// A new ImageView is built only when there is no recycled cell to reuse. Its width
			// fills the column and its height is 100dp converted to pixels by DisplayUtil.dip2px;
			// CENTER_CROP fills the cell without distorting the image.
			if(view == null){
				ImageView iv = new ImageView(PhotoMultiTakeActivity.this);
				iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
				iv.setLayoutParams(new AbsListView.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						DisplayUtil.dip2px(PhotoMultiTakeActivity.this, 100.0F)));
				view = iv;
			}
			((ImageView)view).setImageBitmap(bitmaps.get(pos));
			return view;
		}
	}
}
