/*
 * Lists the orders passed in the orderList extra and, on confirm, accepts them in up to two
 * requests. Orders whose subAssignId is null or empty are accepted through AcceptOrder_tag by
 * their orderAssignId, and the rest go through ReceiveTrans_tag by their subAssignId. The two
 * reply handlers share the flags subcontractDone and acceptDone, so the result page opens only
 * after every request that was sent has succeeded. Both requests share one loading dialog.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.AcceptConfirmListAdapter;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 接单确认页面
 *
 */
public class OrderAcceptConfirmActivity extends BusinessBaseActivity2 implements View.OnClickListener{
	
	private ListView lvAccept = null;				// 接单确认列表
	private Button btnConfirm = null;				// 确认按钮
	private ArrayList<OrderInfo> mOrderInfoList = null;	// 接单列表
	private AcceptConfirmListAdapter mListAdapter = null;	// 接单适配器
	boolean isAssignOrder = false;		// 是否指派
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_order_accept_confirm;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_order_accept_confirm_title);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initcontrols();
		initData();
	}
	
	private void initData(){
		Intent intent = getIntent();
		mOrderInfoList = (ArrayList<OrderInfo>) intent.getSerializableExtra("orderList");
		isAssignOrder = intent.getBooleanExtra("isAssignOrder", false);
		// Without the orderList extra no adapter is set, and the list stays empty.
		if(mOrderInfoList != null){
			mListAdapter = new AcceptConfirmListAdapter(mOrderInfoList, this);
			lvAccept.setAdapter(mListAdapter);
		}
	}
	
	private void initcontrols(){
		lvAccept = (ListView) findViewById(R.id.lvAccept);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:{			// 确认
			List<String> subAssignIds = new ArrayList<String>();
			List<String> orderAssignIds = new ArrayList<String>();
			String [] params ;
			// Example: with subAssignIds S1, none and none, and orderAssignIds O2 and O3 on the
			// last two orders, the ReceiveTrans params are ["1", "S1"] and the AcceptOrder params
			// are [userId, "0", "O2", "O3"].
			for(int i = 0; i < mOrderInfoList.size(); i++){
				if(mOrderInfoList.get(i).getSubAssignId() == null || "".equals(mOrderInfoList.get(i).getSubAssignId())){
					orderAssignIds.add(mOrderInfoList.get(i).getOrderAssignId());
				}else{
					subAssignIds.add(mOrderInfoList.get(i).getSubAssignId());
				}
			}
			if(subAssignIds.size() > 0){							// 二次转包
				// Each flag is cleared just before its own request is sent; a group with no orders
				// leaves its flag true, so the other group's reply decides on its own.
				subcontractDone = false;
				params = new String[subAssignIds.size() + 1];
				params[0] = "1";
				for(int i = 0; i < subAssignIds.size(); i++){
					params[i + 1] = subAssignIds.get(i);
				}
				acceptSubcontracting(params);
			}
			if(orderAssignIds.size() > 0){
				acceptDone = false;
				params = new String[orderAssignIds.size() + 2];			// 普通接单
				params[0] = GlobalInfo.currentUserInfo.getUserId();
				params[1] = "0";
				for(int i = 0; i < orderAssignIds.size(); i++){
					params[i + 2] = orderAssignIds.get(i);
				}
				acceptOrder(params);
			}
			break;}
		}
	}
	
	/**
	 * Each flag is true when its request was not sent or its reply carried code 0000; an error
	 * code or a network failure leaves it false, so the other reply then opens no result page.
	 */
	boolean subcontractDone = true;			// 二次转包
	boolean acceptDone = true;			// 普通接单
	Dialog mLoadingDialog = null;
	
	private void acceptSubcontracting(String... params){
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("ReceiveTrans_tag", new LoadDataCallback() {
			
			@Override
			public void succeed(Object object) {
				// When both requests were sent, the first reply clears its flag, or shows its error and
				// keeps the flag, so the second opens no result page. The second decides, from its own
				// response code, whether to open the result page or show the error.
				if(acceptDone){
					RespCode respCode = (RespCode) object;
					if("0000".equals(respCode.getRespCode())){
						Intent intent = new Intent(OrderAcceptConfirmActivity.this, AcceptResultActivity.class);
						startActivity(intent);
						// finish closes this screen, so going back from the result page skips the
						// confirmation list.
						finish();
					}else{
						DialogFactory.getOneDismissDialog(OrderAcceptConfirmActivity.this,respCode.getRespDesc(), false).show();
					}
					mLoadingDialog.dismiss();
				}else if(!"0000".equals(((RespCode) object).getRespCode())){
					mLoadingDialog.dismiss();
					DialogFactory.getOneDismissDialog(OrderAcceptConfirmActivity.this,((RespCode) object).getRespDesc(), false).show();
					return;
				}
				// Trace: if AcceptOrder answers 0000 first, acceptDone becomes true, and the later
				// ReceiveTrans reply then sees it and opens AcceptResultActivity when its own code
				// is 0000.
				subcontractDone = true;
			}
			
			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(OrderAcceptConfirmActivity.this,msg, false).show();
			}
		}, params);
	}
	
	private void acceptOrder(String... params){
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("AcceptOrder_tag", new LoadDataCallback() {
			
			@Override
			public void succeed(Object object) {
				// Mirror of the ReceiveTrans handler, with the roles of the two flags swapped.
				if(subcontractDone){
					RespCode respCode = (RespCode) object;
					if("0000".equals(respCode.getRespCode())){
						Intent intent = new Intent(OrderAcceptConfirmActivity.this, AcceptResultActivity.class);
						startActivity(intent);
						finish();
					}else{
						DialogFactory.getOneDismissDialog(OrderAcceptConfirmActivity.this,respCode.getRespDesc(), false).show();
					}
					// The dialog is dismissed only by the deciding reply or by an error, so it
					// stays up while the other request is still pending.
					mLoadingDialog.dismiss();
				}else if(!"0000".equals(((RespCode) object).getRespCode())){
					mLoadingDialog.dismiss();
					DialogFactory.getOneDismissDialog(OrderAcceptConfirmActivity.this,((RespCode) object).getRespDesc(), false).show();
					return;
				}
				acceptDone = true;
			}
			
			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(OrderAcceptConfirmActivity.this,msg, false).show();
			}
		}, params);
	}
	
}
