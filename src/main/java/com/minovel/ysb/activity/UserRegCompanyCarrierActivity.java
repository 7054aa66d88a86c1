/*
 * Collects a registration for a line-haul carrier company and submits it to the server. The
 * account and password come from the launching intent's extras. A licence photo returns from
 * TakePhotoActivity as a Base64 string in "ImgStr" and is kept both as text for upload and as a
 * bitmap for preview. A pair of checkboxes sets the invoice flag. Confirm checks contact, address,
 * company name, photo and operating line in that order, shows a loading dialog, posts every field
 * through GetDataFromService, and on success opens RegisterResult with the returned UserInfo and
 * finishes.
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
 * 专线公司注册
 * 
 */
public class UserRegCompanyCarrierActivity extends BusinessBaseActivity2 implements View.OnClickListener {

    // 加载中对话框，首次提交时创建
    private Dialog mLoadingDialog = null;

    private EditText etName;

    private EditText etPromoter;
    private EditText etWeChat;
    private EditText etQQ;
    private EditText etAlipay;
    private EditText etBank;
    private EditText etLine;
    private EditText etOwnCar;
    private EditText etContractCar;
    private EditText etValueAdded;

    private EditText etContact;
    private EditText etAddress;
    private EditText etPhone;

    private TextView tvError;
    private TextView tvHintInfo;
    private TextView tvBusinessImgHint;

    private LinearLayout llBusinessImgShow;

    private Button btnBusinessImg;
    private Button btnBusinessImgDel;
    private Button btnConfirm;

    private ImageView ivShow;

    /**
     * The two boxes work as one either-or choice: onClick checks one, unchecks the other and keeps
     * invoice in step.
     */
    private CheckBox cbInvoiceOn;
    private CheckBox cbInvoiceOff;

    // 用户类型
    private String userType = "2";

    /**
     * Read once in onCreate and forwarded as the second and third request values.
     */
    private String account; // 账号
    private String pwd; // 登录密码

    // 拍照用的实例
    private Bitmap businessBitmap;

    /**
     * Base64 text of the licence photo as returned by the photo screen; it is the value uploaded
     * and the value tested by the photo check on submit.
     */
    private String businessImg;

    /**
     * Starts at "0", the same value the off box sets, so a user who never taps either box submits
     * "0"; tapping the on box switches it to "1".
     */
    private String invoice = "0";

    // 照相获取图片
    private static final int REQUEST_CODE_BUSINESSIMG = 5;

    @Override
    protected int getContentView() {
        return R.layout.ysb_reg_company_carrier;
    }

    @Override
    protected String getActivityTitle() {
        return "专线公司";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before extras are read, since every later handler uses these fields.
        initcontrols();

        // getExtras is used without a null check, so this screen must be started with a bundle
        // holding "account" and "pwd".
        Bundle data = getIntent().getExtras();

        account = data.getString("account");
        pwd = data.getString("pwd");
    }

