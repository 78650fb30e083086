/*
 * Shows the POIs of a search result as default markers and maps each marker back to its POI's
 * index in getAllPoi(), so a marker tap reaches onPoiClick with that index. A subclass overrides
 * onPoiClick to act on the tap. setData must be called before addToMap, which otherwise reads a
 * null result. addToMap removes the markers from its previous call first. zoomToSpan works only on
 * the markers currently drawn, recentring the map on their bounding box.
 */
package com.mivavio.app.util.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 在地图上标出一次 POI 检索的结果；点击标注时以该 POI 在结果中的序号回调 onPoiClick
 */
public class PoiOverlay implements BaiduMap.OnMarkerClickListener {

    private final BaiduMap mBaiduMap;
    private PoiResult mPoiResult;
    private final Map<Marker, Integer> mMarkers = new HashMap<>();

    public PoiOverlay(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    public void setData(PoiResult poiResult) {
        mPoiResult = poiResult;
    }

    public PoiResult getPoiResult() {
        return mPoiResult;
    }

    public void addToMap() {
        for (Marker marker : mMarkers.keySet()) {
            marker.remove();
        }
        mMarkers.clear();
        List<PoiInfo> pois = mPoiResult.getAllPoi();
        // The index i is kept even when POIs without a location are skipped, so it matches the
        // POI's place in the result list: for [no location, B], B's marker maps to 1.
        for (int i = 0; i < pois.size(); i++) {
            if (pois.get(i).location != null) {
                Marker marker = (Marker) mBaiduMap.addOverlay(new MarkerOptions()
                        .position(pois.get(i).location).icon(BitmapDescriptorFactory.defaultMarker()));
                mMarkers.put(marker, i);
            }
        }
    }

    /**
     * 移动并缩放地图，使所有标注都在视野内
     */
    public void zoomToSpan() {
        // With no markers there is no box to fit, so the map stays as it is.
        if (mMarkers.isEmpty()) {
            return;
        }
        // Each start value is the far end of the valid range, so the first marker sets all four
        // bounds.
        double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
        for (Marker marker : mMarkers.keySet()) {
            LatLng p = marker.getPosition();
            minLat = Math.min(minLat, p.latitude);
            maxLat = Math.max(maxLat, p.latitude);
            minLng = Math.min(minLng, p.longitude);
            maxLng = Math.max(maxLng, p.longitude);
        }
        // The wider of the two degree spans decides the zoom: a span of 0.5 degrees gives
        // log2(720) ≈ 9.49, floored to 9, and the result is capped at 21.
        double span = Math.max(maxLat - minLat, maxLng - minLng);
        // The span is 0 when there is one marker or all markers share a spot; that has no finite
        // log, so the current zoom is kept.
        float zoom = span > 0 ? (float) Math.min(21, Math.floor(Math.log(360 / span) / Math.log(2)))
                : mBaiduMap.getMapStatus().zoom;
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder()
                .target(new LatLng((minLat + maxLat) / 2, (minLng + maxLng) / 2)).zoom(zoom).build()));
    }

    /**
     * 点击第 i 个 POI 的标注，子类覆盖；返回 true 表示已处理
     */
    public boolean onPoiClick(int i) {
        // The default handles nothing.
        return false;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker not drawn by this overlay gives null, and the click then returns false.
        Integer i = mMarkers.get(marker);
        return i != null && onPoiClick(i);
    }
}
