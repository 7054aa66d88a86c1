/*
 * Lists a carrier driver's accepted orders. Each row turns the order's status code into a status
 * label and up to three action buttons, which open the pickup, sign-in, subcontract, receipt-photo
 * or subcontract-list screens or send a reminder request to the server. Tapping the row itself
 * opens the order details. Each click listener captures the row position and reads the order from
 * the shared list again when clicked. Server calls go through GetDataFromService with a
 * LoadDataCallback, and one loading dialog, created on first use, is shared by both request
 * methods.
 */
package com.minovel.ysb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.activity.AcceptRecoderDetialsActivity;
import com.minovel.ysb.activity.AcceptRecordActivity1;
import com.minovel.ysb.activity.PhotoMainActivity;
import com.minovel.ysb.activity.PickUpOrderActivity;
import com.minovel.ysb.activity.SignInOrderActivity;
import com.minovel.ysb.activity.SubcontractingActivity;
import com.minovel.ysb.activity.TransChooseDriverActivity;
import com.minovel.ysb.entity.MyArrayList;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.entity.SubcontractingInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 承运司机的接单记录适配器
 * **/
public class AcceptRecordListAdapter extends BaseAdapter{
	private ArrayList<OrderInfo> mOrderInfoList = null;
	private Context mContext = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Created lazily by whichever request method runs first, then reused. Each callback dismisses
	 * it on both success and failure.
	 */
	Dialog mLoadingDialog = null;
	
