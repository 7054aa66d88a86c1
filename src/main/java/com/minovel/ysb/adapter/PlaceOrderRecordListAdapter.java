/*
 * Shows the order-placement records of a PlaceOrderRecordActivity in the ysb_order_list_item
 * layout. Each row has the carrier name as title and its two lines relabelled as order source and
 * order date. A status "0" row shows a cancel button, while "1", "2" and "3" hide it and show a
 * coloured status label instead. Pressing cancel shows a loading dialog and asks
 * GetDataFromService to cancel by the record's compete id. A "0000" reply makes the activity
 * reload through initData, and either reply text is shown in a dialog.
 */
package com.minovel.ysb.adapter;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.activity.PlaceOrderRecordActivity;
import com.minovel.ysb.entity.OrderRecodInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 下单记录列表适配器
 * 
 * */
public class PlaceOrderRecordListAdapter extends BaseAdapter{

	private ArrayList<OrderRecodInfo> mOrderInfoList = null;
	private LayoutInflater mLayoutInflater = null;
	private OrderRecodInfo mOrderInfo = null;
	/**
	 * Typed as the activity, not a plain Context, because the cancel reply calls its initData to
	 * reload the list.
	 */
	private PlaceOrderRecordActivity context;
	/**
	 * Built lazily on the first cancel and reused for later ones.
	 */
	Dialog mLoadingDialog;
	
	public PlaceOrderRecordListAdapter(ArrayList<OrderRecodInfo> orderInfoList, PlaceOrderRecordActivity context){
		mOrderInfoList = orderInfoList;
		mLayoutInflater = LayoutInflater.from(context);
		this.context = context;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (convertView == null){
        	convertView = mLayoutInflater.inflate(R.layout.ysb_order_list_item, null);
        	viewHolder = new ViewHolder();
        	viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_source_title);
        	viewHolder.tvContentTitle_1 = (TextView) convertView.findViewById(R.id.tv_order_id_txt);
        	viewHolder.tvContent_1 = (TextView) convertView.findViewById(R.id.tv_order_id);
        	viewHolder.tvContentTitle_2 = (TextView) convertView.findViewById(R.id.tv_order_time_txt);
        	viewHolder.tvContent_2 = (TextView) convertView.findViewById(R.id.tv_order_time);
        	viewHolder.btnOperation_1 = (Button) convertView.findViewById(R.id.btn_cancel_place);
        	viewHolder.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        // Scratch field overwritten on each bind.
        mOrderInfo = mOrderInfoList.get(position);
		viewHolder.tvTitle.setText(mOrderInfo.getCarrierName());

			// The shared layout's labels are overwritten with "下单货源" and "下单日期" on every bind,
			// since a recycled view may carry other text.
			viewHolder.tvContentTitle_1.setText("下单货源：");
			viewHolder.tvContent_1.setText(mOrderInfo.getSourceTitle());
			viewHolder.tvContentTitle_2.setText("下单日期：");
			viewHolder.tvContent_2.setText(mOrderInfo.getOrderDate());
			viewHolder.btnOperation_1.setText("取消下单");
			// Every listed status sets both the label's and the button's visibility, because a
			// recycled row may come from a row in the other state.
			if("0".equals(mOrderInfo.getStatus())){
				viewHolder.tvOrderStatus.setVisibility(View.GONE);
				viewHolder.btnOperation_1.setVisibility(View.VISIBLE);
				// The click handler is replaced on each bind, so it cancels the record at this
				// row's current position.
				viewHolder.btnOperation_1.setOnClickListener(new View.OnClickListener() {	
					@Override
					public void onClick(View v) {
						cancelSendGoods(position);
					}
				});
			}else if("1".equals(mOrderInfo.getStatus())){
				
				viewHolder.tvOrderStatus.setVisibility(View.VISIBLE);
				viewHolder.btnOperation_1.setVisibility(View.GONE);
				viewHolder.tvOrderStatus.setText("已报价");
				viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_green_bg_color));
			}
			else if("2".equals(mOrderInfo.getStatus())){
				viewHolder.tvOrderStatus.setVisibility(View.VISIBLE);
				viewHolder.btnOperation_1.setVisibility(View.GONE);
				viewHolder.tvOrderStatus.setText("已拒单");
				viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_black_1_color));
			}
			else if("3".equals(mOrderInfo.getStatus())){
				viewHolder.tvOrderStatus.setVisibility(View.VISIBLE);
				viewHolder.btnOperation_1.setVisibility(View.GONE);
				viewHolder.tvOrderStatus.setText("已取消");
				viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_black_1_color));
			}
			
			
		
		return convertView;
	}
	
	
	/**
	 * Appends to the held list, which is the caller's list, and redraws; the argument must not be
	 * null.
	 */
	public void addData(ArrayList<OrderRecodInfo> orders){
		mOrderInfoList.addAll(orders);
		notifyDataSetChanged();
	}

	 class ViewHolder{
		TextView tvTitle;
		TextView tvContentTitle_1;
		TextView tvContent_1;
		TextView tvContentTitle_2;
		TextView tvContent_2;
		Button btnOperation_1;
		TextView tvOrderStatus;
	}
	 /**
		 * 取消下单
		 */
		private void cancelSendGoods(final int position) {
			
			
			// The dialog is shown before the request starts and is dismissed in both callbacks.
			if(mLoadingDialog == null)
				mLoadingDialog = DialogFactory.getLoadingDialog(context);
			mLoadingDialog.show();
			
			// The request is chosen by the "CancelSendGoods_tag" tag. The compete id is read when
			// the call starts, so it belongs to the record at that position at click time.
			GetDataFromService.getInstance().getDataByNet("CancelSendGoods_tag", new LoadDataCallback() {
				
				@Override
				public void succeed(Object object) {
					RespCode respCode = (RespCode) object;
					// Both codes show respDesc in a dialog; "0000" also reloads the list.
					if("0000".equals(respCode.getRespCode())){
						// The reload is started before the result dialog is shown, so the list
						// refreshes behind the message.
						context.initData();
						DialogFactory.getOneDismissDialog(context, respCode.getRespDesc(), true).show();
					}else{
						DialogFactory.getOneDismissDialog(context, respCode.getRespDesc(), true).show();
					}
					mLoadingDialog.dismiss();
					
				}
				
				@Override
				public void failure(String msg) {
					
					mLoadingDialog.dismiss();
					// The failure text comes straight from the callback; the dialog's last flag is
					// false here but true on the success path.
					DialogFactory.getOneDismissDialog(context, msg, false).show();
					
				}
			}, mOrderInfoList.get(position).getCompeteId());
	}
}
