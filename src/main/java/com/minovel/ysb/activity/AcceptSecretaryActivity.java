/*
 * Reuses the accept-record layout and title and looks up its search field, count label and list,
 * attaching no listeners or data to them.
 */
package com.minovel.ysb.activity;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;

public class AcceptSecretaryActivity extends BusinessBaseActivity2{
	private Context context;
	private EditText search_edit;
	private TextView record_text;
	private ListView record_list;
	
	
	@Override
	protected int getContentView() {
		// This layout is the one AcceptRecordActivity1 uses, so the ids etSearch, tvAcceptCnt and
		// lvRecord resolve here.
		return R.layout.ysb_accept_record;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_accept_record);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initcontrols();
	}

	private void initcontrols() {
		search_edit=(EditText) findViewById(R.id.etSearch);
		record_text=(TextView) findViewById(R.id.tvAcceptCnt);
		record_list=(ListView) findViewById(R.id.lvRecord);
	}
}
