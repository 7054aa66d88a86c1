/*
 * Shows a list of contacts, one row each with the name and mobile phone. A null list passed to the
 * constructor becomes an empty ArrayList. addData appends to the held list and refreshes the view,
 * and getDrivers returns that same list. Rows cache their views in a static ViewHolder stored as
 * the view's tag.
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
import com.minovel.ysb.entity.Contact;

import java.util.ArrayList;
import java.util.List;

public class SourceNearDriverListAdapter extends BaseAdapter{

	private List<Contact> drivers = null;//司机列表
	private LayoutInflater mLayoutInflater = null;//加载视图
	
	public SourceNearDriverListAdapter(List<Contact> drivers, Context context) {
		// A null list starts empty, so addData and getDrivers work on it.
		this.drivers = drivers == null ? new ArrayList<Contact>() : drivers;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Returns the list itself, not a copy; changes made through it show on screen only after
	 * notifyDataSetChanged.
	 */
	public List<Contact> getDrivers() {
		return drivers;
	}
	@Override
	public int getCount() {
		return drivers == null ? 0 : drivers.size();
	}

	@Override
	public Object getItem(int position) {
		return drivers == null ? null :drivers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return drivers == null ? 0 :position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// position is within 0 to getCount()-1, so this lookup stays inside the list.
		Contact contact = drivers.get(position);
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.source_near_driver_item, null);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
			viewHolder.tvPhone = (TextView) convertView.findViewById(R.id.tvPhone);
			viewHolder.llLoc = (LinearLayout) convertView.findViewById(R.id.llLoc);
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// A null or empty name clears the text, so a recycled row never keeps the name of the
		// contact it showed before; the phone below follows the same rule.
		if(!Utils.isNullOrEmpty(contact.getName()))
		 viewHolder.tvName.setText(contact.getName());
		else 
		 viewHolder.tvName.setText("");
		if(!Utils.isNullOrEmpty(contact.getMobilePhone()))
		 viewHolder.tvPhone.setText(contact.getMobilePhone());
		else 
		 viewHolder.tvPhone.setText("");
		
		return convertView;
	}
	/**
	 * getView fills in only tvName, tvPhone and llLoc.
	 */
	static class ViewHolder{
		TextView tvTitle;
		TextView tvVolumn;
		TextView tvWeight;
		TextView tvLine;
		
		
		TextView tvName;
		TextView tvPhone;
		LinearLayout llLoc;
		
		CheckBox cbChoose;
	}
	
	public void addData(List<Contact> list){
		// If the constructor got the caller's list, that list grows too, because both names refer
		// to one object.
		drivers.addAll(list);
		notifyDataSetChanged();
	}

}
