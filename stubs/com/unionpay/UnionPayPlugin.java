/*
 * UNIONPAY PAYMENT PLUG-IN STAND-IN. The UnionPay mobile payment plug-in (it takes the transaction
 * number the backend's UpompTn answer gave, lets the user pay by bank card and tells the app the
 * outcome) cannot be had here. This is a plain billing stand-in: it takes no card and moves no
 * money, and every payment ends "fail" (not paid) unless a test's own call to setNextResult says
 * otherwise for the next payment. The outcome reaches the app's listener on the main thread, as
 * the plug-in's answer would.
 */
package com.unionpay;

import android.app.Activity;

public final class UnionPayPlugin {
	public static final String SUCCESS = "success", FAIL = "fail";

	/** What the plug-in tells the app when the user leaves it. */
	public interface OnPayResult {
		void onPayResult(String result);
	}

	private static String next = FAIL;

	private UnionPayPlugin() {
	}

	/** Test's own call: how the next payment ends (SUCCESS or FAIL). */
	public static synchronized void setNextResult(String result) {
		next = result;
	}

	private static synchronized String take() {
		String result = next;
		next = FAIL;
		return result;
	}

	/** Pays the transaction tn; without one nothing can be paid. */
	public static void startPay(Activity activity, String tn, final OnPayResult listener) {
		final String result = tn == null || tn.isEmpty() ? FAIL : take();
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onPayResult(result);
			}
		});
	}
}
