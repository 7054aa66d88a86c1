/*
 * Collects a customer's registration details, checks the required ones and sends them, together
 * with the account and password taken from the launching intent's extras, in a single network
 * request. Two photos are taken on TakePhotoActivity and come back as Base64 strings.
 * onActivityResult keeps each string for the request and decodes a bitmap for preview. The delete
 * buttons clear both and bring back the upload controls. The checkbox pairs act as exclusive
 * toggles that set the invoice and customerType strings sent with the request.
 */
package com.minovel.ysb.activity;

import android.app.Dialog;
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
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.UserInfo;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

/**
 * 注册信息
 *
 */
public class UserRegInfomationCustomerActivity extends BusinessBaseActivity2 implements View.OnClickListener {
	
	private EditText etContact;
	private EditText etMarket;
	private EditText etBooth;
	private EditText etPromoter;
	private EditText etWeChat;
	private EditText etQQ;
	private EditText etAlipay;
	private EditText etBank;
	private TextView tvBoothImgHint;
	private TextView tvBusinessImgHint;
	private TextView tvError;
	private TextView tvHintInfo;
	private Button btnConfirm;
	private Button btnBoothImg;
	private Button btnBoothImgDel;
	private LinearLayout llBoothImgShow;
	private Button btnBusinessImg;
	private Button btnBusinessImgDel;
	private LinearLayout llBusinessImgShow;
	private CheckBox cbInvoiceOn;
	private CheckBox cbInvoiceOff;
	private CheckBox cbTypePerson;
	private CheckBox cbTypeCompany;
	private ImageView ivShow;
	
	/**
	 * account and pwd are read from the intent extras in onCreate and passed unchanged as request
	 * arguments.
	 */
	private String account;
	private String pwd;
	/**
	 * Nothing in this class changes userType, so every request sends "3".
	 */
	private String userType = "3";
	/**
	 * The default "0" is the same value a click on cbInvoiceOff sets, and cbInvoiceOn sets "1".
	 */
	private String invoice = "0";
	/**
	 * The default "10" is the value a click on cbTypeCompany sets, and cbTypePerson sets "20".
	 */
	private String customerType = "10";
	/**
	 * Each holds the ImgStr extra exactly as returned, or null when no photo is held. Of the two,
	 * only boothImg is checked before submitting.
	 */
	private String boothImg;
	private String businessImg;
	
	/**
	 * Bitmaps decoded from the same Base64 bytes, used only to fill ivShow for preview.
	 */
	private Bitmap businessBitmap;
	private Bitmap boothBitmap;
	
	/**
	 * onActivityResult matches the result code, not the request code, against these values.
	 */
	private final static int REQUEST_CODE_BUSINESSIMG = 5;
    private final static int REQUEST_CODE_BOOTHIMG = 6;
	/**
	 * Created on the first confirm that passes the checks, then reused for later submissions.
	 */
	private Dialog mLoadingDialog = null;
	
	@Override
	protected int getContentView() {
		return R.layout.ysb_reg_infomation_customer;
	}

	@Override
	protected String getActivityTitle() {
		return "信息公司";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The views are bound before the extras are read, and account and pwd are set before any
		// click can submit them.
		initcontrols();
		Bundle data = getIntent().getExtras();
		account = data.getString("account");
		pwd = data.getString("pwd");
	}

