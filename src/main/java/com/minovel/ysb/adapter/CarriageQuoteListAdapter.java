/*
 * Binds sources to a generic list row, using its slots as volume, weight and price lines and three
 * buttons. Each row is in one of three price states: fixed total price, not yet quoted, or quoted.
 * That state decides the status label, the price line and whether the quote button can be used.
 * Quote and message taps are passed, with the row position, to the ListButtonOnClickListener set
 * by the caller, if one is set. Cancelling asks for confirmation in a MyHintDialog and then
 * removes the row from the list held here.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.myinterface.ListButtonOnClickListener;
import com.minovel.ysb.view.MyHintDialog;

import java.util.ArrayList;

public class CarriageQuoteListAdapter extends BaseAdapter {

	private ArrayList<SourceDetail> mSourceList = null;
	private LayoutInflater mLayoutInflater = null;

	private ListButtonOnClickListener listButtonOnClickListener = null;

	private int orangeColor = 0;

	/**
	 * The source being bound, overwritten at the start of each getView call's binding and read
	 * only within that call.
	 */
	private SourceDetail mSourceDetail = null;
	Context context;
	/**
	 * The list is held by reference, not copied; setSourceList swaps it without calling
	 * notifyDataSetChanged, so callers must trigger the redraw themselves.
	 */
	public CarriageQuoteListAdapter(ArrayList<SourceDetail> sourceList, Context context) {
		this.context = context;
		this.mSourceList = sourceList;
		mLayoutInflater = LayoutInflater.from(context);

		orangeColor = context.getResources().getColor(R.color.ysb_orange_color);
	}

	public void setListButtonOnClickListener(
			ListButtonOnClickListener listButtonOnClickListener) {
		this.listButtonOnClickListener = listButtonOnClickListener;
	}

	public ArrayList<SourceDetail> getSourceList() {
		return mSourceList;
	}

	public void setSourceList(ArrayList<SourceDetail> mSourceList) {
		this.mSourceList = mSourceList;
	}

	/**
	 * Throws if the list is null, so a list must be set before the adapter is attached to a view.
	 */
	@Override
	public int getCount() {
		return mSourceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mSourceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {

			// 得到list_item.xml文件实例，用此对象来为组件赋实例
			convertView = mLayoutInflater.inflate(R.layout.ysb_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHolder.tvDescribe = (TextView) convertView
					.findViewById(R.id.tvDescribe);
			viewHolder.tvConTitle_1 = (TextView) convertView
					.findViewById(R.id.tvConTitle_1);
			viewHolder.tvContent_1 = (TextView) convertView
					.findViewById(R.id.tvContent_1);
			viewHolder.tvStatus_1 = (TextView) convertView
					.findViewById(R.id.tvStatus_1);
			viewHolder.tvStatus_2 = (TextView) convertView
					.findViewById(R.id.tvStatus_2);
			viewHolder.tvConTitle_2 = (TextView) convertView
					.findViewById(R.id.tvConTitle_2);
			viewHolder.tvContent_2 = (TextView) convertView
					.findViewById(R.id.tvContent_2);
			viewHolder.llCon_3 = (LinearLayout) convertView
					.findViewById(R.id.llCon_3);
			viewHolder.tvConTitle_3 = (TextView) convertView
					.findViewById(R.id.tvConTitle_3);
			viewHolder.tvContent_3 = (TextView) convertView
					.findViewById(R.id.tvContent_3);
			viewHolder.btnOperation_0 = (Button) convertView
					.findViewById(R.id.btnOperation_0);
			viewHolder.btnOperation_1 = (Button) convertView
					.findViewById(R.id.btnOperation_1);
			viewHolder.btnOperation_2 = (Button) convertView
					.findViewById(R.id.btnOperation_2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		mSourceDetail = mSourceList.get(position);

		if (!Utils.isNullOrEmpty(mSourceDetail.getSourceTitle())) {
			viewHolder.tvTitle.setText(mSourceDetail.getSourceTitle());
		} else {
			viewHolder.tvTitle.setText("");
		}

		viewHolder.tvDescribe.setVisibility(View.GONE);

		viewHolder.tvConTitle_1.setText("体积：");
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalVolume())) {
			viewHolder.tvContent_1
					.setText(mSourceDetail.getTotalVolume() + "m³");
		} else {
			viewHolder.tvContent_1.setText("");
		}

		viewHolder.llCon_3.setVisibility(View.VISIBLE);
		viewHolder.tvConTitle_3.setText("重量：");
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalWeight())) {
			// Weight is shown in kg here, so 500 reads 500kg.
			viewHolder.tvContent_3
					.setText(mSourceDetail.getTotalWeight() + "kg");
		} else {
			viewHolder.tvContent_3.setText("");
		}

		// Price state is checked in this order. A non-empty total price wins and disables the
		// quote button. Otherwise an empty quote price shows 未报价 with an enabled 添加报价 button and
		// hides the price line. Otherwise the quote is shown: total price empty and quote 300
		// gives 报价：￥300 with 修改报价 enabled.
		if (!Utils.isNullOrEmpty(mSourceDetail.getTotalPrice())) {
			// 一口价
			viewHolder.tvStatus_1.setVisibility(View.GONE);

			viewHolder.btnOperation_1.setText("修改报价");
			viewHolder.btnOperation_1.setEnabled(false);

			viewHolder.tvConTitle_2.setVisibility(View.VISIBLE);
			viewHolder.tvContent_2.setVisibility(View.VISIBLE);
			viewHolder.tvConTitle_2.setText("一口价：");
			viewHolder.tvContent_2.setTextColor(orangeColor);
			viewHolder.tvContent_2.setText("￥" + mSourceDetail.getTotalPrice());

		} else {
			if (Utils.isNullOrEmpty(mSourceDetail.getQuotePrice())) {
				viewHolder.tvStatus_1.setVisibility(View.VISIBLE);
				viewHolder.tvStatus_1.setTextColor(orangeColor);
				viewHolder.tvStatus_1.setText("未报价");

				viewHolder.btnOperation_1.setText("添加报价");
				viewHolder.btnOperation_1.setEnabled(true);

				viewHolder.tvConTitle_2.setVisibility(View.GONE);
				viewHolder.tvContent_2.setVisibility(View.GONE);

			} else {
				viewHolder.tvStatus_1.setVisibility(View.GONE);

				viewHolder.btnOperation_1.setText("修改报价");
				viewHolder.btnOperation_1.setEnabled(true);

				viewHolder.tvConTitle_2.setVisibility(View.VISIBLE);
				viewHolder.tvContent_2.setVisibility(View.VISIBLE);
				viewHolder.tvConTitle_2.setText("报价：");
				viewHolder.tvContent_2.setTextColor(orangeColor);
				viewHolder.tvContent_2.setText("￥"
						+ mSourceDetail.getQuotePrice());
			}
		}

		// These three are set on every bind whatever the price state, so a recycled row always
		// ends up showing both buttons and no second status label.
		viewHolder.btnOperation_1.setVisibility(View.VISIBLE);
		viewHolder.btnOperation_2.setVisibility(View.VISIBLE);
		viewHolder.tvStatus_2.setVisibility(View.GONE);

		// position is captured per bind, so the caller receives the row's current index; nothing
		// happens if no listener has been set.
		viewHolder.btnOperation_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listButtonOnClickListener != null) {
					listButtonOnClickListener.onClick(position, v);
				}
			}
		});
		// 留言: the chat with the source's publisher
		viewHolder.btnOperation_0.setVisibility(View.VISIBLE);
		viewHolder.btnOperation_0.setText("留言");
		viewHolder.btnOperation_0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listButtonOnClickListener != null) {
					listButtonOnClickListener.onMsgClick(position, v);
				}
			}
		});
		viewHolder.btnOperation_2.setText("取消竞标");
		viewHolder.btnOperation_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap, and only its positive button changes data.
				final MyHintDialog mHintDialog = new MyHintDialog(context,
						R.style.ysb_dialog_style);
				mHintDialog.setMessage("是否确定取消竞标？");
				mHintDialog.setCanceledOnTouchOutside(false);
				mHintDialog.setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mHintDialog.dismiss();
						// Removal is local to the held list, since this adapter sends nothing
						// anywhere. Later indexes shift down by one: removing index 1 of four rows
						// makes the old index 2 the new 1, and the redraw rebinds listeners with
						// the new positions.
						mSourceList.remove(position);
						notifyDataSetChanged();
					}
				});
				mHintDialog.setNegativeButton("暂不", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mHintDialog.dismiss();
					}
				});
				mHintDialog.show();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvTitle;
		TextView tvDescribe;
		TextView tvStatus_1;
		TextView tvConTitle_1;
		TextView tvContent_1;
		TextView tvStatus_2;
		TextView tvConTitle_2;
		TextView tvContent_2;
		LinearLayout llCon_3;
		TextView tvConTitle_3;
		TextView tvContent_3;
		Button btnOperation_0;
		Button btnOperation_1;
		Button btnOperation_2;
	}
}
