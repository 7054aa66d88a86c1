// Stand-in for the Baidu search SDK's MKTransitRouteResult: a transit route search result; only named in MKSearchListener, never made here.
package com.baidu.mapapi.search;

public class MKTransitRouteResult {
}
