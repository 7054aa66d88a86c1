/*
 * Shrinks photos before upload so the longer side fits a pixel limit; zoomImage and
 * ImageUtils.resizeImage both go through fitWithin with MAX_SIDE.
 */
package com.minovel.ysb.Utils;

import android.graphics.Bitmap;

/**
 * Bitmap sizing for upload.
 */
public class BitmapUtils {
	/** Longest side, in pixels, of a photo sent to the server. */
	static final int MAX_SIDE = 640;

	private BitmapUtils() {
	}

	/**
	 * Scales the photo down, keeping its proportions, so its longer side is at most MAX_SIDE
	 * (a 1280x960 photo becomes 640x480). A smaller photo is returned as it is; the source is
	 * never recycled.
	 */
	public static Bitmap zoomImage(Bitmap bitmap) {
		return fitWithin(bitmap, MAX_SIDE);
	}

	static Bitmap fitWithin(Bitmap bitmap, int maxSide) {
		if (bitmap == null) {
			return null;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int longer = Math.max(w, h);
		if (longer <= maxSide) {
			return bitmap;
		}
		float scale = (float) maxSide / longer;
		// The scale comes from the longer side: 1000x300 with limit 640 gives 0.64 and 640x192.
		// The floor of 1 keeps a thin image such as 2000x1 from rounding to height 0, which
		// createScaledBitmap rejects.
		int newW = Math.max(1, Math.round(w * scale));
		int newH = Math.max(1, Math.round(h * scale));
		return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
	}
}
