// Stand-in for the Baidu location SDK's BDLocation: a fix taken from the mivavio.* system properties (standin.Place).
package com.baidu.location;

import standin.Place;

public class BDLocation {
    private final int locType = Integer.parseInt(Place.get("loctype"));
    private final double latitude = Place.lat();
    private final double longitude = Place.lng();
    private final String province, city, cityCode, addrStr, locationDescribe;

    BDLocation(boolean needAddress, boolean needDescribe) {
        province = needAddress ? Place.get("province") : null;
        city = needAddress ? Place.get("city") : null;
        cityCode = needAddress ? Place.get("citycode") : null;
        addrStr = needAddress ? Place.fullAddress() : null;
        locationDescribe = needDescribe ? "在" + Place.get("address") + "附近" : null;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** accuracy radius in metres of a network fix */
    public float getRadius() {
        return 40f;
    }

    /** the device does not report a heading */
    public float getDirection() {
        return 0f;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getLocationDescribe() {
        return locationDescribe;
    }
}
