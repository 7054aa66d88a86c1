/*
 * Backs a list of cargo sources whose rows show a title, volume, weight and fixed price beside a
 * checkbox, reusing the carrier chooser's row layout and hiding the parts it does not use. Checked
 * state is held in the check array, one flag per position in mSourceList. A checkbox click flips
 * the flag and passes the new total to ChooseSourceCarriageActivity.updateCheckText. addData
 * appends sources and enlarges the array without losing earlier flags, and getChecked and
 * getSourceList let the activity pair flags with sources by index.
 */
package com.minovel.ysb.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.activity.ChooseSourceCarriageActivity;
import com.minovel.ysb.entity.SourceDetail;

import java.util.ArrayList;

public class ChooseSourceCarriageListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so addData's appends also change the caller's list.
	 */
	private ArrayList<SourceDetail> mSourceList = null;
	private LayoutInflater mLayoutInflater = null;
	private Activity mActivity = null;
	private int orangeColor = 0;
	private boolean[] check = null;//选择状态

	public ChooseSourceCarriageListAdapter(
			ArrayList<SourceDetail> sourceList, Activity activity) {
		this.mSourceList = sourceList;
		this.mActivity = activity;
		mLayoutInflater = LayoutInflater.from(mActivity);
		// The list must be non-null at construction, since size() is called on it directly.
		check = new boolean[mSourceList.size()];
		orangeColor = activity.getResources().getColor(R.color.ysb_orange_color);
	}

	@Override
	public int getCount() {
		return mSourceList == null ? 0 : mSourceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSourceList == null ? null : mSourceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return mSourceList == null ? 0 : position;
	}
	
	public ArrayList<SourceDetail> getSourceList(){
		return mSourceList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Views are looked up once per inflated row and cached in the tag for recycled rows.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.ysb_choose_list_item,
					null);
			viewHolder.cbChoose = (CheckBox)convertView.findViewById(R.id.cbChoose);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);//标题
			viewHolder.tvContent_1 = (TextView) convertView
					.findViewById(R.id.tvContent_1);
			viewHolder.tvContent_2 = (TextView) convertView
					.findViewById(R.id.tvContent_2);
			viewHolder.llDis_1 = (LinearLayout) convertView
					.findViewById(R.id.llDis_1);
			viewHolder.tvDisTitle_1 = (TextView) convertView
					.findViewById(R.id.tvDisTitle_1);
			viewHolder.tvDis_1 = (TextView) convertView
					.findViewById(R.id.tvDis_1);
			viewHolder.llDis_2 = (LinearLayout) convertView
					.findViewById(R.id.llDis_2);
			viewHolder.llOperation = (LinearLayout) convertView
					.findViewById(R.id.llOperation);
			viewHolder.btnOperation = (Button) convertView
					.findViewById(R.id.btnOperation);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Rows are read by position, so position must be below mSourceList.size(); check always
		// has that same length.
		SourceDetail mSourceDetail = mSourceList.get(position);

		//设置checkbox状态
		if (check[position]) {
			viewHolder.cbChoose.setChecked(true);
		} else {
			viewHolder.cbChoose.setChecked(false);
		}
		//checkbox点击切换选中状态并更新选中数量
		viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggling before counting gives the activity a total that includes this click;
				// the cast requires the adapter's activity to be a ChooseSourceCarriageActivity,
				// otherwise the click throws ClassCastException.
				hasChecked(position);
				((ChooseSourceCarriageActivity)mActivity).updateCheckText(getCheckedCount());
			}
		});
		
		// A null or empty title hides the view, and a present title sets it visible again in case
		// a recycled row had hidden it.
		if (!Utils.isNullOrEmpty(mSourceDetail.getSourceTitle())) {
			viewHolder.tvTitle.setText(mSourceDetail.getSourceTitle());
			viewHolder.tvTitle.setVisibility(View.VISIBLE);
		} else {
			viewHolder.tvTitle.setVisibility(View.GONE);
		}
		
		// A missing volume or weight clears the text, so a recycled view does not keep the
		// previous row's value.
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalVolume())) {
			viewHolder.tvContent_1.setText("体积：" + mSourceDetail.getTotalVolume()
					+ "m³");
		} else {
			viewHolder.tvContent_1.setText("");
		}
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalWeight())) {
			viewHolder.tvContent_2.setText("重量：" + mSourceDetail.getTotalWeight()
					+ "kg");
		} else {
			viewHolder.tvContent_2.setText("");
		}

		viewHolder.tvDisTitle_1.setText("一口价：");
		viewHolder.tvDis_1.setTextColor(orangeColor);

		// A price shows with a yuan suffix, for example "1200" becomes "1200元", and a placeholder
		// is shown when the price is absent.
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalPrice())) {
			viewHolder.tvDis_1.setText(mSourceDetail.getTotalPrice() + "元");
		} else {
			viewHolder.tvDis_1.setText("暂无");
		}
		//隐藏第二信息布局
		viewHolder.llDis_2.setVisibility(View.GONE);
		//隐藏操作按钮
		viewHolder.btnOperation.setVisibility(View.GONE);

		return convertView;
	}
	
	/**
	 * 列表项控件缓存
	 */
	static class ViewHolder {
		//复选框
		CheckBox cbChoose;
		TextView tvTitle;//标题
		TextView tvContent_1;//体积文字
		TextView tvContent_2;//重量文字
		LinearLayout llDis_1;//一口单价布局
		TextView tvDisTitle_1;//一口价文字
		TextView tvDis_1;
		LinearLayout llDis_2;
		LinearLayout llOperation;//操作布局
		Button btnOperation;//操作按钮
	}
	
	/**
	 * Appends after the existing items, so flags at old indices are copied unchanged and every new
	 * position starts false; for example, 4 sources with index 0 checked plus 3 more give a
	 * 7-entry array with only index 0 true.
	 */
	public void addData(ArrayList<SourceDetail> mSourceList){
		this.mSourceList.addAll(mSourceList);
		boolean[] oldCheck = check;
		check = new boolean[this.mSourceList.size()];
		for(int i=0;i<oldCheck.length;i++)
			check[i] = oldCheck[i];
		notifyDataSetChanged();
	}
	
	private void hasChecked(int position) {
		check[position] = !check[position];
	}
	
	/**
	 * 统计选中的数量
	 * @return 选中项的数量
	 */
	private int getCheckedCount(){
		int count = 0;
		for(boolean ischeck : check)
			if(ischeck)
				count ++;
		return count;
	}

	/**
	 * Returns the live array rather than a copy, so it reflects later clicks.
	 */
	public boolean[] getChecked(){
		return check;
	}
}
