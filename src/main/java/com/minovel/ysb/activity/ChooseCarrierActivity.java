/*
 * Lists carriers page by page, allows a text search, and forwards the checked carriers together
 * with the received SourceDetail to order confirmation. Two paging states share one adapter: the
 * full list (curPage, mCarrierList) and the search list (curSearchPage, serchedList), and isSearch
 * picks between them. getCarriersList requests the page for the active mode and, on success,
 * replaces or extends the adapter data and records pageCount. onScroll asks for the next page at
 * the bottom only while canUpdate is true. It clears that flag until a callback sets it again, so
 * at most one paging request is in flight. Tapping a row loads that carrier's details through
 * CarrierDetial, and clearing the search box restores the full list.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.minovel.ysb.Async.CarrierDetial;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.CarrierChooseListAdapter;
import com.minovel.ysb.entity.CarrierDetials;
import com.minovel.ysb.entity.CarrierList;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

/**
 * 选择承运商界面
 *
 */
public class ChooseCarrierActivity extends BusinessBaseActivity2 implements
		View.OnClickListener, AbsListView.OnScrollListener {
	private EditText etSearchCarrier = null;
	private ListView lvCarrier = null;
	private TextView tvChoose = null;
	private Button btnPlaceOrder = null;
	private Dialog mLoadingDialog = null;
	/**
	 * The adapter's list in full-list mode, kept so it can be shown again after a search.
	 */
	private ArrayList<CarrierDetials> mCarrierList = null;
	/**
	 * Non-null once a search has returned results; the clear-text watcher and the failure paths
	 * test it.
	 */
	private ArrayList<CarrierDetials> serchedList = null;
	private CarrierChooseListAdapter mListAdapter = null;
	private SourceDetail mSourceDetail = null;
	/**
	 * Stays false until the first response arrives, so scrolling cannot page before the first
	 * load, and it is set false again whenever a page is requested.
	 */
	private boolean canUpdate = false;
	private int curPage = 0;
	private int curSearchPage = 0;
	private static final String PAGE_SIZE = "10";
	/**
	 * Taken from the response's getPageCount; onScroll compares it with the loaded row count. For
	 * example, with 25, requests continue at 10 and 20 rows and stop once 25 or more are loaded.
	 */
	private int pageCount = 0;
	/**
	 * The full list's pageCount, restored when the search box is cleared.
	 */
	private int allPageCount = 0;
	private boolean isSearch = false;
	private String searchCondition;
	CarrierList carrierList;

	@Override
	protected int getContentView() {
		return R.layout.ysb_choose_carrier_delivery;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_choose_carrier_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
		initData();
		// The first load sends empty content at curPage 0, so the callback builds a new adapter.
		getCarriersList("");
	}

	/**
	 * 数据初始化（须在控件初始化之后调用）
	 */
	private void initData() {
		// The counter starts at 0 before any adapter exists.
		tvChoose.setText("已选择承运商（" + 0 + "）");
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mSourceDetail = (SourceDetail) bundle.getSerializable("SourceDetail");
		}
	}

	/**
	 * 控件初始化并绑定监听
	 */
	private void initcontrols() {
		etSearchCarrier = (EditText) findViewById(R.id.etSearchCarrier);
		etSearchCarrier.setOnEditorActionListener(etSearchOnEditorActionListener );
		btnPlaceOrder = (Button) findViewById(R.id.btnPlaceOrder);
		lvCarrier = (ListView) findViewById(R.id.lvCarrier);
		tvChoose = (TextView) findViewById(R.id.tvChoose);
		btnPlaceOrder.setOnClickListener(this);
		lvCarrier.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				CarrierDetial carrier=null;
				if(isSearch){
					// position indexes whichever list the adapter currently shows, so isSearch
					// picks the matching list.
					carrier = new CarrierDetial(ChooseCarrierActivity.this,serchedList.get(position).getCarrierId(),null,
							mSourceDetail);
				}else{
					carrier = new CarrierDetial(ChooseCarrierActivity.this,mCarrierList.get(position).getCarrierId(),null,
							mSourceDetail);
				}
				carrier.getCarrierDetials();
			}
		});
		etSearchCarrier.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
				// 搜索框清空后恢复完整列表
				if (Utils.isNullOrEmpty(etSearchCarrier.getText().toString())
						&& serchedList != null) {
					isSearch = false;
					mListAdapter = new CarrierChooseListAdapter(mCarrierList,
							ChooseCarrierActivity.this, null);
					lvCarrier.setAdapter(mListAdapter);
					serchedList = null;
					searchCondition = null;
					curSearchPage = 0;
					// pageCount goes back to the full list's value, so onScroll pages the full
					// list against its own limit again.
					pageCount = allPageCount;
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1,
					int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		lvCarrier.setOnScrollListener(this);
	}

	/**
	 * 获取承运商列表
	 */
	private void getCarriersList(String content) {
		if (mLoadingDialog == null) {
			mLoadingDialog = DialogFactory.getLoadingDialog(ChooseCarrierActivity.this);
		}
		mLoadingDialog.show();
		GetDataFromService.getInstance().getDataByNet("CarrierList_tag",
				new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						carrierList = (CarrierList) object;
						ArrayList<CarrierDetials> clist = carrierList
								.getCarrierList();
						if ("0000".equals(carrierList.getRespCode())) {
							pageCount = Integer.valueOf(carrierList
									.getPageCount());
							if (!isSearch) {
								allPageCount = pageCount;
								// Page 0 replaces the adapter and later pages append to it; the
								// search branch below follows the same rule.
								if (curPage > 0) {
									mListAdapter.addData(clist);
								} else {
									mListAdapter = new CarrierChooseListAdapter(clist,
											ChooseCarrierActivity.this, null);
									lvCarrier.setAdapter(mListAdapter);
								}
								// The list reference is read back from the adapter after each
								// change, so its indexes match the rows that onItemClick and
								// placeOrder use.
								mCarrierList = mListAdapter.getCarrierList();
							} else {
								if (curSearchPage > 0) {
									mListAdapter.addData(clist);
								} else {
									mListAdapter = new CarrierChooseListAdapter(clist,
											ChooseCarrierActivity.this, null);
									lvCarrier.setAdapter(mListAdapter);
								}
								serchedList = mListAdapter.getCarrierList();
							}
							tvChoose.setText("已选择承运商（"
									+ mListAdapter.getCheckedCount() + "）");
							canUpdate = true;
						} else {
							if (isSearch) {
								// Moving the counter back makes the next scroll retry the same
								// page; for example, a failed page 2 drops to 1, and the next
								// scroll asks for page 2 again.
								curSearchPage--;
								// A failed first search leaves the full list on screen.
								isSearch = serchedList != null;
							} else {
								curPage--;
							}
							DialogFactory.getOneDismissDialog(
									ChooseCarrierActivity.this,
									carrierList.getRespDesc(), false).show();
							// canUpdate is set again after a failed response too, otherwise
							// scrolling could never retry.
							canUpdate = true;
						}
					}

					@Override
					public void failure(String msg) {
						mLoadingDialog.dismiss();
						if (isSearch) {
							curSearchPage--;
							isSearch = serchedList != null;
						} else {
							curPage--;
						}
						DialogFactory.getOneDismissDialog(ChooseCarrierActivity.this,
								msg, false).show();
						canUpdate = true;
					}
				}, content, isSearch?curSearchPage + "":curPage + "", PAGE_SIZE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnPlaceOrder:
			placeOrder();

			break;
		default:
			break;
		}

	}

	/**
	 * 下单
	 */
	private void placeOrder() {
		// Needs a loaded adapter with at least one checked row; otherwise a toast asks the user to
		// choose.
		if (mListAdapter != null && mListAdapter.getCheckedCount() != 0) {
			ArrayList<CarrierDetials> carrierList = new ArrayList<CarrierDetials>();
			// The checked flags line up by index with the list the adapter is showing, so the same
			// isSearch choice picks the carriers.
			boolean[] check = mListAdapter.getChecked();
			if(isSearch){
				for (int i = 0; i < check.length; i++) {
					if (check[i]) {
						carrierList.add(serchedList.get(i));
					}
				}
			}else{
				for (int i = 0; i < check.length; i++) {
					if (check[i]) {
						carrierList.add(mCarrierList.get(i));
					}
				}
			}
			
			Intent intent = new Intent(this, PlaceOrderConfirmActivity.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("CarrierList", carrierList);
			bundle.putSerializable("SourceDetail", mSourceDetail);
			intent.putExtras(bundle);
			startActivity(intent);
		} else {
			DialogFactory.getCustomToast(this, "请选择承运商").show();
		}

	}

	/**
	 * 动态更新标题“已选择承运商（%d）”
	 * 
	 * @param count
	 *            已选数量
	 */
	public void updateText(int count) {
		// This reads mListAdapter, so it only works after the first list has loaded.
		tvChoose.setText("已选择承运商（" + count + "）");
		mListAdapter.notifyDataSetChanged();
	}

	@Override
	public void onScroll(AbsListView listview, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 滚动到底部且仍有数据时加载下一页
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount < pageCount && canUpdate) {
			if (isSearch) {
				curSearchPage++;
				getCarriersList(searchCondition);
			} else {
				curPage++;
				getCarriersList("");
			}
			// Cleared right after the request so further scroll events do not send duplicates; the
			// callback sets it again.
			canUpdate = false;
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView arg0, int arg1) {
		
	}
	private TextView.OnEditorActionListener etSearchOnEditorActionListener = new TextView.OnEditorActionListener() {
		@Override
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
			if (actionId == EditorInfo.IME_ACTION_GO
					|| actionId == EditorInfo.IME_ACTION_DONE
					|| actionId == EditorInfo.IME_ACTION_NEXT) {
				InputMethodManager imm = (InputMethodManager) v.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					// The keyboard is hidden before the search starts.
					imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
				}
				
				searchCondition = etSearchCarrier.getText()
						.toString();
				// Empty text starts no search, but the action still counts as handled.
				if (!Utils.isNullOrEmpty(searchCondition)) {
					isSearch=true;
					// A new search restarts at page 0, so its first result replaces the adapter.
					curSearchPage = 0;
					getCarriersList(searchCondition);
				}

				return true;
			}
			// Other editor actions are left to the default handling.
			return false;
		}
	};

}
