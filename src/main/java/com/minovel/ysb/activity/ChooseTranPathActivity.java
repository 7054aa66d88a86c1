/*
 * Lets the user pick a departure and a destination through SetAddressActivity, searches freight
 * sources for that route and opens a list screen with the first page. onClick starts the address
 * picker and records in isFrom which side the result belongs to. onActivityResult turns the chosen
 * province and city into the route key used by the search, and checkDelShow keeps the clear icons
 * in line with those keys. searchSource asks for page 0 and, on success, passes the result, a
 * display label and the raw route to ChooseSourceCarriageActivity or NearbySourceActivity; when
 * isNearby is set, getBestLocation supplies coordinates.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.SourceList;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

public class ChooseTranPathActivity extends BusinessBaseActivity2 implements View.OnClickListener {
	private RelativeLayout rlFrom, rlTo;
	private TextView tvFrom, tvTo;
	private ImageView fromDel,toDel ; 
	private Button btnSearchSource = null;
	private LinearLayout llNearbySource = null;
	/**
	 * Tells onActivityResult whether the address picker was opened for the departure (true) or the
	 * destination (false).
	 */
	private boolean isFrom = false;
	private Dialog mLoadingDialog = null;
	/**
	 * Route keys sent to the server: either a municipality name alone, or province and city joined
	 * by a hyphen. A key is null until chosen and after it is cleared.
	 */
	String fromCity, toCity;
	String latitudeStr =null;
	String longitudeStr=null;
	IntentFilter filter = new IntentFilter("com.zhshy.get.location.broadcast");
	/**
	 * Set when the nearby entry is tapped and reset in onResume. While it is set, searchSource
	 * sends coordinates and opens NearbySourceActivity with the results.
	 */
	boolean isNearby=false;
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_choose_trans_path_carriage;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_choose_trans_path_title);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Coming back to this screen always leaves nearby mode, so a later press of the search
		// button runs a route search.
		isNearby=false;
	}

	private void initcontrols() {
		rlFrom = (RelativeLayout) findViewById(R.id.rlFrom);
		rlFrom.setOnClickListener(this);
		rlTo = (RelativeLayout) findViewById(R.id.rlTo);
		rlTo.setOnClickListener(this);
		tvFrom = (TextView) findViewById(R.id.tvFrom);
		tvTo = (TextView) findViewById(R.id.tvTo);
		llNearbySource = (LinearLayout) findViewById(R.id.llNearbySource);
		llNearbySource.setOnClickListener(this);
		btnSearchSource = (Button) findViewById(R.id.btnSearchSource);
		btnSearchSource.setOnClickListener(this);
		
		fromDel = (ImageView)findViewById(R.id.tofrom_del);
		toDel = (ImageView)findViewById(R.id.to_del);
		
		checkDelShow();
		
		fromDel.setOnClickListener(this);
		toDel.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlFrom:
			// Both pickers set the static SetAddressActivity.addressType to 0 and use request code
			// 0, so only isFrom tells the two results apart.
			SetAddressActivity.addressType = 0;
			Intent intent0 = new Intent(this, SetAddressActivity.class);
			startActivityForResult(intent0, 0);
			isFrom = true;
			break;
			
		case R.id.tofrom_del:
			// Clearing a side also hides its clear icon; the next search sends null for that city.
			fromCity = null;
			tvFrom.setText("");
			checkDelShow();
			break;
		case R.id.rlTo:
			SetAddressActivity.addressType = 0;
			Intent intent1 = new Intent(this, SetAddressActivity.class);
			startActivityForResult(intent1, 0);
			isFrom = false;
			break;
		case R.id.to_del:
			toCity = null;
			tvTo.setText("");
			checkDelShow();
			break;
		case R.id.btnSearchSource:
			// Either city may be null, so the search can run with one end chosen, or with neither.
			searchSource(fromCity,toCity);
			break;
		case R.id.llNearbySource:
			isNearby=true;
			Intent intent = new Intent(this, SeekSupplyActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	private void searchSource(String fromCity, String toCity) {
		if(mLoadingDialog==null){
			mLoadingDialog = DialogFactory.getLoadingDialog(this);
		}
		mLoadingDialog.show();
		//搜索附近货源
		if(!isNearby){
			// In route mode the coordinates are cleared, so none are sent.
			latitudeStr =null;
			longitudeStr=null;
		}else{
			// A GPS fix is preferred. If neither provider has a last known location, latitude and
			// longitude are left unchanged.
			Location location=getBestLocation(this);
			if (location != null) {
				latitudeStr=String.valueOf(location.getLatitude());
				longitudeStr=String.valueOf(location.getLongitude());
			}
		}
		
		GetDataFromService.getInstance().getDataByNet("SourceList_tag", new LoadDataCallback() {
			@Override
			public void succeed(Object object) {
				mLoadingDialog.dismiss();
				SourceList list = (SourceList)object;
				if("0000".equals(list.getRespCode())){
					// A successful but empty result replaces this screen with the no-source page,
					// so pressing back does not return here.
					if(list.getSourceList().isEmpty()){
						Intent intent = new Intent(ChooseTranPathActivity.this,NoSourceDeliver.class);
						startActivity(intent);
						finish();
					}else{
						Intent intent=null;
						if(!isNearby){
							intent = new Intent(ChooseTranPathActivity.this,ChooseSourceCarriageActivity.class);
						}else{
							intent = new Intent(ChooseTranPathActivity.this,NearbySourceActivity.class);
						}
						Bundle bundle = new Bundle();
						bundle.putSerializable("SourceList", list);
						// The label is set only when a departure exists. For example, 江苏-南京 to
						// 浙江-杭州 gives 江苏-南京-浙江-杭州, and with no destination the label is just
						// 江苏-南京.
						if(!Utils.isNullOrEmpty(fromCity)){
							bundle.putString("city", Utils.isNullOrEmpty(toCity) ? fromCity : fromCity+"-"+toCity);
						}
						// Each city is itself "省-市", so later pages take the route from here.
						bundle.putStringArray("route", new String[] { fromCity, toCity });
						// pageCount is put directly on the Intent and the bundle's entries are
						// merged in next, so the receiver finds all of them in getExtras().
						intent.putExtra("pageCount", list.getPageCount());
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}else{
					Dialog dialog = DialogFactory.getOneDismissDialog(ChooseTranPathActivity.this, list.getRespDesc(), false);
					dialog.show();
				}
			}
			@Override
			public void failure(String msg) {
				// On failure only the loading dialog is closed; no message is shown.
				mLoadingDialog.dismiss();
			}
		},fromCity,toCity,null,longitudeStr,latitudeStr,"0");
	}
	
	/**
	 * requestCode and resultCode are not checked: any returned data fills the side named by
	 * isFrom. A null result, such as backing out of the picker, leaves both keys unchanged.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(data != null){
			String sheng = data.getStringExtra("province");
			String shi = data.getStringExtra("city");
			String quxian = data.getStringExtra("area");
			// The display text keeps all three parts separated by spaces, while the route key
			// drops the district.
			String address = sheng + " "+shi+" " + quxian;
			if(isFrom){
				tvFrom.setText(address);
				// The four municipalities use the province name alone as the key (北京 gives 北京);
				// other provinces join province and city (江苏 and 南京 give 江苏-南京).
				if("上海".equals(sheng)||"北京".equals(sheng)||"重庆".equals(sheng)||"天津".equals(sheng)){
					fromCity = sheng ;
				}else{
					fromCity = sheng +"-"+shi;
				}
			}else{
				tvTo.setText(address);
				if("上海".equals(sheng)||"北京".equals(sheng)||"重庆".equals(sheng)||"天津".equals(sheng)){
					toCity = sheng ;
				}else{
					toCity = sheng +"-"+shi;
				}
			}
		}
		// Runs even when no data came back, so the icons always match the current keys.
		checkDelShow();
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Shows each clear icon only when its city key is non-empty.
	 */
	private  void checkDelShow() {
		if(Utils.isNullOrEmpty(toCity)){
			toDel.setVisibility(View.GONE);
		}else{
			toDel.setVisibility ( View.VISIBLE) ;
		}
		
		if(Utils.isNullOrEmpty(fromCity)){
			fromDel.setVisibility(View.GONE);
		}else{
			fromDel.setVisibility ( View.VISIBLE) ;
		}
		
	}

	/**
	 * Returns null when neither provider has a last known fix. When both have one, the GPS fix is
	 * returned without comparing age or accuracy.
	 */
	public static Location getBestLocation(Context ctxt) {
		Location gpslocation = getLocationByProvider(
				LocationManager.GPS_PROVIDER, ctxt);
		Location networkLocation = getLocationByProvider(
				LocationManager.NETWORK_PROVIDER, ctxt);
		// if we have only one location available, the choice is easy
		if (gpslocation == null) {
			return networkLocation;
		}
		if (networkLocation == null) {
			return gpslocation;
		}
		// GPS is preferred when both are available
		return gpslocation;
	}

	/**
	 * A disabled provider yields null without reading a fix. An IllegalArgumentException, as for
	 * an unknown provider name, is caught, so the caller also gets null.
	 */
	private static Location getLocationByProvider(String provider, Context ctxt) {
		Location location = null;
		LocationManager locationManager = (LocationManager) ctxt
				.getSystemService(Context.LOCATION_SERVICE);
		try {
			if (locationManager.isProviderEnabled(provider)) {
				location = locationManager.getLastKnownLocation(provider);
			}
		} catch (IllegalArgumentException ex) {
		}
		return location;
	}
}
