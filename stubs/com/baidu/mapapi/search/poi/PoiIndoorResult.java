// Stand-in for the Baidu search SDK's PoiIndoorResult (the stand-in search has no indoor maps, so none is ever made).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
