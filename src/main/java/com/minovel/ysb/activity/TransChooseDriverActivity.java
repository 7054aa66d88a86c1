/*
 * Lets the user pick one driver from a paged list loaded over the network and hand the order in
 * the intent over to that driver. getDriverList fetches one page, either of the full list or of a
 * typed search, and onScroll asks for the next page when the last row is visible. The adapter is
 * swapped between full-list rows and search rows, while driverList and searchedList keep each set
 * so onClick can map a checked position back to a driver. The assign button then sends that
 * driver's id with the order ids through shareToDriver.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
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

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.TransDriverListAdapter;
import com.minovel.ysb.entity.DriverInfo;
import com.minovel.ysb.entity.OrderInfo;
import com.minovel.ysb.entity.OrderShareDetail;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;

public class TransChooseDriverActivity extends BusinessBaseActivity2 implements View.OnClickListener, AbsListView.OnScrollListener {
    ListView lvDriverList;
    Button btnAssign;
    EditText etSearch;
    TextView tvCount;

    TransDriverListAdapter adapter;
    ArrayList<DriverInfo> driverList;
    OrderInfo orderInfo;
    OrderShareDetail orderShare;
    /**
     * Text of the last submitted search. onScroll passes it back so that later search pages use
     * the same query. It becomes null when the box is cleared.
     */
    String searchCondition = "";
    ArrayList<DriverInfo> searchedList; // 存储搜索结果

    Dialog mLoadingDialog;
    /**
     * Chooses which page counter is sent and which list (searchedList or driverList) onClick reads
     * positions from.
     */
    boolean isSearch = false;


    /**
     * Cleared when onScroll starts a page request and set again by both callbacks, so at most one
     * paging request is in flight.
     */
    private boolean canUpdate = true;
    /**
     * Upper bound checked in onScroll. Every response overwrites it, search responses included.
     */
    private int pageCount = 0; // 存储数据总条数
    /**
     * Saved from full-list responses only, so pageCount can be put back when the search box is
     * emptied.
     */
    private int driverCount = 0; // 全部车主的总条数
    private int curPage = 0;  // 存储当前下载的页数
    private int curSearchPage = 0; // 存储当前下载的搜索页数


    @Override
    protected int getContentView() {
        return R.layout.ysb_choose_change_cars;
    }

    @Override
    protected String getActivityTitle() {
        return getResources().getString(R.string.ysb_assign_driver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shareToDriver reads the order's info id and assign id from orderInfo.
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");

        initControls();
        // First load: an empty search value, isSearch false and curPage 0, so the full list's
        // first page replaces the empty view.
        getDriverList(this.searchCondition);
    }


    private void initControls() {
        etSearch = (EditText) findViewById(R.id.etSearch);
        tvCount = (TextView) findViewById(R.id.tvTotal_xiaoxishu);

        lvDriverList = (ListView) findViewById(R.id.lv_car_man);
        btnAssign = (Button) findViewById(R.id.btn_sure);

        lvDriverList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter keeps the check states that onClick later reads through getChecked.
                adapter.hasChecked(position);
            }
        });
        btnAssign.setOnClickListener(this);

        etSearch.setOnEditorActionListener(etSearchOnEditorActionListener);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when the box is emptied after a search has returned results. It puts
                // back the full list, drops the search results and search page, and takes back
                // the full list's total.
                if (Utils.isNullOrEmpty(etSearch.getText().toString())
                        && searchedList != null) {
                    isSearch = false;
                    adapter = new TransDriverListAdapter(driverList, TransChooseDriverActivity.this);
                    lvDriverList.setAdapter(adapter);

                    searchedList = null;
                    searchCondition = null;
                    isSearch = false;
                    curSearchPage = 0;
                    pageCount = driverCount;
                    tvCount.setText("车主信息，" + driverCount + "条");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        lvDriverList.setOnScrollListener(this);
    }

    private TextView.OnEditorActionListener etSearchOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            // Go, Done and Next all submit. The action is consumed even when the box is empty, but
            // then no request is made.
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                InputMethodManager manager = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager.isActive()) {
                    manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                }

                TransChooseDriverActivity.this.searchCondition = etSearch.getText().toString();
                if (!Utils.isNullOrEmpty(TransChooseDriverActivity.this.searchCondition)) {
                    isSearch = true;
                    // Starting at search page 0 makes the results replace the current rows instead
                    // of being appended to them.
                    curSearchPage = 0;
                    getDriverList(TransChooseDriverActivity.this.searchCondition);
                }
                return true;
            }
            return false;
        }
    };


    /**
     * The loading dialog is built once and reused by both network calls. The page number is picked
     * by isSearch at call time and sent as a string.
     */
    private void getDriverList(final String searchValue) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.getLoadingDialog(this);
        }
        mLoadingDialog.show();
        GetDataFromService.getInstance().getDataByNet("QueryDriver_tag", new LoadDataCallback() {

            @Override
            public void succeed(Object object) {
                orderShare = (OrderShareDetail) object;
                ArrayList<DriverInfo> drivers = orderShare.getDriverList();
                // The total shown and used for paging is taken before the response code is
                // checked.
                pageCount = Integer.valueOf(orderShare.getPageCount());
                tvCount.setText("车主信息，" + orderShare.getPageCount() + "条");

                if ("0000".equals(orderShare.getRespCode())) {
                    if (!isSearch) {
                        // Page 0 builds a new adapter; later pages append. For example, with
                        // curPage 2 the third page's rows are added below the 40 rows already
                        // shown.
                        if (curPage > 0) {
                            adapter.addData(drivers);
                        } else {
                            adapter = new TransDriverListAdapter(drivers, TransChooseDriverActivity.this);
                            lvDriverList.setAdapter(adapter);
                        }
                        // The adapter's list is kept so it can be restored after a search is
                        // cleared and so onClick can index into it.
                        driverList = adapter.getDriverList();
                        driverCount = pageCount;
                    } else {
                        if (curSearchPage > 0) {
                            adapter.addData(drivers);
                        } else {
                            adapter = new TransDriverListAdapter(drivers, TransChooseDriverActivity.this);
                            lvDriverList.setAdapter(adapter);
                        }
                        // Search rows are kept apart from driverList, so the full list stays
                        // intact for restoring.
                        searchedList = adapter.getDriverList();
                    }
                } else {
                    // Undoes the advance made in onScroll so the failed page is requested again;
                    // a failed first search leaves the full list shown.
                    if (isSearch) {
                        if (curSearchPage > 0) curSearchPage--;
                    } else if (curPage > 0) {
                        curPage--;
                    }
                    isSearch = searchedList != null;
                    DialogFactory.getOneDismissDialog(TransChooseDriverActivity.this, orderShare.getRespDesc(), false).show();
                }
                mLoadingDialog.dismiss();

                // Set again after every response, so the next scroll to the bottom can ask for
                // another page.
                canUpdate = true;
            }

            @Override
            public void failure(String msg) {
                // Same rollback as for an unsuccessful response code: the page counter goes back
                // and search mode holds only if earlier search results exist.
                if (isSearch) {
                    if (curSearchPage > 0) curSearchPage--;
                } else if (curPage > 0) {
                    curPage--;
                }
                isSearch = searchedList != null;
                mLoadingDialog.dismiss();
                DialogFactory.getOneDismissDialog(TransChooseDriverActivity.this, msg, false).show();
                canUpdate = true;
            }
        }, searchValue, String.valueOf(isSearch ? curSearchPage : curPage));
    }

    @Override
    public void onClick(View v) {
        // Takes the first checked row. Its index is read from searchedList while searching,
        // otherwise from driverList. driverId stays null when no row is checked or none loaded.
        boolean[] checks = adapter == null ? new boolean[0] : adapter.getChecked();
        String driverId = null;
        for (int i = 0; i < checks.length; i++) {
            if (checks[i]) {
                if (isSearch) {
                    driverId = searchedList.get(i).getDriverId();
                } else {
                    driverId = driverList.get(i).getDriverId();
                }
                break;
            }
        }

        shareToDriver(driverId);
    }

    /**
     * Sends the current user's id, the chosen driver id and the order's info and assign ids.
     */
    private void shareToDriver(String driverId) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.getLoadingDialog(this);
        }
        mLoadingDialog.show();

        GetDataFromService.getInstance().getDataByNet("TransDriver_tag", new LoadDataCallback() {

            @Override
            public void succeed(Object object) {
                mLoadingDialog.dismiss();
                RespCode respCode = (RespCode) object;
                if ("0000".equals(respCode.getRespCode())) {
                    DialogFactory.getFinishDialog(TransChooseDriverActivity.this, "转包成功", true).show();
                    // Raises this static flag on AcceptRecordActivity1 only when the hand-over
                    // succeeds.
                    AcceptRecordActivity1.shoudUpdate = true;
                } else {
                    DialogFactory.getOneDismissDialog(TransChooseDriverActivity.this, respCode.getRespDesc(), true).show();
                }
            }

            @Override
            public void failure(String msg) {
                mLoadingDialog.dismiss();
                DialogFactory.getOneDismissDialog(TransChooseDriverActivity.this, msg, false).show();
            }
        }, GlobalInfo.currentUserInfo.getUserId(), driverId, orderInfo.getOrderInfoId(), orderInfo.getOrderAssignId());
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView listview, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        // Fires when the last loaded row is visible and fewer rows are loaded than the server
        // total. Example: pageCount 45 with 20 rows loaded and rows 12 to 19 visible gives 12 + 8
        // = 20 < 45, so a page is requested. Once 45 rows are loaded, no more requests are made.
        if (firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount < pageCount) {
            if (canUpdate) {
                // The counter is raised before the request, so the request carries the new page
                // number, and the callbacks lower it again if the request fails.
                if (isSearch) {
                    curSearchPage++;
                    getDriverList(searchCondition);
                } else {
                    curPage++;
                    // The full list is always requested with an empty value, because
                    // searchCondition may hold old text or be null.
                    getDriverList("");
                }
                canUpdate = false;
            }
        }
    }
}
