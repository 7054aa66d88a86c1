/*
 * Builds the app's dialogs and its toast from its own layouts and the ysb_dialog_style theme.
 * Every message dialog comes from getAlertDialog, which fills in the text and wires the OK button
 * through setButton. That helper always dismisses the dialog before running the extra action, so
 * callers only supply what should happen after closing. Loading dialogs use a different layout
 * with a loadingMsg view, which the tests use to tell them from message dialogs. Nothing here
 * shows a dialog; each method only builds and returns it.
 */
package com.minovel.ysb.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.activity.LoginActivity;

/**
 * 对话框工厂
 */
public class DialogFactory {

	/**
	 * 加载中
	 */
	public static Dialog getLoadingDialog(Context context) {
		return getLoadingDialog(context, context.getString(R.string.ysb_loading_connect_hint));
	}

	public static Dialog getLoadingDialog(Context context, String msg) {
		Dialog dialog = new Dialog(context, R.style.ysb_dialog_style);
		dialog.setContentView(R.layout.ysb_loading_dialog);
		((TextView) dialog.findViewById(R.id.loadingMsg)).setText(msg);
		// The back key cannot close it, so the caller must dismiss it when the work ends.
		dialog.setCancelable(false);
		return dialog;
	}

	/**
	 * 提示框，确定后关闭
	 * @param cancelable 能否用返回键关闭
	 */
	public static Dialog getOneDismissDialog(Context context, String msg, boolean cancelable) {
		// No extra action: the OK button only dismisses.
		return getAlertDialog(context, msg, cancelable, null);
	}

	/**
	 * 提示框，确定后关闭当前activity
	 */
	public static Dialog getFinishDialog(final Activity activity, String msg, boolean cancelable) {
		return getAlertDialog(activity, msg, cancelable, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.finish();
			}
		});
	}

	/**
	 * 登录失效，确定后重新登录
	 */
	public static Dialog getLogOutDialog(final Activity activity, String msg) {
		return getAlertDialog(activity, msg, false, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The session is dropped before LoginActivity starts. The current activity is not
				// finished, so it stays below the login screen.
				GlobalInfo.currentUserInfo = null;
				GlobalInfo.sessionId = null;
				activity.startActivity(new Intent(activity, LoginActivity.class));
			}
		});
	}

	/**
	 * 拨打电话：固话或手机
	 */
	public static Dialog getPhoneDialog(final Context context, final String phone, final String mobilePhone) {
		final Dialog dialog = getAlertDialog(context, context.getString(R.string.ysb_call_phone), true, null);
		// Reuses the alert but replaces the OK button's text and click handler with the landline
		// number. setButton sets a new listener, so the plain OK action is gone.
		setButton(dialog, R.id.btnPositive, phone, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dial(context, phone);
			}
		});
		// The second button is made visible here, showing the mobile number.
		setButton(dialog, R.id.btnNegative, mobilePhone, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dial(context, mobilePhone);
			}
		});
		return dialog;
	}

	/**
	 * 自定义提示
	 */
	public static Toast getCustomToast(Context context, String msg) {
		View view = View.inflate(context, R.layout.ysb_operate_toast, null);
		((TextView) view.findViewById(R.id.tvMsg)).setText(msg);
		Toast toast = new Toast(context);
		toast.setView(view);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		return toast;
	}

	private static void dial(Context context, String number) {
		// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
		context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	private static Dialog getAlertDialog(Context context, String msg, boolean cancelable, final View.OnClickListener onOk) {
		final Dialog dialog = new Dialog(context, R.style.ysb_dialog_style);
		dialog.setContentView(R.layout.dialog_alert);
		((TextView) dialog.findViewById(R.id.dialog_message)).setText(msg);
		dialog.setCancelable(cancelable);
		setButton(dialog, R.id.btnPositive, context.getString(R.string.ysb_sure), onOk);
		return dialog;
	}

	/**
	 * 按钮点击后关闭对话框，再执行listener
	 */
	private static void setButton(final Dialog dialog, int id, String text, final View.OnClickListener listener) {
		Button button = (Button) dialog.findViewById(id);
		button.setText(text);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.onClick(v);
				}
			}
		});
	}
}
