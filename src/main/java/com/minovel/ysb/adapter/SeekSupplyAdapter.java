/*
 * Fills each row with a source's title and its route, labelled "路线：" with the start and end cities
 * joined by "-". Rows come from the list given to the constructor, which is held by reference.
 * Each bind looks its TextViews up again instead of caching them.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.entity.SourceDetail;

import java.util.ArrayList;

public class SeekSupplyAdapter extends BaseAdapter {
	/**
	 * The empty list assigned here is always replaced by the constructor's argument.
	 */
	private ArrayList<SourceDetail> dataList = new ArrayList<SourceDetail>();
	private LayoutInflater mLayoutInflater = null;// 加载视图
	private Context context;

	public SeekSupplyAdapter(ArrayList<SourceDetail> dataList, Context context) {
		this.context = context;
		this.dataList = dataList;
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return dataList.get(arg0);
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View view, ViewGroup pGroup) {
		// A recycled view is reused as it is; only an empty slot inflates a new row.
		if (view == null) {
			view = mLayoutInflater.inflate(R.layout.ysb_seeksupply_items, null);
		}
		final SourceDetail sourceDetail = dataList.get(arg0);
		TextView supplyName = (TextView) view.findViewById(R.id.supplyname);
		supplyName.setText(sourceDetail.getSourceTitle());
		TextView supplyAddress = (TextView) view.findViewById(R.id.supplyaddress);
		supplyAddress.setText("路线：" + sourceDetail.getStartCity() + "-" + sourceDetail.getEndCity());
		return view;
	}
}
