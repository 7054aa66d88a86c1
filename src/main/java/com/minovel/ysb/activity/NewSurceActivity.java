/*
 * Builds and sends a shipment listing: the screen collects origin and destination, dates, cargo
 * figures, handling flags, vehicle choice and payment mode, then posts them through
 * GetDataFromService. GlobalInfo.isEdit drives every mode-dependent choice: the title, the button
 * text, prefilling from the SourceDetail in the launching Intent, and whether a modify or a
 * publish request is sent. onCreate runs initData before initcontentView because the edit prefill
 * reads mSourceDetail. onClick routes every tap, onActivityResult writes a picked place back to
 * the labels chosen by isFrom, onCreateDialog builds the date pickers, and submit shows progress
 * and reports the server reply.
 */
package com.minovel.ysb.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.util.common.StringUtils;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.ReleaseSurce;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewSurceActivity extends BusinessBaseActivity2 implements
		View.OnClickListener {
	/**
	 * Address labels for the start and end place; onClick re-reads their text into the
	 * province/city/county fields on every tap, so these labels are the real source of the route.
	 */
	private TextView startcity, startcounty, startprovice, endcity, endcounty,
			endprovice;
	private Button btnNext;
	private LinearLayout llCarType, llCarLength;
	private EditText etTitle, etName, etMobile, etWeitht, etVolume,
			etSurceName, etCarType, etCarLength, etRemark;
	private EditText etDeliverContact, etDeliverPhone, etReceiveContact,
			etReceivePhone;
	private LinearLayout linStartAddress, linEndAddress, linShipmentsDate,
			linAOGDate;
	private LinearLayout txStartAddress, txEndAddress;
	private TextView txShipmentsDate, txAOGDate;
	private LinearLayout llBidClosingDate,llPayType;
	private TextView txBidClosingDate;
    private EditText etPayType;
	/**
	 * True while the address picker was opened from the start row and false from the end row;
	 * onActivityResult uses it to decide which three labels receive the result.
	 */
	private boolean isFrom;
	private CheckBox cbHeightValues, cbCantstack, cbCollision, cbDonottilt,
			cbFragile, cbIrreversible, cbSplit, cbPayTypeOnline, cbPayTypeOffline;
	/**
	 * Ids passed to showDialog and switched on in onCreateDialog; each id gets its own date picker
	 * and its own target label.
	 */
	private static final int DATE_START_DIALOG = 0;
	private static final int DATE_END_DIALOG = 1;
	private static final int DATE_BID_DIALOG = 2;
	/**
	 * Holds the current time for whichever date picker was built last; it only seeds the picker's
	 * initial year, month and day.
	 */
	private Calendar calendar = null;

	/**
	 * Set only when the launching Intent carries a "SourceDetail" extra; the edit branch of
	 * initcontentView and the modify request read it.
	 */
	private SourceDetail mSourceDetail = null;

	/**
	 * Truck lengths offered by the car-length dialog; the index the user taps is looked up in this
	 * same list, so display order and stored text always match.
	 */
	static List<String> lens = new ArrayList<String>();
	static{
		lens.add("2.8m");
		lens.add("3.8m");
		lens.add("4.2m");
		lens.add("5.1m");
		lens.add("6.1m");
		lens.add("7.2m");
		lens.add("8.6m");
		lens.add("9.6m");
		lens.add("12.5m");
		lens.add("14.5m");
		lens.add("17.5m");
	}
	
	
	/**
	 * Vehicle types offered by the car-type dialog; as with lens, the tapped index maps straight
	 * back into this list.
	 */
	static List<String> types = new ArrayList<String>();
	static {
		types.add("普通运输车辆");
		types.add("恒温或保温车辆");
		types.add("危险品车辆");
		types.add("特种车");
		types.add("监管车");
		types.add("平板车");
		types.add("高护栏");
		types.add("全封闭");
	}

	@Override
	protected int getContentView() {
		return R.layout.ysb_new_surce;
	}

	@Override
	protected String getActivityTitle() {
		// Edit mode shows the "modify shipping info" title, otherwise the "create shipping info"
		// one.
		return GlobalInfo.isEdit ? "修改发货信息" : "创建发货信息";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initData must come first: initcontentView dereferences mSourceDetail when
		// GlobalInfo.isEdit is true.
		initData();
		initcontentView();
	}

	/**
	 * Binds every view, attaches this activity as the click listener for the rows, the submit
	 * button and the two pay checkboxes, then fills the form from mSourceDetail in edit mode.
	 */
	private void initcontentView() {
		btnNext = (Button) findViewById(R.id.btn_new_surce_sure);
		btnNext.setOnClickListener(this);
		etTitle = (EditText) findViewById(R.id.et_new_surce_title);
		etName = (EditText) findViewById(R.id.et_new_surce_name);
		etMobile = (EditText) findViewById(R.id.et_new_surce_mobile);
		etWeitht = (EditText) findViewById(R.id.et_new_surce_weights);
		etVolume = (EditText) findViewById(R.id.et_new_surce_volumes);
		etPayType = (EditText)findViewById(R.id.etPayType);
		llPayType = (LinearLayout)findViewById(R.id.llPayType);
		llPayType.setOnClickListener(this);
		etSurceName = (EditText) findViewById(R.id.et_new_surcename);
		etCarType = (EditText) findViewById(R.id.et_new_surce_cartype);
		etCarLength = (EditText) findViewById(R.id.et_new_surce_carlength);
		etRemark = (EditText) findViewById(R.id.et_new_surce_remark);

		startcity = (TextView) findViewById(R.id.tx_new_surce_startcity);
		startcounty = (TextView) findViewById(R.id.tx_new_surce_startcounty);
		startprovice = (TextView) findViewById(R.id.tx_new_surce_startprovice);
		endcity = (TextView) findViewById(R.id.tx_new_surce_endcity);
		endcounty = (TextView) findViewById(R.id.tx_new_surce_endcounty);
		endprovice = (TextView) findViewById(R.id.tx_new_surce_endprovice);

		etDeliverContact = (EditText) findViewById(R.id.etDeliverContact);
		etDeliverPhone = (EditText) findViewById(R.id.etDeliverPhone);

		etReceiveContact = (EditText) findViewById(R.id.etReceiveContact);
		etReceivePhone = (EditText) findViewById(R.id.etReceivePhone);

		linStartAddress = (LinearLayout) findViewById(R.id.lin_startAddress);
		txStartAddress = (LinearLayout) findViewById(R.id.tx_new_surce_startaddress);
		linStartAddress.setOnClickListener(this);
		linEndAddress = (LinearLayout) findViewById(R.id.lin_endAddress);
		txEndAddress = (LinearLayout) findViewById(R.id.tx_new_surce_endaddress);
		linEndAddress.setOnClickListener(this);
		linShipmentsDate = (LinearLayout) findViewById(R.id.lin_startDate);
		txShipmentsDate = (TextView) findViewById(R.id.tx_new_surce_startdate);
		linShipmentsDate.setOnClickListener(this);
		linAOGDate = (LinearLayout) findViewById(R.id.lin_endDate);
		txAOGDate = (TextView) findViewById(R.id.tx_new_surce_enddate);
		linAOGDate.setOnClickListener(this);
		llBidClosingDate = (LinearLayout)findViewById(R.id.llBidClosingDate);
		llBidClosingDate.setOnClickListener(this);
		txBidClosingDate = (TextView)findViewById(R.id.txBidClosingDate);

		cbHeightValues = (CheckBox) findViewById(R.id.ck_new_surce_heightvalues);
		cbCantstack = (CheckBox) findViewById(R.id.ck_new_surce_cantstack);

		cbCollision = (CheckBox) findViewById(R.id.ck_new_surce_collision);
		cbDonottilt = (CheckBox) findViewById(R.id.ck_new_surce_donottilt);
		cbFragile = (CheckBox) findViewById(R.id.ck_new_surce_fragile);
		cbIrreversible = (CheckBox) findViewById(R.id.ck_new_surce_irreversible);
		cbSplit = (CheckBox) findViewById(R.id.ck_new_surce_split);

		llCarLength = (LinearLayout) findViewById(R.id.llCarLength);
		llCarType = (LinearLayout) findViewById(R.id.llCarType);

		llCarLength.setOnClickListener(this);
		llCarType.setOnClickListener(this);
		
		cbPayTypeOnline = (CheckBox)findViewById(R.id.cbPayTypeOnline);
		cbPayTypeOffline = (CheckBox)findViewById(R.id.cbPayTypeOffline);
		// Taps on the checkboxes themselves also reach onClick, where no branch matches them, so
		// they toggle freely; only the pay-type dialog keeps the two mutually exclusive.
		cbPayTypeOnline.setOnClickListener(this);
		cbPayTypeOffline.setOnClickListener(this);
		
		if (GlobalInfo.isEdit) {
			btnNext.setText("保存货源");

			etTitle.setText(mSourceDetail.getSourceTitle());
			etName.setText(mSourceDetail.getDeliver());
			etMobile.setText(mSourceDetail.getDeliverPhone());
			// The same deliver name and phone fill both the name/mobile fields and the deliver
			// contact fields.
			etDeliverContact.setText(mSourceDetail.getDeliver());
			etDeliverPhone.setText(mSourceDetail.getDeliverPhone());
			etReceiveContact.setText(mSourceDetail.getReceiver());
			etReceivePhone.setText(mSourceDetail.getReceiverPhone());
			etCarType.setText(mSourceDetail.getCarType());
			etCarLength.setText(mSourceDetail.getCarLength());
			etRemark.setText(mSourceDetail.getRemark());
			startcity.setText(mSourceDetail.getStartCity());
			startcounty.setText(mSourceDetail.getStartcounty());
			startprovice.setText(mSourceDetail.getStartprovice());

			endcity.setText(mSourceDetail.getEndCity());
			endcounty.setText(mSourceDetail.getEndcounty());
			endprovice.setText(mSourceDetail.getEndprovice());
			etSurceName.setText(mSourceDetail.getSourceTitle());
			etWeitht.setText(mSourceDetail.getTotalWeight());
			etVolume.setText(mSourceDetail.getTotalVolume());
			Utils.Log("fromDate = " + mSourceDetail.getFromDate());
			// substring(0, 10) keeps the leading yyyy-MM-dd part of a longer date-time string; a
			// value shorter than 10 characters would throw StringIndexOutOfBoundsException.
			txShipmentsDate
					.setText(mSourceDetail.getFromDate().substring(0, 10));
			txAOGDate.setText(mSourceDetail.getToDate().substring(0, 10));

			// A flag counts as set only when its stored value is exactly "1"; null or any other
			// value leaves the box in its layout default.
			if (mSourceDetail.getHeightValues() != null
					&& mSourceDetail.getHeightValues().equals("1")) {
				cbHeightValues.setChecked(true);
			}
			if (mSourceDetail.getCantstack() != null
					&& mSourceDetail.getCantstack().equals("1")) {
				cbCantstack.setChecked(true);
			}
			if (mSourceDetail.getCollision() != null
					&& mSourceDetail.getCollision().equals("1")) {
				cbCollision.setChecked(true);
			}
			if (mSourceDetail.getDonottilt() != null
					&& mSourceDetail.getDonottilt().equals("1")) {
				cbDonottilt.setChecked(true);
			}
			if (mSourceDetail.getFragile() != null
					&& mSourceDetail.getFragile().equals("1")) {
				cbFragile.setChecked(true);
			}
			if (mSourceDetail.getIrreversible() != null
					&& mSourceDetail.getIrreversible().equals("1")) {
				cbIrreversible.setChecked(true);
			}
			if (mSourceDetail.getSplit() != null
					&& mSourceDetail.getSplit().equals("1")) {
				cbSplit.setChecked(true);
			}

		} else {
			btnNext.setText("我要发货");
		}

	}

	/**
	 * Reads the Serializable extra "SourceDetail" if the Intent has any extras at all; with no
	 * extras mSourceDetail stays null.
	 */
	private void initData() {

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			mSourceDetail = (SourceDetail) bundle.getSerializable("SourceDetail");
			Utils.Log("mSourceDetail.getSourceTitle = " + mSourceDetail);
		}

	}

	/**
	 * Snapshot of the form taken on the submit tap and passed on to submit.
	 */
	private String title, name, mobile, fromAddress, toAddress, surceName,
			weitht, volume, carType, carLength, remark, shipmentsDate, AOGDate;
	
	/**
	 * Handling flags sent to the server: "1" when the matching checkbox is ticked, "" when not.
	 */
	private String Cantstack = "";
	private String Irreversible = "";
	private String Donottilt = "";
	private String Fragile = "";
	private String Split = "";
	private String Collision = "";
	private String HeightValues ="";

	/**
	 * Route parts, refreshed from the address labels at the start of every onClick and overwritten
	 * by onActivityResult with the latest picker result.
	 */
	private String province = "", city = "", county = "";
	private String toProvince = "", toCity = "", toCounty = "";
	private String deliverPhone, deliverContact, receivePhone, receiveContact;

	@Override
	public void onClick(View v) {

		if (province != null && !province.equals("") && toProvince != null
				&& !toProvince.equals("")) {

		}
		// Copying the labels on every tap means the route sent on submit is whatever the six
		// labels show, whichever path set them.
		province = startprovice.getText().toString().trim();
		city = startcity.getText().toString().trim();
		county = startcounty.getText().toString().trim();
		toProvince = endprovice.getText().toString().trim();
		toCity = endcity.getText().toString().trim();
		toCounty = endcounty.getText().toString().trim();

		if (v == linStartAddress) {
			// Both address rows set the same addressType of 0 on SetAddressActivity; the start/end
			// distinction is kept only by isFrom.
			SetAddressActivity.addressType = 0;
			Intent intent = new Intent(NewSurceActivity.this,
					SetAddressActivity.class);
			startActivityForResult(intent, 4);
			// Setting isFrom after startActivityForResult is still in time, because the result is
			// delivered later on this same thread.
			isFrom = true;
		} else if (v == linEndAddress) {

			SetAddressActivity.addressType = 0;
			Intent intent = new Intent(NewSurceActivity.this,
					SetAddressActivity.class);
			startActivityForResult(intent, 4);
			isFrom = false;
		} else if (v == linShipmentsDate) {
			// showDialog creates each picker once through onCreateDialog and reuses it afterwards,
			// so a second tap reopens the same dialog.
			showDialog(DATE_START_DIALOG);
		} else if (v == linAOGDate) {
			showDialog(DATE_END_DIALOG);
		}else if (v == llBidClosingDate){
			showDialog(DATE_BID_DIALOG);
		}

		else if (v == btnNext) {

			carType = etCarType.getText().toString().trim();
			carLength = etCarLength.getText().toString().trim();
			remark = etRemark.getText().toString().trim();

			// Name and mobile come from the logged-in user; if the account does not pass
			// Utils.validateMoblie, the untrimmed deliver phone text is used as mobile.
			name = GlobalInfo.currentUserInfo.getUserName();
			Utils.Log("--------------------------name= " + name);
			mobile = GlobalInfo.currentUserInfo.getAccount();
			Utils.Log("--------------------------mobile= " + mobile);

			if (!Utils.validateMoblie(mobile)) {
				mobile = etDeliverPhone.getText().toString();
			}
			fromAddress = startprovice.getText().toString().trim();
			toAddress = endprovice.getText().toString().trim();
			surceName = etSurceName.getText().toString().trim();
			weitht = etWeitht.getText().toString().trim();
			volume = etVolume.getText().toString().trim();
			shipmentsDate = txShipmentsDate.getText().toString().trim();
			AOGDate = txAOGDate.getText().toString().trim();
            
			String bidClosingDate = txBidClosingDate.getText().toString().trim();
			// Dates are yyyy-MM-dd. Removing the dashes gives a yyyyMMdd integer that orders like
			// the calendar, because month and day are always two digits. A bid closing date later
			// than the shipment date stops the submit. An empty bid or shipment date skips this check.
			if (!StringUtils.isEmpty(bidClosingDate) && !StringUtils.isEmpty(shipmentsDate) &&
					!(Integer.parseInt(bidClosingDate.replaceAll("-", "")) <= Integer.parseInt(shipmentsDate.replaceAll("-", "")))) {
				DialogFactory.getCustomToast(NewSurceActivity.this,
						"竞价有效期不能大于发货时间").show();
				return;
			}
			
			
			// Each checkbox becomes "1" or "" so that unticking a previously set flag sends an
			// empty value instead of keeping the old one.
			if(cbHeightValues.isChecked()){
				HeightValues = "1";
			}else{
				HeightValues = "";
			}
			if(cbCantstack.isChecked()){
				Cantstack = "1";
			}else{
				Cantstack = "";
			}
			if(cbCollision.isChecked()){
				Collision = "1";
			}else{
				Collision = "";
			}
			if(cbDonottilt.isChecked()){
				Donottilt = "1";
			}else{
				Donottilt = "";
			}
			if(cbFragile.isChecked()){
				Fragile = "1";
			}else{
				Fragile = "";
			}
			if(cbSplit.isChecked()){
				Split = "1";
			}else{
				Split = "";
			}
			if(cbIrreversible.isChecked()){
				Irreversible = "1";
			}else{
				Irreversible = "";
			}
			
			// Title is built from the route and cargo figures, e.g. start province "A", end
			// province "B", weight "10", volume "20" gives "A--B（10吨，20立方米）".
			title = province + "--" + toProvince + "（"
					+ weitht + "吨，" + volume
					+ "立方米）";
			
			String payType = "";
			// Online ticked sends "0"; every other state, including neither box ticked or both
			// ticked, sends "1" unless online is ticked.
			if(cbPayTypeOnline.isChecked()){
				payType = "0";
			}else{
				payType = "1";
			}
			

			// Edit mode sends ModifyGoodSource.Req with the existing source id; with a null or
			// empty id nothing is sent and no message is shown. Create mode sends
			// PublishGoodSource.Req with an empty id. Both pass "1" as publishType.
			if (GlobalInfo.isEdit) {
				Utils.Log("source ID = " + mSourceDetail.getSourceId());
				if (mSourceDetail.getSourceId() != null
						&& !mSourceDetail.getSourceId().equals("")) {
					submit(title, name, mobile, province, city, county,
							toProvince, toCity, toCounty, surceName, weitht, volume,
							shipmentsDate, AOGDate, HeightValues, Cantstack, Collision,
							Donottilt, Fragile, Split, Irreversible, "1", 
							"ModifyGoodSource.Req", mSourceDetail.getSourceId(),
							carType, carLength, remark,
							etDeliverContact.getText().toString(),
							etDeliverPhone.getText().toString(),
							etReceiveContact.getText().toString(),
							etReceivePhone.getText().toString(),payType,bidClosingDate);
				}
			} else {
				submit(title, name, mobile, province, city, county, toProvince,
						toCity, toCounty, surceName, weitht, volume,
						shipmentsDate, AOGDate, HeightValues, Cantstack, Collision,
						Donottilt, Fragile, Split, Irreversible, "1",
						"PublishGoodSource.Req", "", carType, carLength,
						remark, etDeliverContact.getText().toString(),
						etDeliverPhone.getText().toString(),
						etReceiveContact.getText().toString(),
						etReceivePhone.getText().toString(),payType,bidClosingDate);
			}

		} else if (v == llCarLength) {
			// Single-choice dialog with nothing preselected (-1); tapping an item writes that
			// length into etCarLength and closes the dialog.
			AlertDialog.Builder lenBuilder = new AlertDialog.Builder(NewSurceActivity.this);
			lenBuilder.setTitle("请选择车长");
			lenBuilder.setSingleChoiceItems(lens.toArray(new String[types.size()]), -1, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					etCarLength.setText(lens.get(which));
					dialog.dismiss();
				}
			});
			lenBuilder.create().show();
		} else if(v == llCarType){
			// Same pattern as the length dialog, filling etCarType from types.
			AlertDialog.Builder builder = new AlertDialog.Builder(NewSurceActivity.this);
			builder.setTitle("请选择车型");
			builder.setSingleChoiceItems(types.toArray(new String[types.size()]), -1, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					etCarType.setText(types.get(which));
					dialog.dismiss();
				}
			});
			builder.create().show();
		}else if(v == llPayType){
			// Item 0 is online and item 1 offline; the choice updates the text field and ticks
			// exactly one of the two pay checkboxes, which is what the submit branch reads.
			AlertDialog.Builder builder = new AlertDialog.Builder(NewSurceActivity.this);
			builder.setTitle("请选择支付方式");
			String[] items = new String[]{"线上支付","线下支付"};
			builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if(which == 0){
						etPayType.setText("线上支付");
						cbPayTypeOffline.setChecked(false);
						cbPayTypeOnline.setChecked(true);
					}else{
						etPayType.setText("线下支付");
						cbPayTypeOffline.setChecked(true);
						cbPayTypeOnline.setChecked(false);
					}
					dialog.dismiss();
				}
			});
			builder.create().show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Any returned Intent is applied regardless of requestCode or resultCode; the picker's
		// "area" extra is treated as the county.
		if (data != null) {
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			county = data.getStringExtra("area");
			// Only the labels picked by isFrom change; the province/city/county fields take the
			// result even for an end pick, but the next onClick re-reads all six labels and
			// corrects them.
			if (isFrom == true) {
				startprovice.setText(province);
				startcity.setText(city);
				startcounty.setText(county);
			} else {
				endprovice.setText(province);
				endcity.setText(city);
				endcounty.setText(county);
			}

		}
		super.onActivityResult(requestCode, resultCode, data);

	}

	/**
	 * Called once per id by the managed dialog mechanism; each case seeds its picker with the
	 * current date at creation time.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		DatePickerDialog.OnDateSetListener listener = null;
		switch (id) {
		case DATE_START_DIALOG:
			calendar = Calendar.getInstance();
			listener = new DatePickerDialog.OnDateSetListener() {

				@Override
				public void onDateSet(DatePicker dp, int year, int month,
						int dayOfMonth) {
					// DatePicker months are zero-based, so 1 is added; month and day are
					// zero-padded to two digits, e.g. month index 2 and day 7 give "-03-07", which
					// keeps the yyyy-MM-dd form the submit check relies on.
					String newTime = year
							+ "-"
							+ ((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
							+ "-"
							+ ((dayOfMonth < 10) ? "0" + dayOfMonth
									: dayOfMonth);
					Utils.Log("==============================" + newTime);
					txShipmentsDate.setText(newTime);
					// Picking a shipment date also sets the bid closing date to the same day, so
					// the bid check passes (equal dates) until a later bid date is chosen.
					txBidClosingDate.setText(newTime);
				}
			};
			dialog = new DatePickerDialog(NewSurceActivity.this, listener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case DATE_END_DIALOG:
			calendar = Calendar.getInstance();
			listener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker dp, int year, int month,
						int dayOfMonth) {
					String newTime = year
							+ "-"
							+ ((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
							+ "-"
							+ ((dayOfMonth < 10) ? "0" + dayOfMonth
									: dayOfMonth);
					Utils.Log("==============================" + newTime);
					// The arrival date only updates its own label; no check relates it to the
					// shipment date.
					txAOGDate.setText(newTime);
				}
			};
			dialog = new DatePickerDialog(NewSurceActivity.this, listener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;
		case DATE_BID_DIALOG:
			calendar = Calendar.getInstance();
			listener = new DatePickerDialog.OnDateSetListener() {
				@Override
				public void onDateSet(DatePicker dp, int year, int month,
						int dayOfMonth) {
					String newTime = year
							+ "-"
							+ ((month + 1) < 10 ? "0" + (month + 1) : (month + 1))
							+ "-"
							+ ((dayOfMonth < 10) ? "0" + dayOfMonth
									: dayOfMonth);
					Utils.Log("==============================" + newTime);
					// The bid date picker only sets its label; the comparison with the shipment
					// date happens on submit.
					txBidClosingDate.setText(newTime);
				}
			};
			dialog = new DatePickerDialog(NewSurceActivity.this, listener,
					calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
					calendar.get(Calendar.DAY_OF_MONTH));
			break;

		default:
			break;
		}
		return dialog;
	}

	/**
	 * Created lazily on the first submit and reused for later ones.
	 */
	private Dialog submitDialog;

	/**
	 * Shows the loading dialog, then sends the request tagged "Submit_tag"; the callback dismisses
	 * the dialog before reporting. The route sent comes from the activity's province/city/county
	 * fields, not from the fromSheng/fromShi/fromQuxian parameters.
	 */
	private void submit(String title, String name, String mobile,
			String fromSheng, String fromShi, String fromQuxian, String toSheng,
			String toShi, String toQuxian, String surceName, String weitht,
			String volume, String fromDate, String toDate, String HeightValues,
			String Cantstack, String Collision, String Donottilt,
			String Fragile, String Split, String Irreversible,
			String publishType, String type, String sourceId, String carType,
			String carLength, String remark, String deliverContact,
			String deliverPhone, String receiveContact, String receivePhone,String payType,String bidClosingDate) {

		if (submitDialog == null) {
			submitDialog = DialogFactory.getLoadingDialog(NewSurceActivity.this,
					"提交中...");
		}
		submitDialog.show();
		GetDataFromService.getInstance().getDataByNet(
				"Submit_tag", new LoadDataCallback() {

					@Override
					public void succeed(Object object) {
						submitDialog.dismiss();
						ReleaseSurce reSurce = (ReleaseSurce) object;
						// Response code "0000" means success and opens the finish dialog with
						// "modified" or "published" text by mode; any other code shows the
						// server's respDesc in a dismiss-only dialog.
						if ("0000".equals(reSurce
								.getRespCode())) {
							if (GlobalInfo.isEdit) {
								DialogFactory.getFinishDialog(
										NewSurceActivity.this, "修改成功", true).show();
							} else {
								DialogFactory.getFinishDialog(
										NewSurceActivity.this, "发布成功", true).show();
							}
							
						} else {
							DialogFactory.getOneDismissDialog(
									NewSurceActivity.this, reSurce.getRespDesc(),
									false).show();
						}

					}

					@Override
					public void failure(String msg) {
						// Network or parse failure: the loading dialog is closed and the failure
						// message is shown so the user can retry.
						submitDialog.dismiss();
						DialogFactory.getOneDismissDialog(NewSurceActivity.this,
								msg, false).show();
					}
				}, title, name, mobile, province, city, county,
				toProvince, toCity, toCounty, surceName, weitht, volume, fromDate,
				toDate, HeightValues, Fragile, Cantstack, Split, Irreversible,
				Collision, Donottilt, publishType, type, sourceId, carType,
				carLength, remark, deliverContact, deliverPhone,
				receiveContact, receivePhone,payType,bidClosingDate);

	}

}
