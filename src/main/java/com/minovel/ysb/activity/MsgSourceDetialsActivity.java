/*
 * Shows a freight source from a MsgDetials object passed in the launching Intent, with the screen
 * title taken from the "title" extra. initViewControls binds the views and fills them from
 * msg.getSourceDetail(), joining the goods list and the add-value list into multi-line text. It
 * then wires a dial button that uses the displayed contact phone and a quote button. When the
 * source already has a price, the quote button confirms that price; otherwise it opens
 * QuoteDialog, and onActivityResult sends the entered price through ToQuete. The title-bar action
 * deletes the message, and the back key resets MsgCenter.curPosition to -1.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.minovel.ysb.Async.DeleteMsg;
import com.minovel.ysb.Async.ToQuete;
import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.entity.MsgDetials;
import com.minovel.ysb.entity.SourceDetail;
import com.minovel.ysb.entity.SourceDetail.GoodsDetail;
import com.minovel.ysb.view.MyHintDialog;

import java.util.ArrayList;

public class MsgSourceDetialsActivity extends BusinessBaseActivity2 implements OnClickListener {

	private TextView city_text, wait_text, shipping_address_text, reciev_address, pickup_time, arrive_time, addVal,
			goods_detail, ship_name_text, source_category_text, trans_path_text, source_weight_text,
			source_volume_text, quote_type_text, shipper_text, contact_phone_text;
	private Button detias_phone_btn, detias_baojia_btn;
	MsgDetials msg;
	SourceDetail source;
	/**
	 * Refreshed from the contact label on every click, so the dialer always gets the number
	 * currently shown.
	 */
	String contactPhone = "";
	/**
	 * True only when the total price is exactly "0"; the quote button then asks for a price
	 * instead of confirming the existing one.
	 */
	boolean canQuot;
	String title;
	String msgId;

	@Override
	protected int getContentView() {
		return R.layout.ysb_msg_sourcedetials;
	}

	@Override
	protected String getActivityTitle() {
		// The title comes from the launching Intent each time the base class asks for it.
		title = getIntent().getStringExtra("title");
		return title;
	}

	@Override
	protected String setOperationText() {
		return getResources().getString(R.string.ysb_detiass_delete);
	}

	@Override
	protected OnClickListener reSetBackListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
				MsgCenter.curPosition = -1;
			}
		};
	}

	@Override
	protected OnClickListener setOperationListener() {
		return new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				DeleteMsg delMsg = new DeleteMsg(msgId, false);
				delMsg.deleteMsg();
			}
		};
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// msg must be non-null, because initViewControls calls msg.getSourceDetail() without a
		// check.
		msg = (MsgDetials) getIntent().getSerializableExtra("msgDetial");
		msgId = getIntent().getStringExtra("msgId");
		initViewControls();
	}

	private void initViewControls() {
		city_text = (TextView) findViewById(R.id.city_text);
		wait_text = (TextView) findViewById(R.id.baojia_text);
		ship_name_text = (TextView) findViewById(R.id.tvname_content_msg_detials);
		source_category_text = (TextView) findViewById(R.id.nei_bie1);
		trans_path_text = (TextView) findViewById(R.id.path1);
		source_weight_text = (TextView) findViewById(R.id.weight1);
		source_volume_text = (TextView) findViewById(R.id.volume1);
		quote_type_text = (TextView) findViewById(R.id.quote_type1);
		shipper_text = (TextView) findViewById(R.id.shipper1);
		contact_phone_text = (TextView) findViewById(R.id.contact_phone1);
		shipping_address_text = (TextView) findViewById(R.id.shipping_address1);
		reciev_address = (TextView) findViewById(R.id.reciever_address);
		arrive_time = (TextView) findViewById(R.id.arrive_time);
		pickup_time = (TextView) findViewById(R.id.pick_up_time);
		addVal = (TextView) findViewById(R.id.add_val);
		goods_detail = (TextView) findViewById(R.id.goods_details);
		detias_phone_btn = (Button) findViewById(R.id.call);
		detias_baojia_btn = (Button) findViewById(R.id.baojia);

		// Every label below reads this SourceDetail, so a null result would stop the screen from
		// filling.
		source = msg.getSourceDetail();
		city_text.setText(source.getStartCity() + "-" + source.getEndCity());
		wait_text.setText(source.getStatusName());
		ship_name_text.setText(source.getSourceTitle());
		source_category_text.setText(source.getSourceType());
		trans_path_text.setText(source.getStartCity() + "-" + source.getEndCity());
		// Units are appended to the raw strings, e.g. weight "12" shows "12KG" and volume "3"
		// shows "3m³".
		source_weight_text.setText(source.getTotalWeight() + "KG");
		source_volume_text.setText(source.getTotalVolume() + "m³");
		// A price of "0" blanks the quote label and routes quoting through QuoteDialog; any other
		// string, such as "500", is shown and becomes the fixed quote.
		if (!"0".equals(source.getTotalPrice())) {
			canQuot = false;
			quote_type_text.setText(source.getTotalPrice());
		} else {
			quote_type_text.setText("");
			canQuot = true;
		}
		// Only status exactly "1" keeps the quote button enabled; any other value, including null,
		// disables it, and nothing in this class enables it again.
		if (!"1".equals(source.getStatus())) {
			// 成交或者报价后不能在报价
			detias_baojia_btn.setEnabled(false);
		}
		shipper_text.setText(source.getPublisher());
		contact_phone_text.setText(source.getPublisherPhone());
		shipping_address_text.setText(source.getDeliverAddress());
		reciev_address.setText(source.getReceiverAddress());
		pickup_time.setText(source.getTakeGoodsTime());
		arrive_time.setText(source.getSendGoodsTime());
		// 货物名称＋货物重量＋货物数量

		ArrayList<GoodsDetail> goodsDetails = source.getGoods();
		// getGoods() must return a non-null list; an empty one shows "无".
		if (goodsDetails.size() > 0) {

			// Each item gives two lines, name then weight and count. For example, items (A, 10, 2,
			// pcs) and (B, 5, 1, box) produce "A\n10kg\t\t2pcs\nB\n5kg\t\t1box".
			String goodsStr = goodsDetails.get(0).getGoodsName() + "\n" + goodsDetails.get(0).getGoodsWeight() + "kg\t\t"
					+ goodsDetails.get(0).getGoodsNum() + goodsDetails.get(0).getGoodsUnit();
			// Starts at index 1 because the first item seeds the string without a leading newline.
			for (int i = 1; i < goodsDetails.size(); i++) {
				GoodsDetail goods = goodsDetails.get(i);
				goodsStr += "\n" + goods.getGoodsName() + "\n" + goods.getGoodsWeight() + "kg\t\t" + goods.getGoodsNum()
						+ goods.getGoodsUnit();
			}
			goods_detail.setText(goodsStr);
		} else {
			goods_detail.setText("无");
		}
		// 增值内容
		ArrayList<String> addVal = source.getAddValList();
		// The local list shadows the TextView field of the same name, so the view is reached
		// through this.addVal. Entries [a, b] become "a\nb", and an empty list shows "无".
		if (addVal.size() > 0) {
			String contentStr = addVal.get(0);
			for (int i = 1; i < addVal.size(); i++) {
				String content = addVal.get(i);
				contentStr += "\n" + content;
			}
			this.addVal.setText(contentStr);
		} else {
			this.addVal.setText("无");
		}
		// Listeners are attached only after all data is filled.
		detias_baojia_btn.setOnClickListener(this);
		detias_phone_btn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The phone is read from the label that initViewControls filled with the publisher's
		// phone.
		contactPhone = contact_phone_text.getText().toString();
		if (v == detias_phone_btn) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_DIAL);
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call
			// itself.
			intent.setData(Uri.parse("tel:" + contactPhone));
			startActivity(intent);

		} else if (v == detias_baojia_btn) {
			if (!canQuot) {
				final MyHintDialog hintDialog = new MyHintDialog(MsgSourceDetialsActivity.this);
				hintDialog.setCancelable(true);
				hintDialog.setMessage("您确定发送一口价的报价吗？");
				hintDialog.setPositiveButton("确定", new android.view.View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						// The payload is "sourceId,price", e.g. "88,500" for source 88 priced 500.
						// GlobalInfo.currentUserInfo must already be set.
						new ToQuete(GlobalInfo.currentUserInfo.getUserId(), msg.getSourceId() + ","
								+ source.getTotalPrice()).toQuote();
					}
				});
				hintDialog.setNegativeButton("取消", new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						hintDialog.dismiss();
					}
				});
				hintDialog.show();
			} else {
				Intent intent = new Intent(this, QuoteDialog.class);
				startActivityForResult(intent, 0);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request and result codes are not checked: any returned data Intent sends a quote built
		// from its "Price" extra.
		if (data != null) {
			String price = data.getStringExtra("Price");
			new ToQuete(GlobalInfo.currentUserInfo.getUserId(), msg.getSourceId() + "," + price).toQuote();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press resets the shared list position, like the title-bar back button.
		if (KeyEvent.KEYCODE_BACK == keyCode) {
			MsgCenter.curPosition = -1;
		}
		return super.onKeyDown(keyCode, event);
	}
}
