/*
 * Binds carrier records to list rows that show name, address, contact, operating lines and phone,
 * and lets callers replace or extend the backing list. getView reuses inflated rows through a
 * holder stored in the row's tag and writes every field on each call, so a recycled row never
 * shows stale text.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.Carrier;

import java.util.ArrayList;
import java.util.List;

public class FreightLinesListAdapter extends BaseAdapter {
	private List<Carrier> carriers = null;
	private LayoutInflater mLayoutInflater =null;

	/**
	 * The list is kept by reference, so later changes to the caller's list appear in the rows
	 * after notifyDataSetChanged.
	 */
	public FreightLinesListAdapter(ArrayList<Carrier> carriers,Context context){
		this.carriers = carriers;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	public List<Carrier> getCarriers() {
		return carriers;
	}
	/**
	 * Replaces the list without refreshing, so the caller must call notifyDataSetChanged for the
	 * rows to update. A null list makes getCount return 0.
	 */
	public void setCarriers(List<Carrier> carriers) {
		this.carriers = carriers;
	}
	
	@Override
	public int getCount() {
		return carriers==null?0:carriers.size();
	}

	@Override
	public Object getItem(int position) {
		return carriers ==null?null: carriers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return carriers==null?0:position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// getCount guards against null but this line does not, so it relies on the view asking
		// only for positions below getCount.
		final Carrier carrier = carriers.get(position);
		ViewHolder viewHolder =null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.freight_lines_item, null);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
			viewHolder.tvPhone = (TextView)convertView.findViewById(R.id.tvPhone);
			viewHolder.llLoc = (LinearLayout)convertView.findViewById(R.id.llLoc);
			viewHolder.tvLine = (TextView)convertView.findViewById(R.id.tvLine);
			viewHolder.address = (TextView)convertView.findViewById(R.id.address);
			viewHolder.contact = (TextView)convertView.findViewById(R.id.contact);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// A missing or empty value is written as empty text rather than skipped, because skipping
		// would leave the previous item's text in a reused row.
		if(!Utils.isNullOrEmpty(carrier.getName()))
			viewHolder.tvName.setText(carrier.getName());
		else
			viewHolder.tvName.setText("");
		
		if(!Utils.isNullOrEmpty(carrier.getAddress()))
			viewHolder.address.setText(carrier.getAddress());
		else
			viewHolder.address.setText("");
		
		if(!Utils.isNullOrEmpty(carrier.getContact()))
			viewHolder.contact.setText(carrier.getContact());
		else
			viewHolder.contact.setText("");
		
		if(!Utils.isNullOrEmpty(carrier.getOperationLines()))
			viewHolder.tvLine.setText(carrier.getOperationLines());
		else
			viewHolder.tvLine.setText("");
		
		if(!Utils.isNullOrEmpty(carrier.getContactTphone()))
			viewHolder.tvPhone.setText(carrier.getContactTphone());
		else
			viewHolder.tvPhone.setText("");
		return convertView;
	}
	
	static class ViewHolder{
		TextView tvTitle;
		TextView tvName;
		TextView tvLine;
		TextView tvPhone;
		CheckBox cbChoose;
		TextView tvWeight;
		TextView tvVolumn;
		LinearLayout llLoc;
		TextView address;
		TextView contact;
		}
	
	/**
	 * Adds into the held list, so it must be non-null and mutable, and the caller's list
	 * changes too.
	 */
	public void addData(List<Carrier> carriers){
		this.carriers.addAll(carriers);
		notifyDataSetChanged();
	}
}
