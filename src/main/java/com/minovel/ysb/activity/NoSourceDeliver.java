/*
 * Screen that shows the ysb_no_source_deliver layout under the choose-goods title string, with all
 * other behaviour coming from BusinessBaseActivity2.
 */
package com.minovel.ysb.activity;

import com.minovel.ysb.R;

// 直发
public class NoSourceDeliver extends BusinessBaseActivity2{
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_no_source_deliver;
	}
	
	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_choose_goods_title);
	}
	

}
