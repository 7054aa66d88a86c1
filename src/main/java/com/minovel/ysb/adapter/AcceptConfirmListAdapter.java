/*
 * Shows a list of orders in rows built from the ysb_list_item1 layout. Each row shows the source
 * title, a start-end city pair, the delivery time and a cancel action. The adapter keeps the
 * caller's list itself, not a copy. Cancelling removes the entry from that same list, and
 * notifyDataSetChanged then redraws every row from it.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.entity.OrderInfo;

import java.util.ArrayList;

public class AcceptConfirmListAdapter extends BaseAdapter{
	private ArrayList<OrderInfo> mOrderInfoList = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Scratch field overwritten in getView for each row being bound, so after a pass it holds
	 * whichever order was bound last.
	 */
	private OrderInfo mOrderInfo = null;
	
	public AcceptConfirmListAdapter(ArrayList<OrderInfo> list, Context context){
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
		// The id is just the position, so ids of later rows shift down by one after a cancel
		// removes an earlier entry.
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Only fresh inflations look views up; the ViewHolder stored as the tag lets recycled rows
		// skip findViewById.
		if(convertView==null){
			convertView = mLayoutInflater.inflate(
					R.layout.ysb_list_item1, null);
			holder = new ViewHolder();
			holder.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
			holder.llContent_1 = (LinearLayout)convertView.findViewById(R.id.llContent_1);
			holder.tvConTitle_1 = (TextView)convertView.findViewById(R.id.tvConTitle_1);
			holder.tvContent_1 = (TextView)convertView.findViewById(R.id.tvContent_1);
			holder.llContent_2 = (LinearLayout)convertView.findViewById(R.id.llContent_2);
			holder.tvConTitle_2 = (TextView)convertView.findViewById(R.id.tvConTitle_2);
			holder.tvContent_2 = (TextView)convertView.findViewById(R.id.tvContent_2);
			holder.tvOperation = (TextView)convertView.findViewById(R.id.tvOperation);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		mOrderInfo = mOrderInfoList.get(position);
		holder.tvTitle.setText(mOrderInfo.getSourceTitle());
		holder.tvConTitle_1.setText(mOrderInfo.getStartCity()+"-"+mOrderInfo.getEndCity());
		// The second text of the first line is hidden, so that line shows only the route, e.g.
		// "A-B".
		holder.tvContent_1.setVisibility(View.GONE);
		holder.tvConTitle_2.setText("发货时间：");
		holder.tvContent_2.setText(mOrderInfo.getDiliverTime());
		holder.tvOperation.setText("取消");
		// The position is captured at bind time. After the removal, notifyDataSetChanged rebinds
		// the rows, so each listener is recreated with its row's new position.
		holder.tvOperation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mOrderInfoList.remove(position);
				AcceptConfirmListAdapter.this.notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder{
		TextView tvTitle;
		LinearLayout llContent_1;
		TextView tvConTitle_1;
		TextView tvContent_1;
		LinearLayout llContent_2;
		TextView tvConTitle_2;
		TextView tvContent_2;
		TextView tvOperation;
	}
}
