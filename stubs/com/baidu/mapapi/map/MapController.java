// Stand-in for the Baidu map SDK's MapController: keeps a MapView's centre and zoom level; nothing moves.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
	GeoPoint center;
	int zoom = 12;
	boolean clickEnabled = true;

	MapController() {
	}

	public void setCenter(GeoPoint center) {
		this.center = center;
	}

	/** Without an animation: the centre is set at once. */
	public void animateTo(GeoPoint center) {
		this.center = center;
	}

	public void setZoom(int zoom) {
		this.zoom = zoom;
	}

	public void enableClick(boolean enabled) {
		clickEnabled = enabled;
	}
}
