/*
 * Something that can be clustered as a map marker: where it sits and which icon it shows.
 */
package com.mivavio.app.util.map.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/**
 * 可聚合到地图上的点
 */
public interface ClusterItem {

    LatLng getPosition();

    BitmapDescriptor getIcon();
}
