/*
 * Supplies an abstract screen base with a common header, a four-tab footer and helpers for
 * dialogs, toasts and launching other screens. Creation runs beforeSetView, inflates the layout
 * named by getContentView, configures the header through overridable hooks in initView, and then
 * hands the activity to ScreenManager.pushActivity; onDestroy passes it to removeActivity. onStart
 * stores the instance in GlobalInfo.currentActivity. All launch overloads end in the four-argument
 * intent, where -1 means no result and clear closes this screen after the start.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.manager.ScreenManager;

public abstract class BusinessBaseActivity2 extends Activity {
	
	protected LinearLayout llBack = null;
	protected TextView tvTitle = null;
	protected TextView tvOperation = null;
	protected TextView tvTitleBack = null;
	private Button btnall;
	private ImageView imgSpinnerIcon;
	/**
	 * Layout resource inflated during onCreate; llTitleBack, tvTitle, tvTitleOperation and btnall
	 * must exist in it, since initView uses each without a null check.
	 */
	protected abstract int getContentView();
	/**
	 * Read once by initView for tvTitle; resetTitleString overwrites it later.
	 */
	protected abstract String getActivityTitle();
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called ahead of inflation, so overrides cannot use findViewById here.
        beforeSetView();
        setContentView(getContentView());
        initView();
        // Done after the header is built; onDestroy removes this same instance.
        ScreenManager.getScreenManager().pushActivity(this);
	}
	/**
	 * 初始化底部按钮，高亮当前tab
	 */
	protected void initTab(int defaultTab){
		// Keys are tab view IDs and values the screens they open; the null for tab_ad makes that
		// tab inert.
		SparseArray<Class<? extends Activity>> tabTargets=new SparseArray<Class<? extends Activity>>();
		tabTargets.append(R.id.tab_ad,null);
		tabTargets.append(R.id.tab_home,MainActivity.class);
		tabTargets.append(R.id.tab_psn,UserCenterActivity.class);
		tabTargets.append(R.id.tab_msg,MsgCenter.class);
		for(int i=0;i<tabTargets.size();i++){
			int id=tabTargets.keyAt(i);
			// The stored class is what tabClickListner launches.
			findViewById(id).setTag(tabTargets.valueAt(i));
			// Only non-current tabs listen for clicks; the current one is highlighted instead. A
			// defaultTab outside these four IDs leaves every tab clickable and none highlighted.
			if(id!=defaultTab)findViewById(id).setOnClickListener(tabClickListner);
			else{
				switch (id) {
				case R.id.tab_ad:
					((ImageView)findViewById(R.id.tab_ad_image)).setImageResource(R.drawable.tab_ad_on);
					TextView adtxt=(TextView)findViewById(R.id.tab_ad_text);
					adtxt.setTextColor(getResources().getColor(R.color.ysb_tab_on));
					break;
				case R.id.tab_home:
					((ImageView)findViewById(R.id.tab_home_image)).setImageResource(R.drawable.tab_home_on);
					TextView ttxt=(TextView)findViewById(R.id.tab_home_text);
					ttxt.setTextColor(getResources().getColor(R.color.ysb_tab_on));
					break;
				case R.id.tab_psn:
					((ImageView)findViewById(R.id.tab_psn_image)).setImageResource(R.drawable.tab_psn_on);
					TextView wgtxt=(TextView)findViewById(R.id.tab_psn_text);
					wgtxt.setTextColor(getResources().getColor(R.color.ysb_tab_on));
					break;
				case R.id.tab_msg:
					((ImageView)findViewById(R.id.tab_msg_image)).setImageResource(R.drawable.tab_msg_on);
					TextView mstxt=(TextView)findViewById(R.id.tab_msg_text);
					mstxt.setTextColor(getResources().getColor(R.color.ysb_tab_on));
					break;
				default:
					break;
				}
			}
		}
	}
	/**
	 * 底部tab点击监听，个人中心和消息中心需先登录
	 */
	private View.OnClickListener tabClickListner =new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The else pairs with the inner if: with a non-null tag, the user and message centers
			// redirect to LoginActivity when GlobalInfo.currentUserInfo is null, and every other
			// case opens the tagged class with clear, which finishes this screen.
			if(v.getTag()!=null)
			if((v.getTag()==UserCenterActivity.class||v.getTag()==MsgCenter.class)
					&&GlobalInfo.currentUserInfo==null)intent(LoginActivity.class);
			else intent((Class<? extends Activity>)v.getTag(),true);
			
		}
	};

	/**
	 * 主界面前
	 */
	protected void beforeSetView(){}
	/**
	 * 操作按钮事件
	 */
	protected String setOperationText(){return "";}
	/**
	 * Returned listener is set on btnall and tvTitleOperation; null means neither handles clicks.
	 */
	protected  View.OnClickListener setOperationListener(){return null;}
	/**
	 * 返回按钮事件
	 */
	protected String reSetBackText(){return "";}
	public void resetTitleString(String text){
		// Depends on initView having assigned tvTitle.
		tvTitle.setText(text);
	}

	/**
	 * 重置操作按钮背景
	 */
	public int resetOperationBg(){
		// Zero keeps the operation label's layout background; any other value is applied as a
		// drawable resource.
		return 0;
	}
	/**
	 * Non-null adds a listener on tvTitleBack; the finish handler on llTitleBack stays.
	 */
	protected View.OnClickListener reSetBackListener(){return null;}
	 /** 
	 * 初始化页面元素 
	 */  
    protected void initView() {  
    	llBack = (LinearLayout)findViewById(R.id.llTitleBack);  
        // Back presses in the header finish this screen via mOnClickListener.
        llBack.setOnClickListener(mOnClickListener);  
        tvTitleBack=(TextView)findViewById(R.id.tvTitleBack);
        tvTitle = (TextView)findViewById(R.id.tvTitle);  
        tvTitle.setText(this.getActivityTitle());  
        tvOperation = (TextView)findViewById(R.id.tvTitleOperation);  
        String operationStr = setOperationText();
        // The value "addContact" is swapped for an empty label plus the add-button background;
        // other text is displayed unchanged.
        if(operationStr.equals("addContact"))
        {
        	operationStr="";
        	tvOperation.setBackgroundResource(R.drawable.ysb_add_button_selector);
        }
        btnall=(Button)findViewById(R.id.btnall);
		// The hook runs once for each view, so a fresh listener per call means two distinct
		// instances.
		btnall.setOnClickListener(setOperationListener());
        tvOperation.setText(operationStr);
        tvOperation.setOnClickListener(setOperationListener());
        
        // These hooks are invoked twice each, so they must give a stable answer.
        if(!Utils.isNullOrEmpty(reSetBackText()))tvTitleBack.setText(reSetBackText());
        // Runs after the addContact branch and therefore wins over its background.
        if(resetOperationBg()!=0)tvOperation.setBackgroundResource( resetOperationBg());
        if(reSetBackListener()!=null)tvTitleBack.setOnClickListener(reSetBackListener());
    }  
    
    /**
     * 显示头部标题的图标
     */
    public void showTitleSpinnerImageIcon()
    {
    	// The icon is fetched only on demand, so it keeps its layout visibility until this call.
    	imgSpinnerIcon = (ImageView)findViewById(R.id.img_spinner);
    	imgSpinnerIcon.setVisibility(View.VISIBLE);
    }
    
    public void setOnTitleClickListener(View.OnClickListener onClickListener)
    {
    	tvTitle.setOnClickListener(onClickListener);
    }
    
    /** 
     * 各任务栏按钮的点击事件 
     */  
    private View.OnClickListener mOnClickListener = new View.OnClickListener()  
    {  
        @Override  
        public void onClick(View v)  
        {  
            // Any view other than the back area falls through without effect.
            switch (v.getId())  
            {  
                case R.id.llTitleBack:  
                    finish();  
                    break;  
            }  
              
        }  
    };  
     
	@Override
	protected void onDestroy() {
        // Removed before super.onDestroy, matching the push in onCreate.
        ScreenManager.getScreenManager().removeActivity(this);
		super.onDestroy();
	}
	@Override
	protected void onStart() {
		//经常要用到当前activity对象
		GlobalInfo.currentActivity=BusinessBaseActivity2.this;
		// Assigned ahead of super.onStart, so the global tracks the latest started screen of this
		// type.
		super.onStart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/* ----------------------------------------------*
	 *  共享方法
	 * ----------------------------------------------*/
	/**
	 * 警告框
	 * @param title 标题
	 * @param msg 消息体
	 * @param button 按钮
	 * @param listener 监听
	 */
	protected void alert(String title,String msg,String[] button,DialogInterface.OnClickListener listener){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);//无法返回
	    // When given, the array must have an entry at index 0 for the positive button; index 1
	    // adds a negative and index 2 a neutral button, and later entries are ignored. One
	    // listener serves all, distinguished by its which argument.
	    if(button!=null){
	    	builder.setPositiveButton(button[0], listener);
	    	if(button.length>1)	builder.setNegativeButton(button[1], listener);
		    if(button.length>2)	builder.setNeutralButton(button[2], listener);
	    }
	    builder.setTitle(title);
	    builder.setMessage(msg);
	    builder.setIcon(android.R.drawable.ic_dialog_alert);
	    // Builds and shows in one step; no dialog reference is kept.
	    builder.show();
	}
	protected void toast(String msg){
		Toast.makeText(BusinessBaseActivity2.this, msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 普通跳转
	 * @param targetActivity 目标activity
	 */
	protected void intent(Class<? extends Activity> targetActivity){
		// null resolves to the Bundle overload, giving a plain launch without extras.
		intent(targetActivity,null);
	}
	/**
	 * 普通跳转
	 * @param targetActivity 目标activity
	 * @param clear 清空本任务栈
	 */
	protected void intent(Class<? extends Activity> targetActivity,boolean clear){
		intent(targetActivity,null,clear);
	}
	/**
	 * 携带参数跳转
	 * @param targetActivity 目标activity
	 * @param data 携带参数
	 */
	protected void intent(Class<? extends Activity> targetActivity,Bundle data){
		// Passes -1 so no result is requested.
		intent(targetActivity,data,-1,false);
	}
	/**
	 * 携带参数跳转
	 * @param targetActivity 目标activity
	 * @param data 携带参数
	 * @param clear 清空本任务栈
	 */
	protected void intent(Class<? extends Activity> targetActivity,Bundle data,boolean clear){
		intent(targetActivity,data,-1,clear);
	}
	/**
	 * 返回值跳转
	 * @param targetActivity 目标activity
	 * @param data 携带参数
	 * @param request 返回码
	 */
	protected void intent(Class<? extends Activity> targetActivity,Bundle data,int request){
		intent(targetActivity,data,request,false);
	}
	/**
	 * 返回值跳转
	 * @param targetActivity 目标activity
	 * @param data 携带参数
	 * @param request 返回码
	 * @param clear 清空本任务栈
	 */
	protected void intent(Class<? extends Activity> targetActivity,Bundle data,int request,boolean clear){
		// Example: intent(UserCenterActivity.class, true) leads to (UserCenterActivity.class,
		// null, -1, true): CLEAR_TOP is set, startActivity runs and this screen finishes.
		Intent i=new Intent(this,targetActivity);
		if(data!=null)
			i.putExtras(data);
		if(clear)
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// A non-negative request returns the result to onActivityResult under that code.
		if(request>-1)startActivityForResult(i, request);
		else startActivity(i);
		// Closing follows the start, and calling super.finish skips any subclass finish override.
		if(clear) super.finish();
	}
}
