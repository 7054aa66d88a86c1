/*
 * Lists contacts in rows of ysb_normal_contacts_list_item, with name and mobile number. Each row's
 * call button places a phone call to that number. Its map icon and map label both open
 * ContactMapActivity with a MapInfo built from the contact's name and delivery coordinates. The
 * constructor keeps the caller's list by reference, and getCount reads it with no null check, so
 * it must be non-null once the adapter is attached.
 */
package com.minovel.ysb.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.activity.ContactMapActivity;
import com.minovel.ysb.entity.Contact;
import com.minovel.ysb.entity.MapInfo;

import java.util.ArrayList;

/**
 * 常用联系人--》 Adapter 实现
 * 
 */
public class NormalUseContactsAdapter extends BaseAdapter {

	private LayoutInflater mLayoutInflater = null;
	/**
	 * Used both to inflate rows and to start the call and map activities.
	 */
	private Context mCotext = null;
	// 装contact 实体类 的容器
	private ArrayList<Contact> contactList = null;

	public NormalUseContactsAdapter(ArrayList<Contact> contactList, Context context) {
		this.mCotext = context;
		this.contactList = contactList;
		mLayoutInflater = LayoutInflater.from(mCotext);
	}

	// 获取 List<Contact> 容器的大小 (装的是常用联系人)
	@Override
	public int getCount() {
		return contactList.size();
	}

	// 获得指定下标的 Contact
	@Override
	public Object getItem(int position) {
		return contactList.get(position);
	}

	// return position
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// ViewHolder 是一个临时缓冲 ， 目的是为了提高效率
		if (convertView == null) {

			convertView = mLayoutInflater.inflate(R.layout.ysb_normal_contacts_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.imgcontact = (ImageView) convertView.findViewById(R.id.contacts_image);
			viewHolder.textname = (TextView) convertView.findViewById(R.id.contacts_name);
			viewHolder.textmobilenumber = (TextView) convertView.findViewById(R.id.phone_numbers);
			viewHolder.btn_call = (ImageButton) convertView.findViewById(R.id.call_button);

			viewHolder.ivMap = (ImageView) convertView.findViewById(R.id.iv_map);
			viewHolder.tvMap = (TextView) convertView.findViewById(R.id.tv_map);

			convertView.setTag(viewHolder);

		} else
			viewHolder = (ViewHolder) convertView.getTag();
		// 对上面的 view 进行赋值

		viewHolder.textname.setText(contactList.get(position).getName());
		viewHolder.textmobilenumber.setText(contactList.get(position).getMobilePhone());

		// The position is captured as final for the map listeners, which run later. Listeners are
		// set again on every bind, so a recycled row always points at its current contact.
		final int pos = position;
		// The number is read back from the TextView just filled, so it is the mobile phone as
		// shown. For example, a row showing 123 dials tel:123.
		final String number = viewHolder.textmobilenumber.getText().toString();
		viewHolder.btn_call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Utils.Log("tel");
				// ACTION_CALL places the call at once rather than opening the dialer, so the app
				// needs the CALL_PHONE permission.
				Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + number));
				mCotext.startActivity(phoneIntent);

			}
		});
		viewHolder.ivMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The contact is looked up again at click time, so the map shows whatever the list
				// holds at that position when the icon is pressed.
				MapInfo mapInfo = new MapInfo();
				mapInfo.setTitle(contactList.get(pos).getName());
				mapInfo.setLatitude(contactList.get(pos).getDeliverLat());
				mapInfo.setLongitude(contactList.get(pos).getDeliverLng());
				Intent intent = new Intent(mCotext, ContactMapActivity.class);
				intent.putExtra("MapInfo", mapInfo);
				mCotext.startActivity(intent);
			}
		});
		viewHolder.tvMap.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The label repeats the icon's action, so either one opens the same map.
				MapInfo mapInfo = new MapInfo();
				mapInfo.setTitle(contactList.get(pos).getName());
				mapInfo.setLatitude(contactList.get(pos).getDeliverLat());
				mapInfo.setLongitude(contactList.get(pos).getDeliverLng());
				
				Intent intent = new Intent(mCotext, ContactMapActivity.class);
				intent.putExtra("MapInfo", mapInfo);
				mCotext.startActivity(intent);
			}
		});
		return convertView;
	}

	class ViewHolder {
		ImageView imgcontact;
		TextView textname;
		TextView textmobilenumber;
		ImageButton btn_call;
		ImageView ivMap;
		TextView tvMap;
	}

}
