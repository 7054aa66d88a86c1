// Stand-in for the Baidu map SDK's MKOfflineMapListener: told of offline-map package events (there are none here).
package com.baidu.mapapi.map;

public interface MKOfflineMapListener {
	void onGetOfflineMapState(int type, int state);
}
