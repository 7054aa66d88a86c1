/*
 * Backs a list of sources with one checkbox per row, keeping checked state in a boolean array
 * indexed like the source list rather than in the recycled views. Disabled sources start checked
 * and their checkboxes are disabled. Each toggle flips the array entry and reports the new checked
 * count to the activity through updateCheckText. Rows also show title, volume, weight, publisher
 * and route, plus an image that starts a phone call to the deliverer. addData appends sources and
 * grows the array while keeping earlier flags, and getChecked returns the array itself.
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
import com.minovel.ysb.activity.BackSourceChooseActivity;
import com.minovel.ysb.entity.SourceDetail;

import java.util.ArrayList;
import java.util.List;

public class BackSourceChooseListAdapter extends BaseAdapter {
	private List<SourceDetail> mSourceList = null;
	private LayoutInflater mLayoutInflater = null;
	private BackSourceChooseActivity mActivity = null;
	private int orangeColor = 0;
	private boolean[] check = null;
	BackSourceChooseActivity backSourceChooseActivity;

	/**
	 * backSourceChooseActivity is used only to start the call intent. activity supplies the
	 * inflater, the colour and the checked-count text.
	 */
	public BackSourceChooseListAdapter(
			BackSourceChooseActivity backSourceChooseActivity,
			List<SourceDetail> sourceList, BackSourceChooseActivity activity) {
		mSourceList = sourceList;
		mActivity = activity;
		this.backSourceChooseActivity = backSourceChooseActivity;
		mLayoutInflater = LayoutInflater.from(mActivity);
		// The array is sized to the list at construction, so the list's size may only grow through
		// addData if indexes are to stay aligned with check.
		check = new boolean[mSourceList.size()];
		orangeColor = activity.getResources().getColor(
				R.color.ysb_orange_color);
		// Pre-checks every disabled source and reports the count once per item: with three sources
		// where only the second is disabled, the activity receives 0, then 1, then 1.
		for (int i = 0; i < sourceList.size(); i++) {
			if (sourceList.get(i).isEnabled() == false) {
				check[i] = true;
			}
			mActivity.updateCheckText(getCheckedCount());
		}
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

	public List<SourceDetail> getSourceList() {
		return mSourceList;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;

		final SourceDetail mSourceDetail = mSourceList.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// 得到list_item.xml文件实例，用此对象来为组件赋实例
			convertView = mLayoutInflater.inflate(
					R.layout.driver_near_source_item, null);
			viewHolder.cbChoose = (CheckBox) convertView
					.findViewById(R.id.cbChoose);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHolder.tvName = (TextView) convertView
					.findViewById(R.id.tvName);
			viewHolder.tvLine = (TextView) convertView
					.findViewById(R.id.tvLine);
			viewHolder.iview = (ImageView) convertView
					.findViewById(R.id.tvContent_3);
			viewHolder.tvWeight = (TextView) convertView
					.findViewById(R.id.tvWeight);
			viewHolder.tvVolumn = (TextView) convertView
					.findViewById(R.id.tvVolumn);
			viewHolder.llLoc = (LinearLayout) convertView
					.findViewById(R.id.llLoc);
			// The location block is hidden once when the row is inflated; nothing in this adapter
			// shows it again, so recycled rows keep it hidden.
			viewHolder.llLoc.setVisibility(View.GONE);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Checked state is read from the array, not the view, so a recycled checkbox never keeps
		// the previous row's tick.
		if (check[position])
			viewHolder.cbChoose.setChecked(true);
		else
			viewHolder.cbChoose.setChecked(false);
		// 复用的行需要按当前数据恢复可用状态
		viewHolder.cbChoose.setEnabled(mSourceDetail.isEnabled());

		// A CheckBox has already toggled itself when its click listener runs; hasChecked mirrors
		// that toggle in the array, then the activity's count is refreshed.
		viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hasChecked(position);
				mActivity.updateCheckText(getCheckedCount());
			}
		});
		// Dials the source's deliver phone with ACTION_CALL through backSourceChooseActivity. Any
		// exception from building or starting the intent, such as a SecurityException without the
		// CALL_PHONE permission, is caught and only printed.
		viewHolder.iview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					SourceDetail mSourceDetail = mSourceList.get(position); // 调用Intent.ACTION_CALL
					Utils.Log("88888888888888**************ACTION_CALL*****************"
							+ mSourceDetail.getDeliverPhone());
					Utils.Log("88888888888888**************Intent.ACTION_CALL*****************"
							+ Intent.ACTION_CALL);
					Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"+ mSourceDetail.getDeliverPhone()));
					backSourceChooseActivity.startActivity(myIntentDial);
										
					
					Utils.Log("*******************************");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		if (!Utils.isNullOrEmpty(mSourceDetail.getSourceTitle())) {
			viewHolder.tvTitle.setText(mSourceDetail.getSourceTitle());
		} else {
			viewHolder.tvTitle.setText("");
		}
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalVolume())) {
			viewHolder.tvVolumn.setText(mSourceDetail.getTotalVolume() + "m³");
		} else {
			viewHolder.tvVolumn.setText("");
		}
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalWeight())) {
			viewHolder.tvWeight.setText(mSourceDetail.getTotalWeight() + "吨");
		} else {
			viewHolder.tvWeight.setText("");
		}
		if (!Utils.isNullOrEmpty(mSourceDetail.getPublisher())) {
			viewHolder.tvName.setText(mSourceDetail.getPublisher());
		} else {
			viewHolder.tvName.setText("");
		}
		// Only the start city decides whether the route line is filled; the text is start city,
		// then 到, then end city.
		if (!Utils.isNullOrEmpty(mSourceDetail.getStartCity())) {
			viewHolder.tvLine.setText(mSourceDetail.getStartCity() + "到"
					+ mSourceDetail.getEndCity());
		} else {
			viewHolder.tvLine.setText("");
		}

		return convertView;
	}

	static class ViewHolder {
		CheckBox cbChoose;
		TextView tvTitle;
		TextView tvName;
		TextView tvLine;
		TextView tvPhone;
		TextView tvWeight;
		TextView tvVolumn;
		LinearLayout llLoc;
		ImageView iview;

	}

	/**
	 * Copies the old flags into a larger array: with 5 old rows and 3 new ones, indexes 0 to 4
	 * keep their state and 5 to 7 start unchecked, whether or not those new sources are enabled.
	 */
	public void addData(ArrayList<SourceDetail> mSourceList) {
		this.mSourceList.addAll(mSourceList);
		boolean[] oldCheck = check;
		check = new boolean[this.mSourceList.size()];
		for (int i = 0; i < oldCheck.length; i++)
			check[i] = oldCheck[i];

		notifyDataSetChanged();
	}

	private void hasChecked(int position) {
		check[position] = !check[position];
	}

	/**
	 * Counts every true entry in the array, including the disabled sources that were pre-checked.
	 */
	private int getCheckedCount() {
		int count = 0;
		for (boolean ischeck : check)
			if (ischeck) {
				count++;
			}
		return count;
	}

	/**
	 * Returns the live array, indexed like getSourceList(), so later toggles show through it;
	 * addData replaces it with a new array.
	 */
	public boolean[] getChecked() {
		return check;
	}

}
