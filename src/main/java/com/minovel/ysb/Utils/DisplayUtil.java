/*
 * Converts density-independent sizes to device pixels using the screen density of the given
 * context.
 */
package com.minovel.ysb.Utils;

import android.content.Context;

/**
 * Screen unit conversions.
 */
public class DisplayUtil {
	private DisplayUtil() {
	}

	/** dp to whole pixels, rounded: 100 dp on a density-2 screen is 200 px. */
	public static int dip2px(Context context, float dipValue) {
		float density = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds positive results to the nearest pixel.
		return (int) (dipValue * density + 0.5f);
	}
}
