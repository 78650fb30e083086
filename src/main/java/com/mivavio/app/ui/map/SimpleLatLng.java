package com.mivavio.app.ui.map;

import java.io.Serializable;

/**
 * A serializable point (Baidu coordinates) handed to RouteActivity in its extras.
 */
public class SimpleLatLng implements Serializable {

    /**
     * The fields are final, so the point cannot change once it is put in the extras.
     */
    public final double latitude;
    public final double longitude;

    public SimpleLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
