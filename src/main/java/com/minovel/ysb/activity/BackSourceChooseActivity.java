/*
 * Lets the user pick return-trip cargo sources and send the picked ones to a quote screen. The
 * starting intent carries a list of sources under "SourceList"; those sources are disabled and
 * their ids are sent to the server. The reply is cut to at most five entries, each enabled unless
 * it was in the passed list, and shown through BackSourceChooseListAdapter. The carriage button
 * gathers the checked rows from the adapter and forwards them to CarriageQuoteActivity under the
 * same "SourceList" key.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.adapter.BackSourceChooseListAdapter;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 回程揽货
 */
public class BackSourceChooseActivity extends BusinessBaseActivity2 implements View.OnClickListener {

	private Context context;
	// 报价按钮
	private Button btnCarriage = null;
	// 货源列表
	private ListView lvSource = null;
	// 已选择货源
	private TextView tvChoose = null;
	// 货源列表适配器
	private BackSourceChooseListAdapter mListAdapter = null;
	// 获取货源Dialog
	private Dialog mLoadingDialog = null;
	// 获取货源信息
	public SourceList sourceList;
	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	public static BackSourceChooseActivity backSourceChooseActivity;
	/**
	 * Holds the passed-in sources until the reply arrives, then is replaced by the list handed to
	 * the adapter.
	 */
	ArrayList<SourceDetail> chooseList = new ArrayList<SourceDetail>();
	@Override
	protected int getContentView() {
		return R.layout.back_source_choose;
	}

	@Override
	protected String getActivityTitle() {
		return "回程揽货";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = this;
		BackSourceChooseActivity.backSourceChooseActivity = BackSourceChooseActivity.this;
	
		initcontrols();
		initData();
		this.findViewById(R.id.btnall).setVisibility(View.GONE);
	}
	private void initData() {
		Bundle b = this.getIntent().getExtras();
		// Without extras nothing is requested and mListAdapter stays null, so the carriage button
		// does nothing.
		if(b !=null){
			chooseList = (ArrayList<SourceDetail>) b.getSerializable("SourceList");
		
			for(SourceDetail source:chooseList){
				source.setEnabled(false);
			}
			searchSource();
			
		}
	}
	private void initcontrols() {
		lvSource = (ListView) this.findViewById(R.id.lvSource);
		btnCarriage = (Button) this.findViewById(R.id.btnCarriage);
		tvChoose = (TextView) this.findViewById(R.id.tvChoose);
		btnCarriage.setOnClickListener(this);
	}

	/**
	 * 更新已选项目数目
	 * @param count
	 */
	public void updateCheckText(int count){
		// Shows the number of chosen sources in the label, so a count of 3 gives 已选择货源（3）.
		tvChoose.setText("已选择货源（" + count + "）");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCarriage:
			if(mListAdapter != null){
				ArrayList<SourceDetail> sourceList = new ArrayList<SourceDetail>();
				// Checked flags are indexed like the adapter's source list, so flag i picks row i.
				boolean[] checks = mListAdapter.getChecked();
				for(int i=0;i<checks.length;i++){
					if(checks[i]){
						sourceList.add(mListAdapter.getSourceList().get(i));
					}
				}
				Intent intent = new Intent(this, CarriageQuoteActivity.class);
				Bundle bundle = new Bundle();
				bundle.putSerializable("SourceList", sourceList);
				intent.putExtras(bundle);
				this.startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	
	
	/*	 * 联网查询货源信息列表
	 */
	private void searchSource() {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		StringBuffer str = new StringBuffer();
		final List<String> ids = new ArrayList<String>();
		// Ids are joined with commas for the request and also kept as a list for marking the
		// reply; the trailing comma is cut off when the request is sent.
		for(SourceDetail source:chooseList){
			str.append(source.getSourceId()).append(",");
			ids.add(source.getSourceId());	
		}
		GetDataFromService.getInstance().getDataByNet("SourceListBySourceIds_tag", new LoadDataCallback() {

			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				SourceList sourceList = (SourceList) object;
				if ("0000".equals(sourceList.getRespCode())) {
					List<SourceDetail> sub = new ArrayList<SourceDetail>();
					// Example: with 2 passed sources and 10 returned, size becomes 7, but the loop
					// also stops at 5, so five rows are shown; with only 3 returned, three rows
					// are shown.
					int  size = chooseList.size()+5;
					if(size >sourceList.getSourceList().size()){
						size = sourceList.getSourceList().size();
					}
					for(int i=0;i<5&&i<size;i++){
						SourceDetail d =sourceList.getSourceList().get(i);
				
						// Sources the user passed in stay disabled; every other returned source is
						// enabled.
						if(ids.contains(d.getSourceId())){
							d.setEnabled(false);
						}
						else {
							d.setEnabled(true);;
						}
						
						sub.add(d);
					
					}
					chooseList.clear();
					chooseList.addAll(sub);
					// The counter is reset to zero together with the fresh adapter.
					tvChoose.setText("已选择货源（0）");
					mListAdapter = new BackSourceChooseListAdapter(BackSourceChooseActivity.this, chooseList, BackSourceChooseActivity.this );
					lvSource.setAdapter(mListAdapter);
				}
				else{
					DialogFactory.getOneDismissDialog(BackSourceChooseActivity.this.context, sourceList.getRespDesc(), false).show();
				}
			}

			@Override
			public void failure(String msg) {
				DialogFactory.getOneDismissDialog(BackSourceChooseActivity.this.context, msg, false).show();
				mLoadingDialog.dismiss();
			}
		}, str.toString().substring(0, str.length()-1));
	}

}
