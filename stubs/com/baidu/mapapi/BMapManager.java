// Stand-in for the Baidu map SDK's BMapManager: the engine handle the map screens create; there is no engine, it only keeps its context.
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {
	private final Context context;

	public BMapManager(Context context) {
		this.context = context;
	}

	/** The key and the general listener (always null in the app) are not checked. */
	public void init(String key, Object generalListener) {
	}

	public void start() {
	}

	public void stop() {
	}

	public void destroy() {
	}
}
