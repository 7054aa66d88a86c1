/*
 * Shows the signed-in user's personal center. It fills in the name and role from the shared
 * GlobalInfo.currentUserInfo, shows or hides menu rows by the numeric role, and sends each tapped
 * row to another screen. onCreate must run initcontrols before initData, because the role and text
 * setters use the views it looks up. Two rows call the server through GetDataFromService: profile
 * data first loads customer info into GlobalInfo.myUserInfo and then opens MyMsgActivity, and exit
 * calls the logout service and then clears the global session state.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

public class UserCenterActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {
	private TextView tvUserName, tvUserType;

	private RelativeLayout rlUserData, rlMyOrders, rlAssignOrder,
			rlCompeteRecord, rlMyAssign, rlPlaceOrderRecord, rlChangePsw,
			rlAddContact, rlCurrentSource, rlHistorySource, rlDriverList;
	private LinearLayout llCarrier;

	private Button btnExit;

	/**
	 * Created on the first request and then reused by getInfo and logout; it is shown before each
	 * call and dismissed in both callbacks.
	 */
	Dialog mLoadingDialog;

	@Override
	protected int getContentView() {
		return R.layout.ysb_user_center;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_user_center_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: initData writes to tvUserType and to the role-dependent rows, and these
		// stay null until initcontrols has looked them up.
		initcontrols();
		initData();
	}

	@Override
	protected void initView() {
		// Marks the personal tab as selected and hides the back area, the title action and btnall,
		// so only the title shows in the bar.
		initTab(R.id.tab_psn);
		llBack = (LinearLayout) findViewById(R.id.llTitleBack);
		llBack.setVisibility(View.INVISIBLE);
		tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		tvTitle.setText(this.getActivityTitle());
		tvOperation = (TextView) findViewById(R.id.tvTitleOperation);
		tvOperation.setVisibility(View.INVISIBLE);
		findViewById(R.id.btnall).setVisibility(View.INVISIBLE);
	}

	private void initData() {
		String roleStr;
		// The role arrives as text. A non-numeric value makes parseInt throw, and a number outside
		// 1 to 3 leaves every row as laid out and passes a null label to setText.
		if (!Utils.isNullOrEmpty(GlobalInfo.currentUserInfo.getRole())) {
			roleStr = changeViewByRole(Integer.parseInt(GlobalInfo.currentUserInfo
					.getRole()));
			tvUserType.setText(roleStr);
		}
		if (!Utils.isNullOrEmpty(GlobalInfo.currentUserInfo.getUserName())) {
			tvUserName.setText(GlobalInfo.currentUserInfo.getUserName());
		}
	}

	private void initcontrols() {
		tvUserName = (TextView) findViewById(R.id.tvUserName);
		tvUserType = (TextView) findViewById(R.id.tvUserType);

		rlUserData = (RelativeLayout) findViewById(R.id.rlUserData);
		rlUserData.setOnClickListener(this);

		rlMyOrders = (RelativeLayout) findViewById(R.id.rlMyOrders);
		rlMyOrders.setOnClickListener(this);

		rlMyAssign = (RelativeLayout) findViewById(R.id.rlMyAssign);
		rlMyAssign.setOnClickListener(this);

		rlPlaceOrderRecord = (RelativeLayout) findViewById(R.id.rlPlaceOrderRecord);
		rlPlaceOrderRecord.setOnClickListener(this);

		rlAssignOrder = (RelativeLayout) findViewById(R.id.rlAssignOrder);
		rlAssignOrder.setOnClickListener(this);

		rlCompeteRecord = (RelativeLayout) findViewById(R.id.rlCompeteRecord);
		rlCompeteRecord.setOnClickListener(this);

		rlChangePsw = (RelativeLayout) findViewById(R.id.rlChangePsw);
		rlChangePsw.setOnClickListener(this);

		rlAddContact = (RelativeLayout) findViewById(R.id.rladdcontact);
		rlAddContact.setOnClickListener(this);

		rlCurrentSource = (RelativeLayout) findViewById(R.id.rlCurrentSource);
		rlCurrentSource.setOnClickListener(this);

		rlHistorySource = (RelativeLayout) findViewById(R.id.rlHistorySource);
		rlHistorySource.setOnClickListener(this);

		// Gets no click listener; it is only a container whose visibility changeViewByRole sets.
		llCarrier = (LinearLayout) findViewById(R.id.llCarrier);

		btnExit = (Button) findViewById(R.id.btnExit);
		btnExit.setOnClickListener(this);

		rlDriverList = (RelativeLayout) findViewById(R.id.rlDriverList);
		rlDriverList.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Every clickable row shares this listener, and an id without a case is ignored.
		switch (v.getId()) {
		case R.id.rlUserData:
			dataModify();
			break;
		case R.id.rlMyOrders:
			getMyOrders();
			break;
		case R.id.rlAssignOrder:
			getAssignOrder();
			break;
		case R.id.rlCompeteRecord:
			getCompeteRecord();
			break;
		case R.id.rlPlaceOrderRecord:
			getPlaceOrderRecord();
			break;
		case R.id.rlCurrentSource:
			startActivity(new Intent(this, ChooseSourceActivity.class));
			break;
		case R.id.rlHistorySource:
			Intent hIntent = new Intent(this, ChooseSourceActivity.class);
			// The history row opens the same screen as the current-source row but adds the extra
			// "tab" = "1"; the current-source row passes no extra.
			hIntent.putExtra("tab", "1");
			startActivity(hIntent);
			break;
		case R.id.rlDriverList:
			startActivity(new Intent(this, DriverListActivity.class));
			break;
		case R.id.rlChangePsw:
			changePsw();
			break;
		case R.id.rladdcontact:
			myContact();
			break;
		case R.id.btnExit:
			logout();
			break;
		}
	}

	/**
	 * 根据角色调整显示的入口，返回角色名称
	 */
	private String changeViewByRole(int role) {
		// Example: role 2 hides rlMyAssign, rlPlaceOrderRecord and the whole llCarrier block.
		// rlMyAssign is hidden for every known role, rlAddContact is hidden only for role 3, and
		// rows not touched keep their layout visibility.
		String roleStr = null;
		switch (role) {
		case 1:
			llCarrier.setVisibility(View.VISIBLE);
			rlPlaceOrderRecord.setVisibility(View.VISIBLE);
			rlMyAssign.setVisibility(View.GONE);
			roleStr = "承运商";
			break;
		case 2:
			rlMyAssign.setVisibility(View.GONE);
			rlPlaceOrderRecord.setVisibility(View.GONE);
			llCarrier.setVisibility(View.GONE);
			roleStr = "车主";
			break;
		case 3:
			rlPlaceOrderRecord.setVisibility(View.VISIBLE);
			rlMyAssign.setVisibility(View.GONE);
			llCarrier.setVisibility(View.GONE);
			rlAddContact.setVisibility(View.GONE);
			roleStr = "普通用户";
			break;

		default:
			break;
		}
		return roleStr;
	}

	/**
	 * 常用下单联系人
	 */
	private void myContact() {
		startActivity(new Intent(this, NormalUseContactsActivity.class));
	}

	/**
	 * 修改密码
	 */
	private void changePsw() {
		startActivity(new Intent(this, ChangePswActivity.class));
	}

	/**
	 * 资料维护
	 */
	private void dataModify() {
		// The tap does nothing when the user name is empty; otherwise the query is keyed by the
		// user id, not the name.
		if (!Utils.isNullOrEmpty(GlobalInfo.currentUserInfo.getUserName())) {
			Utils.Log("name = " + GlobalInfo.currentUserInfo.getUserName());
			getInfo(GlobalInfo.currentUserInfo.getUserId());
		}
	}

	/**
	 * 获取客户信息
	 */
	private void getInfo(String... params) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		Utils.Log("getInfo");
		// The tag string picks the remote operation, and params are passed on as its arguments.
		GetDataFromService.getInstance().getDataByNet("CustomerInfoQuery_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						UserInfo userInfo = (UserInfo) object;
						// Only a "0000" reply stores the result and opens MyMsgActivity. Any other
						// code just dismisses the loading dialog and shows no message.
						if ("0000".equals(userInfo.getRespCode())) {
							GlobalInfo.myUserInfo = userInfo;
							startActivity(new Intent(UserCenterActivity.this,
									MyMsgActivity.class));
							Utils.Log("成功");
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								UserCenterActivity.this, msg, false).show();
					}
				}, params);
	}

	/**
	 * 下单记录
	 */
	private void getPlaceOrderRecord() {
		startActivity(new Intent(this, PlaceOrderRecordActivity.class));
	}

	/**
	 * 竞价记录
	 */
	private void getCompeteRecord() {
		startActivity(new Intent(this, RecordsActivity.class));
	}

	/**
	 * 指派司机
	 */
	private void getAssignOrder() {
		startActivity(new Intent(this, AssignOrderToDriverActivity.class));
	}

	/**
	 * 我的运单
	 */
	private void getMyOrders() {
		startActivity(new Intent(this, MyOrdersActivity.class));
	}

	private void logout() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// Reads currentUserInfo for the user id, so it must still be set when exit is tapped.
		GetDataFromService.getInstance().getDataByNet("LoginOut_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						UserInfo userInfo = (UserInfo) object;
						if ("0000".equals(userInfo.getRespCode())) {
							// After a "0000" reply, navigation starts first and then sessionId and
							// currentUserInfo are cleared. Any later code on this screen that
							// reads currentUserInfo would hit null.
							intent(MainActivity.class, true);
							GlobalInfo.sessionId = null;
							GlobalInfo.currentUserInfo = null;
						} else {
							DialogFactory.getOneDismissDialog(
									UserCenterActivity.this,
									userInfo.getRespDesc(), false).show();
						}
						// Dismissed after both branches, so the reply dialog on a non-"0000" code
						// appears once loading ends.
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(
								UserCenterActivity.this, msg, false).show();
					}
				}, GlobalInfo.currentUserInfo.getUserId());
	}
}
