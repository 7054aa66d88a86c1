/*
 * Two-button confirmation dialog; the caller sets the message and each button's text and action
 * after construction.
 */
package com.minovel.ysb.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minovel.ysb.R;

/**
 * 确认对话框：消息和两个按钮
 */
public class MyHintDialog extends Dialog {

	public MyHintDialog(Context context) {
		this(context, R.style.ysb_dialog_style);
	}

	public MyHintDialog(Context context, int theme) {
		super(context, theme);
		// The layout is set in the constructor so the setters can find their views right away.
		setContentView(R.layout.ysb_hint_dialog);
	}

	public void setMessage(String msg) {
		((TextView) findViewById(R.id.dialog_message)).setText(msg);
	}

	public void setPositiveButton(String text, View.OnClickListener listener) {
		setButton(R.id.btnPositive, text, listener);
	}

	public void setNegativeButton(String text, View.OnClickListener listener) {
		setButton(R.id.btnNegative, text, listener);
	}

	private void setButton(int id, String text, View.OnClickListener listener) {
		Button button = (Button) findViewById(id);
		button.setText(text);
		// Unlike DialogFactory's buttons, clicking does not dismiss the dialog; the listener must
		// do that.
		button.setOnClickListener(listener);
	}
}
