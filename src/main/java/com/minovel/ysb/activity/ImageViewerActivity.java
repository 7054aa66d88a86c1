/*
 * Shows one image fetched from the address in the "image" extra.
 */
package com.minovel.ysb.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;

import com.minovel.ysb.R;
import com.minovel.ysb.Utils.Utils;

/**
 * 查看证件照片，extra "image" 为图片地址
 */
public class ImageViewerActivity extends Activity {
	private ImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_viewer);
		imageView = (ImageView) findViewById(R.id.imageView);
		// The download runs in an AsyncTask because Utils.getBitmap blocks on the network;
		// onPostExecute sets the bitmap on the main thread.
		new AsyncTask<String, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(String... params) {
				return Utils.getBitmap(params[0]);
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				// A failed download leaves the view empty with no message.
				if (result != null) {
					imageView.setImageBitmap(result);
				}
			}
		}.execute(getIntent().getStringExtra("image"));
	}
}
