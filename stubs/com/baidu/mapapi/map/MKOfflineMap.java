// Stand-in for the Baidu map SDK's MKOfflineMap: the offline-map package store, which here is always empty.
package com.baidu.mapapi.map;

public class MKOfflineMap {
	MKOfflineMapListener listener;

	public void init(MapController controller, MKOfflineMapListener listener) {
		this.listener = listener;
	}

	/** Imports offline packages found on storage: there are none, so 0. */
	public int scan() {
		return 0;
	}

	/** Update information for a city's package: there is none. */
	public void getUpdateInfo(int cityId) {
	}
}
