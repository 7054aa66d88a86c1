/*
 * Shows the fixed service terms text from the string resources under the title bar provided by
 * BusinessBaseActivity2.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.minovel.ysb.R;

public class ServiceTermsActivity extends BusinessBaseActivity2 {
	private TextView serviceterms;

	@Override
	protected int getContentView() {
		return R.layout.ysb_service_terms;
	}

	@Override
	protected String getActivityTitle() {
		return "服务条款";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serviceterms = (TextView) findViewById(R.id.tv_service_terms);
		// The view must exist in ysb_service_terms, which the base class is expected to set before
		// findViewById runs here.
		serviceterms.setText(getResources()
				.getText(R.string.ysb_service_terms));
	}

}
