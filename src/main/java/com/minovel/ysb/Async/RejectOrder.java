/*
 * Rejects an order by sending the bid id and a reason to the server behind a loading dialog. Both
 * accepted and refused answers show the server's description in a finish dialog, while network
 * failures show a plain dialog. The message center's selected row is cleared on any server answer.
 */
package com.minovel.ysb.Async;

import android.app.Dialog;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.RejectOrderActivity;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

public class RejectOrder {

	String reason;
	String competeId;
	Dialog mLoadingDialog;
	
	public RejectOrder(String competeId,String reason) {
		this.competeId = competeId;
		this.reason = reason;
	}
	
	public void rejectOrder() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(GlobalInfo.currentActivity);
		}
		mLoadingDialog.show();

		// Parameters are sent in the order bid id, then reason.
		GetDataFromService.getInstance().getDataByNet("RefuseOrder_Tag", new LoadDataCallback() {
			
			@Override
			public void succeed(Object object) {
				MsgCenter.curPosition = -1;
				RespCode respCode = (RespCode) object;
				if ("0000".equals(respCode.getRespCode())) {
					DialogFactory.getFinishDialog(GlobalInfo.currentActivity,
							respCode.getRespDesc(), true).show();
					// Only a RejectOrderActivity gets result code 1000, which reaches the activity
					// that started it for a result once it finishes.
					if (GlobalInfo.currentActivity instanceof RejectOrderActivity) {
						GlobalInfo.currentActivity.setResult(1000);
					}
				}else {
					DialogFactory.getFinishDialog(GlobalInfo.currentActivity,
							respCode.getRespDesc(), true).show();
				}
				mLoadingDialog.dismiss();
			}
			
			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(GlobalInfo.currentActivity, msg, false).show();
			}
		}, competeId,reason);
	}
	
}
