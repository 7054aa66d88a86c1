/*
 * Confirms and sends an order for one cargo source to the carriers passed in. onCreate binds the
 * views first and then fills them from the intent extras "SourceDetail" and "CarrierList", handing
 * the carrier list to a list adapter. Pressing the place-order button reads the carriers back from
 * that adapter and sends their ids, the current user id and the source id under the request tag
 * "SendSource_tag". On success it hands the RespCode to PlaceOrderResultActivity and finishes; on
 * failure it only hides the loading dialog.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.PlaceOrderCarriesListAdpeter;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class PlaceOrderConfirmActivity extends BusinessBaseActivity2 implements View.OnClickListener
{
	private TextView tvSourceName = null;
	private TextView tvTransPath = null;
	private TextView tvWeight = null;
	private TextView tvVolume = null;
	private ListView lvCarriers = null;
	private Button btnPlaceOrder = null;
	private Dialog mLoadingDialog = null;
	
	private ArrayList<CarrierDetials> mCarrierList = null;
	private SourceDetail mSourceDetail = null;
	
	private PlaceOrderCarriesListAdpeter mListAdpeter = null;
	
	@Override
	protected int getContentView()
	{
		return R.layout.ysb_place_order_confirm;
	}

	@Override
	protected String getActivityTitle()
	{
		return getResources().getString(R.string.ysb_place_order_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Order matters: initData writes into the views that initcontrols looks up, so swapping
		// these calls would hit null fields.
		initcontrols();
		initData();
	}

	private void initData()
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		
		if(bundle != null)
		{
			mCarrierList = (ArrayList<CarrierDetials>) bundle.getSerializable("CarrierList");
			mSourceDetail = (SourceDetail) bundle.getSerializable("SourceDetail");
			
			// When extras are present they must include "SourceDetail", because every field below
			// reads it without a null check.
			if(!Utils.isNullOrEmpty(mSourceDetail.getSourceTitle()))
			{
				tvSourceName.setText(mSourceDetail.getSourceTitle());
			}
			else
			{
				tvSourceName.setText("");
			}
			
			// The route is shown only when both cities are non-empty, e.g. "Shanghai" and
			// "Beijing" give "Shanghai-Beijing", while a missing end city blanks the whole field.
			if(!Utils.isNullOrEmpty(mSourceDetail.getStartCity()) && !Utils.isNullOrEmpty(mSourceDetail.getEndCity()))
			{
				tvTransPath.setText(mSourceDetail.getStartCity()+"-"+mSourceDetail.getEndCity());
			}
			else
			{
				tvTransPath.setText("");
			}
			
			if(!Utils.isNullOrEmpty(mSourceDetail.getTotalWeight()))
			{
				tvWeight.setText(mSourceDetail.getTotalWeight()+"kg");
			}
			else
			{
				tvWeight.setText("");
			}
			
			if(!Utils.isNullOrEmpty(mSourceDetail.getTotalVolume()))
			{
				tvVolume.setText(mSourceDetail.getTotalVolume()+"m³");
			}
			else
			{
				tvVolume.setText("");
			}
			
			// The adapter receives the carrier list from the extras; placeOrder later asks the
			// adapter, not the extras, for the carriers to send.
			mListAdpeter = new PlaceOrderCarriesListAdpeter(mCarrierList, PlaceOrderConfirmActivity.this);
			
			lvCarriers.setAdapter(mListAdpeter);
		}
	}

	
	
	private void initcontrols()
	{
		tvSourceName = (TextView) findViewById(R.id.tvSourceName);
		tvTransPath = (TextView) findViewById(R.id.tvTransPath);
		tvWeight = (TextView) findViewById(R.id.tvWeight);
		tvVolume = (TextView) findViewById(R.id.tvVolume);
		lvCarriers = (ListView) findViewById(R.id.lvCarriers);
		btnPlaceOrder = (Button) findViewById(R.id.btnPlaceOrder);
		
		btnPlaceOrder.setOnClickListener(this);
	}
	
	
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.btnPlaceOrder:
			placeOrder();
			
			break;
		default:
			break;
		}
	}

	
	
	private void placeOrder()
	{
		// 获取选择的数据
		mCarrierList = mListAdpeter.getCarrierInfoList();
		
		// An empty list sends nothing and shows a toast asking the user to go back and choose
		// carriers.
		if(mCarrierList.size() != 0)
		{
			ArrayList<String> carrierIdList = new ArrayList<>();
			
			for(int i = 0; i < mCarrierList.size(); i++)
			{
				carrierIdList.add(mCarrierList.get(i).getCarrierId());
			}
			
			// The loading dialog is built once and reused on later presses.
			if (mLoadingDialog == null)
			{
				mLoadingDialog = DialogFactory.getLoadingDialog(PlaceOrderConfirmActivity.this);
			}
			mLoadingDialog.show();
			
			GetDataFromService.getInstance().getDataByNet("SendSource_tag", carrierIdList, new LoadDataCallback()
			{
				
				@Override
				public void succeed(Object object)
				{
					// The response object is cast to RespCode and forwarded as the "RespCode"
					// extra; finish() removes this screen so the order is not sent again from it.
					mLoadingDialog.dismiss();
					RespCode respCode = (RespCode) object;
					
					Intent intent = new Intent(PlaceOrderConfirmActivity.this, PlaceOrderResultActivity.class);
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("RespCode", respCode);
					intent.putExtras(bundle);
					
					startActivity(intent);
					finish();
				}
				
				@Override
				public void failure(String msg)
				{
					// Failure shows no message; the screen stays open and the button can be
					// pressed again.
					mLoadingDialog.dismiss();
				}
			}, GlobalInfo.currentUserInfo.getUserId(), mSourceDetail.getSourceId());
		}
		else
		{
			DialogFactory.getCustomToast(PlaceOrderConfirmActivity.this, "请返回上页选择承运商").show();
		}
	}
	
}
