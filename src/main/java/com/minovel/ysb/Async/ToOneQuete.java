/*
 * Sends an updated carrier quote to the server behind a loading dialog on the current activity,
 * passing the constructor's strings through unchanged and in order. Success shows a fixed message,
 * a refusal the server's description, and a network failure a plain dialog.
 */
package com.minovel.ysb.Async;

import android.app.Dialog;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.entity.UpdateCarrierPrice;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 更新承运报价
 *
 */
public class ToOneQuete {

	String[] data;
	Dialog mLoadingDialog;
	
	/**
	 * The varargs array is stored as given; its meaning and order are defined by the
	 * "UpdateCarrierPrice_tag" request.
	 */
	public ToOneQuete(String... data) {
		this.data = data;
	}
	
	public void toQuote(){
			if (mLoadingDialog == null) {
				mLoadingDialog = DialogFactory.getLoadingDialog(GlobalInfo.currentActivity);
			}
			mLoadingDialog.show();
			GetDataFromService.getInstance().getDataByNet("UpdateCarrierPrice_tag", new LoadDataCallback() {
				
				@Override
				public void succeed(Object object) {
					// The message center's selected row is cleared on every server answer, success
					// or not.
					MsgCenter.curPosition = -1;
					UpdateCarrierPrice price = (UpdateCarrierPrice) object;
					if ("0000".equals(price.getRespCode())) {
						DialogFactory.getFinishDialog(GlobalInfo.currentActivity, "报价成功", true).show();
					}else {
						DialogFactory.getFinishDialog(GlobalInfo.currentActivity, price.getRespDesc(), true).show();
					}
					mLoadingDialog.dismiss();
				}
				
				@Override
				public void failure(String msg) {
					mLoadingDialog.dismiss();
					DialogFactory.getOneDismissDialog(GlobalInfo.currentActivity, msg, false).show();
				}
			},data);
		}
}
