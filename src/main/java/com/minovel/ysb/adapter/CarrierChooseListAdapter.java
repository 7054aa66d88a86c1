/*
 * Feeds a list view of carriers where each row shows the carrier's name, comment, order count and
 * a five-image star rating, with a checkbox for multi-selection. Selection lives in the check
 * array, indexed by list position and kept parallel to carrierInfoList. getView reads it to
 * restore each row's checkbox, and a checkbox click flips the entry and reports the new total to
 * ChooseCarrierActivity.updateText. addData appends carriers and grows the array while keeping
 * earlier flags, and the activity reads the selection back through getChecked and getCarrierList,
 * matching flags to carriers by index.
 */
package com.minovel.ysb.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.minovel.ysb.activity.CarrierInfoDetials;
import com.minovel.ysb.activity.ChooseCarrierActivity;
import com.minovel.ysb.activity.PlaceOrderConfirmActivity;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.SourceDetail;

import java.util.ArrayList;

public class CarrierChooseListAdapter extends BaseAdapter {

	/**
	 * Held by reference, so items added through addData also appear in the caller's list and in
	 * getCarrierList.
	 */
	private ArrayList<CarrierDetials> carrierInfoList = null;
	private LayoutInflater mLayoutInflater = null;
	private ChooseCarrierActivity mContext = null;
	private SourceDetail mSourceDetail = null;
	/**
	 * One flag per carrier, true when its row is checked; its length must equal
	 * carrierInfoList.size(), which the constructor and addData both keep.
	 */
	private boolean[] check = null;
	/**
	 * Overwritten on each getView call with the carrier for the row being bound, so it carries no
	 * state between calls.
	 */
	private CarrierDetials carrierInfo = null;

	private int orangeColor;
	private Drawable starEmpty;
	private Drawable starHalf;
	private Drawable starSolid;

	public CarrierChooseListAdapter(ArrayList<CarrierDetials> carrierInfoList,
			ChooseCarrierActivity context, SourceDetail sourceDetail) {
		this.mContext = context;
		this.carrierInfoList = carrierInfoList;
		this.mSourceDetail = sourceDetail;
		mLayoutInflater = LayoutInflater.from(context);

		// The colour and the three star drawables are resolved once here, so getView does not look
		// them up for every row.
		orangeColor = mContext.getResources().getColor(R.color.ysb_orange_color);
		starEmpty = mContext.getResources().getDrawable(R.drawable.ysb_star01);
		starHalf = mContext.getResources().getDrawable(R.drawable.ysb_star02);
		starSolid = mContext.getResources().getDrawable(R.drawable.ysb_star03);

		// Sized from the list given at construction; getCount reads carrierInfoList directly, so
		// the list must be non-null here.
		check = new boolean[getCount()];
	}

