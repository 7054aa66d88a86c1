/*
 * Collects a personal vehicle owner's registration data and sends it to the server in one network
 * call. The data covers name, plate, promoter and payment contacts, vehicle model and length,
 * region, invoice choice and three document photos. onCreate takes the account and password handed
 * over by the previous screen. onClick keeps the form state in fields: the chosen model, length
 * and invoice flag, plus each photo's Base64 string and preview Bitmap. onActivityResult fills the
 * region and photo fields from the screens started for a result. On a "0000" reply it opens
 * RegisterResult with the returned UserInfo and closes itself; otherwise it shows the reply or
 * error text in a dialog.
 */
package com.minovel.ysb.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Constants;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

public class UserRegPersonalCarrierActivity extends BusinessBaseActivity2 implements View.OnClickListener{

	/**
	 * These values go to TakePhotoActivity both as the request code and as the "id" extra.
	 * onActivityResult matches them against the result code, so the photo screen has to return the
	 * same number as its result. They must also stay different from 100, the region request code.
	 */
	private final static int REQUEST_CODE_IDENTITYCARDIMG = 1;		// 身份证
	private final static int REQUEST_CODE_DRIVERLICENSEIMG = 3;		// 驾驶证
	private final static int REQUEST_CODE_CARLICENSEIMG = 4;		// 行驶证

