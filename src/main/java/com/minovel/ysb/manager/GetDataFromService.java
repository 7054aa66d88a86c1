/*
 * Builds request packets, posts them to the server on a shared background pool and hands the
 * outcome to a LoadDataCallback on the caller's thread. Each getDataByNet call turns a tag and
 * values into a POST body through PacketsManager, wraps the callback in a Handler and queues a
 * GetDataByNet task. The task posts the body and splits the reply with EncryptDecryptUtil.decode1.
 * It then parses the payload with a SaxHandler chosen by the same tag and replies with exactly one
 * message. Code 0 carries the parsed object, code 1 an error text, and code 2 the login-expired
 * text.
 */
package com.minovel.ysb.manager;

import android.os.Handler;
import android.os.Message;

import com.minovel.ysb.Utils.EncryptDecryptUtil;
import com.minovel.ysb.Utils.GlobalInfo;
import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.myinterface.LoadDataCallback;
import com.minovel.ysb.net.HttpConnector;
import com.minovel.ysb.sax.SaxHandler;
import com.minovel.ysb.sax.SaxParser;
import com.minovel.ysb.view.DialogFactory;

import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class GetDataFromService {
	
	/**
	 * Created lazily on the first getInstance call and reused afterwards, so every request shares
	 * one thread pool.
	 */
	private static GetDataFromService instance = null;
	private ThreadPoolExecutor threadPool = null;
	
	private GetDataFromService(){
		// Because the queue is unbounded, the pool never grows past six threads; extra requests
		// wait their turn in submission order.
		threadPool = new ThreadPoolExecutor(6, 10, 3, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
				new ThreadPoolExecutor.DiscardOldestPolicy());
	}
	
	public static GetDataFromService getInstance(){
		if(instance == null){
			instance = new GetDataFromService();
		}
		return instance;
	}
	
	public void getDataByNet(String TAG, final LoadDataCallback callback, String ... values){
		// The ysb.server.url system property overrides the built-in endpoint.
		String url = System.getProperty("ysb.server.url", "https://api.freight-service.example/clientInfMainAction!process.ac");
		Utils.Log("77777777***********************" + TAG + "||" + values.length);
		// The body is built here on the calling thread, so values are read at call time and not
		// when the task runs.
		String postContent = PacketsManager.getPacketsByTag(TAG, values);
        // The no-argument Handler binds to the calling thread's Looper, so callers need a thread
        // with one, such as the UI thread, and the callbacks run there.
        Handler mHandler = new Handler(){
        	public void handleMessage(Message msg) {
        		switch(msg.what){
        		case 0:
        			callback.succeed(msg.obj);
        			break;
        		case 1:
        			callback.failure((String) msg.obj);
        			break;
				case 2:
					DialogFactory.getLogOutDialog(GlobalInfo.currentActivity,
							(String) msg.obj).show();
					break;
				}
        		super.handleMessage(msg);
        	};
        };
  
        GetDataByNet thread = new GetDataByNet(mHandler, url, postContent, TAG);
        threadPool.execute(thread);
	}
	
	/**
	 * Same flow as the varargs overload, except that the list is also passed to PacketsManager
	 * when the body is built.
	 */
	public void getDataByNet(String TAG, ArrayList<String> list, final LoadDataCallback callback, String ... values){
		String url = System.getProperty("ysb.server.url", "https://api.freight-service.example/clientInfMainAction!process.ac");
		String postContent = PacketsManager.getPacketsByTag(TAG, list, values);
        Handler mHandler = new Handler(){
        	public void handleMessage(Message msg) {
        		switch(msg.what){
        		case 0:
        			callback.succeed(msg.obj);
        			break;
        		case 1:
        			callback.failure((String) msg.obj);
        			break;
				case 2:
					DialogFactory.getLogOutDialog(GlobalInfo.currentActivity,
							(String) msg.obj).show();
					break;
				}
        		super.handleMessage(msg);
        	};
        };
  
        GetDataByNet thread = new GetDataByNet(mHandler, url, postContent, TAG);
        threadPool.execute(thread);
	}
	
  	/**
  	 * Each task carries everything its request needs; saxTag is the request's TAG, reused to
  	 * choose how the reply is parsed.
  	 */
  	class GetDataByNet implements Runnable{
  		private Handler mHandler = null;
  		private String url = null;
  		private String postContent = null;
  		private String saxTag = null;
  		public GetDataByNet(Handler mHandler, String url, String postContent, String saxTag){
  			this.mHandler = mHandler;
  			this.url = url;
  			this.postContent = postContent;
  			this.saxTag = saxTag;  			
  		}
  		@Override
  		public void run() {
  			SaxHandler handler=null;
  			Object object = null;
  			String error = null;
  			String response =null;
  			try {
  				response = HttpConnector.getHttpPostConnections(url,postContent);
  				Utils.Log("saxTag------------------------------"+saxTag);
  				if(!Utils.isNullOrEmpty(response)){
  					Utils.Log("data------------------------------"+response);
  					
  					// As used below, field 1 holds a message text and field 2 the payload for the
  					// SAX parser.
  					String[] fields = EncryptDecryptUtil.decode1(response);
  					Utils.Log("String[]------------------------------"+ fields );
  					if(fields !=null ){
  						Utils.Log("fields[1] = "+fields[1]);
  						Utils.Log("fields[2] = "+fields[2]);
  						Utils.Log("fields = "+ fields.toString());
  						if(!Utils.isNullOrEmpty(fields[2])){
  							// A fresh handler is created for each reply. If parsing yields a null
  							// object, the flow falls through to the generic failure text.
  							handler = new SaxHandler(saxTag);
  							handler = SaxParser.parserByString(fields[2], handler);
  							object = handler.getResultObject();
  							Utils.Log("object = " + object);
  						}else{
  							// no payload: the second field carries the server's message
  							error = fields[1];
  						}
  					}
  				}
  			} catch (SocketTimeoutException e) {
  				Utils.Log("----------------------e.printStackTrace():" + e.getMessage() );
  				e.printStackTrace();
  				error = "网络连接超时bbbbbb，请重试！";
  			} catch (MalformedURLException e) {
  				e.printStackTrace();
  			} finally {
  				// always report back to the caller's thread, whatever happened above
  				if (object != null) {
					Utils.Log("object != null");
  					mHandler.sendMessage(mHandler.obtainMessage(0, object));
  				} else {
  					// Reached when the reply was empty, decode1 returned null, parsing gave no
  					// object, or the URL was malformed.
  					if (error == null) {
  						error = "网络连接失败aaaaaaaaa，请重试！";
  					}
  					// Only this exact text goes to code 2, which shows the logout dialog without
  					// calling the callback at all.
  					if (error.equals("登录失效")) {
  						mHandler.sendMessage(mHandler.obtainMessage(2, error));
  					} else {
  						mHandler.sendMessage(mHandler.obtainMessage(1, error));
  					}
  				}
  			}
  		}
  	}
  	
}
