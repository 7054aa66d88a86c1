// Stand-in for the Baidu search SDK's MKPoiResult: a point-of-interest search result; only named in MKSearchListener, never made here.
package com.baidu.mapapi.search;

public class MKPoiResult {
}