	@Override
	public int getCount() {
		return carrierInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return carrierInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Recycled rows reuse the holder stored in the tag, so the findViewById lookups run only
		// when a row is first inflated.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ysb_choose_list_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.cbChoose = (CheckBox) convertView
					.findViewById(R.id.cbChoose);
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHolder.tvContent_1 = (TextView) convertView
					.findViewById(R.id.tvContent_1);
			viewHolder.tvContent_2 = (TextView) convertView
					.findViewById(R.id.tvContent_2);

			viewHolder.tvDisTitle_1 = (TextView) convertView
					.findViewById(R.id.tvDisTitle_1);
			viewHolder.tvDis_1 = (TextView) convertView
					.findViewById(R.id.tvDis_1);
			viewHolder.tvDisTitle_2 = (TextView) convertView
					.findViewById(R.id.tvDisTitle_2);
			// 公司评价分数
			viewHolder.tvDis_2 = (TextView) convertView
					.findViewById(R.id.tvDis_2);
			// 星星评分
			viewHolder.llStars = (LinearLayout) convertView
					.findViewById(R.id.llStars);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		carrierInfo = carrierInfoList.get(position);

		// Set on every bind because a recycled view still shows the checkbox state of whichever
		// row used it before.
		if (check[position]) {
			viewHolder.cbChoose.setChecked(true);
		} else {
			viewHolder.cbChoose.setChecked(false);
		}

		viewHolder.tvTitle.setText(carrierInfo.getCarrierName());
		viewHolder.tvContent_1.setText(carrierInfo.getComment());
		// The second content line is hidden in every carrier row.
		viewHolder.tvContent_2.setVisibility(View.GONE);
		viewHolder.tvDisTitle_1.setText("已承运：");
		viewHolder.tvDis_1.setText(carrierInfo.getOrderCount() + "票");
		viewHolder.tvDis_1.setTextColor(orangeColor);
		viewHolder.tvDisTitle_2.setText("评分：");

		// getTotalStar is parsed as a float, so a non-numeric value makes Float.parseFloat throw
		// NumberFormatException.
		if (!Utils.isNullOrEmpty(carrierInfo.getTotalStar())) {
			viewHolder.tvDis_2.setText("");
			// Cleared first because a recycled row may still hold star images from its previous
			// carrier.
			viewHolder.llStars.removeAllViews();

			// The whole part draws full stars and any fraction draws one half star, then empty
			// stars pad the row: "3.5" gives 3 full, 1 half and 4 - 3 = 1 empty; "3" gives 3 full,
			// an empty star in the half slot and 1 more empty; "5" gives 5 full and skips the
			// padding.
			float star = Float.parseFloat(carrierInfo.getTotalStar());
			int starInt = (int) star;
			float starPoint = star - starInt;
			for (int i = 0; i < starInt; i++) {
				ImageView ivStar = new ImageView(mContext);
				ivStar.setBackgroundDrawable(starSolid);
				viewHolder.llStars.addView(ivStar);
			}
			if (starInt < 5) {
				ImageView ivStar = new ImageView(mContext);
				if (starPoint == 0) {
					ivStar.setBackgroundDrawable(starEmpty);
				} else {
					ivStar.setBackgroundDrawable(starHalf);
				}
				viewHolder.llStars.addView(ivStar);

				for (int i = 0; i < (4 - starInt); i++) {
					ivStar = new ImageView(mContext);
					ivStar.setBackgroundDrawable(starEmpty);
					viewHolder.llStars.addView(ivStar);
				}
			}
		} else {
			// With no rating, the row shows placeholder text and drops any stars left over from a
			// recycled row.
			viewHolder.tvDis_2.setText("暂无");
			viewHolder.llStars.removeAllViews();
		}

		// The listener is replaced on each bind so the captured position always matches the row
		// currently shown.
		viewHolder.cbChoose.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Toggling first means the count passed to the activity already includes this
				// click.
				hasChecked(position);
				mContext.updateText(getCheckedCount());
			}
		});

		return convertView;
	}

	/**
	 * Opens an order confirmation for one carrier on btnOrder, or that carrier's detail screen on
	 * tvMore; any other view id does nothing.
	 */
	class BtnClickListener implements View.OnClickListener {

		private CarrierDetials mCarrierInfo = null;

		public BtnClickListener(CarrierDetials mCarrierInfo) {
			this.mCarrierInfo = mCarrierInfo;
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btnOrder:
				Intent intent = new Intent(mContext,
						PlaceOrderConfirmActivity.class);
				Bundle bundle = new Bundle();
				ArrayList<CarrierDetials> list = new ArrayList<CarrierDetials>();
				list.add(mCarrierInfo);
				// The confirmation screen receives a one-element carrier list together with the
				// source detail held by this adapter.
				bundle.putSerializable("CarrierInfoList", list);
				bundle.putSerializable("SourceDetail", mSourceDetail);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				break;

			case R.id.tvMore:
				intent = new Intent(mContext, CarrierInfoDetials.class);
				bundle = new Bundle();
				bundle.putSerializable("CarrierInfo", mCarrierInfo);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				break;
			}
		}
	}

	class ViewHolder {
		CheckBox cbChoose;
		TextView tvTitle;// 公司名称
		TextView tvContent_1;// 经营业务
		TextView tvContent_2;
		TextView tvDisTitle_1;// 已承运
		TextView tvDis_1;// 票数
		TextView tvDisTitle_2;// 公司评价
		TextView tvDis_2;// 分数
		LinearLayout llStars;// 星星评分
	}

	private void hasChecked(int position) {
		check[position] = !check[position];
	}

	/**
	 * Scans every flag, so the cost grows with the list length.
	 */
	public int getCheckedCount() {
		int count = 0;
		for (boolean ischeck : check) {
			if (ischeck)
				count++;
		}

		return count;
	}

	/**
	 * Returns the live array, so callers see later toggles, and writes made by a caller change
	 * what the rows show.
	 */
	public boolean[] getChecked() {
		return check;
	}

	public ArrayList<CarrierDetials> getCarrierList() {
		return carrierInfoList;
	}

	/**
	 * New items go after the existing ones, so old indices keep their flags and the new tail
	 * starts unchecked; for example, 3 items with index 1 checked plus 2 new items give a length-5
	 * array with only index 1 true.
	 */
	public void addData(ArrayList<CarrierDetials> carrierList) {
		carrierInfoList.addAll(carrierList);
		boolean[] oldCheck = check;
		check = new boolean[carrierInfoList.size()];
		for (int i = 0; i < oldCheck.length; i++)
			check[i] = oldCheck[i];
		notifyDataSetChanged();
	}
}
