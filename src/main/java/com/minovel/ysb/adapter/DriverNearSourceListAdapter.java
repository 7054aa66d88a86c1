/*
 * Shows nearby cargo sources as checkable list rows and sends row actions back to the hosting
 * activity. A boolean array parallel to the source list holds each row's checked state. getView
 * reads the array to restore the checkbox, a checkbox click toggles it and passes the new checked
 * total to the activity, and addData grows it while keeping old indexes. Location taps go to the
 * activity, and phone taps start a call to the row's deliver phone.
 */
package com.minovel.ysb.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.activity.DriverNearSourceActivity;
import com.minovel.ysb.entity.SourceDetail;

import java.util.ArrayList;
import java.util.List;

public class DriverNearSourceListAdapter extends BaseAdapter {
	private List<SourceDetail> mSourceList = null;
	private LayoutInflater mLayoutInflater =null;
	private DriverNearSourceActivity mActivity =null;
	DriverNearSourceActivity driverNearSourceActivity;
	private int orangeColor=0;
	private boolean check[]=null;
	/**
	 * mActivity is used for inflation, the color lookup and the callbacks, while the separately
	 * passed driverNearSourceActivity only starts the call intent. The list must be non-null here
	 * because its size sets the first length of check.
	 */
	public DriverNearSourceListAdapter(DriverNearSourceActivity driverNearSourceActivity,List<SourceDetail> sourceList,DriverNearSourceActivity activity){
		mSourceList = sourceList;
		mActivity = activity;
		this.driverNearSourceActivity = driverNearSourceActivity;
		mLayoutInflater = LayoutInflater.from(mActivity);
		check=new boolean[mSourceList.size()];
		orangeColor = activity.getResources().getColor(R.color.ysb_orange_color);
	}

	@Override
	public int getCount() {
		return mSourceList==null?0:mSourceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSourceList ==null?null: mSourceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mSourceList==null?0:position;
	}
	
	public List<SourceDetail> getSourceList(){
		return mSourceList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SourceDetail mSourceDetail = mSourceList.get(position);
		ViewHolder viewHolder =null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.driver_near_source_item, null);
			viewHolder.cbChoose = (CheckBox)convertView.findViewById(R.id.cbChoose);
			viewHolder.tvTitle = (TextView)convertView.findViewById(R.id.tvTitle);
			viewHolder.tvName = (TextView)convertView.findViewById(R.id.tvName);
			viewHolder.tvLine = (TextView)convertView.findViewById(R.id.tvLine);
			viewHolder.iview=(ImageView)convertView.findViewById(R.id.tvContent_3);
			viewHolder.tvWeight = (TextView)convertView.findViewById(R.id.tvWeight);
			viewHolder.tvVolumn = (TextView)convertView.findViewById(R.id.tvVolumn);
			viewHolder.llLoc = (LinearLayout)convertView.findViewById(R.id.llLoc);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// Rows are recycled, so the checkbox is set in both cases from check; otherwise a reused
		// row would keep the previous item's tick.
		if(check[position]){
			viewHolder.cbChoose.setChecked(true);
		}
		else{
			viewHolder.cbChoose.setChecked(false);	
		}
		
		viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The toggle runs before the count, so the reported total includes this click; for
				// example, ticking a third row reports 3.
				hasChecked(position);
				mActivity.updateCheckText(getCheckedCount());
			}
		});
		viewHolder.llLoc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				mActivity.viewLocation(mSourceDetail);
			}
		});
		viewHolder.iview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// The item is looked up again at click time, so the number dialled is whatever
					// sits at this position then. Any exception from building or starting the call
					// is caught and only printed.
					SourceDetail mSourceDetail1 = mSourceList.get(position);
					Utils.Log("88888888888888**************ACTION_CALL*****************"+mSourceDetail1.getDeliverPhone());
					Utils.Log("88888888888888**************Intent.ACTION_CALL*****************"+Intent.ACTION_CALL);
					Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+mSourceDetail1.getDeliverPhone() )); 
					driverNearSourceActivity.startActivity(myIntentDial);
					Utils.Log("*******************************");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		if(!Utils.isNullOrEmpty(mSourceDetail.getSourceTitle()))
			viewHolder.tvTitle.setText(mSourceDetail.getSourceTitle());
		else
			viewHolder.tvTitle.setText("");
		// Each field falls back to empty text so a recycled row does not keep an earlier item's
		// value, and volume and weight get their unit suffixes appended.
		if(!Utils.isNullOrEmpty(mSourceDetail.getTotalVolume()))
			viewHolder.tvVolumn.setText(mSourceDetail.getTotalVolume() + "m³");
		else
			viewHolder.tvVolumn.setText("");
		if(!Utils.isNullOrEmpty(mSourceDetail.getTotalWeight()))
			viewHolder.tvWeight.setText(mSourceDetail.getTotalWeight() + "吨");
		else
			viewHolder.tvWeight.setText("");
		if(!Utils.isNullOrEmpty(mSourceDetail.getPublisher()))
			viewHolder.tvName.setText(mSourceDetail.getPublisher());
		else
			viewHolder.tvName.setText("");
		// Only the start city is tested; when it is present the line reads start city, separator,
		// end city.
		if(!Utils.isNullOrEmpty(mSourceDetail.getStartCity()))
			viewHolder.tvLine.setText(mSourceDetail.getStartCity()+"到"+mSourceDetail.getEndCity());
		else
			viewHolder.tvLine.setText("");
		return convertView;
	}

	static class ViewHolder{
		ImageView iview;
		TextView tvTitle;
		TextView tvName;
		TextView tvLine;
		TextView tvPhone;
		CheckBox cbChoose;
		TextView tvWeight;
		TextView tvVolumn;
		LinearLayout llLoc;
	}

	public void addData(ArrayList<SourceDetail> mSourceList) {
		this.mSourceList.addAll(mSourceList);
		// The new entries are appended before the copy so the new array is sized from the grown
		// list. For example, 5 rows with rows 1 and 3 ticked plus 3 added gives length 8, with
		// indexes 0 to 4 copied and 5 to 7 unticked.
		boolean oldCheck[] = check;
		check = new boolean[this.mSourceList.size()];
		for(int i=0;i<oldCheck.length;i++){
			check[i]=oldCheck[i];
		}
		notifyDataSetChanged();
	}
	
	private void hasChecked(int position){
		check[position]=!check[position];
	}
	
	private int getCheckedCount(){
		int count=0;
		for(boolean ischeck:check){
			if(ischeck){
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Returns the live array, so a caller that writes to it changes what the rows show and what
	 * getCheckedCount counts.
	 */
	public boolean[] getChecked(){
		return check;
	}
}
