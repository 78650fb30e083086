// Stand-in for the Baidu search SDK's PoiResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> pois;

    PoiResult(ERRORNO error, List<PoiInfo> pois) {
        this.error = error;
        this.pois = pois;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }

    public List<String> getAllAddr() {
        List<String> addrs = new ArrayList<>();
        for (PoiInfo p : pois) {
            addrs.add(p.address);
        }
        return addrs;
    }

    /** the stand-in search never answers AMBIGUOUS_KEYWORD, so no city is suggested */
    public List<CityInfo> getSuggestCityList() {
        return Collections.emptyList();
    }
}
