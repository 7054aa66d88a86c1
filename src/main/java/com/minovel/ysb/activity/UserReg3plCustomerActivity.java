/*
 * Collects a registration for a 3PL or enterprise company and submits it to the server. The
 * account and password arrive in the launching intent's extras. A licence photo comes back from
 * TakePhotoActivity as a Base64 string in the "ImgStr" extra; it is kept as that string for upload
 * and as a decoded bitmap for preview. The industry is picked in a single-choice dialog, and the
 * confirm button checks contact and company name, shows a loading dialog, then posts every field
 * through GetDataFromService. A success response opens RegisterResult with the returned UserInfo
 * and finishes this screen.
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

/**
 * 3pl或企业公司注册
 * 
 */
public class UserReg3plCustomerActivity extends BusinessBaseActivity2 implements View.OnClickListener {

    // 加载中对话框，首次提交时创建
    private Dialog mLoadingDialog = null;

    private EditText etContact;
    private EditText etName;
    private EditText etAddress;
    private EditText etPromoter;
    private EditText etWeChat;
    private EditText etQQ;
    private EditText etAlipay;
    private EditText etBank;

    private TextView tvError;
    private TextView tvHintInfo;
    private TextView tvBusinessImgHint;

    private TextView tvBusiness;
    private LinearLayout llBusiness;

    private LinearLayout llBusinessImgShow;

    private Button btnBusinessImg;
    private Button btnBusinessImgDel;
    private Button btnConfirm;

    private ImageView ivShow;

    // 用户账号信息
    private String account; // 账号
    /**
     * account and pwd are read once in onCreate and forwarded unchanged as the second and third
     * values of the registration request.
     */
    private String pwd; // 登录密码

    // 用户类型
    private String userType = "4";

    // 拍照用的实例
    private Bitmap businessBitmap;

    /**
     * Base64 text of the licence photo exactly as returned by the photo screen; this is what gets
     * uploaded, and it is set and cleared together with businessBitmap.
     */
    private String businessImg;

    /**
     * Industry picked from Constants.BUSINESS. It stays null until the user picks one, so a form
     * sent without a pick submits null.
     */
    private String busi;

    // 照相获取图片
    private static final int REQUEST_CODE_BUSINESSIMG = 5;

    @Override
    protected int getContentView() {
        return R.layout.ysb_reg_3pl_customer;
    }

    @Override
    protected String getActivityTitle() {
        return "3pl或企业公司";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound first because the click handler and onActivityResult both use these
        // fields directly.
        initcontrols();

        // getExtras is used without a null check, so the caller must start this screen with a
        // bundle holding "account" and "pwd".
        Bundle data = getIntent().getExtras();

        account = data.getString("account");
        pwd = data.getString("pwd");
    }

