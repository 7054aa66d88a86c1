/*
 * Shows one carrier's details taken from the launching Intent's extras, and lets the user call the
 * carrier or go on to the next step. onCreate looks up the views first, then initData reads the
 * carrier, source and compete objects from the Bundle and fills the texts, two rating summaries
 * and a Base64-decoded icon. onClick toggles the description between collapsed and expanded using
 * the view tag "0"/"1", opens a phone dialog, or branches on whether a SourceDetail was supplied:
 * without one it confirms a compete price through CompeteConfirm, with one it forwards to
 * PlaceOrderConfirmActivity.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.Async.CompeteConfirm;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.CompeteInfo;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 承运商详情
 *
 */
public class CarrierInfoDetials extends BusinessBaseActivity2 implements
		View.OnClickListener {

	private ImageView ivIcon; // 图标
	private TextView tvDescription; // 简介
	private TextView tvShowAll = null; // 显示全部
	private TextView tvCarrierName; // 承运商名称
	private TextView tvCustomerSatisfaction; // 客户满意度
	private TextView tvServiceQuality; // 服务质量
	private Button btnCall; // 拨打电话
	private Button btnPlaceOrder; // 下单
	/**
	 * Filled from the "CarrierDetials" extra; onClick later reads its phone numbers and puts it
	 * into the order list.
	 */
	private CarrierDetials mCarrierDetials = null; // 承运商信息
	/**
	 * Null when the "SourceDetail" extra is absent, and that null is what switches both initData
	 * and onClick to the compete flow.
	 */
	private SourceDetail sDetail;
	/**
	 * Read from the extra keyed "competeId", although it holds a whole CompeteInfo; it supplies
	 * the status and the compete price id.
	 */
	CompeteInfo competeInfo;

	@Override
	protected int getContentView() {
		return R.layout.ysb_carrier_info_detials_delivery;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_carrier_info_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initcontrols must run first, because initData writes into the views it looks up.
		initcontrols();
		initData();
	}

	/**
	 * 数据加载（须在控件初始化之后调用）
	 */
	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mCarrierDetials = (CarrierDetials) bundle
					.getSerializable("CarrierDetials");
			sDetail = (SourceDetail) bundle.getSerializable("SourceDetail");
			competeInfo=(CompeteInfo) bundle.getSerializable("competeId");
			if (!Utils.isNullOrEmpty(mCarrierDetials.getComment())) {
				tvDescription.setText(mCarrierDetials.getComment());
			} else {
				// An empty comment sets an empty string rather than leaving the view untouched.
				tvDescription.setText("");
			}
			if (!Utils.isNullOrEmpty(mCarrierDetials.getCarrierName())) {
				tvCarrierName.setText(mCarrierDetials.getCarrierName());
			} else {
				tvCarrierName.setText("");
			}
			// A null SourceDetail selects the compete flow. Then the button reads "成交", competeInfo
			// must be present, and status "1" disables the button.
			if (sDetail == null) {
				btnPlaceOrder.setText("成交");
				if(competeInfo.getStatus().equals("1")){
					btnPlaceOrder.setEnabled(false);
				}
			}
			// The four counts build a four-line block, each ending in "单"; for example a goodCount
			// of 12 gives the first line "满    意：    12单".
			tvCustomerSatisfaction
					.setText("满    意：    " + mCarrierDetials.getGoodCount()
							+ "单\n一    般：    " + mCarrierDetials.getNormalCount()
							+ "单\n不满意：    " + mCarrierDetials.getUnsatisfyCount()
							+ "单\n撤    销：    " + mCarrierDetials.getCancelCount()
							+ "单");
			// The star values are printed with the same "单" suffix as the counts above.
			tvServiceQuality
					.setText("沟    通：    " + mCarrierDetials.getContactStar()
							+ "单\n货    况：    " + mCarrierDetials.getGoodsStar()
							+ "单\n及时率：    " + mCarrierDetials.getIntimeStar()
							+ "单\n服    务：    " + mCarrierDetials.getServiceStar()
							+ "单");

			if (!Utils.isNullOrEmpty(mCarrierDetials.getIconString())) {
				// The icon string is decoded with Android's DEFAULT Base64 flags, then the bytes
				// are turned into a Bitmap.
				byte[] icon = Base64Class.decode(
						mCarrierDetials.getIconString(), Base64.DEFAULT);
				Bitmap bit = BitmapFactory.decodeByteArray(icon, 0, icon.length);
				ivIcon.setImageBitmap(bit);
			} else {
				// With no icon, the launcher drawable is set as the background, not as the image
				// source.
				ivIcon.setBackgroundResource(R.drawable.ic_launcher);
			}

		}
	}

	/**
	 * 控件初始化并绑定监听
	 */
	private void initcontrols() {
		ivIcon = (ImageView) findViewById(R.id.ivCarrier);
		tvDescription = (TextView) findViewById(R.id.tvDescription);
		tvShowAll = (TextView) findViewById(R.id.tvShowAll);
		tvShowAll.setOnClickListener(this);
		// Tag "0" marks the description as collapsed; onClick flips it between "0" and "1" and
		// changes the label to match.
		tvShowAll.setTag("0");
		tvCarrierName = (TextView) findViewById(R.id.tvCarrierName);
		tvCustomerSatisfaction = (TextView) findViewById(R.id.tvCustomerSatisfaction);
		tvServiceQuality = (TextView) findViewById(R.id.tvServiceQuality);
		btnCall = (Button) findViewById(R.id.btnCall);
		btnCall.setOnClickListener(this);
		btnPlaceOrder = (Button) findViewById(R.id.btnPlaceOrder);
		btnPlaceOrder.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvShowAll: // 显示全部
			if (tvShowAll.getTag().equals("0")) {
				// Expanding allows up to 100 lines; collapsing returns to a 4-line limit.
				tvDescription.setMaxLines(100);
				tvShowAll.setText("收起");
				tvShowAll.setTag("1");
			} else {
				tvDescription.setMaxLines(4);
				tvShowAll.setTag("0");
				tvShowAll.setText("显示全部简介");
			}

			break;
		case R.id.btnCall: // 拨打电话
			// Both the landline and the mobile number are passed to the dialog.
			DialogFactory.getPhoneDialog(this,
					mCarrierDetials.getPhone(), mCarrierDetials.getMobilePhone()).show();
			break;

		case R.id.btnPlaceOrder: // 下单
			// In the compete flow this confirms the compete price (the screen stays, as it hosts the
			// loading dialog and starts the payment screen) and disables the button. Otherwise
			// it opens order confirmation with a one-element carrier list, using the same extra
			// keys as ChooseCarrierActivity.
			if (sDetail == null) {
				CompeteConfirm competeConfirm = new CompeteConfirm(competeInfo.getCompetePriceId());
				competeConfirm.competeConfirm();
				// The button is disabled after the confirm call, so it cannot be tapped again on
				// this screen.
				btnPlaceOrder.setEnabled(false);
			} else {
				// An ArrayList is used so the Bundle can carry the list as a Serializable.
				ArrayList<CarrierDetials> carrierList = new ArrayList<CarrierDetials>();
				carrierList.add(mCarrierDetials);
				Intent intent = new Intent(this, PlaceOrderConfirmActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("CarrierList", carrierList);
				bundle.putSerializable("SourceDetail", sDetail);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			break;
		default:
			break;
		}

	}

}
