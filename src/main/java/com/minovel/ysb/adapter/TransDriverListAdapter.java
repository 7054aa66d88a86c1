/*
 * Shows drivers and their cars with a checkbox, and lets the user select at most one row.
 * Selection is kept in isChecked, an array parallel to driverList and indexed by row position. A
 * checkbox click runs hasChecked, which toggles that row and clears every other row. addData grows
 * the array and keeps the earlier flags. getChecked returns the array so the caller can find the
 * chosen driver.
 */
package com.minovel.ysb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.activity.TransChooseDriverActivity;
import com.minovel.ysb.entity.DriverInfo;

import java.util.ArrayList;

public class TransDriverListAdapter extends BaseAdapter{

	@Override
	public int getCount() {
		return driverList == null ? 0 : driverList.size();
	}

	@Override
	public Object getItem(int position) {
		return driverList == null ? null : driverList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	private ArrayList<DriverInfo> driverList = null;
	private LayoutInflater mLayoutInflater = null;// 加载视图
	/**
	 * Holds the item of the row bound most recently; each getView call overwrites it.
	 */
	private DriverInfo mDriverInfo  = null;//车源信息
	private TransChooseDriverActivity context;
	/**
	 * isChecked[i] is true when row i is selected. Its length must cover driverList.size(),
	 * because getView indexes it by position; addData keeps the length equal to the list size.
	 */
	private boolean isChecked[];

	public TransDriverListAdapter(ArrayList<DriverInfo> drivers, TransChooseDriverActivity context) {
		// A null list starts empty, so addData and getChecked work on it.
		driverList = drivers == null ? new ArrayList<DriverInfo>() : drivers;
		this.context = context;
		mLayoutInflater = LayoutInflater.from(context);
		if(driverList != null){
			// Its length equals the row count at this point.
			isChecked = new boolean[getCount()];
		}
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null)
		{
			convertView = mLayoutInflater.inflate(R.layout.ysb_trans_choose_driver_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.cbChoose);
			viewHolder.tvcarNum = (TextView)convertView.findViewById(R.id.tvId);
			viewHolder.tvCarModle = (TextView)convertView.findViewById(R.id.tvCarType);
			viewHolder.tvMasterName = (TextView)convertView.findViewById(R.id.tvDriverName);
			viewHolder.tvMasterPhone = (TextView)convertView.findViewById(R.id.tvDriverPhone);
			convertView.setTag(viewHolder);

		}
		else
		{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		mDriverInfo = driverList.get(position);
		viewHolder.tvcarNum.setText(mDriverInfo.getCarNumber());
		viewHolder.tvCarModle.setText(mDriverInfo.getCarModle());
		viewHolder.tvMasterName.setText(mDriverInfo.getName());
		viewHolder.tvMasterPhone.setText(mDriverInfo.getPhone());
		// The state is set from the array on every bind, because a recycled checkbox may still
		// show another row's state.
		if(isChecked[position]){
			viewHolder.checkBox.setChecked(true);
		}else{
			viewHolder.checkBox.setChecked(false);
		}
		//复选框的点击事件
		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				hasChecked(position);
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public void hasChecked(int position){
		// Toggle first, then clear the rest. For example, [false,true,false] becomes
		// [true,false,false] after hasChecked(0), and calling hasChecked(0) again gives all false.
		isChecked[position] = !isChecked[position];
		for(int i=0;i<isChecked.length;i++){
			if(i != position){
				isChecked[i] = false;
			}
		}
		notifyDataSetChanged();
	}

	class ViewHolder
	{
		CheckBox checkBox;
		TextView tvcarNum;//车牌
		TextView tvCarModle;//车型
		TextView tvMasterName;//拥有者名字
		TextView tvMasterPhone;//拥有者手机
	}

	/**
	 * Returns the live array; addData replaces it, so an array fetched before addData no longer
	 * follows later clicks.
	 */
	public boolean[] getChecked(){
		return isChecked;
	}
	public ArrayList<DriverInfo> getDriverList() {
		return driverList;
	}
	
	public void addData(ArrayList<DriverInfo> drivers) {
		this.driverList.addAll(drivers);	
		// The old flags are copied into a larger array. For example, 3 rows plus 2 added gives
		// length 5: indices 0–2 keep their values and 3–4 start false.
		boolean oldChecked[] = isChecked;
		isChecked = new boolean[this.driverList.size()];
		for(int i=0;i<oldChecked.length;i++){
			isChecked[i] = oldChecked[i];
		}
		notifyDataSetChanged();
	}
}
