/*
 * Wraps one Baidu LocationClient to take a single location fix per request. startLocation stores a
 * callback and starts the client; onReceiveLocation sorts the fix by its location type, and on
 * success keeps the fix and a "latitude,longitude" string, reports coordinates and "province,city"
 * to the server when a user is logged in, and then notifies the callback. The client is stopped
 * after each result, so each startLocation call yields one fix.
 */
package com.mivavio.app.manager;

import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.mivavio.app.DDApplication;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.response.BaseResponse;
import com.galtavia.core.http.OrangeResponse;

/**
 * onReceiveLocation() 方法中需要判断定位是否成功
 */
public class LocationManager2 implements BDLocationListener {

    private static LocationManager2 instance;
    /**
     * 定位结果的回调
     */
    private LocationCallback listener;

    public LocationClient locationClient;

    private Context context;

    private BDLocation lastLocation;

    private static String TAG = "LocationManager";

    private String coordinates;


    /**
     * Registering this object as listener routes every fix to onReceiveLocation; address lookup
     * must stay on, since the province and city sent to the server come from it.
     */
    private LocationManager2(Context context) {

        this.context = context;

        locationClient = new LocationClient(this.context);
        locationClient.registerLocationListener(this);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setOpenGps(true);

        locationClient.setLocOption(option);

    }

    /**
     * Only the first call's context is used; later calls return the existing instance and ignore
     * their argument.
     */
    public static synchronized LocationManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new LocationManager2(context);
        }
        return instance;
    }

    public static synchronized LocationManager2 getDefaultInstance() {
        return getInstance(DDApplication.getApplication());
    }


    /**
     * Replaces any earlier callback; only one is notified per fix.
     */
    public void setLocationListener(LocationCallback listener) {
        this.listener = listener;
    }

    /**
     * 此方法 做百度地图调用，支持回调。
     *
     * @param listener 回调，用于接受定位内容
     */
    public void startLocation(LocationCallback listener) {
        this.setLocationListener(listener);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // Any other type, e.g. 62, takes the failure path and leaves lastLocation and coordinates
        // at their earlier values.
        int code = bdLocation.getLocType();
        // 61、66、161 视为定位成功
        if (code != 61 && code != 66 && code != 161) {
            Log.d(TAG, "定位失败:" + bdLocation.getLocType());
            if (listener != null) {
                listener.onLocationFail();
            }
        } else {
            lastLocation = bdLocation;

            //定位成功
            //百度坐标，纬度+","+经度
            coordinates = bdLocation.getLatitude() + "," + bdLocation.getLongitude();

            //格式：省份,城市。例如：辽宁省,沈阳市
            String area = bdLocation.getProvince() + "," + bdLocation.getCity();

            Log.e(TAG, "1111-------- onReceiveLocation  area=" + area);

            // The upload is requested before the callback runs, and is skipped when nobody is
            // logged in.
            uploadLocation(coordinates, area);

            if (listener != null) {
                listener.onLocationSuccess();
            }

        }

        // Reached on both paths; call startLocation again for a new fix.
        locationClient.stop();
    }

    public BDLocation getLastBdLocation() {
        return lastLocation;
    }

    /**
     * 根据用户的坐标地址上报服务器
     *
     * @param coordinates 百度坐标
     * @param area        格式：省份,城市。例如：广东省,广州市
     */
    private void uploadLocation(String coordinates, String area) {

        if (UserManager.getInstance().getCurrentUser() == null) {
            return;
        }

        // The server's reply only reaches the base handler; nothing here checks or retries it.
        ApiManager2.getInstance().getApiService().updateGeo(new OrangeResponse<BaseResponse>() {

            @Override
            public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);


            }
        }, coordinates, area);
    }

    /**
     * Returns an empty string rather than null before the first successful fix.
     */
    public String getCoordinates() {

        if (coordinates == null) {
            return "";
        }
        return coordinates;
    }
}
