// Stand-in for the Baidu search SDK's MKBusLineResult: a bus line search result; only named in MKSearchListener, never made here.
package com.baidu.mapapi.search;

public class MKBusLineResult {
}
