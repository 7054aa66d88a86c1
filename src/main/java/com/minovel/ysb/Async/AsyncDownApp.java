/*
 * Runs an in-app upgrade: a prompt offers the update, a worker thread downloads the APK over HTTP
 * while a progress dialog tracks it, and the finished file is handed to the package installer. All
 * state is static and overwritten by the constructor, so only one flow is tracked at a time. The
 * worker only posts what codes to the handler, which alone updates the dialog, starts installation
 * or reports errors. Mode "1" makes both dialogs non-cancelable; mode "2" lets the user skip or
 * cancel back to MainActivity.
 */
package com.minovel.ysb.Async;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.minovel.ysb.Utils.Utils;
import com.minovel.ysb.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncDownApp {

	/**
	 * 版本更新标记 true代表用户自行选择更新 false代表用户自行选择取消更新操作
	 */
	private static boolean updateTag = false;

	/**
	 * 下载保存的apk文件名
	 */
	private static String UPDATE_SERVERAPK = "fcard.apk";

	/**
	 * 需要升级的apk文件的大小
	 */
	private static int fileSize = 0;

	/**
	 * 从服务器获取的已经下载了的文件的大小
	 */
	private static int downLoadFileSize = 0;

	/**
	 * 下载应用的提示对话框
	 */
	private static ProgressDialog pd = null;

	/**
	 * 判断是否更新 1 是强制升级 2是提示升级
	 */
	private static String updateStr = "";

	private static Activity context = null;

	/**
	 * 用户取消时置为true，停止下载且不再安装
	 */
	private static boolean returnTag = false;

	/**
	 * 下载URL
	 */
	private static String downUrl = "";

	/**
	 * 下载提示
	 */
	private static String downHint = "";

	/**
	 * Shared by both dialogs. Raising returnTag stops the download loop at its next chunk and
	 * makes update skip installation; the user then lands on MainActivity and the host activity
	 * closes.
	 */
	private static DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {

		@Override
		public void onCancel(DialogInterface dialog) {
			returnTag = true;
			dialog.dismiss();
			// 取消后返回主界面
			Intent intent = new Intent(context, MainActivity.class);
			context.startActivity(intent);
			context.finish();
		}
	};

	private static Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (!Thread.currentThread().isInterrupted()) {
				switch (msg.what) {
				// Sets the maximum, then falls through so the first progress value is applied too.
				case 0:
					pd.setMax(100);
					// 继续更新进度
				case 1:
					// Bytes downloaded divided by bytes per percent: a 250000-byte file gives 2500
					// per percent, so 50000 downloaded shows 20. Sizes under 100 bytes, or an
					// unknown negative length, give zero or less and leave the bar untouched.
					int bytesPerPercent = fileSize / 100;
					if (bytesPerPercent > 0) {
						pd.setProgress(downLoadFileSize / bytesPerPercent);
					}
					break;
				case 2:
					// Also reached after a user cancel; update checks returnTag before installing.
					pd.dismiss();// 关闭下载精度提示框

					update();
					break;

				// dismiss does not fire cancelListener, so a forced upgrade stays on this screen;
				// cancel runs it, which stops the flow and opens MainActivity.
				case -1:
					// 强制升级时不进入主界面，提示升级时同用户取消
					if (updateStr.equals("1")) pd.dismiss(); else pd.cancel();
					String error = msg.getData().getString("error");
					Toast.makeText(context, error, Toast.LENGTH_LONG).show();
					break;
				}
			}
		}
	};

	/**
	 * Expects three arguments: mode ("1" forced, "2" prompt), download URL and prompt text.
	 * returnTag is reset so an earlier cancel does not abort this flow.
	 */
	public AsyncDownApp(Activity context, String... args) {
		updateStr = args[0];
		downUrl = args[1];
		downHint = args[2];
		returnTag = false;
		AsyncDownApp.context = context;
		showUpdataAppDialog("提示", downHint);
	}

	/**
	 * The progress dialog must exist before downFile, which shows it and whose handler messages
	 * drive it.
	 */
	private static void updataApp() {
		if (updateTag == true) {
			Utils.Log("gengxin");
			pd = new ProgressDialog(context);

			pd.setTitle("正在下载");
			pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			pd.setMessage("请稍候...");
			pd.setOnCancelListener(cancelListener);
			pd.setCancelable(!updateStr.equals("1"));

			downFile(downUrl);

		}
	}

	/**
	 * Title: showUpdataAppDialog Description:弹出版本更新对话框
	 * 
	 * @return void
	 * @param title
	 *            对话框的标题，message 显示更新信息
	 */
	private static void showUpdataAppDialog(String title, String message) {

		AlertDialog.Builder dialog = new AlertDialog.Builder(context);
		dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setPositiveButton("更新", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				updateTag = true;
				updataApp();
				dialog.dismiss();
			}
		});

		// Only mode "2" offers postponing, which skips the download and opens MainActivity.
		if (updateStr.equals("2")) {
			dialog.setNeutralButton("暂不更新", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							updateTag = false;
							dialog.dismiss();
							Intent intent = new Intent(context,
									MainActivity.class);
							context.startActivity(intent);
							context.finish();

						}
					});
		}
		dialog.setOnCancelListener(cancelListener);

		dialog.setCancelable(!updateStr.equals("1"));
		dialog.show();
	}

	// 下载最新版本的应用客户端
	private static void downFile(final String url) {

		Utils.Log("downapp = " + url);
		pd.show();

		new Thread() {

			public void run() {

				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);

				HttpResponse response;

				try {

					response = client.execute(get);
					HttpEntity entity = response.getEntity();
					fileSize = (int) entity.getContentLength();

					InputStream is = entity.getContent();
					sendMsg(0);

					FileOutputStream fileOutputStream = null;
					if (is != null) {

						// External storage when mounted, else the app's files directory; update
						// repeats this same test to find the file again.
						File file = null;
						// 判断是否有sd卡
						if (Environment.getExternalStorageState().equals(
								Environment.MEDIA_MOUNTED)) {

							Utils.Log("exist sd");
							file = new File(
									Environment.getExternalStorageDirectory(),
									UPDATE_SERVERAPK);
							if (!file.exists()) {
								file.createNewFile();
							}

							// 这里是将目录写在了context的默认路径下
						} else {
							Utils.Log("unexist sd = "
									+ context.getFilesDir());
							file = new File(context.getFilesDir(),
									UPDATE_SERVERAPK);
							if (!file.exists()) {
								file.createNewFile();
							}
						}

						fileOutputStream = new FileOutputStream(file);

						byte[] b = new byte[1024];
						int len = -1;
						int count = 0;
						while ((len = is.read(b)) != -1) {
							// Checked before each write, so a cancel stops the copy within one
							// 1024-byte chunk.
							if (returnTag == true) {
								break;
							}
							fileOutputStream.write(b, 0, len);
							count += len;
							downLoadFileSize = count;
							sendMsg(1);
						}
					}
					// 刷新并关闭输出流
					fileOutputStream.flush();

					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					sendMsg(2);
				} catch (Exception e) {
					e.printStackTrace();
					// Any failure in the request, file creation or copy becomes a -1 message
					// carrying a fixed error text for the handler to show.
					Message msg = new Message();
					msg.what = -1;
					msg.getData().putString("error", "下载失败，请检查网络后重试");
					handler.sendMessage(msg);
				}
			}

		}.start();

	}

	private static void sendMsg(int flag) {
		Message msg = new Message();
		msg.what = flag;
		handler.sendMessage(msg);
	}

	/**
	 * 打开下载的apk进行安装
	 */
	private static void update() {
		if (returnTag == false) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.setAction(android.content.Intent.ACTION_VIEW);

			File file = null;
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				Utils.Log("exist sd");
				file = new File(Environment.getExternalStorageDirectory(),
						UPDATE_SERVERAPK);

				// 这里是将目录写在了context的默认路径下
			} else {
				Utils.Log("unexist sd = "
						+ context.getFilesDir());
				file = new File(context.getFilesDir(), UPDATE_SERVERAPK);
				// 安装程序只需读取，不给其他应用写权限
				String[] cmd = { "chmod", "644", file.getAbsolutePath() };
				try {
					// Runs chmod as a separate process; its result is not awaited and only a
					// failure to launch it is caught.
					Runtime.getRuntime().exec(cmd);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			context.startActivity(intent);
		}
	}

}
