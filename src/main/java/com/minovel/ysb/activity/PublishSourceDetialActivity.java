/*
 * Displays the read-only details of one published cargo source, passed as the Serializable extra
 * "orderInfo". onCreate reads the extra before binding the views. initcontrols looks the views up
 * and hides the shipping amount block for users whose role is not "1", and initData then copies
 * the source's fields into the text views.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.SourceDetail;

public class PublishSourceDetialActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {
	private SourceDetail order;
	TextView tvSourceName;
	TextView tvTransPath;
	TextView tvWeight;
	TextView tvVolume;
	TextView tvshipping;
	TextView tvCarrier;
	TextView tvContactsShipping;
	TextView tvPhone_shipping;
	TextView tvShippingAddress;
	TextView tvContactsReceiver;
	TextView tvPhone_receiver;
	TextView tvReceiverAddress;
	TextView tvOrderId;
	TextView tvConsignorCompany;
	TextView tvConsigneeCompany;
	
	TextView tvCarType,tvCarLength,tvRemark;
	Button btnCancel;
	Button btnPayment;

	@Override
	protected int getContentView() {
		return R.layout.ysb_publish_source_detials;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_order_detials_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData dereferences order without a check, so callers must supply "orderInfo".
		order = (SourceDetail) getIntent().getSerializableExtra("orderInfo");
		initcontrols();
		initData();
	}

	private void initData() {
		tvSourceName.setText(order.getSourceTitle());
		// The route and both addresses are plain concatenations, so a null city or province
		// appears as the text "null", e.g. "null-Beijing".
		tvTransPath
				.setText(order.getStartCity() + "-" + order.getEndCity());
		// Weight, volume and price get a unit only when non-null; an empty string is not null, so
		// an empty weight shows just "KG".
		tvWeight.setText(order.getTotalWeight()==null ? "" : order.getTotalWeight() + "KG");
		tvVolume.setText(order.getTotalVolume()==null ? "" :order.getTotalVolume()
				+ "m³");
		tvshipping
				.setText(order.getTotalPrice() == null ? "" :order.getTotalPrice() + "元");
		tvContactsShipping.setText(order.getDeliver());
		tvPhone_shipping.setText(order.getDeliverPhone());
		// Addresses are built from province and city only, e.g. "Jiangsu-Nanjing".
		tvShippingAddress.setText(order.getStartprovice() + "-" + order.getStartCity());
		tvContactsReceiver.setText(order.getReceiver());
		tvPhone_receiver.setText(order.getReceiverPhone());
		tvReceiverAddress.setText(order.getEndprovice() + "-" + order.getEndCity());
		tvCarType.setText(order.getCarType());
		tvCarLength.setText(order.getCarLength());
		Utils.Log("order.getCarLength()***********************"+order.getCarLength());
		Utils.Log("order.getCarType()***********************"+order.getCarType());
		Utils.Log("order.getRemark()***********************"+order.getRemark());
		tvRemark.setText(order.getRemark());
		tvConsigneeCompany.setText(order.getConsigneeCompany());
		tvConsignorCompany.setText(order.getConsignorCompany());
	}

	private void initcontrols() {
		tvSourceName = (TextView) findViewById(R.id.tvSourceName);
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

		// These three ids do not follow the tv naming of the others; the layout ids must match as
		// written.
		tvCarType = (TextView) findViewById(R.id.cartype);
		tvCarLength = (TextView) findViewById(R.id.carlength);
		tvRemark = (TextView) findViewById(R.id.remark);
		
		tvConsigneeCompany = (TextView) findViewById(R.id.tvConsigneeCompany);
		tvConsignorCompany = (TextView) findViewById(R.id.tvConsignorCompany);
		
		// 角色不为"1"的用户不显示货款信息
		if(!"1".equals(GlobalInfo.currentUserInfo.getRole()))
		{
			// Only the container is hidden; initData still fills tvshipping, and
			// GlobalInfo.currentUserInfo must already be set when this runs.
			findViewById(R.id.llShippingAmount).setVisibility(View.GONE);
		}
	}

	

	@Override
	public void onClick(View v) {

	}
}
