/*
 * Confirms a bid by sending its id to the server behind a loading dialog on the current activity,
 * then routes the user by the returned order: to the offline-payment result screen or to the
 * payment screen. Server refusals and network failures are shown as dialogs instead.
 */
package com.minovel.ysb.Async;

import android.app.Dialog;
import android.content.Intent;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.OfflinePaymentReulstActivity;
import com.minovel.ysb.activity.OrderPaymentActivity;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 竞标确认
 *
 */
public class CompeteConfirm {

	String competeId;
	Dialog mLoadingDialog;
	
	public CompeteConfirm(String competeId) {
		this.competeId = competeId;
	}
	
	public void competeConfirm() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(GlobalInfo.currentActivity);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("CompeteConfirm_tag", new LoadDataCallback() {
			
			@Override
			public void succeed(Object object) {
				// Clears the message center's selected row on every server answer, whether or not
				// it was accepted.
				MsgCenter.curPosition = -1;
				OrderInfo orderInfo = (OrderInfo) object;
				
				if ("0000".equals(orderInfo.getRespCode())) {
					// Any other paytype, including null, goes to the payment screen with the
					// OrderInfo attached under "orderInfo".
					if ("1".equals(orderInfo.getPaytype())) {	//货款线下支付
						Intent intent = new Intent(GlobalInfo.currentActivity,OfflinePaymentReulstActivity.class);
						GlobalInfo.currentActivity.startActivity(intent);
					}else {
						Intent intent = new Intent(GlobalInfo.currentActivity,OrderPaymentActivity.class);
						intent.putExtra("orderInfo", orderInfo);
						GlobalInfo.currentActivity.startActivity(intent);
					}
				}else {
					DialogFactory.getFinishDialog(GlobalInfo.currentActivity, orderInfo.getRespDesc(), true).show();
				}
				
				mLoadingDialog.dismiss();
			}
			
			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				// Unlike succeed, a network failure leaves MsgCenter.curPosition unchanged.
				DialogFactory.getOneDismissDialog(GlobalInfo.currentActivity, msg, false).show();
			}
		},competeId);
	}
	
}
