/*
 * Submits a carrier's quote for a cargo source, passing the constructor's strings through in
 * order, behind a loading dialog. On success it shows a fixed message and closes the
 * source-selection and source-detail screens if they are still open. Otherwise it shows the
 * server's or the network's error text.
 */
package com.minovel.ysb.Async;

import android.app.Dialog;

import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.ChooseSourceCarriageActivity;
import com.minovel.ysb.activity.MsgCenter;
import com.minovel.ysb.activity.SourceDetialsActivity;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 承运方报价
 *
 */
public class ToQuete {

	String data[];
	Dialog mLoadingDialog;
	
	public ToQuete(String... data) {
		this.data = data;
	}
	public void toQuote(){
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(GlobalInfo.currentActivity);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("CarrierQuote_tag", new LoadDataCallback() {
					
					@Override
					public void succeed(Object object) {
						// Clears the message center's selected row on every server answer.
						MsgCenter.curPosition = -1;
						RespCode respCode = (RespCode) object;
						if ("0000".equals(respCode.getRespCode())) {
							DialogFactory.getFinishDialog(GlobalInfo.currentActivity, "报价成功", true).show();
							// Both screens are held in static fields; each is finished and then
							// nulled, so a later successful quote does not finish it again.
							if (ChooseSourceCarriageActivity.chooseCarriageActivity != null) {
								ChooseSourceCarriageActivity.chooseCarriageActivity.finish();
								ChooseSourceCarriageActivity.chooseCarriageActivity = null;
							}
							if (SourceDetialsActivity.detialActivity != null) {
								SourceDetialsActivity.detialActivity.finish();
								SourceDetialsActivity.detialActivity = null;
							}
						}else {
							DialogFactory.getFinishDialog(GlobalInfo.currentActivity, respCode.getRespDesc(), true).show();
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
