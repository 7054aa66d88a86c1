// Stand-in for the Baidu navigation SDK's NaviDataEngine: the single store of navigation models, looked up by name.
package com.baidu.navisdk.model;

import java.util.HashMap;
import java.util.Map;

public class NaviDataEngine {
	private static final NaviDataEngine INSTANCE = new NaviDataEngine();
	private final Map<String, Object> models = new HashMap<String, Object>();

	private NaviDataEngine() {
		models.put("RoutePlanModel", new RoutePlanModel());
	}

	public static NaviDataEngine getInstance() {
		return INSTANCE;
	}

	/** The model of that name, or null. */
	public Object getModel(String name) {
		return models.get(name);
	}
}
