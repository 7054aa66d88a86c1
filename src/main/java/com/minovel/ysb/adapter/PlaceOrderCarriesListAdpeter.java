/*
 * Lists the carriers chosen on the order form, one row per CarrierDetials in the generic
 * ysb_list_item1 layout. Each row shows the carrier name as its title and a fixed freight-estimate
 * line ("运费评估") with the placeholder "暂无" in orange. Its second content line is hidden and its
 * operation text is a delete action ("删除"). The list is held by reference and returned by
 * getCarrierInfoList, so a delete made here is seen by whoever supplied the list.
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
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.CarrierDetials;

import java.util.ArrayList;

/**
 * 填写订单界面:承运人列表适配器
 * 
 * */
public class PlaceOrderCarriesListAdpeter extends BaseAdapter{

	private ArrayList<CarrierDetials> carrierInfoList = null;
	private LayoutInflater mLayoutInflater = null;
	private Context mContext = null;
	/**
	 * Scratch field reassigned on each bind; it holds the carrier drawn last.
	 */
	private CarrierDetials mCarrierInfo = null;
	public PlaceOrderCarriesListAdpeter(ArrayList<CarrierDetials> carrierInfoList,
			Context context){
		
		this.carrierInfoList = carrierInfoList;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return carrierInfoList.size();
	}
	
	/**
	 * Returns the live list, including any removals made through the delete action.
	 */
	public ArrayList<CarrierDetials> getCarrierInfoList(){
		
		return carrierInfoList;
	}

	@Override
	public Object getItem(int position) {
		return carrierInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (convertView == null){
        	convertView = mLayoutInflater.inflate(R.layout.ysb_list_item1, null);
        	viewHolder = new ViewHolder();
        	viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tvTitle);
        	viewHolder.llContent_1 = (LinearLayout) convertView.findViewById(R.id.llContent_1);
        	viewHolder.tvConTitle_1 = (TextView) convertView.findViewById(R.id.tvConTitle_1);
        	viewHolder.tvContent_1 = (TextView) convertView.findViewById(R.id.tvContent_1);
        	viewHolder.llContent_2 = (LinearLayout) convertView.findViewById(R.id.llContent_2);
        	viewHolder.tvConTitle_2 = (TextView) convertView.findViewById(R.id.tvConTitle_2);
        	viewHolder.tvContent_2 = (TextView) convertView.findViewById(R.id.tvContent_2);
        	viewHolder.tvOperation = (TextView) convertView.findViewById(R.id.tvOperation);
        	convertView.setTag(viewHolder);
        }else{
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        
        mCarrierInfo = carrierInfoList.get(position);
        
        // An empty or null name clears the title, so a recycled row shows nothing of its previous
        // carrier.
        if(!Utils.isNullOrEmpty(mCarrierInfo.getCarrierName())){
        	viewHolder.tvTitle.setText(mCarrierInfo.getCarrierName());
        }else{
        	viewHolder.tvTitle.setText("");
        }
        // These fixed values are written on every bind because the view may come from any earlier
        // row.
        viewHolder.tvConTitle_1.setText("运费评估：");
        viewHolder.tvContent_1.setText("暂无");
        viewHolder.tvContent_1.setTextColor(mContext.getResources().getColor(R.color.ysb_orange_color));
        viewHolder.llContent_2.setVisibility(View.GONE);
        viewHolder.tvOperation.setText("删除");
        
        // The listener captures this bind's position and is replaced on each getView. For example,
        // with three carriers, deleting row 0 shifts the others to positions 0 and 1, and the
        // redraw rebinds their buttons to those new positions.
        viewHolder.tvOperation.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
					carrierInfoList.remove(position);
					notifyDataSetChanged();
				
			}
		});
        
		return convertView;
	}

	 class ViewHolder{
		TextView tvTitle;
		LinearLayout llContent_1;
		TextView tvConTitle_1;
		TextView tvContent_1;
		LinearLayout llContent_2;
		TextView tvConTitle_2;
		TextView tvContent_2;
		TextView tvOperation;
	}
}
