/*
 * Starts the system camera to write a full-size photo into a new media-store entry, and shrinks
 * photos through BitmapUtils. openCameraImage must come first: it stores the target Uri in the
 * static imageUriFromCamera, which the screen handling result code REQUEST_CODE_CAMERA reads back.
 */
package com.minovel.ysb.Utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

/**
 * Taking a photo with the camera app.
 */
public class ImageUtils {
	/** Request code the camera's result comes back with (the photo screens handle 5001). */
	public static final int REQUEST_CODE_CAMERA = 5001;

	/**
	 * Where the camera app writes the last photo asked for; null when no place could be made,
	 * and then no photo can be read back.
	 */
	public static Uri imageUriFromCamera;

	private ImageUtils() {
	}

	/**
	 * Makes a new image entry in the media store, keeps its Uri in imageUriFromCamera and starts
	 * the camera app to write the photo there, for a result with REQUEST_CODE_CAMERA.
	 */
	public static void openCameraImage(Activity activity) {
		// Each call replaces the stored Uri, so only the most recent request's photo can be found.
		imageUriFromCamera = createImageUri(activity);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// Without EXTRA_OUTPUT the camera app picks its own storage and usually returns only a
		// small thumbnail in the result.
		if (imageUriFromCamera != null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUriFromCamera);
			// The grant flags let the camera app write to a content Uri that belongs to this app.
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		try {
			activity.startActivityForResult(intent, REQUEST_CODE_CAMERA);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "无法打开相机", Toast.LENGTH_SHORT).show();
		}
	}

	private static Uri createImageUri(Activity activity) {
		ContentValues values = new ContentValues();
		// The millisecond timestamp gives each request its own display name.
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "ysb_" + System.currentTimeMillis() + ".jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		try {
			// insert can also return null, which callers see the same way as the caught failure.
			return activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		} catch (RuntimeException e) {
			// no storage, or no permission to write to it
			return null;
		}
	}

	/**
	 * Scales the photo down, keeping its proportions, so its longer side is at most 640 px; a
	 * smaller one is returned as it is.
	 */
	public static Bitmap resizeImage(Bitmap bitmap) {
		return BitmapUtils.fitWithin(bitmap, BitmapUtils.MAX_SIDE);
	}
}
