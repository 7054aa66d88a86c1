/*
 * Binds a list of OrderInfo records to rows of the ysb_order_list_item layout, showing title,
 * order id, creation time and a status label. The label's text and colour are picked from the
 * status code and, for status "10", the pay status. The constructor keeps the caller's list
 * itself, not a copy, so addData grows the caller's list and getOrderList hands back that same
 * object. Rows are recycled through a ViewHolder stored in each view's tag, which is why every
 * field is written again on each bind.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.OrderInfo;

import java.util.ArrayList;

public class MyOrdersListAdapter extends BaseAdapter{

	private ArrayList<OrderInfo> mOrderInfoList = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Scratch field overwritten on every getView call; after a bind it holds the record of the row
	 * drawn last.
	 */
	private OrderInfo mOrderInfo = null;
	Context context;
	
	public MyOrdersListAdapter(ArrayList<OrderInfo> orderInfoList, Context context){
		mOrderInfoList = orderInfoList;
		mLayoutInflater = LayoutInflater.from(context);
		this.context = context;
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so an attached list view draws nothing.
		return mOrderInfoList == null ? 0 : mOrderInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list this returns Integer 0, not an OrderInfo; otherwise it returns the
		// record at the position.
		return mOrderInfoList == null ? Integer.valueOf(0) : mOrderInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself; addData only appends, so existing rows keep their
		// ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        // A fresh row is inflated only when no recycled view is offered; the holder caches the
        // four TextViews so later binds skip findViewById.
        if (convertView == null){
        	convertView = mLayoutInflater.inflate(R.layout.ysb_order_list_item, null);
        	viewHolder = new ViewHolder();
        	viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_source_title);
        	viewHolder.tvOrderId = (TextView) convertView.findViewById(R.id.tv_order_id);
        	viewHolder.tvOrderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
        	viewHolder.tvOrderStatus = (TextView) convertView.findViewById(R.id.tv_order_status);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        
        mOrderInfo = mOrderInfoList.get(position);
		
		// An empty title or id clears its TextView, so a recycled row keeps nothing of the last order.
		if(!Utils.isNullOrEmpty(mOrderInfo.getSourceTitle()))
			viewHolder.tvTitle.setText(mOrderInfo.getSourceTitle());
		else
			viewHolder.tvTitle.setText("");
		if(!Utils.isNullOrEmpty(mOrderInfo.getOrderInfoId()))
			viewHolder.tvOrderId.setText(mOrderInfo.getOrderInfoId());
		else
			viewHolder.tvOrderId.setText("");
		
			// The creation time is set as given, with no empty check like the title and id have.
			viewHolder.tvOrderTime.setText(mOrderInfo.getCreateTime());
			
			// An unlisted status, or status "10" with another pay status, shows no label.
			viewHolder.tvOrderStatus.setText("");
			if(!Utils.isNullOrEmpty(mOrderInfo.getStatus()))
			{
				// Status "10" is shown in green, and the text comes from the pay status: "10" is
				// waiting for payment and "20" is paid. Any other pay status leaves the label empty.
				if("10".equals(mOrderInfo.getStatus())){
					
					viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_green_bg_color));
					// Only status "10" consults the pay status. For example, status "20" shows its
					// black label whatever the pay status is.
					if("10".equals(mOrderInfo.getPayStatus()))
						viewHolder.tvOrderStatus.setText("等待付款");
					else if("20".equals(mOrderInfo.getPayStatus()))
						viewHolder.tvOrderStatus.setText("已付款");
				}else if("20".equals(mOrderInfo.getStatus())){
					
					viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_black_color));
					viewHolder.tvOrderStatus.setText("已提货");
				}
				else if("30".equals(mOrderInfo.getStatus())){
					
					viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_black_color));
					viewHolder.tvOrderStatus.setText("已签收");
				}
				else if("40".equals(mOrderInfo.getStatus())){
					
					viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_black_1_color));
					viewHolder.tvOrderStatus.setText("已回单");
				}
				else if("90".equals(mOrderInfo.getStatus())){
					
					viewHolder.tvOrderStatus.setTextColor(context.getResources().getColor(R.color.ysb_black_1_color));
					viewHolder.tvOrderStatus.setText("已撤销");
				}
			}
			
		return convertView;
	}

	/**
	 * Appends to the held list, which is also the caller's list, then notifyDataSetChanged redraws
	 * the rows; the argument must not be null.
	 */
	public void addData(ArrayList<OrderInfo> orderInfoList){
		mOrderInfoList.addAll(orderInfoList);
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, so edits made through it appear only after notifyDataSetChanged.
	 */
	public ArrayList<OrderInfo> getOrderList(){
		return mOrderInfoList;}
	
	class ViewHolder{
		TextView tvTitle;
		TextView tvOrderId;
		TextView tvOrderStatus;
		TextView tvOrderTime;
	}
	
}
