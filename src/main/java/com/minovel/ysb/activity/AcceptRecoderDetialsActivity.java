/*
 * Fills a read-only detail screen from the OrderInfo passed in the intent and, on request, hands
 * one stored coordinate pair to the map screen. onCreate must resolve the views before initData
 * writes into them. Both map buttons share showMap, which checks the coordinates before building
 * the MapInfo.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.MapInfo;
import com.minovel.ysb.entity.OrderInfo;

/**
 * 受理记录详情：显示受理记录列表中点击的订单（extra "orderInfo"）；提货地图、签收地图（布局中的入口）
 * 在 SignMapActivity 上显示司机提货、签收时的位置。
 */
public class AcceptRecoderDetialsActivity extends BusinessBaseActivity2 {
	/**
	 * Set once in onCreate and read without null checks by initData and both map handlers, so the
	 * caller must always supply the "orderInfo" extra.
	 */
	OrderInfo order;

	TextView tvOrderId;// 订单号
	TextView tvSourceName;// 货源名称
	TextView tvCarrier;// 承运商
	TextView tvTransPath;// 运送路径
	TextView tvWeight;// 重量
	TextView tvVolume;// 体积
	TextView tvshipping;// 运费
	TextView tvContactsShipping;// 发货人
	TextView tvPhone_shipping;// 发货人联系方式
	TextView tvShippingAddress;// 发货地址
	TextView tvContactsReceiver;// 收货人
	TextView tvPhone_receiver;// 收货人联系方式
	TextView tvReceiverAddress;// 收货地址

	@Override
	protected int getContentView() {
		return R.layout.ysb_accept_record_detials;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_order_detials_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		order = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
		initcontrols();
		initData();
	}

	private void initcontrols() {
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvSourceName = (TextView) findViewById(R.id.tvSourceName);
		tvCarrier = (TextView) findViewById(R.id.tvCarrier);
		tvTransPath = (TextView) findViewById(R.id.tvTransPath);
		tvWeight = (TextView) findViewById(R.id.tvWeight);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		tvshipping = (TextView) findViewById(R.id.tvshipping);
		tvContactsShipping = (TextView) findViewById(R.id.tvContactsShipping);
		tvPhone_shipping = (TextView) findViewById(R.id.tvPhone_shipping);
		tvShippingAddress = (TextView) findViewById(R.id.tvShippingAddress);
		tvContactsReceiver = (TextView) findViewById(R.id.tvContactsReceiver);
		tvPhone_receiver = (TextView) findViewById(R.id.tvPhone_receiver);
		tvReceiverAddress = (TextView) findViewById(R.id.tvReceiverAddress);
	}

	private void initData() {
		tvOrderId.setText(order.getOrderInfoId());
		tvSourceName.setText(order.getSourceTitle());
		tvCarrier.setText(order.getCarrierName());
		// String concatenation turns a missing city into the text "null", so the route then reads
		// "null-" followed by the end city.
		tvTransPath.setText(order.getStartCity() + "-" + order.getEndCity());
		// Units are appended to the raw value, so a weight of 12.5 shows as 12.5KG.
		tvWeight.setText(order.getWeight() + "KG");
		tvVolume.setText(order.getVolume() + "m³");
		tvshipping.setText(order.getAmount() + "元");
		tvContactsShipping.setText(order.getDeliverContact());
		tvPhone_shipping.setText(order.getDeliverPhone());
		tvShippingAddress.setText(order.getDiliverAddress());
		tvContactsReceiver.setText(order.getReceiverContact());
		tvPhone_receiver.setText(order.getReceiverPhone());
		tvReceiverAddress.setText(order.getRecieverAddress());
	}

	/** 提货地图 */
	public void showTakeMap(View v) {
		// Pickup uses the take coordinates with the shipper's address. The public View parameter
		// matches the signature Android requires of layout onClick handlers.
		showMap("提货位置", order.getTakeLatitude(), order.getTakeLongitude(), order.getDiliverAddress(), "暂无提货位置");
	}

	/** 签收地图 */
	public void showSignMap(View v) {
		// Sign-off uses the receive coordinates with the receiver's address.
		showMap("签收位置", order.getReceiveLatitude(), order.getReceiveLongitude(), order.getRecieverAddress(), "暂无签收位置");
	}

	private void showMap(String title, String lat, String lng, String address, String none) {
		// A blank latitude or longitude shows the given none text and opens no map.
		if (Utils.isNullOrEmpty(lat) || Utils.isNullOrEmpty(lng)) {
			toast(none);
			return;
		}
		MapInfo mapInfo = new MapInfo();
		mapInfo.setTitle(title);
		// The coordinates are passed on as the stored strings, unparsed.
		mapInfo.setLatitude(lat);
		mapInfo.setLongitude(lng);
		mapInfo.setAddress(address);
		Bundle bundle = new Bundle();
		bundle.putSerializable("MapInfo", mapInfo);
		intent(SignMapActivity.class, bundle);
	}
}