	/**
	 * Every view is looked up once, and this activity is registered as the click listener for the
	 * buttons, checkboxes, preview rows and ivShow, so every click goes through onClick.
	 */
	private void initcontrols() {
		etContact = (EditText) findViewById(R.id.etContact);
		etMarket = (EditText) findViewById(R.id.etMarket);
		etBooth = (EditText) findViewById(R.id.etBooth);
		etPromoter = (EditText) findViewById(R.id.etPromoter);
		etWeChat = (EditText) findViewById(R.id.etWeChat);
		etQQ = (EditText) findViewById(R.id.etQQ);
		etAlipay = (EditText) findViewById(R.id.etAlipay);
		etBank = (EditText) findViewById(R.id.etBank);
		tvBoothImgHint = (TextView) findViewById(R.id.tvBoothImgHint);
		tvBusinessImgHint = (TextView) findViewById(R.id.tvBusinessImgHint);
		tvError = (TextView) findViewById(R.id.tvError);
		tvHintInfo = (TextView) findViewById(R.id.tvHintInfo);
		
		cbInvoiceOn = (CheckBox) findViewById(R.id.cbInvoiceOn);
		cbInvoiceOff = (CheckBox) findViewById(R.id.cbInvoiceOff);
		cbTypePerson = (CheckBox) findViewById(R.id.cbTypePerson);
		cbTypeCompany = (CheckBox) findViewById(R.id.cbTypeCompany);
		
		cbInvoiceOn.setOnClickListener(this);
		cbInvoiceOff.setOnClickListener(this);
		cbTypePerson.setOnClickListener(this);
		cbTypeCompany.setOnClickListener(this);
		
		llBoothImgShow = (LinearLayout) findViewById(R.id.llBoothImgShow);
		llBusinessImgShow = (LinearLayout) findViewById(R.id.llBusinessImgShow);
		llBoothImgShow.setOnClickListener(this);
		llBusinessImgShow.setOnClickListener(this);
		
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnBoothImg = (Button) findViewById(R.id.btnBoothImg);
		btnBoothImgDel = (Button) findViewById(R.id.btnBoothImgDel);
		btnBusinessImg = (Button) findViewById(R.id.btnBusinessImg);
		btnBusinessImgDel = (Button) findViewById(R.id.btnBusinessImgDel);
		btnConfirm.setOnClickListener(this);
		btnBoothImg.setOnClickListener(this);
		btnBoothImgDel.setOnClickListener(this);
		btnBusinessImg.setOnClickListener(this);
		btnBusinessImgDel.setOnClickListener(this);
		
		ivShow = (ImageView) findViewById(R.id.ivShow);
		ivShow.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent it;
		Bundle bundle;
		switch (v.getId()) {
		case R.id.btnConfirm:
			String contact = etContact.getText().toString();
			String market = etMarket.getText().toString();
			String booth = etBooth.getText().toString();
			String promoter = etPromoter.getText().toString();
			String wechat = etWeChat.getText().toString();
			String qq = etQQ.getText().toString();
			String alipay = etAlipay.getText().toString();
			String bank = etBank.getText().toString();
			
			// The checks run in order and stop at the first empty value, so only one message shows
			// at a time. Promoter, WeChat, QQ, Alipay, bank and the business photo are not checked
			// and may go out empty or null.
			if (Utils.isNullOrEmpty(contact))
				showErrorInfo("请输入联系人");
			else if (Utils.isNullOrEmpty(market))
				showErrorInfo("请输入所在市场");
			else if (Utils.isNullOrEmpty(booth))
				showErrorInfo("请输入摊位市场");
            else if (Utils.isNullOrEmpty(boothImg)) {
                // 营业执照，非必填
                showErrorInfo("请上传摊位照片");
            } else {

				// Clears any earlier error message before the request starts.
				tvError.setVisibility(View.GONE);

				if(mLoadingDialog == null){
					mLoadingDialog = DialogFactory.getLoadingDialog(UserRegInfomationCustomerActivity.this);
				}

				mLoadingDialog.show();
				// The values after the callback are positional, so reordering them changes which
				// field each one fills.
				GetDataFromService.getInstance().getDataByNet("UserRegInfomationCustomer_tag", new LoadDataCallback() {
					@Override
					public void succeed(Object object) {
						// 让缓冲消失
						mLoadingDialog.dismiss();
						// The cast assumes this tag's result is a UserInfo.
						UserInfo userInfo = (UserInfo) object;
						// Only "0000" counts as success. The UserInfo goes to RegisterResult and
						// this screen finishes, so Back will not return to the filled form. Any
						// other code shows getRespDesc in a dialog and leaves the form as it was.
						if ("0000".equals(userInfo.getRespCode())) {
							// 请求成功
							Intent intent = new Intent(UserRegInfomationCustomerActivity.this, RegisterResult.class);
							Bundle bundle = new Bundle();
							bundle.putSerializable("UserInfo", userInfo);
							intent.putExtras(bundle);
							startActivity(intent);
							UserRegInfomationCustomerActivity.this.finish();
						} else {
							// 请求失败
							DialogFactory.getOneDismissDialog(
									UserRegInfomationCustomerActivity.this,
									userInfo.getRespDesc(),
									false).show();
						}
					}

					@Override
					public void failure(String str) {
						// 让缓冲消失
						mLoadingDialog.dismiss();
						// The failure text is shown in a dialog, and the form keeps its values for
						// another try.
						DialogFactory.getOneDismissDialog(UserRegInfomationCustomerActivity.this, str, false).show();
					}
				}, userType, account, pwd, customerType, contact, market, booth, invoice, promoter, wechat, qq, bank, alipay, boothImg, businessImg);
			}

			break;

		case R.id.btnBusinessImg: // 营业执照照片
			it = new Intent(this, TakePhotoActivity.class);
			bundle = new Bundle();
			bundle.putString("titleName", "营业执照照片");
			// The id comes back as the result code and selects the business slot.
			bundle.putInt("id", REQUEST_CODE_BUSINESSIMG);
			it.putExtras(bundle);
			startActivityForResult(it, REQUEST_CODE_BUSINESSIMG);
			break;
			
		// The preview row is visible only after a business photo has come back, so businessBitmap
		// is set when it can be tapped.
		case R.id.llBusinessImgShow: // 营业执照照片-预览
			ivShow.setVisibility(View.VISIBLE);
			ivShow.setImageBitmap(businessBitmap);
			break;
			
		case R.id.btnBusinessImgDel: // 营业执照照片-删除
			// Brings back the pick button and hint and clears both the string and the bitmap, so a
			// later submit sends businessImg as null.
			btnBusinessImg.setVisibility(View.VISIBLE);
			tvBusinessImgHint.setVisibility(View.VISIBLE);
			llBusinessImgShow.setVisibility(View.GONE);
			btnBusinessImgDel.setVisibility(View.GONE);
			businessImg = null;
			businessBitmap = null;
			break;
			
		// Tapping the enlarged image closes the preview.
		case R.id.ivShow:
			if(ivShow.getVisibility() == View.VISIBLE)
				ivShow.setVisibility(View.GONE);
			break;

		case R.id.cbInvoiceOn:
			// Each click forces its own box on and the partner off, so the pair acts like radio
			// buttons. A second click on the checked box leaves it checked.
			cbInvoiceOn.setChecked(true);
			cbInvoiceOff.setChecked(false);
			invoice = "1";
			break;
			
		case R.id.cbInvoiceOff:
			cbInvoiceOn.setChecked(false);
			cbInvoiceOff.setChecked(true);
			invoice = "0";
			break;
			
		case R.id.cbTypePerson:
			cbTypePerson.setChecked(true);
			cbTypeCompany.setChecked(false);
			// Each customer type click also updates the string sent with the next confirm.
			customerType = "20";
			break;
			
		case R.id.cbTypeCompany:
			cbTypePerson.setChecked(false);
			cbTypeCompany.setChecked(true);
			customerType = "10";
			break;
			
		case R.id.btnBoothImg: // 摊位照片
			it = new Intent(this, TakePhotoActivity.class);
			bundle = new Bundle();
			bundle.putString("titleName", "摊位照片");
			// The id comes back as the result code and selects the booth slot.
			bundle.putInt("id", REQUEST_CODE_BOOTHIMG);
			it.putExtras(bundle);
			startActivityForResult(it, REQUEST_CODE_BOOTHIMG);
			break;
			
		case R.id.llBoothImgShow: // 摊位照片-预览
			ivShow.setVisibility(View.VISIBLE);
			ivShow.setImageBitmap(boothBitmap);
			break;
			
		case R.id.btnBoothImgDel: // 摊位照片-删除
			// Clearing boothImg makes the confirm check ask for a booth photo again.
			btnBoothImg.setVisibility(View.VISIBLE);
			tvBoothImgHint.setVisibility(View.VISIBLE);
			llBoothImgShow.setVisibility(View.GONE);
			btnBoothImgDel.setVisibility(View.GONE);
			boothImg = null;
			boothBitmap = null;
			break;
		}
	}

