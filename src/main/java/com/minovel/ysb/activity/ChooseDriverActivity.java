/*
 * Lets the user pick drivers for one order and send the order to them. onCreate reads the order
 * from the intent, sets up the list and the assign button, then fetches the current user's drivers
 * over the network. On a "0000" reply the list gets a DriverListAdapter, which holds the check
 * state that row taps change and the selected-count label reflects. The assign button turns the
 * checked rows into the order id plus driver ids for a second request. Both requests share one
 * lazily created loading dialog, and errors show in a dismissable dialog.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.DriverListAdapter;
import com.minovel.ysb.entity.DriverInfo;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.OrderShareDetail;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class ChooseDriverActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {

	ListView lvDriverList;
	TextView tvCount;
	ArrayList<DriverInfo> driverList;
	DriverListAdapter adapter;
	String orderId;
	Button btnAssign;

	@Override
	protected int getContentView() {
		return R.layout.ysb_assign_driver;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_assign_driver);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The starting intent must carry the order under the "orderInfo" key, and only its id is
		// kept for the later share request.
		OrderInfo orderInfo = (OrderInfo) getIntent().getSerializableExtra(
				"orderInfo");
		orderId = orderInfo.getOrderInfoId();

		initControls();

		getDriverList();
	}

	private void initControls() {
		tvCount = (TextView) findViewById(R.id.tvChoose);
		lvDriverList = (ListView) findViewById(R.id.lvAssignDriver);
		btnAssign = (Button) findViewById(R.id.btnAssign);

		tvCount.setText("已选车主（0）");

		// Each tap passes the row position to the adapter, then shows the adapter's checked count
		// in the label.
		lvDriverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.hasChecked(position);
				onCheckedUpdate(adapter.getCheckedCount());
			}
		});

		btnAssign.setOnClickListener(this);
	}

	public void onCheckedUpdate(String count) {
		tvCount.setText("已选车主（" + count + "）");
	}

	Dialog mLoadingDialog;

	private void getDriverList() {

		// The loading dialog is created once and reused by this request and by shareToDriver.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();

		GetDataFromService.getInstance().getDataByNet("DriverQuery_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {

						OrderShareDetail detail = (OrderShareDetail) object;
						// onClick later maps checked positions back to this list by index, so it
						// must stay the same list the adapter was built over.
						driverList = detail.getDriverList();

						if ("0000".equals(detail.getRespCode())) {
							adapter = new DriverListAdapter(driverList,
									ChooseDriverActivity.this);
							lvDriverList.setAdapter(adapter);
							adapter.notifyDataSetChanged();
						} else {

							// Any other code shows the server's description instead; the loading
							// dialog is dismissed after either branch.
							Dialog dialog = DialogFactory.getOneDismissDialog(
									ChooseDriverActivity.this,
									detail.getRespDesc(), false);
							dialog.show();
						}

						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();

						Dialog dialog = DialogFactory.getOneDismissDialog(
								ChooseDriverActivity.this, msg, false);
						dialog.show();
					}
				}, GlobalInfo.currentUserInfo.getUserId());
	}

	@Override
	public void onClick(View view) {
		// With no list loaded there is no driver to send.
		if (adapter == null) {
			return;
		}
		boolean[] checks = adapter.getChecked();
		// The array is sized for the case where every driver is checked. Index 0 holds the order
		// id, and the checked driver ids follow in list order. Example: checks {false, true, true}
		// gives {orderId, id of driver 1, id of driver 2, null}, with the unused tail left null.
		String[] driverIds = new String[checks.length + 1];

		driverIds[0] = orderId;
		int j = 1;
		for (int i = 0; i < checks.length; i++) {
			if (checks[i]) {
				driverIds[j] = driverList.get(i).getDriverId();
				j++;
			}
		}

		shareToDriver(driverIds);
	}

	private void shareToDriver(String... params) {

		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();

		// The whole array goes to the request as varargs, order id first. A "0000" reply shows the
		// finish dialog, while any other reply or a failure shows a dismissable message.
		GetDataFromService.getInstance().getDataByNet("ShareDriver_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						RespCode respCode = (RespCode) object;
						if ("0000".equals(respCode.getRespCode())) {
							Dialog dialog = DialogFactory.getFinishDialog(
									ChooseDriverActivity.this, "分派成功", true);
							dialog.show();
						} else {
							Dialog dialog = DialogFactory
									.getOneDismissDialog(
											ChooseDriverActivity.this,
											respCode.getRespDesc(), true);
							dialog.show();
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						Dialog dialog = DialogFactory.getOneDismissDialog(
								ChooseDriverActivity.this, msg, false);
						dialog.show();
					}
				}, params);
	}
}
