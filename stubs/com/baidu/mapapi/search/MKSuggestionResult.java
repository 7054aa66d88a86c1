// Stand-in for the Baidu search SDK's MKSuggestionResult: a suggestion search result; only named in MKSearchListener, never made here.
package com.baidu.mapapi.search;

public class MKSuggestionResult {
}
