/*
 * Shows one row per CompeteInfo bid with source title, carrier name, price, carrier rating and a
 * deal button. The button's label, colour and enabled state follow the bid's status. Pressing it
 * hands the bid's price id to CompeteConfirm, and tapping the row body loads the carrier's details
 * through CarrierDetial with the bid attached. addData appends more bids to the held list and
 * redraws, so the list must not be null by then.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.minovel.ysb.Async.CarrierDetial;
import com.minovel.ysb.Async.CompeteConfirm;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.CompeteInfo;

import java.util.ArrayList;

public class BidNotifyListAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;

	ArrayList<CompeteInfo> competeList;
	Context context;

	public BidNotifyListAdapter(Context context,
			ArrayList<CompeteInfo> competeList) {
		mLayoutInflater = LayoutInflater.from(context);
		this.competeList = competeList;
		this.context = context;
	}

	public int getCount() {
		return (competeList == null) ? 0 : competeList.size();

	}

	public Object getItem(int position) {
		return (competeList == null) ? null : competeList.get(position);
	}

	public long getItemId(int position) {
		return (competeList == null) ? 0 : position;
	}

	public void addData(ArrayList<CompeteInfo> competeList) {
		this.competeList.addAll(competeList);
		notifyDataSetChanged();
	}

	/**
	 * Holder of the most recently bound row, kept as a field; getView reassigns it on every call
	 * before using it.
	 */
	ViewHolder viewHolder = null;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mLayoutInflater.inflate(
					R.layout.ysb_bidding_notigy_list_item, null);
			viewHolder = new ViewHolder();

			viewHolder.llItem = (LinearLayout) convertView
					.findViewById(R.id.llListItem);
			viewHolder.tvships_bidding = (TextView) convertView
					.findViewById(R.id.tvships_bidding);
			viewHolder.carrier_bidding = (TextView) convertView
					.findViewById(R.id.carrier_bidding);

			viewHolder.bidding_price = (TextView) convertView
					.findViewById(R.id.bidding_price);

			viewHolder.bidding_tatue = (Button) convertView
					.findViewById(R.id.bidding_tatue);

			viewHolder.rbStar = (RatingBar) convertView
					.findViewById(R.id.rbStar);
			viewHolder.tvStar = (TextView) convertView.findViewById(R.id.tvStar);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final CompeteInfo compete = competeList.get(position);
		viewHolder.tvships_bidding.setText(compete.getSourceTitle());
		viewHolder.carrier_bidding.setText(compete.getCarrierName());
		// Status "0" leaves the deal open with an enabled dark-blue 成交 button; any other value
		// shows 已成交 on a disabled black button. getStatus must not return null here.
		if (compete.getStatus().equals("0")) {
			viewHolder.bidding_tatue.setText("成  交");
			viewHolder.bidding_tatue.setEnabled(true);
			viewHolder.bidding_tatue.setTextColor(context.getResources()
					.getColor(R.color.ysb_dark_blue_color));
		} else {
			viewHolder.bidding_tatue.setText("已成交");
			viewHolder.bidding_tatue.setEnabled(false);
			viewHolder.bidding_tatue.setTextColor(context.getResources()
					.getColor(R.color.ysb_black_1_color));
		}
		// The listener is attached whatever the status, but a disabled button does not deliver
		// clicks, so only open bids reach CompeteConfirm.
		viewHolder.bidding_tatue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CompeteConfirm(compete.getCompetePriceId())
						.competeConfirm();
			}
		});
		// The rating bar is display-only. An empty rating hides it and shows tvStar in its place;
		// otherwise the string is parsed with Float.valueOf, so "4.5" sets a rating of 4.5 and a
		// non-numeric value throws NumberFormatException.
		viewHolder.rbStar.setEnabled(false);
		if (Utils.isNullOrEmpty(compete.getCarrierStar())) {
			viewHolder.rbStar.setVisibility(View.GONE);
			viewHolder.tvStar.setVisibility(View.VISIBLE);
		} else {
			viewHolder.rbStar.setVisibility(View.VISIBLE);
			viewHolder.tvStar.setVisibility(View.GONE);
			viewHolder.rbStar.setRating(Float.valueOf(compete.getCarrierStar()));
		}
		// The price gets a yen prefix, so 1200 is shown as ￥1200.
		viewHolder.bidding_price.setText("￥" + compete.getPrice());
		viewHolder.llItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				new CarrierDetial(context,
						compete.getCarrierId(), compete,null).getCarrierDetials();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView tvships_bidding;
		TextView carrier_bidding;
		TextView bidding_price;
		Button bidding_tatue;
		LinearLayout llItem;
		RatingBar rbStar;
		TextView tvStar;
	}

}
