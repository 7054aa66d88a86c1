// Stand-in for the Baidu search SDK's MKWalkingRouteResult: a walking route search result; only named in MKSearchListener, never made here.
package com.baidu.mapapi.search;

public class MKWalkingRouteResult {
}
