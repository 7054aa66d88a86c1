// Stand-in for the Baidu search SDK's MKRoute: a route made by the app from its own points, held as given.
package com.baidu.mapapi.search;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKRoute {
	GeoPoint start;
	GeoPoint end;
	GeoPoint[][] steps;

	public void customizeRoute(GeoPoint start, GeoPoint end, GeoPoint[][] steps) {
		this.start = start;
		this.end = end;
		this.steps = steps;
	}
}
