/*
 * Shows a list of SourceDetail items, each row with its route and start date, and opens a detail
 * screen when a row is tapped. The rows come from the list passed to the constructor. That list is
 * held by reference: addData grows it, and getSourceList returns the same object.
 * getSubcontracting shows a loading dialog and requests subcontracting data for one item's source
 * id. On a "0000" response it opens SubcontractingActivity with the returned list; otherwise it
 * shows the response message in a dialog.
 */
package com.minovel.ysb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.activity.PublishSourceDetialActivity;
import com.minovel.ysb.activity.SubcontractingActivity;
import com.minovel.ysb.entity.MyTransedList;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SubcontractingInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class PublishResourceListAdapter extends BaseAdapter{
	//货源适配器类
	
	private ArrayList<SourceDetail> mSourceList = null;// 发布的货源列表
	private Context mContext = null;// Context
	private LayoutInflater mLayoutInflater = null;// 加载视图
	/**
	 * Created on the first getSubcontracting call and reused after that; both callbacks dismiss it
	 * before showing anything else.
	 */
	Dialog mLoadingDialog =null;

	public PublishResourceListAdapter(ArrayList<SourceDetail> sourceList,
			Context context) {
		mContext = context;
		mSourceList = sourceList;
		mLayoutInflater = LayoutInflater.from(context);
	}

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
		ViewHolder viewHolder = null;
		// With no recycled row, the layout is inflated and its views are looked up once and cached
		// in a ViewHolder through setTag, so recycled rows skip findViewById.
		if (convertView == null) {
			convertView = mLayoutInflater
					.inflate(R.layout.ysb_publish_source_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tvTitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			viewHolder.tvDescribe = (TextView) convertView
					.findViewById(R.id.tvDescribe);
			viewHolder.tvConTitle_1 = (TextView) convertView
					.findViewById(R.id.tvConTitle_1);
			viewHolder.tvContent_1 = (TextView) convertView
					.findViewById(R.id.tvContent_1);
			viewHolder.tvorderInfoId = (TextView) convertView
					.findViewById(R.id.tvorderInfoId);
			viewHolder.llItem = (LinearLayout) convertView
					.findViewById(R.id.llListItem);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		SourceDetail mSourceDetail = mSourceList.get(position);
		viewHolder.tvTitle.setText(mSourceDetail.getStartCity()+"---"+mSourceDetail.getEndCity());
		// The date text is parsed and re-formatted with the same pattern, so anything after the
		// leading date part is dropped. If parsing fails, the stack trace is printed and
		// tvContent_1 keeps the text it already had.
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
		try {
			Date datepub;
			datepub = formatter.parse(mSourceDetail.getFromDate());
			viewHolder.tvContent_1.setText(formatter.format(datepub));
		} catch (ParseException e) {
			e.printStackTrace();
		}	
		Utils.Log("mSourceDetail.getFromDate()***********************"+mSourceDetail.getFromDate());
		//条目的点击事件
		viewHolder.llItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				go2Detials(position);
		}});	
		return convertView;
	}
	
	class ViewHolder {
		TextView tvTitle;
		TextView tvorderInfoId;
		TextView tvDescribe;
		TextView tvConTitle_1;
		TextView tvContent_1;
		TextView tvConTitle_2;
		TextView tvContent_2;
		TextView tvStatus_1;
		TextView tvStatus_2;
		Button btnOperation_0;
		Button btnOperation_1;
		Button btnOperation_2;
		LinearLayout llItem;
	}
	
	public void addData(ArrayList<SourceDetail> sources) {
		// This appends to the same list object the caller gave the constructor;
		// notifyDataSetChanged then makes the ListView redraw with the extra rows.
		mSourceList.addAll(sources);
		notifyDataSetChanged();
	}
	public ArrayList<SourceDetail> getSourceList() {
		return mSourceList;
	}
	/**
	 * 跳转到详情
	 */
	private void go2Detials(int position) {

		Intent intent = new Intent(mContext, PublishSourceDetialActivity.class);
		// The whole SourceDetail goes under the key "orderInfo", which the detail screen reads to
		// show this entry.
		intent.putExtra("orderInfo", mSourceList.get(position));
		mContext.startActivity(intent);
	}
	
	private void getSubcontracting(int position)
	{
		if(mLoadingDialog == null)
		{
			mLoadingDialog = DialogFactory.getLoadingDialog(mContext);
		}
		
		mLoadingDialog.show();
		// The request is tagged "Subcontracting_tag" and gets the row's source id as its last
		// argument; on success the callback casts the result to MyTransedList.
		GetDataFromService.getInstance().getDataByNet("Subcontracting_tag", new LoadDataCallback() {			
			@Override
			public void succeed(Object object) {
				MyTransedList  sInfo=(MyTransedList)object;
				mLoadingDialog.dismiss();
				Utils.Log("sInfo.getRespCode() = "+sInfo.getRespCode());
				// A response code of "0000" counts as success; any other code shows getRespDesc in
				// a one-button dialog.
				if("0000".equals(sInfo.getRespCode()))
				{
					ArrayList<SubcontractingInfo> subcontractingInfos = sInfo.getList();
					Utils.Log("subcontractingInfos = "+subcontractingInfos.size());
					Intent intent = new Intent(mContext, SubcontractingActivity.class);
					intent.putExtra("list", subcontractingInfos);
					mContext.startActivity(intent);
				}
				else
				{
					DialogFactory.getOneDismissDialog(mContext, sInfo.getRespDesc(), false).show();
				}
			}
			
			@Override
			public void failure(String str) {
				// On failure the loading dialog is closed first, then the error text from the
				// service is shown.
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(mContext, str, false).show();
				
			}
		}, mSourceList.get(position).getSourceId());
	}
}
