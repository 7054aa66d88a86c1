// Stand-in for the Baidu search SDK's MKShareUrlResult: a share-URL result; only named in MKSearchListener, never made here.
package com.baidu.mapapi.search;

public class MKShareUrlResult {
}
