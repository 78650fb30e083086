/*
 * Shows the destination from the extras as a marker and centres the map on it at zoom 15. If a
 * last location is known, it also shows the device position and the straight-line distance under
 * the address. The navigation button builds a geo: URI and hands it to any map app that resolves
 * it, or shows a toast if none does. The MapView receives the activity's resume, pause and destroy
 * calls.
 */
package com.mivavio.app.ui.map;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.mivavio.app.R;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.DistanceFormatter;

/**
 * 路线: the point "KEY_LOCATION" (address "endAddress") and the own position on the map, with the
 * distance between them; navigation is handed to a map app.
 */
public class RouteActivity extends DDActivity {

    private MapView mapView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_route;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.route);
        // The "KEY_LOCATION" extra is required. endAddress may be missing and is replaced by an
        // empty string wherever it is shown or sent.
        final SimpleLatLng end = getSerializable("KEY_LOCATION");
        final String endAddress = getStringExtra("endAddress");
        LatLng target = new LatLng(end.latitude, end.longitude);
        mapView = (MapView) findViewById(R.id.map_view);
        BaiduMap map = mapView.getMap();
        map.addOverlay(new MarkerOptions().position(target).icon(BitmapDescriptorFactory.defaultMarker()));
        map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(target).zoom(15f).build()));
        String text = endAddress == null ? "" : endAddress;
        // Only the last cached fix is used and nothing waits for a new one. Without a fix the map
        // shows just the target, and the text holds only the address.
        BDLocation here = LocationManager2.getDefaultInstance().getLastBdLocation();
        if (here != null) {
            map.setMyLocationEnabled(true);
            map.setMyLocationData(new MyLocationData.Builder().latitude(here.getLatitude()).longitude(here.getLongitude()).build());
            // DistanceUtil returns metres as a double, which is cut down to int. For example,
            // 1234.9 m becomes 1234 before formatting.
            int metres = (int) DistanceUtil.getDistance(new LatLng(here.getLatitude(), here.getLongitude()), target);
            text += "\n" + DistanceFormatter.formatDistance(metres);
        }
        ((TextView) findViewById(R.id.tv_address)).setText(text);
        findViewById(R.id.btn_navi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A target at 31.2, 121.5 with address "A B" gives geo:31.2,121.5?q=A%20B.
                // Uri.encode escapes spaces and non-ASCII characters in the address.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + end.latitude + "," + end.longitude
                        + "?q=" + Uri.encode(endAddress == null ? "" : endAddress)));
                // Checking resolveActivity first means a device with no map app gets a toast
                // instead of an ActivityNotFoundException.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                } else {
                    toast(getString(R.string.route_no_map_app));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView expects the host activity's lifecycle calls to be forwarded to it;
        // onPause and onDestroy below do the same.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }
}