    private void initcontrols() {
        etContact = (EditText) findViewById(R.id.etContact);
        etName = (EditText) findViewById(R.id.etName);
        etAddress = (EditText) findViewById(R.id.etAddress);
        etPromoter = (EditText) findViewById(R.id.etPromoter);
        etWeChat = (EditText) findViewById(R.id.etWeChat);
        etQQ = (EditText) findViewById(R.id.etQQ);
        etAlipay = (EditText) findViewById(R.id.etAlipay);
        etBank = (EditText) findViewById(R.id.etBank);
        tvBusinessImgHint = (TextView) findViewById(R.id.tvBusinessImgHint);
        tvError = (TextView) findViewById(R.id.tvError);
        tvHintInfo = (TextView) findViewById(R.id.tvHintInfo);
        tvBusiness = (TextView) findViewById(R.id.tvBusiness);

        llBusinessImgShow = (LinearLayout) findViewById(R.id.llBusinessImgShow);
        llBusinessImgShow.setOnClickListener(this);

        llBusiness = (LinearLayout) findViewById(R.id.llBusiness);
        llBusiness.setOnClickListener(this);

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

        // Every view given this listener in initcontrols arrives here and is told apart by its id.
        switch (v.getId()) {

            case R.id.btnConfirm:
                String contact = etContact.getText().toString();
                String name = etName.getText().toString();
                String address = etAddress.getText().toString();
                String promoter = etPromoter.getText().toString();
                String wechat = etWeChat.getText().toString();
                String qq = etQQ.getText().toString();
                String alipay = etAlipay.getText().toString();
                String bank = etBank.getText().toString();

                // Only contact and company name are checked; address, promoter, payment fields,
                // industry and photo may be empty when submitted. The first failed check shows its
                // message and stops with break.
                if (Utils.isNullOrEmpty(contact)) {
                    showErrorInfo("请输入联系人");
                    break;
                }

                if (Utils.isNullOrEmpty(name)) {
                    showErrorInfo("请输入公司名称");
                    break;
                }

                // Hiding the error view here clears a message left by an earlier failed check.
                tvError.setVisibility(View.GONE);

                // The loading dialog is built on the first submit and reused, so later submits
                // show the same instance.
                if (mLoadingDialog == null) {
                    mLoadingDialog = DialogFactory.getLoadingDialog(UserReg3plCustomerActivity.this);
                }

                mLoadingDialog.show();

                // The values after the callback are passed positionally with this tag, so moving
                // one shifts what every later slot receives.
                GetDataFromService.getInstance().getDataByNet("UserReg3plCustomer_tag", new LoadDataCallback() {

                    @Override
                    public void succeed(Object object) {
                        // The loading dialog is dismissed first in both callbacks, so it never
                        // stays up after a reply or an error.
                        mLoadingDialog.dismiss();
                        UserInfo resp = (UserInfo) object;
                        // Only a response code equal to "0000" moves on to the result screen; any
                        // other code keeps the user on this form with the server's description
                        // shown.
                        if ("0000".equals(resp.getRespCode())) {

                            Intent intent = new Intent(UserReg3plCustomerActivity.this, RegisterResult.class);

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("UserInfo", resp);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing removes the form from the back stack, so Back from the
                            // result screen does not return to a form already submitted.
                            finish();
                        } else {
                            DialogFactory.getOneDismissDialog(UserReg3plCustomerActivity.this, resp.getRespDesc(), false)
                                    .show();
                        }

                    }

                    @Override
                    public void failure(String msg) {
                        // A failure message is shown in the same one-button dialog as a rejected
                        // response.
                        mLoadingDialog.dismiss();
                        DialogFactory.getOneDismissDialog(UserReg3plCustomerActivity.this, msg, false).show();
                    }

                }, userType, account, pwd, contact, name, address, busi, promoter, wechat, qq, bank, alipay,
                        businessImg);

                break;

            case R.id.btnBusinessImg:
                // The "id" extra carries the same constant used as the request code, and
                // onActivityResult compares the result code against it.
                Intent photoIntent = new Intent(UserReg3plCustomerActivity.this, TakePhotoActivity.class);

                Bundle bundle = new Bundle();
                bundle.putString("titleName", "营业执照照片");
                bundle.putInt("id", REQUEST_CODE_BUSINESSIMG);
                photoIntent.putExtras(bundle);

                startActivityForResult(photoIntent, REQUEST_CODE_BUSINESSIMG);
                break;

            // Tapping the thumbnail row shows the stored bitmap in ivShow; tapping ivShow hides it
            // again.
            case R.id.llBusinessImgShow:
                ivShow.setVisibility(View.VISIBLE);
                ivShow.setImageBitmap(businessBitmap);
                break;

            // Deleting restores the upload button and hint, hides the preview row, and clears both
            // the string and the bitmap, so a later submit sends no photo.
            case R.id.btnBusinessImgDel:
                btnBusinessImg.setVisibility(View.VISIBLE);
                tvBusinessImgHint.setVisibility(View.VISIBLE);
                llBusinessImgShow.setVisibility(View.GONE);
                btnBusinessImgDel.setVisibility(View.GONE);

                businessImg = null;
                businessBitmap = null;
                break;

            case R.id.llBusiness: // 选择行业
                AlertDialog.Builder builder = new AlertDialog.Builder(UserReg3plCustomerActivity.this);
                builder.setTitle("请选择行业");
                // 指定下拉列表的显示数据
                builder.setSingleChoiceItems(Constants.BUSINESS, -1, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The label and the submitted value come from the same array entry, so
                        // what is shown is what is sent.
                        tvBusiness.setText(Constants.BUSINESS[which]);
                        busi = Constants.BUSINESS[which];
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                break;

            case R.id.ivShow:
                if (ivShow.getVisibility() == View.VISIBLE) {
                    ivShow.setVisibility(View.GONE);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Showing an error also hides the hint text, and nothing in this class shows it again.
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

                // The preview is decoded from the bytes, while the upload keeps the original
                // Base64 text, so no re-encoding happens before submit.
                businessBitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
                businessImg = picBuff;
                break;

            default:
                break;
        }

        // The superclass call runs after the local handling, so base-class result handling sees
        // the views already updated.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
