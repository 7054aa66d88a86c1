/*
 * Shows subcontracting records, one row each with eight text fields: title, order number, time,
 * driver name, car number, order status, driver mobile and status. The list is held by reference.
 * When the list is null, getCount gives zero rows. There is no view holder, so each bind runs
 * findViewById eight times on the row.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.entity.SubcontractingInfo;

import java.util.ArrayList;

public class SubcontractingAdapter extends BaseAdapter{

	
	private ArrayList<SubcontractingInfo> mSubcontractingInfos = null;
	private LayoutInflater mLayoutInflater = null;
	Context context;
	
	public SubcontractingAdapter(ArrayList<SubcontractingInfo> subcontractingInfos, Context context) {
		this.mSubcontractingInfos = subcontractingInfos;
		this.context = context;
		// Getting the inflater from the system service gives the same inflater as
		// LayoutInflater.from.
		mLayoutInflater = (LayoutInflater)context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	
	@Override
	public int getCount() {
		return mSubcontractingInfos == null ? 0 : mSubcontractingInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// When the list is null this returns a boxed 0 rather than null; getCount is 0 then, so
		// the ListView does not ask for items.
		return mSubcontractingInfos == null ? 0 : mSubcontractingInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Only an empty slot inflates a layout; a recycled row keeps its views, and every field
		// below is overwritten, so no old text stays.
		if(convertView == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.ysb_subcontracting_list_item, null);
		}
		SubcontractingInfo sInfo = mSubcontractingInfos.get(position);
		
		TextView txTitle = (TextView)convertView.findViewById(R.id.tv_subcontracting_title);
		txTitle.setText(sInfo.getTransedTitle());
		TextView txOrderId = (TextView)convertView.findViewById(R.id.tv_subcontracting_order_id);
		txOrderId.setText(sInfo.getOrderNumber());
		TextView txAssignTime = (TextView)convertView.findViewById(R.id.tv_subcontracting_time_id);
		txAssignTime.setText(sInfo.getSubcontractingTime());
		TextView txDriveName = (TextView)convertView.findViewById(R.id.tv_subcontracting_name);
		txDriveName.setText(sInfo.getDriverName());
		TextView txCarNumber = (TextView)convertView.findViewById(R.id.tv_subcontracting_carNumber);
		txCarNumber.setText(sInfo.getCarNumber());
		TextView txOrderStatus = (TextView)convertView.findViewById(R.id.tv_subcontracting_orderStatus);
		txOrderStatus.setText(sInfo.getOrderStatus());
		TextView txDriveMobile = (TextView)convertView.findViewById(R.id.tv_subcontracting_mobile);
		txDriveMobile.setText(sInfo.getDriverMobile());
		TextView txStatus = (TextView)convertView.findViewById(R.id.tv_subcontracting_status);
		txStatus.setText(sInfo.getStatus());
		
		return convertView;
	}

}
