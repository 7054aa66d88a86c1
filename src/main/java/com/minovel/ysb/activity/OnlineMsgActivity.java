/*
 * Runs a polling message chat for one source and completion record taken from the launch extras. A
 * Timer fires every five seconds on a background thread and posts message 1 to a Handler, so
 * loadMsg and its list updates run on the thread that created the activity. loadMsg allows one
 * request at a time through the running flag, and it sends type 1 until the first reply and type 2
 * after that. The send button appends the text to the list at once and posts it in a separate
 * request.
 */
package com.minovel.ysb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.adapter.MsgOnlineListAdapter;
import com.minovel.ysb.entity.MsgOnline;
import com.minovel.ysb.entity.MsgOnlineList;
import com.minovel.ysb.entity.RespCode;
import com.minovel.ysb.manager.GetDataFromService;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.view.DialogFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class OnlineMsgActivity extends BusinessBaseActivity2{
	ListView lvMsg;
	Button btnSend;
	EditText etMsg;
	String sourceId, completeId, receiverId;
	String type = "1";		//1:第一次进入页面，2：刷新  取消息

	MsgOnlineList msgs = new MsgOnlineList();
	MsgOnlineListAdapter adapter = null;
	
	/**
	 * True while a poll request is outstanding; both callbacks clear it, and any timer ticks that
	 * arrive in the meantime are dropped.
	 */
	boolean running = false;
	
	@Override
	protected String getActivityTitle() {
		return "竞价/询价";
	}

	@Override
	protected int getContentView() {
		return R.layout.ysb_online_msg;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initcontrols();
		
		initData();
	}
	
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			if(msg.what == 1){
				loadMsg();
			}
			super.handleMessage(msg);
		}
	};
	Timer timer = new Timer();
	TimerTask task = new TimerTask() {
		
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			handler.sendMessage(message);				
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops further ticks, so no new poll messages are posted once the activity is
		// destroyed.
		timer.cancel();
		timer = null;
	}
	
	private void initData(){
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if(bundle != null){
			sourceId = bundle.getString("sourceId");
			completeId = bundle.getString("completeId");
			receiverId = bundle.getString("receiverId");
			// Polling starts at once and repeats every 5000 ms, but only when extras were
			// supplied; without them the list is never filled from the server.
			timer.schedule(task, 0, 5000);
		}
	}
	
	private void loadMsg(){
		if(!running){
			running = true;
			GetDataFromService.getInstance().getDataByNet("MsgGetOnlineInfo_tag", new LoadDataCallback() {
				
				@Override
				public void succeed(Object object) {
					MsgOnlineList msgList = (MsgOnlineList) object;
					if("0000".equals(msgList.getRespCode())){
						List<MsgOnline> list = msgList.getMsgList();
						// Each reply's list is appended to the adapter, which is created either by
						// the first reply or by the first send.
						if(adapter != null){
							adapter.addData(list);
						}else{
							adapter = new MsgOnlineListAdapter(list, OnlineMsgActivity.this);
							lvMsg.setAdapter(adapter);
						}
						lvMsg.setSelection(130);
					}
					running = false;
					// Any server reply, including one with an error code, switches later polls to
					// type 2; a network failure leaves type unchanged.
					type = "2";
				}
				
				@Override
				public void failure(String msg) {
					running = false;
				}
			}, sourceId, completeId, GlobalInfo.currentUserInfo.getUserId(), type);
		}
	}
	
	private void initcontrols(){
		lvMsg = (ListView) findViewById(R.id.lvMsg);
		btnSend = (Button) findViewById(R.id.btnSend);
		etMsg = (EditText) findViewById(R.id.etMsg);
		btnSend.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				String txt = etMsg.getText().toString();
				// Empty input sends nothing, while whitespace-only text is still sent.
				if(!"".equals(txt)){
					MsgOnline msg = new MsgOnline();
					msg.setContent(txt);
					msg.setInsertUser(GlobalInfo.currentUserInfo.getUserId());
					if(adapter == null){
						adapter = new MsgOnlineListAdapter(new ArrayList<MsgOnline>(),OnlineMsgActivity.this);
						lvMsg.setAdapter(adapter);
					}
					// The message is shown locally before the request is sent, and it stays
					// whatever the server replies; a failed send is told in a dialog.
					adapter.addData(msg);
					etMsg.setText("");
					
					// Arguments go as sender id, receiverId, text, sourceId, completeId; a success
					// code shows nothing, since the message is already in the list.
					GetDataFromService.getInstance().getDataByNet("MsgOnline_tag", new LoadDataCallback() {
						
						@Override
						public void succeed(Object object) {
							RespCode resp = (RespCode) object;
							if (!"0000".equals(resp.getRespCode())) {
								DialogFactory.getOneDismissDialog(OnlineMsgActivity.this, resp.getRespDesc(), false).show();
							}
						}
						
						@Override
						public void failure(String msg) {
							DialogFactory.getOneDismissDialog(OnlineMsgActivity.this, msg, false).show();
						}
					}, GlobalInfo.currentUserInfo.getUserId(), receiverId, txt, sourceId, completeId);
				}
			}
		});
	}

}