	public AcceptRecordListAdapter(ArrayList<OrderInfo> list, Context context){
		mContext = context;
		mOrderInfoList = list;
		mLayoutInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mOrderInfoList.size();
	}
	@Override
	public Object getItem(int position) {
		return mOrderInfoList.get(position);
	}
	@Override
	public long getItemId(int position) {
		// The id is the row position, not the order id.
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Fresh inflations look up every view once and store them in a ViewHolder tag; recycled
		// rows reuse that holder.
		if(convertView==null){
			convertView = mLayoutInflater.inflate(
					R.layout.ysb_list_item, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
			holder.tvDescribe = (TextView)convertView.findViewById(R.id.tvDescribe);
			holder.tvConTitle_1 = (TextView)convertView.findViewById(R.id.tvConTitle_1);
			holder.tvContent_1 = (TextView)convertView.findViewById(R.id.tvContent_1);
			holder.tvStatus_1 = (TextView)convertView.findViewById(R.id.tvStatus_1);
			holder.tvorderInfoId = (TextView)convertView.findViewById(R.id.tvorderInfoId);
			holder.tvStatus_2 = (TextView)convertView.findViewById(R.id.tvStatus_2);
			holder.tvConTitle_2 = (TextView)convertView.findViewById(R.id.tvConTitle_2);
			holder.tvContent_2 = (TextView)convertView.findViewById(R.id.tvContent_2);
			holder.btnOperation_0 = (Button)convertView.findViewById(R.id.btnOperation_0);
			holder.btnOperation_1 = (Button)convertView.findViewById(R.id.btnOperation_1);
			holder.btnOperation_2 = (Button)convertView.findViewById(R.id.btnOperation_2);
			holder.llItem = (LinearLayout)convertView.findViewById(R.id.llListItem);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}

		OrderInfo mOrderInfo = mOrderInfoList.get(position);
		// Rows are recycled, so the order-id line's visibility and colours are set on every bind,
		// not only when the view is inflated.
		holder.tvorderInfoId.setVisibility(View.VISIBLE);
		holder.tvorderInfoId.setTextColor(Color.BLACK);
		holder.tvorderInfoId.setBackgroundColor(Color.WHITE);
		holder.tvorderInfoId.setText("单号:"+mOrderInfo.getOrderInfoId());
		holder.tvTitle.setText(mOrderInfo.getSourceTitle());
		holder.tvDescribe.setVisibility(View.GONE);
		
		holder.tvConTitle_1.setText(mOrderInfo.getStartCity()+"-"+mOrderInfo.getEndCity()+"，发货时间:"+
				mOrderInfo.getDiliverTime());
		holder.tvContent_1.setVisibility(View.GONE);
		holder.tvStatus_1.setVisibility(View.GONE);
		holder.tvStatus_2.setVisibility(View.GONE);
		
		holder.tvConTitle_2.setText("状态:");
		
		holder.tvContent_2.setTextColor(mContext.getResources().getColor(R.color.ysb_orange_color));
		// Buttons 1 and 2 start hidden on every bind, and each status branch shows only the ones
		// it needs. Button 0 is not reset here; its visibility is set inside the branches.
		holder.btnOperation_1.setVisibility(View.GONE);
		holder.btnOperation_2.setVisibility(View.GONE);
		// 如果不为空时
		if (!Utils.isNullOrEmpty(mOrderInfo.getStatus())) {
			// 待受理
			if ("0".equals(mOrderInfo.getStatus())) {
				// Status "0" shows only the label and no action buttons.
				holder.tvContent_2.setText("未受理");
				holder.btnOperation_0.setVisibility(View.GONE);
				holder.btnOperation_1.setVisibility(View.GONE);
				holder.btnOperation_2.setVisibility(View.GONE);
			} else if ("1".equals(mOrderInfo.getStatus())) {
				// Status "1": button 1 opens the pickup screen, and button 0 offers a pickup
				// reminder while takeMsStatus is "0".
				holder.tvContent_2.setText("已受理");
				holder.btnOperation_1.setText("提货操作");
				holder.btnOperation_1.setVisibility(View.VISIBLE);
				holder.btnOperation_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// Each screen-launching button clears this static flag on
						// AcceptRecordActivity1 before starting its activity.
						AcceptRecordActivity1.shoudUpdate = false;
						Intent intent = new Intent(mContext, PickUpOrderActivity.class);
						Bundle bundle = new Bundle();
						// The order is fetched again by the captured position at click time,
						// passed as a Serializable under the key "OrderInfo".
						bundle.putSerializable("OrderInfo",mOrderInfoList.get(position));
						intent.putExtras(bundle);
						mContext.startActivity(intent);

					}
				});
				// After sendMsgByType succeeds for this row, takeMsStatus becomes "1", so the
				// redraw hides the reminder button.
				if (mOrderInfo.getTakeMsStatus().equals("0")) {
					holder.btnOperation_0.setVisibility(View.VISIBLE);
					holder.btnOperation_0.setText("提货提醒");
					holder.btnOperation_0
							.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View arg0) {
									sendMsgByType("TakeGoodsSMS_tag",position);

								}
							});
				} else if (mOrderInfo.getTakeMsStatus().equals("1")) {
					holder.btnOperation_0.setVisibility(View.GONE);
				}
				holder.btnOperation_2.setVisibility(View.GONE);
			} else if ("2".equals(mOrderInfo.getStatus())) {
				// Status "2": button 1 opens sign-in, button 2 opens subcontracting, and button 0
				// sends a delivery notice while sendMsStatus is "0", the same way as the pickup
				// reminder.
				holder.tvContent_2.setText("已提货");
				holder.btnOperation_1.setText("签收");
				holder.btnOperation_1.setVisibility(View.VISIBLE);
				holder.btnOperation_1.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						AcceptRecordActivity1.shoudUpdate = false;
						Intent intent = new Intent(mContext, SignInOrderActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("OrderInfo",mOrderInfoList.get(position));
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				});
				holder.btnOperation_2.setVisibility(View.VISIBLE);
				holder.btnOperation_2.setText("转包");
				holder.btnOperation_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						AcceptRecordActivity1.shoudUpdate = false;
						Intent intent = new Intent(mContext, TransChooseDriverActivity.class);
						// This screen receives the order under "orderInfo" with a lower-case o,
						// not the "OrderInfo" bundle key used by the pickup, sign-in and photo
						// screens.
						intent.putExtra("orderInfo", mOrderInfoList.get(position));
						mContext.startActivity(intent);

					}

				});
				if (mOrderInfo.getSendMsStatus().equals("0")) {
					holder.btnOperation_0.setVisibility(View.VISIBLE);
					holder.btnOperation_0.setText("前往送货");
					holder.btnOperation_0
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View arg0) {
									sendMsgByType("SendGoodsSMS_tag",position);
								}
							});
				} else if (mOrderInfo.getSendMsStatus().equals("1")) {
					holder.btnOperation_0.setVisibility(View.GONE);
				}
			} else if ("3".equals(mOrderInfo.getStatus())) {
				// Statuses "3" and "4" both offer receipt photos on button 1 and differ only in
				// the label.
				holder.btnOperation_0.setVisibility(View.GONE);
				holder.tvContent_2.setText("已签收");
				holder.btnOperation_1.setText("回单拍照");
				holder.btnOperation_1.setVisibility(View.VISIBLE);
				holder.btnOperation_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						AcceptRecordActivity1.shoudUpdate = false;
						Intent intent = new Intent(mContext, PhotoMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("OrderInfo",mOrderInfoList.get(position));
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				});
				holder.btnOperation_2.setVisibility(View.GONE);
			} else if ("4".equals(mOrderInfo.getStatus())) {
				holder.tvContent_2.setText("已回单");
				holder.btnOperation_0.setVisibility(View.GONE);
				holder.btnOperation_1.setText("回单拍照");
				holder.btnOperation_1.setVisibility(View.VISIBLE);
				holder.btnOperation_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						AcceptRecordActivity1.shoudUpdate = false;
						Intent intent = new Intent(mContext, PhotoMainActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("OrderInfo",mOrderInfoList.get(position));
						intent.putExtras(bundle);
						mContext.startActivity(intent);
					}
				});
				holder.btnOperation_2.setVisibility(View.GONE);
			} else if ("5".equals(mOrderInfo.getStatus())) {
				// Status "5" shows only the label.
				holder.tvContent_2.setText("不受理");
				holder.btnOperation_0.setVisibility(View.GONE);
				holder.btnOperation_1.setVisibility(View.GONE);
				holder.btnOperation_2.setVisibility(View.GONE);
			} else if ("6".equals(mOrderInfo.getStatus())) {
				// Status "6" shows a subcontracted label on button 2, and tapping it loads the
				// subcontract records from the server.
				holder.tvContent_2.setText("已转包");
				holder.btnOperation_0.setVisibility(View.GONE);
				holder.btnOperation_1.setVisibility(View.GONE);
				holder.btnOperation_2.setVisibility(View.VISIBLE);
				holder.btnOperation_2.setText("已转包");
				holder.btnOperation_2.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						getSubcontracting(position);// 获取转包单详细信息
					}
				});
			}
		}
		
		// Tapping the row opens the details screen whatever the status, separately from the action
		// buttons.
		holder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				go2Detials(position);
			}
		});
		return convertView;
	}

	// 添加数据
	public void addData(ArrayList<OrderInfo> orderInfoList) {
		// Appends to the same list object given to the constructor, so the caller's list grows
		// too, then redraws.
		mOrderInfoList.addAll(orderInfoList);
		notifyDataSetChanged();

	}

	// 获取数据
	public ArrayList<OrderInfo> getOrderList() {
		// Returns the adapter's own list, so changes the caller makes are seen on the next redraw.
		return mOrderInfoList;
	}

	/**
	 * 到订单详情
	 * **/
	private void go2Detials(int position) {
		// The details screen gets the order under "orderInfo".
		Intent intent = new Intent(mContext, AcceptRecoderDetialsActivity.class);
		intent.putExtra("orderInfo", mOrderInfoList.get(position));
		mContext.startActivity(intent);
	}
	
	/**
	 * 按类型发送提货或送货提醒
	 * */
	private void sendMsgByType(final String type, final int position) {
		// The type is both the request tag and the selector for which flag to update. The order's
		// assign id is the request argument. For example, "TakeGoodsSMS_tag" with a "0000" reply
		// sets takeMsStatus to "1" at that position, and the redraw hides button 0.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory
					.getLoadingDialog(mContext);
		}
		mLoadingDialog.show();

		GetDataFromService
				.getInstance()
				.getDataByNet(
						type,
						new LoadDataCallback() {

							@Override
							public void succeed(Object object) {
								RespCode respCode = (RespCode) object;
								mLoadingDialog.dismiss();
								// Only "0000" counts as success; any other code leaves the flags
								// unchanged. The list is redrawn and the server's description is
								// shown in both cases.
								if ("0000".equals(respCode.getRespCode())) {
									if (type.equals("SendGoodsSMS_tag")) {
										mOrderInfoList.get(position).setSendMsStatus("1");
									} else if (type
											.equals("TakeGoodsSMS_tag")) {
										mOrderInfoList.get(position).setTakeMsStatus("1");
									}

								}
								notifyDataSetChanged();
								DialogFactory.getOneDismissDialog(
										mContext,respCode.getRespDesc(), false).show();
							}

							@Override
							public void failure(String msg) {
								mLoadingDialog.dismiss();
								// A transport-level failure shows the callback's message and
								// leaves the order unchanged.
								DialogFactory.getOneDismissDialog(
										mContext,msg, false).show();
							}
						}, mOrderInfoList.get(position).getOrderAssignId());
	}
	
	/**
	 * 获取转包单数据
	 */
	private void getSubcontracting(int position){
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(mContext);
		}
		mLoadingDialog.show();
		// The request is keyed by the current user's id from GlobalInfo, not by the clicked order.
		GetDataFromService.getInstance().getDataByNet("QuerySubAssignList_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						MyArrayList list = (MyArrayList) object;
						mLoadingDialog.dismiss();
						String respCode = list.getRespCode();
						if ("0000".equals(respCode)) {
							List<OrderInfo> mData = list.getOrderList();
							// Each returned order becomes one SubcontractingInfo. Status codes
							// "0", "1" and "2" map to labels, and any other code leaves the status
							// unset. For example, two returned orders become a two-item list
							// passed to SubcontractingActivity under "list".
							if(mData!=null&&mData.size()!=0){
								ArrayList<SubcontractingInfo> subcontractingInfos = new ArrayList<SubcontractingInfo>();
								for (OrderInfo mInfo : mData){
									SubcontractingInfo mSubcontractingInfo = new SubcontractingInfo();
									mSubcontractingInfo.setSubcontractingTime(mInfo.getAssignTime());
									mSubcontractingInfo.setDriverName(mInfo.getReceiverName());
									if("0".equals(mInfo.getStatus())){
										mSubcontractingInfo.setStatus("待转包");
									}else if("1".equals(mInfo.getStatus())){
										mSubcontractingInfo.setStatus("已转包");
									}else if ("2".equals(mInfo.getStatus())){
										mSubcontractingInfo.setStatus("不受理转包");
									}
									mSubcontractingInfo.setTransedTitle(mInfo.getSourceTitle());
									mSubcontractingInfo.setOrderNumber(mInfo.getOrderInfoId());
									subcontractingInfos.add(mSubcontractingInfo);
								}
								Intent intent = new Intent(mContext,SubcontractingActivity.class);
								intent.putExtra("list", subcontractingInfos);
								mContext.startActivity(intent);
							}else{
								// A "0000" reply with a null or empty list opens no screen and
								// shows the server's description instead.
								DialogFactory.getOneDismissDialog(mContext,
										list.getRespDesc(), false).show();
							}
						} else {
							DialogFactory.getOneDismissDialog(mContext,
									list.getRespDesc(), false).show();
						}
					}

					@Override
					public void failure(String msg) {
						// On failure only the dialog is dismissed and the message shown; no screen
						// opens.
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(mContext,
								msg, false).show();
					}
				}, GlobalInfo.currentUserInfo.getUserId());
	}

	/**
	 * Caches the row's views. tvorderInfoId is shown on every bind, while tvDescribe, tvContent_1
	 * and both status texts are always hidden.
	 */
	class ViewHolder{
		TextView tvTitle;
		TextView tvDescribe;
		TextView tvConTitle_1;
		TextView tvContent_1;
		TextView tvStatus_1;
		TextView tvStatus_2;
		TextView tvConTitle_2;
		TextView tvContent_2;
		Button btnOperation_0;
		Button btnOperation_1;
		Button btnOperation_2;
		LinearLayout llItem;
		TextView tvorderInfoId;
	}

}
