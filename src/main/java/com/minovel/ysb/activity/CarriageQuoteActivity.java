/*
 * Lets the user price a list of cargo sources passed from the previous screen and submit all
 * quotes together. After the base onCreate builds the layout, initcontrols finds the list and send
 * button and initData wraps the "SourceList" extra in an adapter whose row callbacks open a chat
 * screen or QuoteDialog. curPosition records which row opened QuoteDialog so onActivityResult can
 * store the returned price there. The send button turns the user ID and each row's price into a
 * string array for ToQuete.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.minovel.ysb.Async.ToQuete;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.CarriageQuoteListAdapter;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.myinterface.ListButtonOnClickListener;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class CarriageQuoteActivity extends BusinessBaseActivity2 implements View.OnClickListener{
	
	private Dialog mLoadingDialog;
	private Button btnSend = null;
	private ListView lvCarriage = null;
	private ArrayList<SourceDetail> mSourceList = null;
	private CarriageQuoteListAdapter mListAdapter = null;
	/**
	 * Index of the last tapped row; written before a launch and read when the result arrives.
	 */
	private int curPosition = 0;
	  /**---------------------------------------------*
     * 初始化父类抽象函数
     * ---------------------------------------------*/
	@Override
	protected int getContentView() {
		return R.layout.ysb_carriage_quote;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_carriage_quote_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initcontrols must come first, because initData sets the adapter on lvCarriage.
		initcontrols();
		initData();
	}

	private void initData() 
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Without extras no adapter is created, so mListAdapter stays null.
		if(bundle != null)
		{
			mSourceList = (ArrayList<SourceDetail>)bundle.getSerializable("SourceList");	
			mListAdapter = new CarriageQuoteListAdapter(mSourceList,CarriageQuoteActivity.this);
		    lvCarriage.setAdapter(mListAdapter);
		    
		    mListAdapter.setListButtonOnClickListener(new ListButtonOnClickListener() {
				
				@Override
				public void onMsgClick(int positon, View v) 
				{
					// Chat opens with the row's source ID, its compete-price ID under "completeId"
					// and its customer ID as receiver.
					curPosition = positon;
					SourceDetail data = mSourceList.get(positon);
					Intent intent = new Intent(CarriageQuoteActivity.this,OnlineMsgActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("sourceId", data.getSourceId());
					bundle.putString("completeId", data.getCompetePriceId());
					bundle.putString("receiverId", data.getCustomerId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
				
				@Override
				public void onClick(int position, View v) {
					curPosition = position;
					Intent intent = new Intent(CarriageQuoteActivity.this,QuoteDialog.class);
					// Request code 0; the row travels through curPosition, not through the intent.
					startActivityForResult(intent, 0);
				}
			});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returned intent counts as a quote: its "Price" extra becomes the quote price of row
		// curPosition and the list redraws; request and result codes are not examined.
		if(data != null)
		{
		String price = data.getStringExtra("Price");
		ArrayList<SourceDetail> sourceList = mListAdapter.getSourceList();
		sourceList.get(curPosition).setQuotePrice(price);
		mListAdapter.notifyDataSetChanged();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initcontrols() {
		lvCarriage = (ListView)findViewById(R.id.lvCarriage);
	    btnSend = (Button)findViewById(R.id.btnSend);
	    btnSend.setOnClickListener(CarriageQuoteActivity.this);
	}
	@Override
	public void onClick(View v) {
		
		// An empty list stops every click with a toast asking the user to go back and choose
		// sources.
		if(mListAdapter.getSourceList().size() == 0)
	   	{
	   		DialogFactory.getCustomToast(CarriageQuoteActivity.this, "请返回上页选择货源").show();
	   		return ;
	   	}
		
		switch (v.getId()) {
		case R.id.btnSend:
			
			ArrayList<SourceDetail> sourceList = mListAdapter.getSourceList();
			// Slot 0 holds the user ID, so the array is one longer than the list, and a logged-in
			// user is required.
			String [] data = new String[sourceList.size() + 1];
			data[0] = GlobalInfo.currentUserInfo.getUserId();
			for(int i = 0; i < sourceList.size(); i ++)
			{
				// One row with neither price aborts the whole send with a toast asking for a quote
				// first.
				if(Utils.isNullOrEmpty(sourceList.get(i).getQuotePrice()) && Utils.isNullOrEmpty(sourceList.get(i).getTotalPrice()))
				{
					DialogFactory.getCustomToast(this, "请先报价").show();
					return;
				}
				
				// Total price wins over quote price; for user "u1", row A with total "500" and row
				// B with only quote "300" give {"u1","A,500","B,300"}.
				if(!Utils.isNullOrEmpty(sourceList.get(i).getTotalPrice()))
				{
					data[i + 1] = sourceList.get(i).getSourceId() + "," + sourceList.get(i).getTotalPrice();
				}
				else 
				{
					data[i + 1] = sourceList.get(i).getSourceId() + "," + sourceList.get(i).getQuotePrice();
				}
			}

			ToQuete quete = new ToQuete(data);
			quete.toQuote();
			break;

		default:
			break;
		}
	}
}
