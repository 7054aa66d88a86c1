/*
 * Lays out a chat-style conversation, placing each message on either the "me" side or the "other"
 * side. getView compares a message's insert user with the current user's id from GlobalInfo, shows
 * that side's layout and hides the other one. The two addData methods append to the held list and
 * refresh.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.entity.MsgOnline;

import java.util.List;

public class MsgOnlineListAdapter extends BaseAdapter {
	
	private List<MsgOnline> list = null;
	private Context context = null;
	private LayoutInflater layoutInflater = null;
	
	public MsgOnlineListAdapter(List<MsgOnline> list,Context context){
		this.context = context;
		this.list = list;
		layoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int pos) {
		return list.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.ysb_msg_online_item,null);
			viewHolder = new ViewHolder();
			viewHolder.tvMsgMe = (TextView)convertView.findViewById(R.id.tvMsgMe);
			viewHolder.tvMsgOther = (TextView)convertView.findViewById(R.id.tvMsgOther);
			viewHolder.llMsgMe = (LinearLayout)convertView.findViewById(R.id.llMsgMe);
			viewHolder.llMsgOther = (LinearLayout)convertView.findViewById(R.id.llMsgOther);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		MsgOnline msg = list.get(pos);
		// Insert user must be non-null because equals is called on it, and
		// GlobalInfo.currentUserInfo must be set before any row renders.
		if(msg.getInsertUser().equals(GlobalInfo.currentUserInfo.getUserId())){
			// Both visibilities are set on each call because a recycled row may have shown the
			// opposite side.
			viewHolder.llMsgOther.setVisibility(View.GONE);
			viewHolder.llMsgMe.setVisibility(View.VISIBLE);
			viewHolder.tvMsgMe.setText(msg.getContent());
		}
		else{
			viewHolder.llMsgMe.setVisibility(View.GONE);
			viewHolder.llMsgOther.setVisibility(View.VISIBLE);
			viewHolder.tvMsgOther.setText(msg.getContent());
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView tvMsgMe;
		TextView tvMsgOther;
		LinearLayout llMsgMe;
		LinearLayout llMsgOther;
	}
	
	/**
	 * Appends into the held list, so the list must be non-null and mutable, and the caller's
	 * original list grows too.
	 */
	public void addData(List<MsgOnline> list){
		this.list.addAll(list);
		this.notifyDataSetChanged();
	}
	
	/**
	 * Adds one message at the end and redraws at once.
	 */
	public void addData(MsgOnline msg){
		list.add(msg);
		this.notifyDataSetChanged();
	}

}
