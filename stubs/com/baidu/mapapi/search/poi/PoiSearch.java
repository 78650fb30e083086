// Stand-in for the Baidu search SDK's PoiSearch: knows one place (standin.Place), found when it lies within the search radius.
// Results arrive on the main looper.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.utils.DistanceUtil;

import standin.Place;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final String PLACE_UID = "place";
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption option) {
        PoiInfo p = new PoiInfo();
        p.uid = PLACE_UID;
        p.name = Place.get("address");
        p.address = Place.fullAddress();
        p.city = Place.get("city");
        p.location = new LatLng(Place.lat(), Place.lng());
        List<PoiInfo> found = new ArrayList<>();
        // This finds at most one place, however large pageCapacity is, whereas the Baidu search
        // returns up to pageCapacity matching places per page.
        if (option.pageCapacity > 0 && DistanceUtil.getDistance(option.location, p.location) <= option.radius) {
            found.add(p);
        }
        PoiResult r = new PoiResult(found.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(r);
            }
        });
    }

    public void searchPoiDetail(PoiDetailSearchOption option) {
        PoiDetailResult r = new PoiDetailResult(PLACE_UID.equals(option.uid) ? ERRORNO.NO_ERROR : ERRORNO.RESULT_NOT_FOUND);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetPoiDetailResult(r);
            }
        });
    }
}
