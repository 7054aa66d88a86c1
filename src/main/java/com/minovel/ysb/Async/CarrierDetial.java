/*
 * Fetches one carrier's details over the network behind a loading dialog and, when the server
 * answers with code "0000", opens the carrier detail screen with that result plus the source and
 * bid objects passed in. Any other code, or a failure, just closes the loading dialog.
 */
package com.minovel.ysb.Async;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minovel.ysb.activity.CarrierInfoDetials;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.CompeteInfo;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

public class CarrierDetial {

    Context context;
	SourceDetail source;
	CompeteInfo competeInfo;
	String carrierId;
	Dialog mLoadingDialog;
	
	public CarrierDetial(Context context,String carrierId,CompeteInfo competeInfo,SourceDetail source) {
		this.carrierId = carrierId;
		this.context = context;
		this.source = source;
		this.competeInfo = competeInfo;
	}
	
	public void getCarrierDetials() {
		// The loading dialog is created once per instance and reused if getCarrierDetials is
		// called again.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(context);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("CarrierDetail_tag", new LoadDataCallback() {
			
			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				CarrierDetials carrierDetials = (CarrierDetials) object;
				if ("0000".equals(carrierDetials.getRespCode())) {
					Intent intent = new Intent(context,CarrierInfoDetials.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("CarrierDetials", carrierDetials);
					bundle.putSerializable("SourceDetail", source);
					// The "competeId" key carries the whole CompeteInfo object, not an id, so the
					// receiving screen must read it as that type.
					bundle.putSerializable("competeId", competeInfo);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
			
			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
			}
		},carrierId);
	}
	
}
