/*
 * Fills one shared row layout for a ListView from either compete records or orders, and decides
 * per row which text fields and buttons appear. getView always resets the optional views to GONE
 * before binding, so a recycled row never keeps buttons or text from the item it showed before. A
 * quote is canceled in two steps: confirmCancelQuote shows a confirmation dialog, then cancelQuote
 * sends the row's competePriceId through GetDataFromService and, on a "0000" reply, drops the row
 * and refreshes. Editing a quote shares the row index with the host activity through the static
 * Constants.competeListPosition, which the next edit click overwrites.
 */
package com.minovel.ysb.adapter;

import android.app.Activity;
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
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.QuoteDialog;
import com.minovel.ysb.entity.CompeteInfo;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;
import com.minovel.ysb.view.MyHintDialog;

import java.util.ArrayList;

/**
 * 双按钮列表，显示竞价记录（RecordsActivity）或待分派订单（AssignOrderToDriverActivity），
 * 两个列表只传其一，另一个为 null。
 * 竞价记录：承运商竞价中（status "0"）的行有"修改报价"和"取消报价"两个按钮。修改报价把行号记在
 * Constants.competeListPosition 并打开 QuoteDialog（请求码 0），报价由 RecordsActivity 发送。
 * 订单：不显示按钮，点击整行由列表的 OnItemClickListener 处理。
 */
public class MyDoubbleButtonListAdapter extends BaseAdapter {
	/**
	 * The null check on mCompeteList decides the mode in every method, so if both lists are given
	 * the compete list wins and the order list is ignored.
	 */
	private ArrayList<CompeteInfo> mCompeteList = null;
	private ArrayList<OrderInfo> mOrderList = null;
	/**
	 * Must be an Activity whenever compete rows with buttons can be shown, because the edit click
	 * casts it to Activity to call startActivityForResult.
	 */
	private Context mContext = null;
	private LayoutInflater mLayoutInflater = null;
	/**
	 * Created on the first cancel and reused after, so repeated cancels share one loading dialog.
	 */
	private Dialog mLoadingDialog = null;
	/** 列表的主人是承运商（角色 "1"） */
	private boolean mCarrier;

	/**
	 * The lists are kept by reference, not copied, so addData and the removal in cancelQuote also
	 * change the caller's lists.
	 */
	public MyDoubbleButtonListAdapter(ArrayList<CompeteInfo> competeList,
			ArrayList<OrderInfo> orderList, Context context) {
		mCompeteList = competeList;
		mOrderList = orderList;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
		// Read once here: a null user counts as not a carrier, so no rows get buttons, and a later
		// role change has no effect until a new adapter is built.
		mCarrier = GlobalInfo.currentUserInfo != null && "1".equals(GlobalInfo.currentUserInfo.getRole());
	}

	/**
	 * 追加下一页，参数与构造方法对应
	 */
	public void addData(ArrayList<CompeteInfo> competeList, ArrayList<OrderInfo> orderList) {
		// A null argument is skipped; this method does not call notifyDataSetChanged, so the
		// caller must do it after appending.
		if (competeList != null) {
			mCompeteList.addAll(competeList);
		}
		if (orderList != null) {
			mOrderList.addAll(orderList);
		}
	}

	@Override
	public int getCount() {
		// Example: a compete list of 3 items gives 3 whatever mOrderList holds; both lists null
		// gives 0.
		if (mCompeteList != null) {
			return mCompeteList.size();
		}
		return mOrderList == null ? 0 : mOrderList.size();
	}

