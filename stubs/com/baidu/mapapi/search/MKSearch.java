// Stand-in for the Baidu search SDK's MKSearch: answers from the points it is given (no server); a reverse geocode's address is the point's coordinates.
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.Locale;

public class MKSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public void init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
	}

	/** Answers, later on the main thread, with an address built from the point (error 0). */
	public void reverseGeocode(final GeoPoint point) {
		final MKSearchListener target = listener;
		if (target == null || point == null) {
			return;
		}
		final MKAddrInfo info = new MKAddrInfo();
		info.strAddr = String.format(Locale.US, "纬度 %.6f, 经度 %.6f",
				point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
		handler.post(new Runnable() {
			@Override
			public void run() {
				target.onGetAddrResult(info, 0);
			}
		});
	}
}
