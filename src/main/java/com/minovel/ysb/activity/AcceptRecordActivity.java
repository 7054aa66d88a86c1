/*
 * Reuses the parent list screen with no status filter, then retitles it, hides the btnall button
 * and makes the back area close the screen.
 */
package com.minovel.ysb.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.minovel.ysb.R;

/**
 * 受理记录（由 AcceptResultActivity 打开，不带参数）。
 * 就是 AcceptRecordActivity1 的列表：这里补上它需要的 "status"（空，不按状态筛选）、
 * 标题和返回。静态的 shoudUpdate 继承自 AcceptRecordActivity1，两处写的是同一个标记。
 */
public class AcceptRecordActivity extends AcceptRecordActivity1 {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Written into the launching intent before super.onCreate so the value is already there
		// while the parent sets up. The views below are looked up only after that.
		getIntent().putExtra("status", "");
		super.onCreate(savedInstanceState);
		TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
		tvTitle.setText(R.string.ysb_accept_record_title);
		findViewById(R.id.btnall).setVisibility(View.INVISIBLE);
		findViewById(R.id.llTitleBack).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
