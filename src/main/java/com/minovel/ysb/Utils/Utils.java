/*
 * Stateless helpers for logging, input checks, image fetching and view snapshots. The one
 * exception is a shared click timer that all isFastDoubleClick callers use together.
 */
package com.minovel.ysb.Utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Log;
import android.view.View;

import com.minovel.ysb.BuildConfig;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 工具类
 */
public class Utils {
	private static final String TAG = "YSB";
	/**
	 * One timestamp serves the whole process, so a click on any guarded button counts against
	 * clicks on every other.
	 */
	private static long lastClickTime;

	public static void Log(String msg) {
		if (BuildConfig.DEBUG) {
			Log.d(TAG, msg);
		}
	}

	public static boolean isNullOrEmpty(String str) {
		// Null, "" and whitespace-only text all count as empty.
		return str == null || str.trim().length() == 0;
	}

	public static boolean checkEmail(String email) {
		return email != null && email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	public static boolean validateMoblie(String mobile) {
		// Needs exactly 11 digits beginning with 1; spaces or a country prefix fail.
		return mobile != null && mobile.matches("^1\\d{10}$");
	}

	/**
	 * 登录账号：手机号码或邮箱
	 */
	public static boolean isValidAccount(String account) {
		return validateMoblie(account) || checkEmail(account);
	}

	/**
	 * 身份证号码：15位数字，或17位数字加校验位
	 */
	public static boolean checkIdCardNumber(String idNo) {
		if (idNo == null) {
			return false;
		}
		// A 15-digit number passes with no checksum test.
		if (idNo.matches("^\\d{15}$")) {
			return true;
		}
		if (!idNo.matches("^\\d{17}[\\dXx]$")) {
			return false;
		}
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idNo.charAt(i) - '0') * weights[i];
		}
		// The weighted digit sum mod 11 picks the expected last character. For seventeen zeros the
		// sum is 0, and index 0 gives '1', so "000000000000000001" passes. A lowercase x is
		// accepted through toUpperCase.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idNo.charAt(17));
	}

	/**
	 * 是否全为汉字
	 */
	public static boolean isChina(String str) {
		// The * lets the empty string pass.
		return str != null && str.matches("^[\\u4e00-\\u9fa5]*$");
	}

	/**
	 * 防止按钮连续点击
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		long interval = time - lastClickTime;
		lastClickTime = time;
		// The first call compares against 0 and returns false; a clock set backwards gives a
		// negative interval, which is also false.
		return interval > 0 && interval < 800;
	}

	/**
	 * 下载网络图片
	 */
	public static Bitmap getBitmap(String url) {
		// Does network I/O on the calling thread, so it must run off the main thread, as
		// ImageViewerActivity does with an AsyncTask. Any failure, or data that cannot be decoded,
		// returns null.
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			InputStream in = conn.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * 把view画成图片（地图标注用）
	 */
	public static Bitmap convertViewToBitmap(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// The 1 px floor keeps createBitmap from rejecting a view that measures to zero size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getMeasuredWidth()), Math.max(1, view.getMeasuredHeight()),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
