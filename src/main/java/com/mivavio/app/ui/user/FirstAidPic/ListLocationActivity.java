/*
 * Shows a list of places near the device so the user can pick one for the caller. onCreate
 * configures and starts a Baidu LocationClient. Each fix received by MyLocationListener appends an
 * entry built from the fix itself, then starts a nearby POI search around those coordinates. The
 * search results reach onGetPoiResult, which appends them to the same list that the NearByAdapter
 * displays. Tapping a row posts a SelectedPoi event on EventBus and closes the screen.
 */
package com.mivavio.app.ui.user.FirstAidPic;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ListLocationActivity extends DDActivity implements OnGetPoiSearchResultListener{
    private RecyclerView recyclerView;
    /**
     * This list is shared by reference with the adapter, so every append here needs a
     * notifyDataSetChanged to show up.
     */
    private List<PoiInfo> mList;
    public LocationClient mLocationClient = null;
    private MyLocationListener myListener;
    public NearByAdapter adapter;
    /**
     * Holds the entry built from the most recent location fix.
     */
    private PoiInfo info;
    private Double latitude;
    private Double longitude;
    private PoiSearch mPoiSearch = null;

    @Override
    protected int getLayoutId() {
        return R.layout.act_aid_locationlist;
    }

    /**
     * Must run after mLocationClient is constructed, because the last step hands the options to
     * that client.
     */
    private void initLocation(){
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy
        );//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
        option.setIsNeedLocationDescribe(true);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(true);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个SERVICE，并放到了独立进程，设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)

        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        mLocationClient.setLocOption(option);
    }

    /**
     * Each call creates a fresh PoiSearch and registers this activity as its listener, then
     * searches within radius 1000 of the last fix for up to 20 results, nearest first.
     */
    private void searchNeayBy(){
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        PoiNearbySearchOption option = new PoiNearbySearchOption();
        option.keyword("街");
        // Unboxes the fields set by MyLocationListener; this method is only called from that
        // listener, after both are assigned.
        option.location(new LatLng(latitude, longitude));
        option.sortType(PoiSortType.distance_from_near_to_far);
        option.radius(1000);
        option.pageCapacity(20);
        mPoiSearch.searchNearby(option);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView  = (RecyclerView) findViewById(R.id.rv_loc);
        mList = new ArrayList<>();
        // The client, the listener registration and initLocation must all come before start, so
        // the first fix is delivered with the configured options.
        mLocationClient  = new LocationClient(getApplicationContext());
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        initLocation();
        mLocationClient.start();
        adapter = new NearByAdapter(mList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListner(new NearByAdapter.NearByItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position comes from the holder's current adapter position, so it indexes the
                // same list the adapter shows, including appended search results.
                EventBus.getDefault().post(new SelectedPoi(mList.get(position)));
                finish();
            }
        });

    }


    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if(location == null){
                return;
            }
            // Turns the fix into a PoiInfo so that the current location appears in the list like
            // any search result; each fix appends one more entry and starts one more search.
            info = new PoiInfo();
            info.address=location.getAddrStr();
            info.city = location.getCity();
            info.name = location.getLocationDescribe();
            // These fields are read by searchNeayBy; they are boxed Doubles and are null until the
            // first fix.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            mList.add(info);
            adapter.notifyDataSetChanged();
            // the nearby search runs on this (the main) looper, so its results, which change the
            // list, arrive there too
            searchNeayBy();
        }
    }

    @Override
    protected void onDestroy() {
        // Fixes keep coming until the client stops; none is wanted once the screen is gone.
        mLocationClient.stop();
        super.onDestroy();
    }


    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A null result or RESULT_NOT_FOUND shows a toast; any other error code matches neither
        // branch and changes nothing.
        if (poiResult == null || poiResult.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(this, "未找到结果", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        if (poiResult.error == SearchResult.ERRORNO.NO_ERROR) {
            if (poiResult !=null &&poiResult.getAllPoi()!=null && poiResult.getAllPoi().size()>0){
                // Results are appended after the location entries rather than replacing them.
                mList.addAll(poiResult.getAllPoi());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }


}
