/*
 * Shows contacts as rows with a name, a mobile number and an add button. Pressing the button sends
 * the current user's id and the row's driver id to the service under the "addContact_tag" tag,
 * with a loading dialog shown while the request runs. On a "0000" response code the row is removed
 * from the list and the view redrawn; any other code shows the service's description, and a failed
 * request shows its message. The list given to the constructor is held by reference, so removals
 * here change the caller's list as well.
 */
package com.minovel.ysb.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.AddContact;
import com.minovel.ysb.entity.Contact;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class AddContactsAdapter extends BaseAdapter {
	private LayoutInflater mLayoutInflater = null;
	private Context mCotext = null;
	private ArrayList<Contact> contactList = null;
	private Contact contact = null;
	private Dialog mLoadingDialog = null;
	/**
	 * contactList must not be null, because its size is logged here before any other use.
	 */
	public AddContactsAdapter(ArrayList<Contact> contactList, Context context) {
		this.mCotext = context;
		this.contactList = contactList;
		Utils.Log("contactList = " + contactList.size());
		mLayoutInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return contactList.size();
	}

	@Override
	public Object getItem(int position) {
		return contactList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder viewHolder;

		// Row views are inflated and looked up only when no recycled row is passed in; a recycled
		// row reuses the holder kept in its tag.
		if (convertView == null) {
			// 得到list_item.xml文件实例，用此对象来为组件赋实例
			convertView = mLayoutInflater.inflate(
					R.layout.ysb_add_contacts_list_item, null);
			viewHolder = new ViewHolder();

			viewHolder.imagecontact = (ImageView) convertView
					.findViewById(R.id.contact_image);
			viewHolder.textcontact = (TextView) convertView
					.findViewById(R.id.contact_name);
			viewHolder.textPhonenumber = (TextView) convertView
					.findViewById(R.id.phone_number);
			viewHolder.btn_add = (Button) convertView
					.findViewById(R.id.add_button);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.textcontact.setText(contactList.get(position).getName());
		viewHolder.textPhonenumber.setText(contactList.get(position).getMobilePhone());
		// A new listener is attached on every bind, so a recycled button acts on the row it now
		// shows; taps for which Utils.isFastDoubleClick returns true are ignored.
		viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!Utils.isFastDoubleClick()) {
					addContact(position);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		// 联系人头像
		ImageView imagecontact;
		// 联系人
		TextView textcontact;
		// 电话号码
		TextView textPhonenumber;
		// 添加
		Button btn_add;

	}
	/*
	 * 添加司机
	 */
	private void addContact(final int position) {
		// One loading dialog is created on first use and reused for every later request from this
		// adapter.
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(mCotext);
		}
		mLoadingDialog.show();
		// Request arguments in order: the logged-in user's id, then the chosen contact's driver
		// id.
		String[] data = { GlobalInfo.currentUserInfo.getUserId(), contactList.get(position).getDriverId()};
		GetDataFromService.getInstance().getDataByNet("addContact_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						AddContact result = (AddContact) object;
						// On success the row at the captured position is removed: with rows [A, B,
						// C] and position 1, B goes and C moves to index 1 before
						// notifyDataSetChanged redraws.
						if ("0000".equals(result.getRespCode())) {
							contactList.remove(position);
							DialogFactory.getOneDismissDialog(mCotext, "添加成功", false)
							.show();
							notifyDataSetChanged();
						}else {
							DialogFactory.getOneDismissDialog(mCotext, result.getRespDesc(), false)
							.show();
						}
					}
					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						DialogFactory.getOneDismissDialog(mCotext, msg, false)
								.show();
					}
				}, data);
	}

}
