/*
 * Shows the details of one freight source passed in as a SourceDetail extra and offers two
 * actions: opening CarriageQuoteActivity with that source, and downloading the source's file into
 * a per-source folder on external storage. initcontrols binds the views and must run before
 * initData, which fills them and marks the download as done when the folder already exists. The
 * download goes through GetDataFromService with a callback that writes the file, guards its path,
 * and drives the shared loading dialog and download label. A Handler offers the same dialog and
 * label updates keyed by message codes.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.JZLIBUtil;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceFile;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

/**
 * @des 货源详情页面
 */
public class SourceDetialsActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private TextView tvGoodsName;
	private TextView tvTransPath;
	private TextView tvShippingContact;
	private TextView tvContactPhone_Shipping;
	private TextView tvShippingAddress;
	private TextView tvGoodsCategory;
	private TextView tvTotalWeight;
	private TextView tvTotalVolume;
	private TextView tvFixedPrice;
	private Button btnCarriage = null;
	private TextView tvDownButton;
	private TextView tvConsignorCompany;
	private TextView tvConsigneeCompany;
	/**
	 * Null until initData finds extras; both click actions read it.
	 */
	SourceDetail sourceDetail;
	/**
	 * Created lazily on first need and then reused by the download click and the Handler.
	 */
	Dialog mLoadingDialog;
	/**
	 * Each onCreate stores the newest instance here so other code can reach it statically.
	 */
	public static SourceDetialsActivity detialActivity;

	@Override
	protected int getContentView() {
		return R.layout.ysb_goods_detials_carriage;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_source_detial_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		detialActivity = this;
		initcontrols();
		initData();

	}

	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras the views keep their layout text and sourceDetail stays null.
		if (bundle != null) {
			sourceDetail = (SourceDetail) bundle.getSerializable("SourceDetail");
			tvGoodsName.setText(sourceDetail.getSourceTitle());
			tvTransPath.setText(sourceDetail.getStartCity()+"-"+sourceDetail.getEndCity());
			tvShippingContact.setText(sourceDetail.getDeliver());
			tvContactPhone_Shipping.setText(sourceDetail.getDeliverPhone());
			tvShippingAddress.setText(sourceDetail.getDeliverAddress());
			tvGoodsCategory.setText(sourceDetail.getSourceType());
			// The units kg and m³ are appended to whatever value the entity returns.
			tvTotalWeight.setText(sourceDetail.getTotalWeight() + "kg");
			tvTotalVolume.setText(sourceDetail.getTotalVolume() + "m³");
			tvConsignorCompany.setText(sourceDetail.getConsignorCompany());
			tvConsigneeCompany.setText(sourceDetail.getConsigneeCompany());

			// When Utils.isNullOrEmpty rejects the price, placeholder text replaces the
			// yuan-prefixed amount.
			if (!Utils.isNullOrEmpty(sourceDetail.getTotalPrice()))
				tvFixedPrice.setText("￥" + sourceDetail.getTotalPrice());
			else
				tvFixedPrice.setText("暂无");
			

			// The download callback builds the same path; if the folder exists the source counts
			// as downloaded and the label's click listener is removed so clicks no longer start a
			// download. Only the folder's existence is checked, not its contents.
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/YSBFiles/" + sourceDetail.getSourceId();
			File p = new File(path);
			if (!p.exists() || !p.isDirectory()) {
				
			} else {
				tvDownButton.setText("已下载");
				tvDownButton.setOnClickListener(null);
			}
		}
	}

	private void initcontrols() {

		tvGoodsName = (TextView) findViewById(R.id.tvGoodsName);
		tvTransPath = (TextView) findViewById(R.id.tvTransPath);
		tvShippingContact = (TextView) findViewById(R.id.tvShippingContact);
		tvContactPhone_Shipping = (TextView) findViewById(R.id.tvContactPhone_Shipping);
		tvShippingAddress = (TextView) findViewById(R.id.tvShippingAddress);
		tvGoodsCategory = (TextView) findViewById(R.id.tvGoodsCategory);
		tvTotalWeight = (TextView) findViewById(R.id.tvTotalWeight);
		tvTotalVolume = (TextView) findViewById(R.id.tvTotalVolume);
		tvFixedPrice = (TextView) findViewById(R.id.tvFixedPrice);

		// Both the quote button and the download label route their clicks to onClick.
		btnCarriage = (Button) findViewById(R.id.btnCarriage);
		btnCarriage.setOnClickListener(this);

		tvDownButton = (TextView) findViewById(R.id.tvDownButton);
		tvConsignorCompany = (TextView) findViewById(R.id.tvConsignorCompany);
		tvConsigneeCompany = (TextView) findViewById(R.id.tvConsigneeCompany);
		tvDownButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCarriage:
			// A one-element list is built because the quote screen is passed its sources as a list
			// under "SourceList".
			ArrayList<SourceDetail> sourceList = new ArrayList<SourceDetail>();
			sourceList.add(sourceDetail);
			
			Intent intent = new Intent(SourceDetialsActivity.this,
					CarriageQuoteActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("SourceList", sourceList);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		case R.id.tvDownButton:
			// Final so the callback can use it to build the target folder.
			final String id = sourceDetail.getSourceId();

			if (mLoadingDialog == null) {
				mLoadingDialog = DialogFactory.getLoadingDialog(this);
			}
			mLoadingDialog.show();
			
			// The request carries the tag and the source id; every outcome in the callback
			// dismisses the loading dialog, including the early return and the failure path.
			GetDataFromService.getInstance().getDataByNet("SourceFileDownload_tag", new LoadDataCallback() {
				
				@Override
				public void succeed(Object object) {
					SourceFile sourceFile = (SourceFile) object;
					// Only the response code "0000" is treated as success; any other code shows
					// the server's description instead.
					if ("0000".equals(sourceFile.getRespCode())) {
						String fileName = sourceFile.getFileRealName();
						String hexString = sourceFile.getHexString();
						try {
							String path = Environment.getExternalStorageDirectory()
									.getAbsolutePath() + "/YSBFiles/" + id;
							File p = new File(path);
							// A missing folder is created, and a plain file occupying the folder's
							// path is deleted and replaced by a folder.
							if (!p.exists()) {
								p.mkdirs();
							} else {
								if (!p.isDirectory()) {
									p.delete();
									p.mkdirs();
								}
							}
							// Canonical paths resolve ".." and links, so a fileName such as "../x"
							// lands outside basePath and is refused; the separator suffix also
							// refuses an empty name, which resolves to the folder itself.
							String basePath = p.getCanonicalPath();
							String targetPath = new File(p, fileName).getCanonicalPath();
							if (!targetPath.startsWith(basePath + File.separator)) {
								// Dismissed here because the return skips the dismiss that follows
								// the try block.
								mLoadingDialog.dismiss();
								Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
								return;
							}
							// JZLIBUtil.string2file receives the response's hexString, the folder
							// and the file name; only when it returns without throwing is the
							// label marked downloaded and disabled.
							JZLIBUtil.string2file(hexString, path , fileName);
					
							tvDownButton.setText("已下载");
							tvDownButton.setOnClickListener(null);
							Toast.makeText(getApplicationContext(), "下载成功", Toast.LENGTH_SHORT).show();
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
						} catch (IOException e) {
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
						}
						mLoadingDialog.dismiss();
					} else {
						mLoadingDialog.dismiss();
						Toast.makeText(getApplicationContext(), sourceFile.getRespDesc(), Toast.LENGTH_SHORT).show();
					}
				}
				
				@Override
				public void failure(String msg) {
					Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
					mLoadingDialog.dismiss();
				}
			}, id);
			
			break;
		default:
			break;
		}

	}
	
	/**
	 * Message code 1 shows the loading dialog, creating it if needed; codes 2 and 3 dismiss it and
	 * assume it already exists, with 2 marking the download done and 3 reporting failure.
	 */
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==1) {
				if (mLoadingDialog == null) {
					mLoadingDialog = DialogFactory.getLoadingDialog(SourceDetialsActivity.this);
				}
				mLoadingDialog.show();
			}else if (msg.what==2) {
				mLoadingDialog.dismiss();
				tvDownButton.setText("已下载");
				tvDownButton.setOnClickListener(null);
			} else if (msg.what==3) {
				mLoadingDialog.dismiss();
				Toast.makeText(getApplicationContext(), "下载失败", Toast.LENGTH_SHORT).show();
			}
		}
	};
}