	@Override
	public Object getItem(int position) {
		// Uses the same mode choice as getCount, so position must be below getCount().
		if (mCompeteList != null) {
			return mCompeteList.get(position);
		}
		return mOrderList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when cancelQuote removes a row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A row is inflated only when no recycled view is supplied; its child views are looked up
		// once and cached in a ViewHolder via setTag, so reuse skips findViewById.
		if (convertView == null) {
			convertView = mLayoutInflater.inflate(R.layout.ysb_list_item, null);
			holder = new ViewHolder();
			holder.tvorderInfoId = (TextView) convertView.findViewById(R.id.tvorderInfoId);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
			holder.tvDescribe = (TextView) convertView.findViewById(R.id.tvDescribe);
			holder.tvStatus_1 = (TextView) convertView.findViewById(R.id.tvStatus_1);
			holder.tvConTitle_1 = (TextView) convertView.findViewById(R.id.tvConTitle_1);
			holder.tvContent_1 = (TextView) convertView.findViewById(R.id.tvContent_1);
			holder.tvStatus_2 = (TextView) convertView.findViewById(R.id.tvStatus_2);
			holder.tvConTitle_2 = (TextView) convertView.findViewById(R.id.tvConTitle_2);
			holder.tvContent_2 = (TextView) convertView.findViewById(R.id.tvContent_2);
			holder.llCon_3 = (LinearLayout) convertView.findViewById(R.id.llCon_3);
			holder.btnOperation_0 = (Button) convertView.findViewById(R.id.btnOperation_0);
			holder.btnOperation_1 = (Button) convertView.findViewById(R.id.btnOperation_1);
			holder.btnOperation_2 = (Button) convertView.findViewById(R.id.btnOperation_2);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 共用的行布局，这里不用的控件每次都隐藏，按钮按需再显示
		holder.tvDescribe.setVisibility(View.GONE);
		holder.tvStatus_1.setVisibility(View.GONE);
		holder.tvStatus_2.setVisibility(View.GONE);
		holder.llCon_3.setVisibility(View.GONE);
		holder.btnOperation_0.setVisibility(View.GONE);
		holder.btnOperation_1.setVisibility(View.GONE);
		holder.btnOperation_2.setVisibility(View.GONE);

		if (mCompeteList != null) {
			CompeteInfo compete = mCompeteList.get(position);
			holder.tvorderInfoId.setVisibility(View.GONE);
			holder.tvTitle.setText(compete.getSourceTitle());
			holder.tvConTitle_1.setText("报价：");
			// Made visible again because order rows hide it and this view may have been recycled
			// from one.
			holder.tvContent_1.setVisibility(View.VISIBLE);
			holder.tvContent_1.setText("￥" + compete.getPrice());
			holder.tvConTitle_2.setText("状态：");
			// Any status other than "0", null included, shows as 已成交.
			holder.tvContent_2.setText("0".equals(compete.getStatus()) ? "竞价中" : "已成交");
			// 只有承运商能改、撤自己的报价；货主看到的是承运商的报价
			if ("0".equals(compete.getStatus()) && mCarrier) {
				holder.btnOperation_1.setVisibility(View.VISIBLE);
				holder.btnOperation_1.setText("修改报价");
				// Listeners are set again on every bind so they capture this row's position; on
				// rows without buttons the old listener stays, but its button is hidden.
				holder.btnOperation_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// RecordsActivity.onActivityResult 用此行号取记录
						Constants.competeListPosition = position;
						((Activity) mContext).startActivityForResult(
								new Intent(mContext, QuoteDialog.class), 0);
					}
				});
				holder.btnOperation_2.setVisibility(View.VISIBLE);
				holder.btnOperation_2.setText("取消报价");
				holder.btnOperation_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Nothing is sent until the user confirms in the dialog.
						confirmCancelQuote(position);
					}
				});
			}
		} else {
			OrderInfo order = mOrderList.get(position);
			holder.tvorderInfoId.setVisibility(View.VISIBLE);
			holder.tvorderInfoId.setText("单号:" + order.getOrderInfoId());
			holder.tvTitle.setText(order.getSourceTitle());
			// Example: start city A and end city B show as "A-B" in the first title slot.
			holder.tvConTitle_1.setText(order.getStartCity() + "-" + order.getEndCity());
			// Hidden here because compete rows turn it on.
			holder.tvContent_1.setVisibility(View.GONE);
			holder.tvConTitle_2.setText("发货时间：");
			holder.tvContent_2.setText(order.getDiliverTime());
		}
		return convertView;
	}

	private void confirmCancelQuote(final int position) {
		// A new dialog on every click; touching outside does not close it, so the user must press
		// one of the two buttons.
		final MyHintDialog mHintDialog = new MyHintDialog(mContext, R.style.ysb_dialog_style);
		mHintDialog.setMessage("是否确定取消报价？");
		mHintDialog.setCanceledOnTouchOutside(false);
		mHintDialog.setPositiveButton("确定", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closed first so only the loading dialog is on screen while the request runs.
				mHintDialog.dismiss();
				cancelQuote(position);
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

	/**
	 * 取消报价，成功后从列表移除该行
	 */
	private void cancelQuote(final int position) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(mContext);
		}
		mLoadingDialog.show();
		// The result comes back through the callback; on success the object is cast to RespCode.
		GetDataFromService.getInstance().getDataByNet("CanceQuote_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				RespCode respCode = (RespCode) object;
				// On any other code the row stays, but the server's description is still shown
				// below.
				if ("0000".equals(respCode.getRespCode())) {
					// Removes by the position captured at bind time; notifyDataSetChanged then
					// rebinds, so rows below move up and capture new positions.
					mCompeteList.remove(position);
					notifyDataSetChanged();
				}
				DialogFactory.getOneDismissDialog(mContext, respCode.getRespDesc(), false).show();
			}

			@Override
			public void failure(String msg) {
				// The list is left unchanged and the failure message is shown in a dismiss-only
				// dialog.
				mLoadingDialog.dismiss();
				DialogFactory.getOneDismissDialog(mContext, msg, false).show();
			}
		}, mCompeteList.get(position).getCompetePriceId());
	}

	/**
	 * Caches the child views of one row; this adapter only ever hides tvDescribe, tvStatus_1,
	 * tvStatus_2, llCon_3 and btnOperation_0.
	 */
	class ViewHolder {
		TextView tvorderInfoId;
		TextView tvTitle;
		TextView tvDescribe;
		TextView tvStatus_1;
		TextView tvConTitle_1;
		TextView tvContent_1;
		TextView tvStatus_2;
		TextView tvConTitle_2;
		TextView tvContent_2;
		LinearLayout llCon_3;
		Button btnOperation_0;
		Button btnOperation_1;
		Button btnOperation_2;
	}
}
