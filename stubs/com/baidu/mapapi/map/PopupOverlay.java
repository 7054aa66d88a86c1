// Stand-in for the Baidu map SDK's PopupOverlay: shows the popup bitmap as an image centred in the MapView; a click on it reaches the listener with index 0.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay {
	private final MapView mapView;
	private final ImageView popup;
	GeoPoint point;
	int yOffset;

	public PopupOverlay(MapView mapView, final PopupClickListener listener) {
		this.mapView = mapView;
		popup = new ImageView(mapView.getContext());
		popup.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClickedPopup(0);
				}
			}
		});
	}

	/** The point and offset are kept; with no map to place it on, the image sits in the view's centre. */
	public void showPopup(Bitmap bitmap, GeoPoint point, int yOffset) {
		this.point = point;
		this.yOffset = yOffset;
		popup.setImageBitmap(bitmap);
		if (popup.getParent() == null) {
			mapView.addView(popup, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
		}
	}

	public void hidePop() {
		point = null;
		if (popup.getParent() != null) {
			mapView.removeView(popup);
		}
	}
}
