/*
 * Lets the user type an order number and sends it to the trace screen. A tap on the track button
 * reads the text and hands it to orderSearch, which starts TrackResultActivity and closes this
 * screen. getTestData builds a fixed sample SourceTrack with five trace points.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.entity.SourceTrack;
import com.minovel.ysb.entity.TrackInfo;

public class TrackSearchActivity extends BusinessBaseActivity2 implements
		OnClickListener {

	private EditText etOrderNum = null;
	private Button btnTrack = null;

	@Override
	protected int getContentView() {
		return R.layout.ysb_order_track_search;
	}

	@Override
	protected String getActivityTitle() {
		return getResources().getString(R.string.ysb_order_track_search_title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
	}

	private void initcontrols() {
		etOrderNum = (EditText) findViewById(R.id.etOrderNum);
		btnTrack = (Button) findViewById(R.id.btnTrack);
		btnTrack.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTrack:
			// The text is passed on as typed, without trimming.
			String orderNum = etOrderNum.getText().toString();
			Utils.isNullOrEmpty(orderNum);
			orderSearch(orderNum);
			break;
		default:
			break;
		}
	}

	/**
	 * Passes the typed order number under "traceOrderId", the key TrackResultActivity reads.
	 * finish() removes this screen from the back stack.
	 */
	private void orderSearch(String orderNum) {
		Intent intent = new Intent(this, TrackResultActivity.class);
		intent.putExtra("traceOrderId", orderNum);
		startActivity(intent);
		finish();
	}

	/**
	 * Fills a SourceTrack with a fixed keyword, name, times and address, then appends five
	 * TrackInfo points to the list returned by getTrackInfoList; it relies on that list being
	 * non-null and accepting add.
	 */
	private SourceTrack getTestData() {
		SourceTrack sourceTrack = new SourceTrack();
		sourceTrack.setKeyword("ab30980356");
		sourceTrack.setSourceName("变形金刚");
		sourceTrack.setOrderCreateTime("2014-3-13 10:15:10");
		sourceTrack.setOrderAcceptTime("2014-3-13 10:15:10");
		sourceTrack.setGoodsTakeTime("2014-3-13 10:15:10");
		sourceTrack.setGoodsTakeAddress("马来西亚航空公司");
		sourceTrack.setSignTime("2014-3-14 10:15:10");
		sourceTrack.setReceiptTime("2014-3-16 10:15:10");

		// Each point is a new TrackInfo, so reusing the variable never makes two list entries
		// share one object; points keep the order they are added in.
		TrackInfo trackInfo = new TrackInfo();
		trackInfo.setTrackAddress("上海浦东新区示例路1弄");
		trackInfo.setTrackTime("2014-3-14 10:15:10");
		sourceTrack.getTrackInfoList().add(trackInfo);

		trackInfo = new TrackInfo();
		trackInfo.setTrackAddress("上海浦东新区世纪大道地铁站");
		trackInfo.setTrackTime("2014-3-14 10:15:10");
		sourceTrack.getTrackInfoList().add(trackInfo);

		trackInfo = new TrackInfo();
		trackInfo.setTrackAddress("上海浦东新区世纪公园地铁站");
		trackInfo.setTrackTime("2014-3-14 10:15:10");
		sourceTrack.getTrackInfoList().add(trackInfo);

		trackInfo = new TrackInfo();
		trackInfo.setTrackAddress("上海浦东新区龙阳路地铁站");
		trackInfo.setTrackTime("2014-3-14 10:15:10");
		sourceTrack.getTrackInfoList().add(trackInfo);

		trackInfo = new TrackInfo();
		trackInfo.setTrackAddress("上海浦东新区广兰路地铁站");
		trackInfo.setTrackTime("2014-3-14 10:15:10");
		sourceTrack.getTrackInfoList().add(trackInfo);
		
		return sourceTrack;
	}

}
