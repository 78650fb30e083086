/*
 * Groups the added items into square latitude/longitude cells about GRID_SIZE screen pixels wide
 * at the map's current zoom, and draws one marker per occupied cell. Each marker sits at the mean
 * position of its items and shows the icon of the first item added to that cell. cluster() clears
 * the markers it drew last time and stores the zoom it used. onMapStatusChangeFinish compares
 * against that stored zoom and reruns cluster() only after a first explicit call, and only when
 * the zoom has changed. Items added or cleared later appear on the map only at the next cluster().
 */
package com.mivavio.app.util.map.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把地图上相距不到 GRID_SIZE 像素的点聚合成一个标注（位置取平均，图标取第一个点的），缩放级别变化后重新聚合
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener {

    private static final int GRID_SIZE = 100;

    private final BaiduMap mMap;
    private final List<T> mItems = new ArrayList<>();
    private final List<Overlay> mMarkers = new ArrayList<>();
    /** 上次聚合时的缩放级别，-1 表示还没有聚合过 */
    private float mZoom = -1;

    public ClusterManager(Context context, BaiduMap map) {
        mMap = map;
    }

    public void addItem(T item) {
        mItems.add(item);
    }

    public void clearItems() {
        mItems.clear();
    }

    public void cluster() {
        // Removes the previous pass's markers; without this, each recluster would leave the old
        // markers on the map under the new ones.
        for (Overlay marker : mMarkers) {
            marker.remove();
        }
        mMarkers.clear();
        // Stored before grouping so that onMapStatusChangeFinish can tell whether a later map
        // change altered the zoom.
        mZoom = mMap.getMapStatus().zoom;
        // At zoom z the 360 degrees of longitude span 256·2^z pixels, so GRID_SIZE pixels are
        // 100·360/(256·2^z) degrees; at zoom 10 that is 36000/262144 ≈ 0.137 degrees, and the same
        // size is used for latitude.
        double cell = GRID_SIZE * 360 / (256 * Math.pow(2, mZoom));
        // Insertion order keeps markers in the order their cells were first met, and group.get(0)
        // below is the earliest added item of its cell.
        Map<String, List<T>> groups = new LinkedHashMap<>();
        for (T item : mItems) {
            LatLng p = item.getPosition();
            // With that 0.137-degree cell, an item at latitude 22.8 falls in row floor(166.4) =
            // 166; items share a key only when both their row and their column match.
            String key = Math.floor(p.latitude / cell) + "," + Math.floor(p.longitude / cell);
            if (!groups.containsKey(key)) {
                groups.put(key, new ArrayList<T>());
            }
            groups.get(key).add(item);
        }
        for (List<T> group : groups.values()) {
            double lat = 0, lng = 0;
            for (T item : group) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            // A group exists only once an item has been put in it, so its size is at least 1.
            LatLng center = new LatLng(lat / group.size(), lng / group.size());
            mMarkers.add(mMap.addOverlay(new MarkerOptions().position(center).icon(group.get(0).getIcon())));
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        // mZoom below 0 means cluster() has never run, so map changes before that draw nothing; a
        // pan that leaves the zoom unchanged keeps the current markers.
        if (mZoom >= 0 && status.zoom != mZoom) {
            cluster();
        }
    }
}