	private void showErrorInfo(String str){
		tvError.setVisibility(View.VISIBLE);
		tvError.setText(str);
		tvHintInfo.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// ImgStr stays null when there is no data or no ImgStr extra. An exception from the read
		// or decode is caught and ignored.
		String ImgStr = null;
		byte[] bitmapArray = null;
		
		if (data != null) {
			if(data.hasExtra("ImgStr"))
				try {
					ImgStr = data.getStringExtra("ImgStr");
					bitmapArray = Base64.decode(ImgStr, Base64.DEFAULT);
				} catch (Exception e) {
				}
		}
		
		// the photo screen reports which picture it took through the result code
		switch (resultCode) {
		// For a business photo, the pick button and hint are swapped for the preview row and
		// delete button, and the string and decoded bitmap are stored.
		case REQUEST_CODE_BUSINESSIMG:
			Utils.Log("REQUEST_CODE_BUSINESSIMG");
			btnBusinessImg.setVisibility(View.GONE);
			tvBusinessImgHint.setVisibility(View.GONE);
			llBusinessImgShow.setVisibility(View.VISIBLE);
			btnBusinessImgDel.setVisibility(View.VISIBLE);
			businessBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			businessImg = ImgStr;
			break;
		// The booth case mirrors the business case but fills the fields the confirm check
		// requires.
		case REQUEST_CODE_BOOTHIMG:
			Utils.Log("REQUEST_CODE_BOOTHIMG");
			btnBoothImg.setVisibility(View.GONE);
			tvBoothImgHint.setVisibility(View.GONE);
			llBoothImgShow.setVisibility(View.VISIBLE);
			btnBoothImgDel.setVisibility(View.VISIBLE);
			boothBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
			boothImg = ImgStr;
			break;
		}
		
		// The base class is called after this screen has updated its own state.
		super.onActivityResult(requestCode, resultCode, data);
	}
}