	/**
	 * Built on the first submit and reused for later submits; both network callbacks dismiss it.
	 */
	private Dialog			mLoadingDialog 	= null;
	private EditText etName, etCarNumber, etPromoter, etWeChat, etQQ, etAlipay, etBank;
	private TextView tvCarModel,tvCarLength, tvError, tvHintInfo,
			tvCity,tvIdentityCardImgHint, tvDriverLicenseImgHint, tvCarLicenseImgHint;
	/**
	 * userType is always "1" and is sent as the first request field. The three *Img strings hold
	 * the Base64 photo text that is sent; while any is null or empty, submit is blocked. province,
	 * city and county come only from the region screen and are not checked before submit.
	 */
	private String account, pwd, userType = "1", identityImg, driverLicenseImg, carLicenseImg, carLength, carModel, province, city, county;
	private CheckBox cbInvoiceOn, cbInvoiceOff;
	private Button btnConfirm,btnIdentityCardImg, btnIdentityCardImgDel, btnDriverLicenseImg,
			btnDriverLicenseImgDel, btnCarLicenseImg, btnCarLicenseImgDel;
	private LinearLayout llCarModel,llCarLength,llCity, llIdentityCardImgShow,llDriverLicenseImgShow,llCarLicenseImgShow;
	private Bitmap identityBitmap,driverLicenseBitmap,carLicenseBitmap;
	private ImageView ivShow;
	/**
	 * "0" means no invoice (the default) and "1" means an invoice is wanted; only the two invoice
	 * check boxes change it.
	 */
	private String invoice = "0";
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_reg_personal_carrier;
	}

	@Override
	protected String getActivityTitle() {
		return "个人车主";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initcontrols();
		// Expects the launching Intent to carry extras with "account" and "pwd"; both are passed
		// straight into the registration request.
		Bundle bundle = getIntent().getExtras();
		account = bundle.getString("account");
		pwd = bundle.getString("pwd");
	}

	/**
	 * Binds every view and routes all their clicks to this activity's onClick, so each clickable
	 * id needs a case there.
	 */
	private void initcontrols() {
		etName = (EditText) findViewById(R.id.etName);
		etCarNumber = (EditText) findViewById(R.id.etCarNumber);
		etPromoter = (EditText) findViewById(R.id.etPromoter);
		etWeChat = (EditText) findViewById(R.id.etWeChat);
		etQQ = (EditText) findViewById(R.id.etQQ);
		etAlipay = (EditText) findViewById(R.id.etAlipay);
		etBank = (EditText) findViewById(R.id.etBank);
		tvCarModel = (TextView) findViewById(R.id.tvCarModel);
		tvCarLength = (TextView) findViewById(R.id.tvCarLength);
		tvCity = (TextView) findViewById(R.id.tvCity);
		tvIdentityCardImgHint = (TextView) findViewById(R.id.tvIdentityCardImgHint);
		tvDriverLicenseImgHint = (TextView) findViewById(R.id.tvDriverLicenseImgHint);
		tvCarLicenseImgHint = (TextView) findViewById(R.id.tvCarLicenseImgHint);
		tvError = (TextView) findViewById(R.id.tvError);
		tvHintInfo = (TextView) findViewById(R.id.tvHintInfo);
		
		cbInvoiceOn = (CheckBox) findViewById(R.id.cbInvoiceOn);
		cbInvoiceOff = (CheckBox) findViewById(R.id.cbInvoiceOff);
		cbInvoiceOn.setOnClickListener(this);
		cbInvoiceOff.setOnClickListener(this);
		
		llCarModel = (LinearLayout) findViewById(R.id.llCarModel);
		llCarLength = (LinearLayout) findViewById(R.id.llCarLength);
		llCity = (LinearLayout) findViewById(R.id.llCity);
		llIdentityCardImgShow = (LinearLayout) findViewById(R.id.llIdentityCardImgShow);
		llDriverLicenseImgShow = (LinearLayout) findViewById(R.id.llDriverLicenseImgShow);
		llCarLicenseImgShow = (LinearLayout) findViewById(R.id.llCarLicenseImgShow);
		llCarModel.setOnClickListener(this);
		llCarLength.setOnClickListener(this);
		llCity.setOnClickListener(this);
		llIdentityCardImgShow.setOnClickListener(this);
		llDriverLicenseImgShow.setOnClickListener(this);
		llCarLicenseImgShow.setOnClickListener(this);
		
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnIdentityCardImg = (Button) findViewById(R.id.btnIdentityCardImg);
		btnIdentityCardImgDel = (Button) findViewById(R.id.btnIdentityCardImgDel);
		btnDriverLicenseImg = (Button) findViewById(R.id.btnDriverLicenseImg);
		btnDriverLicenseImgDel = (Button) findViewById(R.id.btnDriverLicenseImgDel);
		btnCarLicenseImg = (Button) findViewById(R.id.btnCarLicenseImg);
		btnCarLicenseImgDel = (Button) findViewById(R.id.btnCarLicenseImgDel);
		
		btnConfirm.setOnClickListener(this);
		btnIdentityCardImg.setOnClickListener(this);
		btnIdentityCardImgDel.setOnClickListener(this);
		btnDriverLicenseImg.setOnClickListener(this);
		btnDriverLicenseImgDel.setOnClickListener(this);
		btnCarLicenseImg.setOnClickListener(this);
		btnCarLicenseImgDel.setOnClickListener(this);
		
		ivShow = (ImageView) findViewById(R.id.ivShow);
		ivShow.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnConfirm:
			String name = etName.getText().toString();
			String carNumber = etCarNumber.getText().toString();
			String promoter = etPromoter.getText().toString();
			String wechat = etWeChat.getText().toString();
			String qq = etQQ.getText().toString();
			String alipay = etAlipay.getText().toString();
			String bank = etBank.getText().toString();
			// Checks run in this order and only the first failure is shown. For example, with a
			// name entered but no photos, only the ID card message appears. Plate, promoter,
			// contacts and region are never validated.
			if (Utils.isNullOrEmpty(name)) {
				showErrorInfo("请输入姓名");
				
			} else if (Utils.isNullOrEmpty(identityImg)) {
				showErrorInfo("请上传身份证照片");
			} else if (Utils.isNullOrEmpty(driverLicenseImg)) {
				showErrorInfo("请上传驾驶证照片");
			} else if (Utils.isNullOrEmpty(carLicenseImg)) {
				showErrorInfo("请上传行驶证照片");
			} else if (Utils.isNullOrEmpty(carModel)) {
				showErrorInfo("请选择车型");
				
			} else if (Utils.isNullOrEmpty(carLength)) {
				showErrorInfo("请选择车长");
			} else {
				// Hides any earlier validation message before the request starts.
				tvError.setVisibility(View.GONE);
				if (mLoadingDialog == null) {
					mLoadingDialog = DialogFactory.getLoadingDialog(this);
				}
				mLoadingDialog.show();

				// Values after the callback are positional, and the empty string fills the slot
				// between name and carNumber. Any change here must keep the order the request for
				// this tag expects.
				GetDataFromService.getInstance().getDataByNet("UserRegPersonalCarrier_tag", new LoadDataCallback() {
					
					@Override
					public void succeed(Object object) {
						mLoadingDialog.dismiss();
						UserInfo respInfo = (UserInfo) object;
						// Only "0000" counts as success; any other code keeps the user on the
						// form.
						if ("0000".equals(respInfo.getRespCode())) {
							Intent intent = new Intent(UserRegPersonalCarrierActivity.this, RegisterResult.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("UserInfo", respInfo);
							intent.putExtras(bundle);
							startActivity(intent);
							// Finishing removes the form from the back stack, so Back from the
							// result screen does not reopen it.
							UserRegPersonalCarrierActivity.this.finish();
							
						} else {
							// The server's description is shown and the form keeps its values, so
							// the user can correct them and submit again.
							Dialog dialog = DialogFactory.getOneDismissDialog(UserRegPersonalCarrierActivity.this, respInfo.getRespDesc(), false);
							dialog.show();
						}
					}
					
					@Override
					public void failure(String error) {
						mLoadingDialog.dismiss();
						Dialog dialog = DialogFactory.getOneDismissDialog(UserRegPersonalCarrierActivity.this, error, false);
						dialog.show();
					}
				}	,	userType, account, pwd, name, "", carNumber, carModel, carLength, invoice, province, city,
				county, promoter, wechat, qq, bank, alipay, identityImg, driverLicenseImg, carLicenseImg);
				
			}
			break;
		case R.id.llCarLength: // 车长
	         // Because this is always -1, the list opens with nothing checked even after a length
	         // was picked earlier.
	         final int carLengthviews = -1;  //默认不选中任何一个

		        AlertDialog.Builder builder = new AlertDialog.Builder(this);   //创建警告框
		        builder.setTitle("请选择车长");   //标题
		        builder.setSingleChoiceItems(Constants.CAR_LENGTHS,    
		        		carLengthviews,
		                new DialogInterface.OnClickListener()    //处理选项事件
		                {
		                    public void onClick(DialogInterface dialog, int which) 
		                    {
		                    	// which indexes Constants.CAR_LENGTHS, so the label shown and the
		                    	// value sent are the same string.
		                    	tvCarLength.setText(Constants.CAR_LENGTHS[which]);
		                		carLength = Constants.CAR_LENGTHS[which];
		                        dialog.dismiss();
		                    }
		                });      
		        builder.create().show();    			
			break;
		case R.id.ivShow:
			// Tapping the full-size preview hides it again; it is shown by the three preview rows
			// below.
			if (ivShow.getVisibility() == View.VISIBLE) {
				ivShow.setVisibility(View.GONE);
			}
			break;
		case R.id.cbInvoiceOn: // 开具发票
			// Setting both boxes explicitly keeps exactly one checked. Otherwise tapping an
			// already checked box would uncheck it and leave neither selected while invoice keeps
			// its old value.
			cbInvoiceOn.setChecked(true);
			cbInvoiceOff.setChecked(false);
			invoice = "1";
			break;
		case R.id.cbInvoiceOff: // 不开发票
			cbInvoiceOn.setChecked(false);
			cbInvoiceOff.setChecked(true);
			invoice = "0";
			break;
		case R.id.btnIdentityCardImg: // 上传身份证
	        Intent intent1 = new Intent(this, TakePhotoActivity.class);
	        Bundle bundle1 = new Bundle();

	        bundle1.putString("titleName", "身份证照片");
	        // The "id" extra tells the photo screen which document it is taking; it is the same
	        // value as the request code.
	        bundle1.putInt("id", REQUEST_CODE_IDENTITYCARDIMG);
	        intent1.putExtras(bundle1);
	        startActivityForResult(intent1, REQUEST_CODE_IDENTITYCARDIMG);
			break;
		case R.id.llIdentityCardImgShow: // 点击身份证显示
			// All three preview rows share the single ivShow viewer; it shows whichever bitmap was
			// stored last for that document.
			ivShow.setVisibility(View.VISIBLE);
			ivShow.setImageBitmap(identityBitmap);
			break;
		case R.id.btnIdentityCardImgDel: // 删除身份证
			btnIdentityCardImg.setVisibility(View.VISIBLE);
			tvIdentityCardImgHint.setVisibility(View.VISIBLE);
			llIdentityCardImgShow.setVisibility(View.GONE);
			btnIdentityCardImgDel.setVisibility(View.GONE);
			// Clearing the string makes submit validation fail again until a new ID photo arrives;
			// the button and row visibility reverses what onActivityResult set.
			identityImg = null;
			identityBitmap = null;
			break;
		case R.id.btnDriverLicenseImg: // 上传驾驶证
	        Intent intent2 = new Intent(this, TakePhotoActivity.class);
	        Bundle bundle2 = new Bundle();

	        bundle2.putString("titleName", "驾驶证照片");
	        bundle2.putInt("id", REQUEST_CODE_DRIVERLICENSEIMG);
	        intent2.putExtras(bundle2);
	        startActivityForResult(intent2, REQUEST_CODE_DRIVERLICENSEIMG);
			break;
		case R.id.llDriverLicenseImgShow: // 点击驾驶证显示
			ivShow.setVisibility(View.VISIBLE);
			ivShow.setImageBitmap(driverLicenseBitmap);
			break;
		case R.id.btnDriverLicenseImgDel: // 删除驾驶证
			btnDriverLicenseImg.setVisibility(View.VISIBLE);
			tvDriverLicenseImgHint.setVisibility(View.VISIBLE);
			llDriverLicenseImgShow.setVisibility(View.GONE);
			btnDriverLicenseImgDel.setVisibility(View.GONE);
			// Same reset as the ID card, for the driving licence.
			driverLicenseImg = null;
			driverLicenseBitmap = null;
			break;
		case R.id.btnCarLicenseImg: // 上传行驶证
	        Intent intent3 = new Intent(this, TakePhotoActivity.class);
	        Bundle bundle3 = new Bundle();

	        bundle3.putString("titleName", "行驶证照片");
	        bundle3.putInt("id", REQUEST_CODE_CARLICENSEIMG);
	        intent3.putExtras(bundle3);
	        startActivityForResult(intent3, REQUEST_CODE_CARLICENSEIMG);
			break;
		case R.id.llCarLicenseImgShow: // 点击行驶证显示
			ivShow.setVisibility(View.VISIBLE);
			ivShow.setImageBitmap(carLicenseBitmap);
			break;
		case R.id.btnCarLicenseImgDel: // 删除行驶证
			btnCarLicenseImg.setVisibility(View.VISIBLE);
			tvCarLicenseImgHint.setVisibility(View.VISIBLE);
			llCarLicenseImgShow.setVisibility(View.GONE);
			btnCarLicenseImgDel.setVisibility(View.GONE);
			// Same reset as the ID card, for the vehicle licence.
			carLicenseImg = null;
			carLicenseBitmap = null;
			break;
		case R.id.llCarModel: // 车型
	         // As with car length, the list opens unselected every time, and the chosen text is
	         // both shown and sent.
	         final int carModelviews = -1;  //默认不选中任何一个

		        AlertDialog.Builder builder3 = new AlertDialog.Builder(this);   //创建警告框
		        builder3.setTitle("请选择车型");   //标题
		        builder3.setSingleChoiceItems(Constants.CAR_MODELS,    
		        		carModelviews,
		                new DialogInterface.OnClickListener()    //处理选项事件
		                {
		                    public void onClick(DialogInterface dialog, int which) 
		                    {
		                    	tvCarModel.setText(Constants.CAR_MODELS[which]);
		                		carModel = Constants.CAR_MODELS[which];
		                        dialog.dismiss();
		                    }
		                });      
		        builder3.create().show();    
			break;
			
		case R.id.llCity: // 地区
			// Sets the static SetAddressActivity.addressType before starting the region screen
			// with request code 100, which onActivityResult checks for.
			SetAddressActivity.addressType = 0;
			Intent intent = new Intent(this, SetAddressActivity.class);
			startActivityForResult(intent, 100);
			break;

		default:
			break;
		}
	}

	/**
	 * The error text takes the place of the hint text; a successful validation hides the error
	 * again but does not bring the hint back.
	 */
	private void showErrorInfo(String info) {
		tvError.setVisibility(View.VISIBLE);
		tvError.setText(info);
		tvHintInfo.setVisibility(View.GONE);
	}
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		byte[] bitmapArray = null;
		String picBuff = null;
		// A region result needs request code 100 and non-null data. The label joins the three
		// parts with spaces, so "P", "C" and "A" show as "P C A".
		if (requestCode == 100 && data != null) {
			province = data.getStringExtra("province");
			city = data.getStringExtra("city");
			county = data.getStringExtra("area");
            tvCity.setText(province+" " + city + " " + county);
          } else {
			// A photo result carries its image as a Base64 string under "ImgStr". If decoding
			// throws, the exception is swallowed and bitmapArray stays null, while picBuff keeps
			// the raw string.
			if (data != null) {
				if (data.hasExtra("ImgStr")) {
					try {
						picBuff = data.getStringExtra("ImgStr");
						bitmapArray = Base64.decode(picBuff,Base64.DEFAULT);
					} catch (Exception e) {
					}
	
				}
			}
			// the photo screen reports which image it took through the result code
			switch (resultCode) {
			
				// Swaps the upload button and hint for the preview row and delete button. It keeps
				// the decoded Bitmap for preview and the original Base64 string for submit.
				case REQUEST_CODE_IDENTITYCARDIMG:
					Utils.Log("REQUEST_CODE_IDENTITYCARDIMG");
					btnIdentityCardImg.setVisibility(View.GONE);
					tvIdentityCardImgHint.setVisibility(View.GONE);
					llIdentityCardImgShow.setVisibility(View.VISIBLE);
					btnIdentityCardImgDel.setVisibility(View.VISIBLE);
					identityBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
					identityImg = picBuff;
					break;
				// Same handling as the ID card, stored in the driving licence fields.
				case REQUEST_CODE_DRIVERLICENSEIMG:
					Utils.Log("REQUEST_CODE_DRIVERLICENSEIMG");
					btnDriverLicenseImg.setVisibility(View.GONE);
					tvDriverLicenseImgHint.setVisibility(View.GONE);
					llDriverLicenseImgShow.setVisibility(View.VISIBLE);
					btnDriverLicenseImgDel.setVisibility(View.VISIBLE);
					driverLicenseBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
					driverLicenseImg = picBuff;
					break;
				// Same handling as the ID card, stored in the vehicle licence fields.
				case REQUEST_CODE_CARLICENSEIMG:
					Utils.Log("REQUEST_CODE_CARLICENSEIMG");
					btnCarLicenseImg.setVisibility(View.GONE);
					tvCarLicenseImgHint.setVisibility(View.GONE);
					llCarLicenseImgShow.setVisibility(View.VISIBLE);
					btnCarLicenseImgDel.setVisibility(View.VISIBLE);
					carLicenseBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
					carLicenseImg = picBuff;
					break;
			
				default:
					break;
			}
			
			// Hands the result to the base activity; this call is made only for non-region
			// results.
			super.onActivityResult(requestCode, resultCode, data);
		}                                           
	}
}
