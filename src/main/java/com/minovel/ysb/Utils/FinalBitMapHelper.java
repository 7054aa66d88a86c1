/*
 * Lazily creates one FinalBitmap for the whole process and hands the same instance to every
 * caller.
 */
package com.minovel.ysb.Utils;

import android.content.Context;

import net.tsz.afinal.FinalBitmap;

/**
 * Holds the one FinalBitmap the app loads remote images with.
 */
public class FinalBitMapHelper {
	private static FinalBitMapHelper instance;
	private final FinalBitmap finalBitmap;

	private FinalBitMapHelper(Context context) {
		finalBitmap = new FinalBitmap();
	}

	/**
	 * Synchronized so two threads calling for the first time at once cannot build two instances;
	 * after the first call the argument has no effect.
	 */
	public static synchronized FinalBitMapHelper getInstance(Context context) {
		if (instance == null) {
			instance = new FinalBitMapHelper(context);
		}
		return instance;
	}

	public FinalBitmap getFinalBitmap() {
		return finalBitmap;
	}
}
