/*
 * Shows the trace of one shipping order whose id arrives in the launching Intent under
 * "traceOrderId". onCreate binds the views, then initData starts an asynchronous fetch through
 * GetDataFromService while a loading dialog is up. The callback stores the OrderTraceInfo and its
 * car list in fields, fills the order fields and draws the trace rows of the first car. Later
 * clicks read those fields: tapping the plate number opens a popup listing every car, and choosing
 * one rebuilds the trace rows for that car. The receipt-picture link decodes a Base64 image into
 * an overlay that a tap or the back key hides.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.encryption.Base64Class;
import com.minovel.ysb.entity.CarInfo;
import com.minovel.ysb.entity.OrderTraceInfo;
import com.minovel.ysb.entity.TrackInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class TrackResultActivity1 extends BusinessBaseActivity2 implements
		OnClickListener {

	/**
	 * Holds one inflated row per trace point; the popup's car handler empties it before adding
	 * another car's rows.
	 */
	private LinearLayout llTrackInfo = null;
	private LinearLayout llOtherInfo = null;
	private LinearLayout llDriver;

	private TextView tvOrderId; // 运单号
	private TextView tvCompany; // 物流公司名称
	private TextView tvDriver; // 车牌号
	private TextView tvDriverInfo; // 车主信息

	private Button btnSwitch = null;

	private TextView tvPickUpAddress; // 提货地址
	private TextView tvPickUpTime; // 提货时间
	private TextView tvSignInTime; // 签收时间
	private TextView tvSignInOrder; // 回单时间

	private TextView tvTrackInfo; // 追踪信息

	private TextView tvTracePic; // 查看图片

	/**
	 * Stays null until a response with code "0000" arrives; pickCarPop does nothing while it is
	 * null or empty.
	 */
	private ArrayList<CarInfo> carList = null;

	private int n = 0;

	private TextView tvOrderTime;
	private TextView tvAcceptanceTime;

	private ImageView tracePic;

	String orderId;

	Dialog mLoadingDialog;

	/**
	 * Assigned by the network callback on every successful delivery, whatever its response code;
	 * the picture handler in onClick reads it.
	 */
	OrderTraceInfo orderTraInfo;

	/**
	 * Rebuilt by each call to pickCarPop; onClick checks it so a tap on the plate number toggles
	 * the popup.
	 */
	PopupWindow popu;

	@Override
	protected int getContentView() {
		return R.layout.ysb_order_track1;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_order_track_title);
	}

	@Override
	protected String setOperationText() {
		return "查看地图";
	}

	/**
	 * The title-bar action opens TrackResultActivity with the same order id under the same
	 * "traceOrderId" key this screen was started with.
	 */
	@Override
	protected OnClickListener setOperationListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(TrackResultActivity1.this,
						TrackResultActivity.class);
				intent.putExtra("traceOrderId", orderId);
				startActivity(intent);
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initcontrols();

		initData();
	}

	private void initcontrols() {

		llTrackInfo = (LinearLayout) findViewById(R.id.llTrackInfo);
		llOtherInfo = (LinearLayout) findViewById(R.id.llOtherInfo);
		llDriver = (LinearLayout) findViewById(R.id.llDriver);
		tvOrderId = (TextView) findViewById(R.id.tvOrderId);
		tvCompany = (TextView) findViewById(R.id.tvLogisticsCompany);
		tvDriver = (TextView) findViewById(R.id.tvDriver);
		tvDriverInfo = (TextView) findViewById(R.id.tvDriverInfo);
		btnSwitch = (Button) findViewById(R.id.btnSwitch);
		btnSwitch.setOnClickListener(this);
		tvDriver.setOnClickListener(this);

		tvPickUpAddress = (TextView) findViewById(R.id.tvPickUpAddress);
		tvPickUpTime = (TextView) findViewById(R.id.tvPickUpTime);
		tvSignInOrder = (TextView) findViewById(R.id.tvSignInOrder);
		tvSignInTime = (TextView) findViewById(R.id.tvSignInTime);
		tvCompany = (TextView) findViewById(R.id.tvLogisticsCompany);
		tvTracePic = (TextView) findViewById(R.id.tvShowPic);

		tracePic = (ImageView) findViewById(R.id.trace_pic);

		tvTracePic.setOnClickListener(this);
		tracePic.setOnClickListener(this);

	}

	private void initData() {
		// The id is shown as it arrived and is also the argument of the trace request.
		orderId = getIntent().getStringExtra("traceOrderId");
		tvOrderId.setText(orderId);
		getOrderTrace(orderId);
	}

	/**
	 * 添加追踪信息view
	 */
	private void addTrackInfo(ArrayList<TrackInfo> traceList) {

		LayoutInflater inflater = LayoutInflater.from(this);

		// A null or empty list adds nothing and leaves any existing rows in place.
		if (traceList != null && traceList.size() >= 1) {

			// 设置布局大小
			ViewGroup.LayoutParams lps = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			for (int i = 0; i < traceList.size(); i++) {
				Utils.Log("i = " + i);
				TrackInfo trace = traceList.get(i);

				LinearLayout ll = (LinearLayout) inflater.inflate(
						R.layout.ysb_track_item_layout, null);

				TextView tvTrackTime = (TextView) ll
						.findViewById(R.id.tvTrackTime);
				TextView tvTrackAddress = (TextView) ll
						.findViewById(R.id.tvTrackAddress);
				ImageView ivTrack = (ImageView) ll.findViewById(R.id.ivTrack);
				tvTrackTime.setText(trace.getTrackTime());
				tvTrackAddress.setText(trace.getTrackAddress());

				// Only the last row's marker is enabled; with three points, index 2 is enabled and
				// indexes 0 and 1 are disabled.
				if (i == traceList.size() - 1) {
					ivTrack.setEnabled(true);
				} else {
					ivTrack.setEnabled(false);
				}

				// Rows are appended in list order below any rows already present, each full width
				// and as tall as its content.
				llTrackInfo.addView(ll, lps);
			}

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvDriver:
			// A second tap on the plate while the popup is showing closes it instead of building
			// another one.
			if (popu!=null&&popu.isShowing()) {
				popu.dismiss();
			}else {
				pickCarPop();
			}
			break;
		case R.id.tvShowPic:
			// A null or empty picture string shows a one-button dialog saying there is no receipt
			// photo.
			if (Utils.isNullOrEmpty(orderTraInfo.getOrderPic())) {
				Dialog dialog = DialogFactory.getOneDismissDialog(this,
						"暂无回单照片", false);
				dialog.show();
			}else {
				// The Base64 text becomes raw image bytes, which BitmapFactory turns into the
				// bitmap shown in the overlay.
				byte[] data=Base64Class.decode(orderTraInfo.getOrderPic(), 0);
				tracePic.setVisibility(View.VISIBLE);
				tracePic.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
			}
			break;
		case R.id.btnSwitch:
			// Toggles the extra details and flips the arrow; a panel in the INVISIBLE state
			// matches neither branch and stays as it is.
			if (llOtherInfo.getVisibility() == View.VISIBLE) {
				llOtherInfo.setVisibility(View.GONE);
				btnSwitch.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.ysb_down_arrows_button_selector));
			} else if (llOtherInfo.getVisibility() == View.GONE) {
				llOtherInfo.setVisibility(View.VISIBLE);
				btnSwitch.setBackgroundDrawable(this.getResources().getDrawable(
						R.drawable.ysb_up_arrows_button_selector));
			}
			break;
		// Tapping the full picture hides it again.
		case R.id.trace_pic:
			tracePic.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	private void getOrderTrace(String orderId) {

		// The loading dialog is created once and reused on later calls.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();

		// The request is identified by its tag string, with the order id as the trailing argument;
		// the result comes back through the callback below.
		GetDataFromService.getInstance().getDataByNet("OrderTraceList_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						orderTraInfo = (OrderTraceInfo) object;
						// Only the response code "0000" fills the screen; any other code shows a
						// finish dialog with the server's description.
						if ("0000".equals(orderTraInfo.getRespCode())) {
							carList = orderTraInfo.getCarInfoList();
							tvCompany.setText(orderTraInfo.getCarrierName());
							tvPickUpTime.setText(orderTraInfo
									.getOrderAcceptTime());
							tvSignInTime.setText(orderTraInfo.getGoodsTakeTime());
							tvSignInOrder.setText(orderTraInfo.getSignTime());
							tvPickUpAddress.setText(orderTraInfo.getStartAddress()+"-"+orderTraInfo.getEndAddress());
							// The first car is shown by default; with no cars, the plate, owner
							// line and trace rows stay blank.
							if (carList != null && carList.size() > 0) {
								final CarInfo car = carList.get(0);
								tvDriver.setText(car.getCarNo());
								tvDriverInfo.setText("车主："
										+ car.getDriverName() + "    "
										+ car.getDriverPhone());
								addTrackInfo(car.getTraceInfo());
							}
						} else {
							DialogFactory.getFinishDialog(
									TrackResultActivity1.this, orderTraInfo.getRespDesc(), false).show();
						}
						// Runs after either branch, so the loading dialog closes whatever the
						// response code.
						mLoadingDialog.dismiss();
					}

					@Override
					public void failure(String msg) {
						// A failed request closes the loading dialog, then shows a finish dialog
						// carrying the failure message.
						mLoadingDialog.dismiss();
						DialogFactory.getFinishDialog(
								TrackResultActivity1.this, msg, false).show();
					}
				}, orderId);
	}

	private void pickCarPop() {
		if (carList == null || carList.size() <= 0) {
			return;
		} else {
			popu = new PopupWindow(tvDriver, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);

			// 产生竖向线性布局
			LinearLayout listView = new LinearLayout(this);
			listView.setOrientation(LinearLayout.VERTICAL);// 设为竖向
			listView.setBackgroundResource(R.drawable.ysb_popu_bg);

			// Each row captures its own car in a final local, so its listener applies that car
			// rather than the last one in the loop.
			for (int i = 0; i < carList.size(); i++) {
				final CarInfo car = carList.get(i);
				TextView textView = new TextView(this);
				textView.setText(carList.get(i).getCarNo());
				textView.setSingleLine();
				textView.setGravity(Gravity.CENTER);
				textView.setPadding(0, 5, 0, 5);
				textView.setTextColor(Color.parseColor("#8199ab"));
				textView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						tvDriver.setText(car.getCarNo());
						tvDriverInfo.setText("车主："
								+ car.getDriverName() + "    "
								+ car.getDriverPhone());
						// Old rows are removed first; otherwise the chosen car's trace would be
						// appended below the previous car's.
						llTrackInfo.removeAllViews();
						addTrackInfo(car.getTraceInfo());
						popu.dismiss();
					}
				});
				listView.addView(textView);
			}
			listView.setFocusable(true);
			popu.setContentView(listView);
			// The popup is the measured width of the driver row plus 30 pixels, e.g. 300 becomes
			// 330.
			popu.setWidth(llDriver.getMeasuredWidth() + 30);
			popu.showAsDropDown(llDriver);
			popu.setOutsideTouchable(true);
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back while the picture is shown only hides it and returns false; every other key, or
		// Back with no picture showing, gets the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && tracePic.isShown()) {
			tracePic.setVisibility(View.GONE);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
