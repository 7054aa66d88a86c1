/*
 * Shows one price field. The confirm button is the only place a result is set: blank input keeps
 * the screen open with a toast, and anything else is sent back as text and closes the screen.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.minovel.ysb.R;

/**
 * 输入报价的对话框式界面，由 startActivityForResult 打开。
 * 确定后以 "Price" 返回输入的价格；返回键关闭时不带数据，调用方不报价。
 */
public class QuoteDialog extends Activity implements View.OnClickListener {
	private EditText etPrice;
	private Button btnConfirm;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ysb_change_quote_dialog);
		etPrice = (EditText) findViewById(R.id.etPrice);
		btnConfirm = (Button) findViewById(R.id.btnConfirm);
		btnConfirm.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Trimming makes input of only spaces count as empty. The text is never parsed as a
		// number, so any non-blank entry is passed back as typed, minus the surrounding spaces.
		String price = etPrice.getText().toString().trim();
		if (price.length() == 0) {
			Toast.makeText(this, "请输入报价", Toast.LENGTH_SHORT).show();
			return;
		}
		Intent data = new Intent();
		data.putExtra("Price", price);
		setResult(RESULT_OK, data);
		finish();
	}
}
