/*
 * Shows drivers near the user's current position in a list and opens them on a map. initData
 * starts the Baidu location client and a loading dialog. The first non-null fix in
 * MyLocationListenner stores its coordinates in locData and calls searchDriver, which requests
 * nearby drivers with those coordinates and installs a new list adapter on success. The operation
 * button and a row tap both build DriverSourcePoint lists that pair drivers with the user's own
 * position from locData, then pass them to DriverSourceMapActivity; they differ in which point is
 * marked as center.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.minovel.ysb.R;
import com.minovel.ysb.adapter.SourceNearDriverListAdapter;
import com.minovel.ysb.entity.Contact;
import com.minovel.ysb.entity.DriverSourcePoint;
import com.minovel.ysb.entity.FindDriverList;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SourceNearDriverActivity extends BusinessBaseActivity2 {
    private Context context;
    private ListView lvDriver = null;
    /**
     * Null until the first successful driver search, so the operation button does nothing before
     * results arrive.
     */
    private SourceNearDriverListAdapter mListAdapter = null;
    private Dialog mLoadingDialog = null;
    LocationClient mLocClient;
    LocationData locData = null;
    /**
     * Lets the driver search run on the first fix only; later periodic fixes just refresh locData.
     */
    boolean isFirstLoc = true;
    public MyLocationListenner myListener = new MyLocationListenner();
    public SourceList sourceList;

    @Override
    protected int getContentView() {
        return R.layout.source_near_driver;
    }

    @Override
    protected String getActivityTitle() {
        return "司机信息";
    }

    @Override
    protected String setOperationText() {
        return "附近司机";
    }

    @Override
    protected View.OnClickListener setOperationListener() {
        // Builds one map point per listed driver plus the user's own point, added last; here the
        // user's point is the map center, while a row tap centers the tapped driver.
        return new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mListAdapter != null) {
                    List<DriverSourcePoint> data = new ArrayList<DriverSourcePoint>();
                    for (Contact contact : mListAdapter.getDrivers()) {
                        DriverSourcePoint s = new DriverSourcePoint();
                        s.setType(2);
                        s.setDistance(contact.getDistance());
                        s.setLatitude(contact.getDeliverLat());
                        s.setLongitude(contact.getDeliverLng());
                        s.setTitle(contact.getName());
                        s.setCenter(false);
                        data.add(s);
                    }
                    DriverSourcePoint my = new DriverSourcePoint();
                    my.setType(1);
                    my.setDistance("0");
                    // Coordinates are passed as strings, made by joining the numeric values with
                    // an empty string.
                    my.setLatitude(locData.latitude + "");
                    my.setLongitude(locData.longitude + "");
                    my.setTitle("我的位置");
                    my.setCenter(true);
                    data.add(my);

                    Bundle bundle = new Bundle();
                    // The ArrayList is cast to Serializable so the whole list travels in the
                    // bundle under "data".
                    bundle.putSerializable("data", (Serializable) data);
                    bundle.putInt("mode", 2);
                    intent(DriverSourceMapActivity.class, bundle);
                }
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // initcontrols runs before initData because starting location updates leads to
        // searchDriver, which sets an adapter on lvDriver.
        initcontrols();
        initData();
        // Hides the btnall view on this screen.
        findViewById(R.id.btnall).setVisibility(View.GONE);
    }

    private void initData() {
        // locData is created before start() so the listener always has an object to write
        // coordinates into.
        mLocClient = new LocationClient(this);
        locData = new LocationData();
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a new fix every 10000 ms (10 seconds); because of isFirstLoc only the first fix
        // starts a search.
        option.setScanSpan(10000);
        mLocClient.setLocOption(option);
        mLocClient.start();
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.getLoadingDialog(SourceNearDriverActivity.this);
        }
        // The dialog stays up until the first fix arrives or fails, and searchDriver reuses the
        // same instance.
        mLoadingDialog.show();
    }

    private void initcontrols() {
        lvDriver = (ListView) findViewById(R.id.lvDriver);
        lvDriver.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the tapped row position and indexes the adapter's current driver list,
                // so the rows and that list must stay in step.
                Contact contact = mListAdapter.getDrivers().get(arg2);
                List<DriverSourcePoint> data = new ArrayList<>();
                DriverSourcePoint s = new DriverSourcePoint();
                s.setType(2);
                s.setDistance(contact.getDistance());
                s.setLatitude(contact.getDeliverLat());
                s.setLongitude(contact.getDeliverLng());
                s.setTitle(contact.getName());
                // Only the tapped driver and the user's position go to the map, with the driver
                // marked as center.
                s.setCenter(true);
                data.add(s);
                DriverSourcePoint my = new DriverSourcePoint();
                my.setType(1);
                my.setDistance("0");
                my.setLatitude(locData.latitude + "");
                my.setLongitude(locData.longitude + "");
                my.setTitle("我的位置");
                my.setCenter(false);
                data.add(my);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", (Serializable) data);
                bundle.putInt("mode", 2);
                intent(DriverSourceMapActivity.class, bundle);
            }
        });
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix closes the loading dialog and warns the user; isFirstLoc stays true, so a
            // later valid fix still starts the search.
            if (location == null) {
                mLoadingDialog.dismiss();
                toast("无法获取您的位置");
            } else {
                locData.latitude = location.getLatitude();
                locData.longitude = location.getLongitude();
                if (isFirstLoc) {
                    searchDriver();
                }
                // Cleared after every valid fix, not just the first, so the search is not
                // repeated.
                isFirstLoc = false;
            }
        }

        @Override
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    @Override
    protected void onDestroy() {
        // Stops periodic location updates so the listener no longer fires after the screen closes.
        if (mLocClient != null)
            mLocClient.stop();
        super.onDestroy();
    }

    private void testData() {
        // Fills the list locally with ten generated contacts whose phone and coordinate strings
        // get the loop index appended; for example, i = 3 gives latitude "39.938613".
        mLoadingDialog.dismiss();
        List<Contact> data = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            Contact d = new Contact();
            d.setName("李四");
            d.setMobilePhone("1888888888" + i);
            d.setDeliverLat("39.93861" + i);
            d.setDeliverLng("116.37782" + i);
            d.setDistance("8");
            data.add(d);
        }
        mListAdapter = new SourceNearDriverListAdapter(data, SourceNearDriverActivity.this);
        lvDriver.setAdapter(mListAdapter);
    }

    private void searchDriver() {
        // Reuses the loading dialog, or creates it if none exists yet.
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogFactory.getLoadingDialog(SourceNearDriverActivity.this);
        }
        mLoadingDialog.show();
        // Sends the request tagged "SourceNearDriver_tag" with longitude first, then latitude,
        // then an empty string, all as text.
        GetDataFromService.getInstance().getDataByNet("SourceNearDriver_tag", new LoadDataCallback() {
            @Override
            public void succeed(Object object) {
                mLoadingDialog.dismiss();
                FindDriverList driverList = (FindDriverList) object;
                // Only response code "0000" counts as success; any other code shows the server's
                // description in a single-button dialog and leaves the list as it was.
                if ("0000".equals(driverList.getRespCode())) {
                    mListAdapter = new SourceNearDriverListAdapter(driverList.getContactList(), SourceNearDriverActivity.this);
                    lvDriver.setAdapter(mListAdapter);
                } else {
                    DialogFactory.getOneDismissDialog(context, driverList.getRespDesc(), false).show();
                }
            }

            @Override
            public void failure(String msg) {
                // A network failure shows the error message and closes the loading dialog, leaving
                // the list unchanged.
                DialogFactory.getOneDismissDialog(context, msg, false).show();
                mLoadingDialog.dismiss();
            }
        }, locData.longitude + "", locData.latitude + "", "");
    }
}
