/*
 * Routes each home tile click to its screen through two parallel arrays, and sends logged-out
 * users to login for the last three tiles. Two of the tiles first fetch data from the server and
 * open their screen only on a "0000" reply, passing the result in a bundle. Both share one lazily
 * made loading dialog.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.entity.MySourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 首页：功能入口和底部tab
 */
public class MainActivity extends BusinessBaseActivity2 implements View.OnClickListener {

	// 入口：id与目标页面一一对应，需登录的页面未登录时先去登录
	private static final int[] TILES = { R.id.main_1, R.id.main_2, R.id.main_3, R.id.main_4,
			R.id.main_5, R.id.main_6, R.id.main_7, R.id.main_8 };
	/**
	 * Kept in the same order as TILES: index i of one matches index i of the other, so both arrays
	 * must change together.
	 */
	private static final Class<?>[] TARGETS = { ChooseTranPathActivity.class, DriverNearSourceActivity.class,
			SourceNearDriverActivity.class, FreightLinesActivity.class, TrackSearchActivity.class,
			ChooseSourceActivity1.class, AcceptRecordActivity.class, OrderAcceptConfirmActivity.class };
	/**
	 * Tiles at index 5 and above (main_6 to main_8) require a logged-in user.
	 */
	private static final int FIRST_USER_TILE = 5;

	private Dialog mLoadingDialog;

	@Override
	protected int getContentView() {
		return R.layout.ysb_main;
	}

	@Override
	protected String getActivityTitle() {
		return getString(R.string.app_name);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTab(R.id.tab_home);
		for (int id : TILES) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		for (int i = 0; i < TILES.length; i++) {
			if (v.getId() != TILES[i]) {
				continue;
			}
			// This check is what guarantees currentUserInfo is non-null inside loadMySources and
			// loadAcceptableOrders, which both read its user id.
			if (i >= FIRST_USER_TILE && GlobalInfo.currentUserInfo == null) {
				intent(LoginActivity.class);
			} else if (TARGETS[i] == ChooseSourceActivity1.class) {
				loadMySources();
			} else if (TARGETS[i] == OrderAcceptConfirmActivity.class) {
				loadAcceptableOrders();
			} else {
				// The cast is not checked at run time, so every TARGETS entry must be an Activity
				// subclass.
				intent((Class<? extends Activity>) TARGETS[i]);
			}
		}
	}

	/**
	 * 我要下单：先取我的在发货源
	 */
	private void loadMySources() {
		showLoading();
		// Sends the user id and the status list "10,20,30" as given. ChooseSourceActivity1
		// receives the whole MySourceList under the key "MySourceList".
		GetDataFromService.getInstance().getDataByNet("MySourceList_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				MySourceList list = (MySourceList) object;
				// On any other code the server's description is shown and no screen opens.
				if (!"0000".equals(list.getRespCode())) {
					DialogFactory.getOneDismissDialog(MainActivity.this, list.getRespDesc(), false).show();
					return;
				}
				Bundle data = new Bundle();
				data.putSerializable("MySourceList", list);
				intent(ChooseSourceActivity1.class, data);
			}

			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(MainActivity.this, msg, false).show();
			}
		}, GlobalInfo.currentUserInfo.getUserId(), "10,20,30");
	}

	/**
	 * 我要承接：先取可承接订单
	 */
	private void loadAcceptableOrders() {
		showLoading();
		// OrderAcceptConfirmActivity receives only the order list, with isAssignOrder set to
		// false.
		GetDataFromService.getInstance().getDataByNet("AcceptableOrderList_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				MyArrayList list = (MyArrayList) object;
				if (!"0000".equals(list.getRespCode())) {
					DialogFactory.getOneDismissDialog(MainActivity.this, list.getRespDesc(), false).show();
					return;
				}
				Bundle data = new Bundle();
				data.putSerializable("orderList", list.getOrderList());
				data.putBoolean("isAssignOrder", false);
				intent(OrderAcceptConfirmActivity.class, data);
			}

			@Override
			public void failure(String msg) {
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(MainActivity.this, msg, false).show();
			}
		}, GlobalInfo.currentUserInfo.getUserId(), "0", "10");
	}

	/**
	 * The dialog is created on first use and reused by both loaders.
	 */
	private void showLoading() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
	}
}
