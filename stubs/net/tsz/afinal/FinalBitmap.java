// Stand-in for the afinal library's FinalBitmap: loads an image URL in the background and sets it on the view (no cache).
package net.tsz.afinal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;
import java.util.WeakHashMap;

public class FinalBitmap {
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** The URL each view asked for last, so a late answer for an older URL is dropped. Main thread only. */
	private final Map<ImageView, String> wanted = new WeakHashMap<ImageView, String>();

	/** Call on the main thread; the image is set when it has arrived, or left as it is if it can't be read. */
	public void display(final ImageView imageView, final String url) {
		wanted.put(imageView, url);
		if (url == null || url.length() == 0) {
			return;
		}
		Thread loader = new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(wanted.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}, "FinalBitmap");
		loader.setDaemon(true);
		loader.start();
	}

	private static Bitmap load(String url) {
		URLConnection connection = null;
		try {
			connection = new URL(url).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			InputStream in = connection.getInputStream();
			try {
				return BitmapFactory.decodeStream(in);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		} finally {
			if (connection instanceof HttpURLConnection) {
				((HttpURLConnection) connection).disconnect();
			}
		}
	}
}
