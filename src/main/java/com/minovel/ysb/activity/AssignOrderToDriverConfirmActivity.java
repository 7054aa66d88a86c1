/*
 * Shows the details of one order before it is handed to a driver. onCreate binds the views, takes
 * the OrderInfo passed in the starting intent under "orderInfo", and requests that order's share
 * detail from the server with the current user's id. A reply with code "0000" is rendered by
 * initData; any other reply, or a network failure, shows its message in a dialog. The assign
 * button forwards the same intent, extras included, to ChooseDriverActivity.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.entity.DriverInfo;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.OrderShareDetail;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/*
 * 订单分派确认：显示订单详情，点击分派后选择司机
*/

public class AssignOrderToDriverConfirmActivity extends BusinessBaseActivity2
implements View.OnClickListener {
	
	
	private TextView ship_name_text;
	private TextView source_contact_text;
	private TextView source_phone_text;
	private TextView trans_path_text;
	private TextView source_weight_text;
	private TextView source_volume_text;
	private TextView shipper_text;
	private TextView deliver_contact_text;
	private TextView contact_phone_text;
	private TextView shipping_address_text;
	private TextView receicer;
	private TextView receiver_phone;
	private TextView reciev_address;
	private TextView goods_detail;
	private TextView addVal;
	private TextView arrive_time;
	private TextView pickup_time;
	private TextView driver;
	
	/**
	 * Read from the starting intent in initcontrols; only its id is used here, to request the
	 * detail.
	 */
	OrderInfo orderInfo;
	Button btnAssign;//分派
	
	TextView tvOrderId,tvOrderStatus;//订单id,分派状态

	LinearLayout llDetails;
	/**
	 * Created on the first request and reused afterwards, so repeated requests show the same
	 * loading dialog.
	 */
	Dialog mLoadingDialog = null;

	@Override
	protected int getContentView() {
		return R.layout.ysb_order_assign_cofirm_user_center;
	}
	@Override
	protected String getActivityTitle() {
		return this.getResources().getString(R.string.ysb_order_assign);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initcontrols();
	}
	
	private void initcontrols(){
		
		tvOrderId = (TextView)findViewById(R.id.tvOrderId);
		tvOrderStatus = (TextView)findViewById(R.id.tvOrderStatus);
		ship_name_text = (TextView) this.findViewById(R.id.tvname_content_msg_detials);
		source_contact_text = (TextView) this.findViewById(R.id.nei_bie1);
		trans_path_text = (TextView) this.findViewById(R.id.path1);
		source_weight_text = (TextView) this.findViewById(R.id.weight1);
		source_volume_text = (TextView) this.findViewById(R.id.volume1);
		deliver_contact_text=(TextView) this.findViewById(R.id.deliver_contacter);
		shipper_text = (TextView) this.findViewById(R.id.shipper1);
		contact_phone_text = (TextView) this.findViewById(R.id.contact_phone1);
		shipping_address_text= (TextView) this.findViewById(R.id.shipping_address1);
		
		source_phone_text = (TextView) this.findViewById(R.id.contacter);
		driver = (TextView) findViewById(R.id.driver);
		receicer = (TextView) findViewById(R.id.reciever);
		receiver_phone = (TextView) findViewById(R.id.reciever_phone);
		reciev_address = (TextView) findViewById(R.id.reciever_address);
		arrive_time = (TextView) findViewById(R.id.arrive_time);
		pickup_time = (TextView) findViewById(R.id.pick_up_time);
		addVal=(TextView) findViewById(R.id.add_val);
		goods_detail = (TextView) findViewById(R.id.goods_details);
		
		btnAssign = (Button) findViewById(R.id.btnAssign);
		btnAssign.setOnClickListener(this);
		
		Intent intent = getIntent();
		orderInfo=(OrderInfo)intent.getSerializableExtra("orderInfo");

		// Runs last, after every view is bound, because the reply fills those views through
		// initData.
		getAssignDetail(orderInfo.getOrderInfoId());
	}
	
	private void initData(OrderShareDetail orderdeDetail) {
		
		tvOrderId.setText(orderdeDetail.getOrderInfoId());
		// Status "0" shows as unassigned and "1" as assigned; any other value leaves the text the
		// layout set.
		if("0".equals(orderdeDetail.getAssignStatus())){
			tvOrderStatus.setText("未分派");
		}else if("1".equals(orderdeDetail.getAssignStatus())){
			tvOrderStatus.setText("已分派");
		}
		ship_name_text.setText(orderdeDetail.getTitle());
		source_contact_text.setText(orderdeDetail.getContact());
		source_phone_text.setText(orderdeDetail.getPhone());
		// The route is the two cities joined by "--", so deliver city A and receive city B give
		// "A--B".
		trans_path_text.setText(orderdeDetail.getDeliverCity()+"--"+orderdeDetail.getReceiveCity());
		source_weight_text.setText(orderdeDetail.getWeight());
		source_volume_text.setText(orderdeDetail.getVolume());
		deliver_contact_text.setText(orderdeDetail.getContact());
		shipper_text.setText(orderdeDetail.getAmount());
		contact_phone_text.setText(orderdeDetail.getPublisherPhone());
		shipping_address_text.setText(orderdeDetail.getDeliverAddress());

		receicer.setText(orderdeDetail.getReceiverContact());
		receiver_phone.setText(orderdeDetail.getReceiverPhone());
		reciev_address.setText(orderdeDetail.getReceiverAddress());
		arrive_time.setText(orderdeDetail.getSendGoodsTime());
		pickup_time.setText(orderdeDetail.getTakeGoodsTime());
		
		ArrayList<SourceDetail.GoodsDetail>  goodsDetails = orderdeDetail.getGoods();

		// Each goods item gives a name line and a line of weight in kg, two tabs, then count and
		// unit. Items are joined by line breaks, so two items give four lines, and an empty list
		// shows "无".
		if(goodsDetails.size()>0){
			String goodsStr = goodsDetails.get(0).getGoodsName()+"\n"+goodsDetails.get(0).getGoodsWeight()+"kg\t\t"+goodsDetails.get(0).getGoodsNum()+goodsDetails.get(0).getGoodsUnit();
			for(int i=1;i<goodsDetails.size();i++){
				SourceDetail.GoodsDetail  goods = goodsDetails.get(i);
				goodsStr = goodsStr+"\n"+goods.getGoodsName()+"\n"+goods.getGoodsWeight()+"kg\t\t"+goods.getGoodsNum()+goods.getGoodsUnit();
			}
			goods_detail.setText(goodsStr);
		}else{
			goods_detail.setText("无");
		}
		
		// Value-added entries are listed one per line, or "无" when the list is empty.
		ArrayList<String> addVal=orderdeDetail.getAddVal();
		if(addVal.size()>0) {
			String contentStr=addVal.get(0);
			for(int i=1;i<addVal.size();i++){
				String content=addVal.get(i);
				contentStr=contentStr+"\n"+content;
			}
			this.addVal.setText(contentStr);
		}else{
			this.addVal.setText("无");
		}
		

		ArrayList<DriverInfo> drivers=orderdeDetail.getDriverList();
		if(drivers.size()>0){
			// Each driver becomes name, phone and plate number on separate lines, with null fields
			// shown as empty. Every driver after the first is preceded by a dashed separator line,
			// and an empty list shows "无".
			String driversStr = (drivers.get(0).getName()==null?"":drivers.get(0).getName())+"\n"+
					(drivers.get(0).getPhone()==null?"":drivers.get(0).getPhone())+"\n"+
					(drivers.get(0).getCarNumber()==null?"":drivers.get(0).getCarNumber())+"\n";
			for(int i=1;i<drivers.size();i++){
				DriverInfo driver  = drivers.get(i);
				driversStr = driversStr+"----------------------\n"+
				(driver.getName()==null?"":driver.getName())+"\n"+
			    (driver.getPhone()==null?"":driver.getPhone())+"\n"+
			    (driver.getCarNumber()==null?"":driver.getCarNumber())+"\n";
			}
			this.driver.setText(driversStr);
		}else{
			this.driver.setText("无");
		}

	}
	
	/* 
	 * 联网获取订单分派详情
	 *
	 */
	private void getAssignDetail(String orderId) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("OrderShareDetail_tag",new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				OrderShareDetail detail=(OrderShareDetail)object;
				// Only code "0000" counts as success; otherwise the server's description is shown
				// and the views keep their layout values. The loading dialog is dismissed in both
				// branches.
				if ("0000".equals(detail.getRespCode())) {
					initData(detail);
				}else {
					DialogFactory.getOneDismissDialog(AssignOrderToDriverConfirmActivity.this, detail.getRespDesc(), false).show();
				}
				mLoadingDialog.dismiss();
			}

			@Override
			public void failure(String msg) {
				// The loading dialog is closed before the network error text is shown.
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(AssignOrderToDriverConfirmActivity.this, msg, false).show();
			}

		}, GlobalInfo.currentUserInfo.getUserId(), orderId);
	}


	@Override
	public void onClick(View v) {
		// The assign button is the only click listener set here, so every click lands here. The
		// activity's own intent is retargeted instead of a new one being built, so
		// ChooseDriverActivity receives the same extras, including orderInfo.
		Intent intent = getIntent();
		intent.setClass(this, ChooseDriverActivity.class);
		startActivity(intent);
	}

}
