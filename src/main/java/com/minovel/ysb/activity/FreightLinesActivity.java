/*
 * Lists freight carriers once the device's position is known. initData starts a Baidu
 * LocationClient that reports a fix every 10 seconds and shows a loading dialog. The first
 * non-null fix is stored in locData and triggers searchDriver, which requests "FreightLines_tag"
 * with "8000" and fills lvDriver with a FreightLinesListAdapter. Tapping a row or the operation
 * button builds a DriverSourcePoint list, with carriers as type 2 and the user's own position as
 * type 1, and opens DriverSourceMapActivity in mode 2. Later fixes keep locData current for those
 * clicks, and onDestroy stops the client.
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
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.adapter.FreightLinesListAdapter;
import com.minovel.ysb.entity.Carrier;
import com.minovel.ysb.entity.DriverSourcePoint;
import com.minovel.ysb.entity.FindCarrierList;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 货运专线
 * 
 */
public class FreightLinesActivity extends BusinessBaseActivity {

	private Context context;
	private ListView lvDriver = null;
	/**
	 * Stays null until a "0000" response arrives, so the operation button does nothing before
	 * then.
	 */
	private FreightLinesListAdapter mListAdapter = null;
	private Dialog mLoadingDialog = null;
	
	LocationClient mLocClient;  
    /**
     * Created in initData before the client starts, so the listener always has an object to write
     * into. Its coordinates hold LocationData defaults until the first fix arrives.
     */
    LocationData locData = null;  
    /**
     * Makes sure searchDriver runs only once, even though fixes keep arriving every 10 seconds.
     */
    boolean isFirstLoc = true;  
	public SourceList sourceList;//货源信息集合 
	/**
	 * Built as a field initializer so it already exists when initData registers it.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	
	@Override
	protected int getContentView() {

		return R.layout.freight_lines;
	}

	@Override
	protected String getActivityTitle() {

		return "货运专线信息";
	}

	@Override
	protected String setOperationText() {
		return "";
	}

	@Override
	protected View.OnClickListener setOperationListener() {
		return new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (mListAdapter != null) {

					List<DriverSourcePoint> data = new ArrayList<DriverSourcePoint>();
					// Carrier points carry only a title and are not centred. The user's point
					// below is centred, so the map opens on the user with all carriers listed.
					for(Carrier contact : mListAdapter.getCarriers()){
						DriverSourcePoint s = new DriverSourcePoint();
						s.setType(2);
						s.setTitle(contact.getName());
						s.setCenter(false);
						data.add(s);
					}
					
					DriverSourcePoint my = new DriverSourcePoint();
					my.setType(1);
					my.setDistance("0");
					// Doubles are turned into strings by concatenation, e.g. 39.9 becomes "39.9".
					my.setLatitude(locData.latitude + "");
					my.setLongitude(locData.longitude + "");
					my.setTitle("我的位置");
					my.setCenter(true);
					data.add(my);
					
					Bundle bundle = new Bundle();
					bundle.putSerializable("data", (Serializable) data);
					bundle.putInt("mode", 2);
					intent(DriverSourceMapActivity.class,
							bundle);					
				}
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		initcontrols();
		initData();
		// Runs after initcontrols and initData and hides the layout's btnall view on this screen.
		findViewById(R.id.btnall).setVisibility(View.GONE);
	}

	private void initData() {
		// 定位初始化
				mLocClient = new LocationClient(this);  
		        locData = new LocationData();  
		        mLocClient.registerLocationListener(myListener);    
		        LocationClientOption option = new LocationClientOption();  
		        option.setOpenGps(true);// 打开gps  
		        option.setCoorType("bd09ll"); // 设置坐标类型  
		        // A 10000 ms span makes the client call onReceiveLocation roughly every 10
		        // seconds, not just once.
		        option.setScanSpan(10000); 
		        mLocClient.setLocOption(option);  
		        mLocClient.start();  
		        
		        if(mLoadingDialog==null){
		        	mLoadingDialog = DialogFactory.getLoadingDialog(this);
				}
				// The dialog stays up until either a null fix or the search callback dismisses it.
				mLoadingDialog.show();
	} 	
		
	

	private void initcontrols() {
		this.lvDriver = (ListView) findViewById(R.id.lvDriver);
		this.lvDriver.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// arg2 is the tapped row's position and indexes the adapter's carrier list. Here
				// the carrier is centred and the user's point is not, the reverse of the operation
				// button.
				Carrier contact = mListAdapter.getCarriers().get(arg2);
				List<DriverSourcePoint> data = new ArrayList<DriverSourcePoint>();

				DriverSourcePoint s = new DriverSourcePoint();
				s.setType(2);
				s.setTitle(contact.getName());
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
				intent(DriverSourceMapActivity.class,
						bundle);				
			}
			
		});
	}

	@Override
	protected void onDestroy() { 
        // 退出时销毁定位  
        if (mLocClient != null)  
            mLocClient.stop();  
        // The location client is stopped before the superclass tears the activity down.
        super.onDestroy();  
    }  

	private void testData() {
		mLoadingDialog.dismiss();
		ArrayList<Carrier> data = new ArrayList<Carrier>();
		for (int i = 0; i < 10; i++) {
			Carrier d = new Carrier();
			d.setName("李四");
			d.setContactTphone("1888888888" + i);
			data.add(d);
		}

		mListAdapter = new FreightLinesListAdapter(data, FreightLinesActivity.this);
		this.lvDriver.setAdapter(mListAdapter);
	}

	/**
	 * 网络请求查找司机
	 */
	private void searchDriver() {

		if(mLoadingDialog==null){
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		// "8000" is the only request argument after the callback.
		GetDataFromService.getInstance().getDataByNet("FreightLines_tag",
				new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						
						FindCarrierList carrierList = (FindCarrierList) object;
						Utils.Log("***********FreightLinesTag1************"+carrierList.getRespCode());
						// Only "0000" replaces the adapter. Any other code keeps the current list
						// and shows the server description in a dismissable dialog.
						if("0000".equals(carrierList.getRespCode())){
							Utils.Log("***********FreightLinesTag2************");
							mListAdapter = new FreightLinesListAdapter(carrierList.getCarrierList(),
									FreightLinesActivity.this);
							lvDriver.setAdapter(mListAdapter);
						}else{
							DialogFactory.getOneDismissDialog(context,
									carrierList.getRespDesc(), false).show();
						}	
					}
					@Override
					public void failure(String msg) {

						DialogFactory.getOneDismissDialog(context,
								msg, false).show();
						mLoadingDialog.dismiss();
					}
				},"8000");
	}
    
    public class MyLocationListenner implements BDLocationListener {  
        @Override  
        public void onReceiveLocation(BDLocation location) {  
            // A null fix only dismisses the dialog and shows a toast. isFirstLoc is left
            // unchanged, so the next successful fix still runs the search.
            if (location == null)  
            {
            	mLoadingDialog.dismiss();
            	toast("无法获取您的位置");
            }else{  
            	locData.latitude = location.getLatitude();  
 	            locData.longitude = location.getLongitude();  
            
				// searchDriver shows the loading dialog again, because it was never dismissed on
				// this path.
				if (isFirstLoc) {
					// 首次定位成功后查询专线
		            searchDriver();		
				}
				// Cleared after every non-null fix; later fixes only update the coordinates.
				isFirstLoc = false;
            }
        }  
      
        @Override
        public void onReceivePoi(BDLocation poiLocation) {  
        }  
    }  
	
	
}
