// Stand-in for the Baidu navigation SDK's BNMapController: the navigation map's single controller; it only keeps its layer mode.
package com.baidu.navisdk.comapi.mapcontrol;

public class BNMapController {
	private static final BNMapController INSTANCE = new BNMapController();
	int layerMode;

	private BNMapController() {
	}

	public static BNMapController getInstance() {
		return INSTANCE;
	}

	public void setLayerMode(int layerMode) {
		this.layerMode = layerMode;
	}
}
