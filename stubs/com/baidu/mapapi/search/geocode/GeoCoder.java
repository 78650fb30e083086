// Stand-in for the Baidu search SDK's GeoCoder: knows one place (standin.Place); an address in its city geocodes to its position,
// a point within 1 km of it reverse-geocodes to its address; anything else is not found. Results arrive on the main looper.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.utils.DistanceUtil;

import standin.Place;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void geocode(GeoCodeOption option) {
        String city = Place.get("city");
        boolean known = option.city != null && (city.contains(option.city) || option.city.contains(city));
        GeoCodeResult r = known ? new GeoCodeResult(ERRORNO.NO_ERROR, new LatLng(Place.lat(), Place.lng()), option.address)
                : new GeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(r);
            }
        });
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        boolean near = DistanceUtil.getDistance(option.location, new LatLng(Place.lat(), Place.lng())) <= 1000;
        ReverseGeoCodeResult r = near ? new ReverseGeoCodeResult(ERRORNO.NO_ERROR, option.location, Place.fullAddress())
                : new ReverseGeoCodeResult(ERRORNO.RESULT_NOT_FOUND, null, null);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(r);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