    private void initcontrols() {
        etContact = (EditText) findViewById(R.id.etContact);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etPhone = (EditText) findViewById(R.id.etPhone);

        etName = (EditText) findViewById(R.id.etName);
        etLine = (EditText) findViewById(R.id.etLine);
        etOwnCar = (EditText) findViewById(R.id.etOwnCar);
        etContractCar = (EditText) findViewById(R.id.etContractCar);
        etValueAdded = (EditText) findViewById(R.id.etValueAdded);
        etPromoter = (EditText) findViewById(R.id.etPromoter);
        etWeChat = (EditText) findViewById(R.id.etWeChat);
        etQQ = (EditText) findViewById(R.id.etQQ);
        etAlipay = (EditText) findViewById(R.id.etAlipay);
        etBank = (EditText) findViewById(R.id.etBank);

        tvBusinessImgHint = (TextView) findViewById(R.id.tvBusinessImgHint);
        tvError = (TextView) findViewById(R.id.tvError);
        tvHintInfo = (TextView) findViewById(R.id.tvHintInfo);

        cbInvoiceOn = (CheckBox) findViewById(R.id.cbInvoiceOn);
        cbInvoiceOff = (CheckBox) findViewById(R.id.cbInvoiceOff);

        cbInvoiceOn.setOnClickListener(this);
        cbInvoiceOff.setOnClickListener(this);

        llBusinessImgShow = (LinearLayout) findViewById(R.id.llBusinessImgShow);
        llBusinessImgShow.setOnClickListener(this);

        btnConfirm = (Button) findViewById(R.id.btnConfirm);
        btnBusinessImg = (Button) findViewById(R.id.btnBusinessImg);
        btnBusinessImgDel = (Button) findViewById(R.id.btnBusinessImgDel);

        btnConfirm.setOnClickListener(this);
        btnBusinessImg.setOnClickListener(this);
        btnBusinessImgDel.setOnClickListener(this);

        ivShow = (ImageView) findViewById(R.id.ivShow);
        ivShow.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {

        // Each view given this listener in initcontrols, including both checkboxes, is dispatched
        // here by id.
        switch (v.getId()) {

            case R.id.btnConfirm:
                String contact = etContact.getText().toString();
                String address = etAddress.getText().toString();
                String phone = etPhone.getText().toString();

                String name = etName.getText().toString();
                String line = etLine.getText().toString();
                String ownCar = etOwnCar.getText().toString();
                String contractCar = etContractCar.getText().toString();
                String valueAdded = etValueAdded.getText().toString();
                String promoter = etPromoter.getText().toString();
                String wechat = etWeChat.getText().toString();
                String qq = etQQ.getText().toString();
                String alipay = etAlipay.getText().toString();
                String bank = etBank.getText().toString();

                // Checks run in a fixed order and the first failure stops with break. For example,
                // with contact and line both empty, only the contact message is shown. Phone, car
                // fields and value-added text are sent as typed, even when empty.
                if (Utils.isNullOrEmpty(contact)) {
                    showErrorInfo("请输入联系人");
                    break;
                }

                if (Utils.isNullOrEmpty(address)) {
                    showErrorInfo("请输入公司地址");
                    break;
                }

                if (Utils.isNullOrEmpty(name)) {
                    showErrorInfo("请输入公司名称");
                    break;
                }

                // The photo is required: businessImg is set only by a returned photo and cleared
                // by the delete button, so deleting the photo blocks submit until a new one
                // arrives.
                if (Utils.isNullOrEmpty(businessImg)) {
                    showErrorInfo("请上传营业执照照片");
                    break;
                }

                if (Utils.isNullOrEmpty(line)) {
                    showErrorInfo("请输入运营线路");
                    break;
                }

                // Hiding the error view clears a message left by an earlier failed check.
                tvError.setVisibility(View.GONE);

                // Built on the first submit and reused afterwards.
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogFactory.getLoadingDialog(UserRegCompanyCarrierActivity.this);
                }

                mLoadingDialog.show();

                // Arguments after the callback are positional, so their order must stay as
                // written; invoice sits between valueAdded and promoter.
                GetDataFromService.getInstance().getDataByNet("UserRegCompanyCarrier_tag", new LoadDataCallback() {

                    @Override
                    public void succeed(Object object) {
                        // Dismissing first in both callbacks keeps the loading dialog from staying
                        // on screen after any reply.
                        mLoadingDialog.dismiss();
                        UserInfo resp = (UserInfo) object;
                        // Only a response code equal to "0000" moves on; any other code shows the
                        // server's description and leaves the form filled in for another try.
                        if ("0000".equals(resp.getRespCode())) {

                            Intent intent = new Intent(UserRegCompanyCarrierActivity.this, RegisterResult.class);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("UserInfo", resp);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes the form from the back stack, so Back from the
                            // result screen does not return to it.
                            finish();
                        } else {
                            DialogFactory.getOneDismissDialog(UserRegCompanyCarrierActivity.this, resp.getRespDesc(),
                                    false).show();
                        }

                    }

                    @Override
                    public void failure(String msg) {
                        // A failure message is shown in the same one-button dialog as a rejected
                        // response.
                        mLoadingDialog.dismiss();
                        DialogFactory.getOneDismissDialog(UserRegCompanyCarrierActivity.this, msg, false).show();
                    }

                }, userType, account, pwd, contact, address, phone, name, line, ownCar, contractCar, valueAdded,
                        invoice, promoter, wechat, qq, bank, alipay, businessImg);

                break;

            case R.id.btnBusinessImg:
                // The same constant is sent as the "id" extra and as the request code, and
                // onActivityResult compares the result code against it.
                Intent photoIntent = new Intent(UserRegCompanyCarrierActivity.this, TakePhotoActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("titleName", "营业执照照片");
                bundle.putInt("id", REQUEST_CODE_BUSINESSIMG);
                photoIntent.putExtras(bundle);

                startActivityForResult(photoIntent, REQUEST_CODE_BUSINESSIMG);
                break;

            // Shows the stored bitmap full size; tapping ivShow hides it again.
            case R.id.llBusinessImgShow:
                ivShow.setVisibility(View.VISIBLE);
                ivShow.setImageBitmap(businessBitmap);
                break;

            // Restores the upload controls, hides the preview, and clears both forms of the photo,
            // which makes the photo check fail until a new one is taken.
            case R.id.btnBusinessImgDel:
                btnBusinessImg.setVisibility(View.VISIBLE);
                tvBusinessImgHint.setVisibility(View.VISIBLE);
                llBusinessImgShow.setVisibility(View.GONE);
                btnBusinessImgDel.setVisibility(View.GONE);

                businessImg = null;
                businessBitmap = null;
                break;

            // Tapping the enlarged image hides it; the visibility test makes a tap while hidden do
            // nothing.
            case R.id.ivShow:
                if (ivShow.getVisibility() == View.VISIBLE) {
                    ivShow.setVisibility(View.GONE);
                }
                break;

            // Both boxes are set in code rather than left to toggle on their own, so tapping an
            // already checked box keeps it checked.
            case R.id.cbInvoiceOn:
                cbInvoiceOn.setChecked(true);
                cbInvoiceOff.setChecked(false);
                invoice = "1";
                break;

            // Returns the invoice flag to its starting value "0".
            case R.id.cbInvoiceOff:
                cbInvoiceOn.setChecked(false);
                cbInvoiceOff.setChecked(true);
                invoice = "0";
                break;

            default:
                break;
        }
    }

    /**
     * Shows the message and hides the hint text, which nothing in this class shows again.
     */
    private void showErrorInfo(String error) {
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(error);
        tvHintInfo.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both stay null when the "ImgStr" extra is absent; any exception from reading or decoding
        // it is caught and ignored.
        String picBuff = null;
        byte[] bitmapArray = null;

        if (data != null) {
            if (data.hasExtra("ImgStr")) {
                try {
                    picBuff = data.getStringExtra("ImgStr");
                    bitmapArray = Base64.decode(picBuff, Base64.DEFAULT);
                } catch (Exception ex) {

                }
            }
        }

        // The branch keys on the result code; a value equal to REQUEST_CODE_BUSINESSIMG is taken
        // to mean a licence photo came back.
        switch (resultCode) {
            case REQUEST_CODE_BUSINESSIMG:
                Utils.Log("REQUEST_CODE_BUSINESSIMG");

                btnBusinessImg.setVisibility(View.GONE);
                tvBusinessImgHint.setVisibility(View.GONE);
                llBusinessImgShow.setVisibility(View.VISIBLE);
                btnBusinessImgDel.setVisibility(View.VISIBLE);

                // The preview is decoded from the bytes while the upload keeps the original Base64
                // text, so nothing is re-encoded before submit.
                businessBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                businessImg = picBuff;
                break;

            default:
                break;
        }

        // The superclass runs after the local handling, so base-class result handling sees the
        // views already updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
