/*
 * Lists drivers with their car number, car model, name and phone, each row carrying a checkbox.
 * isChecked keeps one flag per position in driverList. A checkbox click flips the flag, reports
 * the count as a string to ChooseDriverActivity.onCheckedUpdate and refreshes the list. getChecked
 * exposes the flags so the activity can pick the selected drivers by index.
 */
package com.minovel.ysb.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.activity.ChooseDriverActivity;
import com.minovel.ysb.entity.DriverInfo;

import java.util.ArrayList;

public class DriverListAdapter extends BaseAdapter{
	
	private ArrayList<DriverInfo> driverList = null;
	private LayoutInflater mLayoutInflater = null;
	private boolean[] isChecked;
	private DriverInfo mDriverInfo=null;
	private ChooseDriverActivity context;

	public DriverListAdapter(ArrayList<DriverInfo> driverList,  ChooseDriverActivity context){
		this.driverList = driverList;
		this.context=context;
		mLayoutInflater = LayoutInflater.from(context);
		// With a null list no flag array is made, and getCount reports 0.
		if(driverList!=null){
			isChecked=new boolean[getCount()];
		}
	}
	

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

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
        // Rows are inflated once and their views cached in the tag, and recycled rows reuse that
        // holder.
        if(convertView == null){
        	convertView = mLayoutInflater.inflate(R.layout.ysb_choose_driver_list_item, null);
        	viewHolder = new ViewHolder();
        	viewHolder.checkBox=(CheckBox)convertView.findViewById(R.id.cbChoose);
            viewHolder.tvcarNum = (TextView)convertView.findViewById( R.id.tvId);
            viewHolder.tvCarModle=(TextView)convertView.findViewById(R.id.tvCarType);
            viewHolder.tvMasterName = (TextView)convertView.findViewById(R.id.tvDriverName);
            viewHolder.tvMasterPhone = (TextView)convertView.findViewById(R.id.tvDriverPhone);
            convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder)convertView.getTag();
        }
        mDriverInfo =driverList.get(position);
        viewHolder.tvcarNum.setText(mDriverInfo.getCarNumber());
        viewHolder.tvCarModle.setText(mDriverInfo.getCarModle());
        viewHolder.tvMasterName.setText(mDriverInfo.getName());
        viewHolder.tvMasterPhone.setText(mDriverInfo.getPhone());
     
        // Re-applied on every bind because a recycled row carries the checkbox state of its
        // previous position.
        if (isChecked[position]) {
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox.setChecked(false);
		}

		viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Flipping first means the reported count includes this click; the list is then
				// redrawn from the updated flags.
				hasChecked(position);
				context.onCheckedUpdate(getCheckedCount());
				notifyDataSetChanged();
			}
		});

		return convertView;
	}

	//切换选中状态
	public void hasChecked(int position) {
		isChecked[position] = !isChecked[position];
		// Makes the list rebind its rows, so every checkbox reflects the new flags.
		notifyDataSetChanged();
	}
	/**
	 * Returns the number of checked drivers as a decimal string; for example, two true flags give
	 * "2".
	 */
	public String getCheckedCount() {
		int count = 0;
		for (boolean ischeck : isChecked)
			if (ischeck)
				count++;
		return count+"";
	}
	
	/**
	 * Returns the live array rather than a copy, so later toggles show through it.
	 */
	public boolean[] getChecked(){
		return isChecked;
	}
	 
	 class ViewHolder {
		 TextView tvcarNum;
		 TextView tvCarModle;
		 TextView tvMasterName;
		 TextView tvMasterPhone;
	     CheckBox checkBox;
	 }
}
