/*
 * Startup screen that fills GlobalInfo with terminal details, clears any session, and then sends
 * the "Init_tag" request. A "0000" reply passes its isUpdate string to checkUpdate. A failure, or
 * any other code, shows a finish dialog with the message. checkUpdate either opens MainActivity
 * and closes this screen, or hands the split update fields to AsyncDownApp.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.minovel.ysb.Async.AsyncDownApp;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.InitInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 初始化Activity
 * 
 */
public class InitActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ysb_init);

		initData();
	}

	/**
	 * 初始化全局数据
	 */
	private void initData() {

		String versionCode = "3.2";
		
		// The fixed versionCode is joined after a "1|" prefix, giving "1|3.2".
		GlobalInfo.terminalVersion = "1|" + versionCode;
		GlobalInfo.terminalModel = Build.MODEL;
		GlobalInfo.terminalOs = "Android " + Build.VERSION.RELEASE;

		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// The same device ID fills both the physical number and the terminal id.
		GlobalInfo.terminalPhysicalNo = telephonyManager.getDeviceId();
		GlobalInfo.terminalId = telephonyManager.getDeviceId();
		
		// Clearing the user and session here means a new launch starts logged out.
		GlobalInfo.currentUserInfo = null;
		GlobalInfo.sessionId = null;
		
		initApp();

	}

	/**
	 * 网络请求初始化APP
	 */
	private void initApp() {
		GetDataFromService.getInstance().getDataByNet("Init_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				InitInfo initInfo = (InitInfo) object;
				if ("0000".equals(initInfo.getRespCode())) {
					checkUpdate(initInfo.getIsUpdate());
				}else{
					DialogFactory.getFinishDialog(InitActivity.this, initInfo.getRespDesc(), false).show();
				}
				
			}

			@Override
			public void failure(String msg) {
				DialogFactory.getFinishDialog(InitActivity.this, msg, false).show();
			}
		});
	}
	

	/**
	 * 是否需要更新
	 */
	private void checkUpdate(String isupdate){
		if(Utils.isNullOrEmpty(isupdate)){
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}else{
			// The pipe is escaped because split takes a regex. For example, "2|x" gives
			// updateInfo[0] = "2".
			String[] updateInfo = isupdate.split("\\|");
			// 强制更新或者提示更新
			if (updateInfo[0].equals("1") || updateInfo[0].equals("2")) {
				new AsyncDownApp(this,updateInfo);
			} else {
				checkUpdate(null);
			}
		}
		
	}
	
	
}
