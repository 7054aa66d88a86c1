// Stand-in for the Baidu search SDK's MKAddrInfo: the answer of a reverse geocode, an address text.
package com.baidu.mapapi.search;

public class MKAddrInfo {
	public String strAddr;
}
