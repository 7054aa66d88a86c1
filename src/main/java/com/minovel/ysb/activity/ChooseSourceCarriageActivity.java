/*
 * Shows the first page of a freight source search handed over in the launching Intent, adds later
 * pages as the list is scrolled to its end, and sends the ticked sources to a quote screen.
 * initData reads the extras, builds the adapter and sets up the click and scroll listeners. The
 * scroll listener calls searchSource, and its callback appends the new rows through the adapter.
 * canUpdate and curPage are shared by the scroll listener and the network callbacks, so only one
 * page request is pending at a time and a failed page is asked for again on the next scroll.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.ChooseSourceCarriageListAdapter;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class ChooseSourceCarriageActivity extends BusinessBaseActivity2 implements View.OnClickListener{

	/**
	 * Set to the newest instance in onCreate, so other objects can reach it to call public methods
	 * such as updateCheckText.
	 */
	public static ChooseSourceCarriageActivity chooseCarriageActivity=null;
	private Button btnCarriage=null;
	private ListView lvSource=null;
	private TextView tvChoose=null;
	private SourceList mSourceList=null;
	private ChooseSourceCarriageListAdapter mListAdapter=null;
	/**
	 * True while no page request is pending; the scroll listener clears it when it sends a
	 * request, and both network callbacks set it again.
	 */
	private boolean canUpdate=true;
	/**
	 * Total number of sources reported by the search, parsed from the pageCount extra; loading
	 * stops once the list holds this many rows.
	 */
	private int pageCount=0;
	/**
	 * Index of the last page requested. The first page (page 0) comes in through the Intent, so
	 * the first scroll to the bottom asks for page 1.
	 */
	private int curPage=0;
	private String cityPath;
	/**
	 * From and to city keys from the route extra, passed unchanged to every later page request.
	 */
	private String[] city;
	private TextView tvTotal;
	private Dialog mLoadingDialog=null;
	private Context context;
	@Override
	protected int getContentView() {
		return R.layout.ysb_choose_goods_carriage;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_choose_goods_title);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = ChooseSourceCarriageActivity.this;
		chooseCarriageActivity = this;
		initcontrols();
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			cityPath=bundle.getString("city");
			city=bundle.getStringArray("route");
			// pageCount must arrive as a decimal string, because Integer.valueOf throws on null or
			// non-numeric text.
			pageCount=Integer.valueOf(bundle.getString("pageCount"));
			mSourceList=(SourceList)bundle.getSerializable("SourceList");
			// The adapter starts with the rows of the first page; later pages are appended through
			// addData.
			mListAdapter=new ChooseSourceCarriageListAdapter(mSourceList.getSourceList(),this);
			lvSource.setAdapter(mListAdapter);
			tvChoose.setText("已选择货源（0）");
			if(Utils.isNullOrEmpty(cityPath)){
				tvTotal.setText("为您查询到的货源，共"+pageCount+"条");
			}else{
				tvTotal.setText(cityPath+"的货源，共"+pageCount+"条");
			}
			
			lvSource.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					Intent intent = new Intent(ChooseSourceCarriageActivity.this, SourceDetialsActivity.class);
					Bundle bundl = new Bundle();
					// Opens the detail screen for the tapped row, passing that source as the
					// SourceDetail extra.
					bundl.putSerializable("SourceDetail", mSourceList.getSourceList().get(position));
					intent.putExtras(bundl);
					startActivity(intent);
				}
			});
			
			lvSource.setOnScrollListener(new AbsListView.OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
														int scrollState) {
				}

				@Override
				public void onScroll(AbsListView listview,
											int firstVisibleItem, int visibleItemCount,
											int totalItemCount) {
					//动态加载
					//判断是否滑到底部
					if((firstVisibleItem + visibleItemCount == totalItemCount) && (totalItemCount < pageCount) && canUpdate)
					{
						// Fires when the last row is visible, fewer rows are loaded than the
						// reported total, and no request is pending. Example: with 10 rows loaded,
						// a total of 25 and rows 3 to 9 visible, 3 + 7 == 10, so page 1 is
						// requested.
						curPage++;
						// Without a route extra, both cities are sent as null.
						if(city!=null){
							searchSource(city[0],city[1]);
						}else{
							searchSource(null,null);
						}
						canUpdate=false;    //设置停止刷新标签
					}
				}
			});
		}
		
	}

	private void initcontrols() {
		lvSource=(ListView)findViewById(R.id.lvSource);
		btnCarriage=(Button)findViewById(R.id.btnCarriage);
		tvChoose=(TextView)findViewById(R.id.tvChoose);
		tvTotal=(TextView)findViewById(R.id.tvTotal);
		btnCarriage.setOnClickListener(this);
	}
	
	/**
	 * Shows the given count of ticked sources in the header; initData starts the label at 0.
	 */
	public void updateCheckText(int sum){
		tvChoose.setText("已选择货源（"+sum+"）");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnCarriage:
			ArrayList<SourceDetail> sourceList=new ArrayList<SourceDetail>();
			// checks is indexed like the adapter's source list, so entry i selects row i. When
			// nothing is ticked, an empty list is still sent.
			boolean[] checks=mListAdapter.getChecked();
			for(int i=0;i<checks.length;i++){
				if(checks[i]){
					sourceList.add(mListAdapter.getSourceList().get(i));
				}
			}
			Intent intent=new Intent(this, CarriageQuoteActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("SourceList", sourceList);
			intent.putExtras(bundle);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	private void searchSource(String fromCity,String toCity){
		// The loading dialog is created once and reused for every page request.
		if(mLoadingDialog==null){
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// The three slots that ChooseTranPathActivity uses for coordinates are left null here, and
		// the page number is sent as a string.
		GetDataFromService.getInstance().getDataByNet("SourceList_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				canUpdate = true;
				SourceList list = (SourceList)object;
				// Response code 0000 marks success, and only then are the new rows appended.
				if("0000".equals(list.getRespCode())){
					mListAdapter.addData(list.getSourceList());
				}else{
					Dialog dialog = DialogFactory.getOneDismissDialog(context, list.getRespDesc(), false);
					dialog.show();
					canUpdate = true;
					// Stepping curPage back means the next scroll to the bottom asks for the same
					// page again.
					curPage--;
				}
			}
			@Override
			public void failure(String msg) {
				// A network failure is handled the same way: the message is shown and the page is
				// rolled back so it is asked for again.
				Dialog dialog = DialogFactory.getOneDismissDialog(context, msg, false);
				dialog.show();
				mLoadingDialog.dismiss();
				canUpdate = true;
				curPage--;
			}
		},fromCity,toCity,null,null,null,""+curPage);
	}
	
}
