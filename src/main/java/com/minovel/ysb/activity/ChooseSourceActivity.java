/*
 * Hosts two tabs that each run PublishingSourceActivity, and passes each one a different "status"
 * list in its intent extras. The title-bar add button clears GlobalInfo.isEdit before opening
 * NewSurceActivity, and the back control finishes the activity. The "tab" extra decides which tab
 * is shown first. Tab backgrounds are recoloured at start and on every tab change, so the selected
 * tab stands apart from the other.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.entity.MySourceList;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/***
 * 发布货源
 * 
 */
public class ChooseSourceActivity extends TabActivity implements
		View.OnClickListener {
	private LinearLayout llBack = null;
	private MySourceList mMySourceList = null;
	/** 更多 */
	private ImageView btnall;
	private TextView tvTitle = null;

	// 底部按钮控件
	private LinearLayout llMyOrders;// 我的订单
	private LinearLayout llAssignOrder;// 待指派订单
	private LinearLayout llCarriage;// 车主制定价格
	private LinearLayout llMyAssign;// 我的指派
	private Button butcompl;
	private LinearLayout llDeliver;// 我要发货
	private Dialog mLoadingDialog = null;
	// 消息
	private LinearLayout llMsg;
	private TextView tvMsgCnt;
	private ImageView ivMsgCnt;

	// 物流轨迹
	private LinearLayout llPlcaeRecord;

	// 左侧
	private LinearLayout llUserCenter;
	private LinearLayout llUser;
	private TextView tvStatus;
	private TextView tvUserName;

	// 查询
	private EditText etSearch;
	private Button btnSearch;

	ListView plist;
	TabWidget tabWidget;
	private ProgressDialog prgDialog;
	List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
	List<Map<String, Object>> data1 = new ArrayList<Map<String, Object>>();
	String telnumber;
	String etcode, login;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ysb_choose_source);

		// 返回按钮
		llBack = (LinearLayout) findViewById(R.id.llTitleBack);
		// 页面标题
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		// 我要添加
		btnall = (ImageView) findViewById(R.id.source_add);
		btnall.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// GlobalInfo.isEdit is shared with ChooseSourceActivity1, which sets it to true
				// and passes a SourceDetail before opening the same screen. Here it is cleared and
				// no source is passed.
				GlobalInfo.isEdit = false;
				Intent intent = new Intent(ChooseSourceActivity.this,
						NewSurceActivity.class);
				startActivity(intent);
			}
		});

		// 设置页面标题为货源发布
		tvTitle.setText("货源发布");

		// 返回按钮点击事件
		llBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 关闭当前页面
				finish();
			}
		});

		// This is null when the activity starts without extras, and the tab choice below checks
		// for that case.
		final Bundle myBundel = getIntent().getExtras();

		getResources();

		final TabHost tabHost = getTabHost();
		TabHost.TabSpec spec;

		Intent currentIntent = new Intent(ChooseSourceActivity.this,
				PublishingSourceActivity.class);

		Bundle currentBundle = new Bundle();

		// Each tab's activity receives its own comma-separated status list under "status". This
		// tab gets "10,20,30" and the second tab gets "40,50".
		currentBundle.putString("status", "10,20,30");
		currentIntent.putExtras(currentBundle);
		// 当前申请
		spec = tabHost.newTabSpec("tab1").setIndicator("当前申请").setContent(currentIntent);
		tabHost.addTab(spec);
		Intent historyIntent = new Intent(ChooseSourceActivity.this,
				PublishingSourceActivity.class);

		Bundle historyBundle = new Bundle();
		historyBundle.putString("status", "40,50");
		historyIntent.putExtras(historyBundle);
		// 历史申请
		spec = tabHost.newTabSpec("tab2").setIndicator("历史申请").setContent(historyIntent);
		tabHost.addTab(spec);

		tabWidget = tabHost.getTabWidget();

		// The colour set here is replaced by updateTabBackground right after this loop. What lasts
		// from the loop is the fixed tab size and the title text size and colour.
		for (int i = 0; i < tabWidget.getChildCount(); i++) {

			tabWidget.getChildAt(i).setBackgroundColor(Color.parseColor("#ECE2C2"));
			tabWidget.getChildAt(i).getLayoutParams().height = 80;
			tabWidget.getChildAt(i).getLayoutParams().width = 56;
			TextView tv = (TextView) tabWidget.getChildAt(i).findViewById(
					android.R.id.title);
			tv.setTextSize(14);
			tv.setTextColor(getResources().getColorStateList(
					android.R.color.black));
		}

		// Only a "tab" extra equal to "1" opens the second tab. A missing bundle, a missing key or
		// any other value opens the first.
		if (myBundel != null && "1".equals(myBundel.getString("tab"))) {
			tabHost.setCurrentTab(1);
		} else {
			tabHost.setCurrentTab(0);
		}

		updateTabBackground(tabHost);

		tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
			public void onTabChanged(String tabId) {
				// 更新tab背景
				updateTabBackground(tabHost);
			}
		});
	}

	/**
	 * Walks every tab view, giving the selected one the light colour and the rest the grey one. It
	 * therefore has to run once at start and again after each tab change.
	 */
	private void updateTabBackground(TabHost tabHost) {
		for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
			View tabView = tabHost.getTabWidget().getChildAt(i);
			if (tabHost.getCurrentTab() == i) {
				tabView.setBackgroundColor(Color.parseColor("#FFFAFA")); // 选中
			} else {

				tabView.setBackgroundColor(Color.parseColor("#D1D1D1")); // 不选中
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
