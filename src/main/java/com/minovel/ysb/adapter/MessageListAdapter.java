/*
 * Binds message records to rows that show an icon for read state, the type name, the content and
 * the formatted send time. Rows are reused through a holder stored in the row's tag, and every
 * field is rewritten on each call so recycled rows stay correct.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.entity.Message;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
	private ArrayList<Message> messageList =null;
	private Message mMessage =null;
	private LayoutInflater mLayoutInflater =null;

	public MessageListAdapter(ArrayList<Message> messageList,Context context){
		this.messageList = messageList;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Replaces the list without refreshing, so the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void setMessageList(ArrayList<Message> messageList){
		this.messageList = messageList;
	}
	
	@Override
	public int getCount() {
		// There is no null guard here, so the list must be non-null from construction on.
		return messageList.size();
	}

	@Override
	public Object getItem(int position) {
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder =null;
		if(convertView==null){
			viewHolder = new ViewHolder();
			convertView = mLayoutInflater.inflate(R.layout.ysb_message_item, null);
			viewHolder.ivMsg = (ImageView)convertView.findViewById(R.id.ivMsg);
			viewHolder.tvMsgType = (TextView)convertView.findViewById(R.id.tvMsgType);
			viewHolder.tvMsgTime = (TextView)convertView.findViewById(R.id.tvMsgTime);
			viewHolder.tvMsgContent = (TextView)convertView.findViewById(R.id.tvMsgContent);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		// mMessage is only scratch for this call and is overwritten by the next row. Read status
		// must be non-null because equals is called on it, and both branches set the icon so a
		// reused row matches its new item.
		mMessage = messageList.get(position);
		// "10" marks a message that has been read
		if(mMessage.getReadStatus().equals("10"))
			viewHolder.ivMsg.setBackgroundResource(R.drawable.ysb_news_02);
		else
			viewHolder.ivMsg.setBackgroundResource(R.drawable.ysb_news_01);
			
		viewHolder.tvMsgType.setText(mMessage.getTypeName());
		viewHolder.tvMsgContent.setText(mMessage.getContent());
		viewHolder.tvMsgTime.setText(mMessage.getFormatSendTime());
		return convertView;
	}
	
	static class ViewHolder{
		ImageView ivMsg;
		TextView tvMsgType;
		TextView tvMsgContent;
		TextView tvMsgTime;
		}
}
