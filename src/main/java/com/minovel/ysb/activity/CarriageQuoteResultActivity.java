/*
 * Shows a quote result screen whose views are looked up once the base class has inflated the
 * layout and built the header; confirming clears the screen stack down to MainActivity through
 * ScreenManager.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.manager.ScreenManager;

/**
 * Quote result screen built on BusinessBaseActivity2; layout and title come from resources. Its
 * onClick handles btnConfirm, but it is not set as the listener of any view.
 */
public class CarriageQuoteResultActivity extends BusinessBaseActivity2 implements View.OnClickListener{

	private TextView tvQuoteResult = null;
	private ListView lvRecommend = null;
	private Button btnConfirm = null;
	private Button btnBulkCarriage = null;
	  /**---------------------------------------------*
     * 初始化父类抽象函数
     * ---------------------------------------------*/
	@Override
	protected int getContentView() {
		
		return R.layout.ysb_quote_result_carriage;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_quote_result_title);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate because findViewById needs the inflated layout.
		initcontrols();
	}
	
	private void initcontrols()
	{
		tvQuoteResult = (TextView)findViewById(R.id.tvQuoteResult);
		lvRecommend = (ListView)findViewById(R.id.lvRecommend);
		btnConfirm = (Button)findViewById(R.id.btnConfirm);
		btnBulkCarriage = (Button)findViewById(R.id.btnBulkCarriage);
	}

	@Override
	public void onClick(View v) {
		
		switch (v.getId()) {
		case R.id.btnConfirm:
			

			//将之前活动的全部移除堆栈变为只有主界面
			ScreenManager.getScreenManager().popAllActivityExceptOne(MainActivity.class);
			break;

		default:
			break;
		}
	}
}
