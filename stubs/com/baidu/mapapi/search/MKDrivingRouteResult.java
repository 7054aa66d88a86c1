// Stand-in for the Baidu search SDK's MKDrivingRouteResult: a driving route search result; only named in MKSearchListener, never made here.
package com.baidu.mapapi.search;

public class MKDrivingRouteResult {
}
