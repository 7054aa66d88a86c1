/*
 * Lets the user pick one of their sources from a spinner and see its route, weight, volume,
 * shipper and receiver. From there the user can edit it, publish a new one, or go on to choose a
 * carrier. The list first comes from the intent extras and is fetched again from the server on
 * every restart, always with the status list "10,20,30". currentPosition records the spinner
 * choice and is what the edit button and the next-step operation read. isRestart tells the spinner
 * listener to restore that position once a refresh has rebuilt the adapter.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.MySourceList;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class ChooseSourceActivity1 extends BusinessBaseActivity2 implements View.OnClickListener {
	// 选择货源下拉框
	private Spinner spSourcesChoose = null;
	private LinearLayout llDetials = null;

	// 控件
	private TextView tvPath = null;// 路由
	private TextView tvWeight = null;// 总重
	private TextView tvVolume = null;// 总体积
	private TextView tvShipper = null;// 发货人
	private LinearLayout resulLinearLayout = null;
	private TextView noreresultTextView = null;
	private TextView tvContactPhone_shipper = null;// 发货人电话
	private TextView tvShippingAddress = null;// 发货人地址
	private TextView tvReceiver = null;// 收货人
	private TextView tvContactPhone_receiver = null;// 收货人电话
	private TextView tvReceiveAddress = null;// 收货人地址
	private Button btnEdit = null;
	private Button btnRelease = null;

	private Dialog submitDialog = null;

	private MySourceList mMySourceList = null;
	private SourceDetail sourceDetial = null;

	private int currentPosition = 0;
	private boolean isRestart = false;

	@Override
	protected int getContentView() {
		return R.layout.ysb_choose_source_delivery;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_choose_goods_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initcontrols();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();

		// Without extras the method stops here, so no details are filled and the spinner gets no
		// adapter. With extras, the details panel stays hidden until a selection fills it.
		if (bundle != null) {
			mMySourceList = (MySourceList) bundle.getSerializable("MySourceList");
			llDetials.setVisibility(View.GONE);
		} else {
			return;
		}

		initSp();
	}

	private void initSp() {
		final ArrayAdapter<String> adapter;
		ArrayList<String> titleList = new ArrayList<String>();

		// Titles are collected in list order, so spinner position i matches
		// getSourceList().get(i). This lets currentPosition index the list directly.
		for (int i = 0; i < mMySourceList.getSourceList().size(); i++) {
			titleList.add(mMySourceList.getSourceList().get(i).getSourceTitle());
		}

		if (mMySourceList.getSourceList().size() > 0) {

			noreresultTextView.setVisibility(View.GONE);
			resulLinearLayout.setVisibility(View.VISIBLE);

			// 将可选内容与ArrayAdapter连接起来
			adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, titleList);

			// 设置下拉列表的风格
			adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

			// 将adapter 添加到spinner中
			spSourcesChoose.setAdapter(adapter);

			// 添加事件Spinner事件监听
			spSourcesChoose.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

					Utils.Log("currentPosition = " + currentPosition);

					// After a refresh, the selection event that follows the new adapter is not
					// taken at face value. This branch shows the remembered position, selects it
					// again in the spinner and clears the flag, so later selections are followed
					// as they come.
					if (isRestart) {
						showDetials(currentPosition);
						adapter.notifyDataSetChanged();

						isRestart = false;
						spSourcesChoose.setSelection(currentPosition);
					} else {
						showDetials(position);
						currentPosition = position;
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});

		} else {// 没有数据

			// With no sources the result panel is hidden, and the edit button is made unclickable
			// and given the grey background.
			noreresultTextView.setVisibility(View.VISIBLE);
			btnEdit.setClickable(false);
			btnEdit.setBackground(getResources().getDrawable(R.drawable.ysb_popupbox_btn02));

			resulLinearLayout.setVisibility(View.GONE);
		}
	}

	private void showDetials(int position) {
		SourceDetail sourceDetail = mMySourceList.getSourceList().get(position);

		llDetials.setVisibility(View.VISIBLE);

		// 路线
		if (!Utils.isNullOrEmpty(sourceDetail.getStartCity()) && !Utils.isNullOrEmpty(sourceDetail.getEndCity())) {
			tvPath.setText(new StringBuilder(sourceDetail.getStartCity()).append("-").append(sourceDetail.getEndCity())
					.toString());
		}

		// 总重
		if (!Utils.isNullOrEmpty(sourceDetail.getTotalWeight())) {
			tvWeight.setText(new StringBuilder(sourceDetail.getTotalWeight()).append("kg").toString());
		} else {
			tvWeight.setText("");
		}
		// 总体积
		if (!Utils.isNullOrEmpty(sourceDetail.getTotalVolume())) {
			tvVolume.setText(new StringBuilder(sourceDetail.getTotalVolume()).append("m³").toString());
		} else {
			tvVolume.setText("");
		}

		// 发货人
		if (!Utils.isNullOrEmpty(sourceDetail.getDeliver())) {
			tvShipper.setText(sourceDetail.getDeliver());
		} else {
			tvShipper.setText("");
		}

		// 发货人电话
		if (!Utils.isNullOrEmpty(sourceDetail.getDeliverPhone())) {
			tvContactPhone_shipper.setText(sourceDetail.getDeliverPhone());
		} else {
			tvContactPhone_shipper.setText("");
		}

		// 发货人地址
		if (!Utils.isNullOrEmpty(sourceDetail.getDeliverAddress())) {
			tvShippingAddress.setText(sourceDetail.getDeliverAddress());
		} else {
			tvShippingAddress.setText("");
		}

		// 收货人
		if (!Utils.isNullOrEmpty(sourceDetail.getReceiver())) {
			tvReceiver.setText(sourceDetail.getReceiver());
		} else {
			tvReceiver.setText("");
		}

		// 收货人电话
		if (!Utils.isNullOrEmpty(sourceDetail.getReceiverPhone())) {
			tvContactPhone_receiver.setText(sourceDetail.getReceiverPhone());
		} else {
			tvContactPhone_receiver.setText("");
		}

		// 收货人地址
		if (!Utils.isNullOrEmpty(sourceDetail.getReceiverAddress())) {
			tvReceiveAddress.setText(sourceDetail.getReceiverAddress());
		} else {
			tvReceiveAddress.setText("");
		}

		Utils.Log("sourceDetail.getPublishType() = " + sourceDetail.getPublishType());

		// Editing is allowed only when the publish type is exactly "1". Anything else, including
		// an empty value, disables the button and gives it the grey background.
		if (!Utils.isNullOrEmpty(sourceDetail.getPublishType()) && sourceDetail.getPublishType().equals("1")) {

			btnEdit.setBackground(getResources().getDrawable(R.drawable.ysb_blue_button_selector));
			btnEdit.setClickable(true);
		} else {
			btnEdit.setClickable(false);
			btnEdit.setBackground(getResources().getDrawable(R.drawable.ysb_popupbox_btn02));
		}
	}

	private void initcontrols() {
		spSourcesChoose = (Spinner) findViewById(R.id.spSourcesChoose);

		llDetials = (LinearLayout) findViewById(R.id.llDetials);
		tvPath = (TextView) findViewById(R.id.tvPath);
		tvWeight = (TextView) findViewById(R.id.tvWeight);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		tvShipper = (TextView) findViewById(R.id.tvShipper);
		resulLinearLayout = (LinearLayout) findViewById(R.id.ll_SourcesChoose_result);
		noreresultTextView = (TextView) findViewById(R.id.ll_SourcesChoose_noresult);
		tvContactPhone_shipper = (TextView) findViewById(R.id.tvContactPhone_shipper);
		tvShippingAddress = (TextView) findViewById(R.id.tvShippingAddress);
		tvReceiver = (TextView) findViewById(R.id.tvReceiver);
		tvContactPhone_receiver = (TextView) findViewById(R.id.tvContactPhone_receiver);
		tvReceiveAddress = (TextView) findViewById(R.id.tvReceiveAddress);

		btnEdit = (Button) findViewById(R.id.btn_edit_surce);
		btnEdit.setOnClickListener(this);
		btnRelease = (Button) findViewById(R.id.btn_release_surce);
		btnRelease.setOnClickListener(this);

	}

	@Override
	protected String setOperationText() {
		return "下一步";
	}

	@Override
	protected View.OnClickListener setOperationListener() {
		// Opens ChooseCarrierActivity with the source at currentPosition. With an empty list the
		// tap does nothing.
		return new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mMySourceList.getSourceList().size() > 0) {
					sourceDetial = mMySourceList.getSourceList().get(currentPosition);

					Intent intent = new Intent(ChooseSourceActivity1.this, ChooseCarrierActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("SourceDetail", sourceDetial);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		};
	}

	@Override
	public void onClick(View v) {

		// Edit sets GlobalInfo.isEdit and passes the selected source. Release clears the flag and
		// passes nothing, the same as the add button in ChooseSourceActivity.
		if (v == btnEdit) {
			GlobalInfo.isEdit = true;
			sourceDetial = mMySourceList.getSourceList().get(currentPosition);

			Intent intent = new Intent(ChooseSourceActivity1.this, NewSurceActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("SourceDetail", sourceDetial);
			intent.putExtras(bundle);
			startActivity(intent);
		} else if (v == btnRelease) {
			GlobalInfo.isEdit = false;
			Intent intent = new Intent(ChooseSourceActivity1.this, NewSurceActivity.class);
			startActivity(intent);
		}

	}

	@Override
	protected void onRestart() {
		// Runs whenever the activity comes back after being stopped, so the list is reloaded from
		// the server each time.
		super.onRestart();
		getMySourceList();
	}

	private void getMySourceList() {

		// The loading dialog is created on the first restart and reused on later ones.
		if (submitDialog == null) {
			submitDialog = DialogFactory.getLoadingDialog(this);
		}

		submitDialog.show();

		// A "0000" reply replaces the list and rebuilds the spinner. Any other reply or a failure
		// keeps the old list and shows the message, and the dialog is dismissed first in every
		// case.
		GetDataFromService.getInstance().getDataByNet("MySourceList_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {

				submitDialog.dismiss();
				MySourceList mSourceList = (MySourceList) object;

				if ("0000".equals(mSourceList.getRespCode())) {

					// 改变全局变量
					mMySourceList = mSourceList;
					// The remembered source may be gone from a shorter list; the first one is shown then.
					if (currentPosition >= mMySourceList.getSourceList().size()) {
						currentPosition = 0;
					}

					// This is set before initSp, so the selection event from the new adapter
					// restores currentPosition instead of replacing it.
					isRestart = true;
					initSp();
				}
				// 提示错误
				else {
					Dialog dialog = DialogFactory.getOneDismissDialog(ChooseSourceActivity1.this,
							mSourceList.getRespDesc(), false);
					dialog.show();
				}

			}

			@Override
			public void failure(String msg) {
				submitDialog.dismiss();

				// 弹出提示框
				Dialog dialog = DialogFactory.getOneDismissDialog(ChooseSourceActivity1.this, msg, false);
				dialog.show();
			}

		}, GlobalInfo.currentUserInfo.getUserId(), "10,20,30");

	}

}
