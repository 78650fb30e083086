/*
 * Shows a city picker and returns the chosen CityModel to the caller. onCreate reads the last
 * known location into mLoc and shows its name, then fetches the city list. The reply fills citys
 * and hotCitys, checks whether the located city is listed, and sets both adapters. Picking from
 * the grid, the list or the located-city label finishes with result -1 (Activity.RESULT_OK) and
 * puts the model in the "city" extra. The label works only after the reply has matched the located
 * city, because isOpenedService and the label's tag are both set there.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.response.CityListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.MyGridView;
import com.mivavio.app.widget.MyListView;
import com.mivavio.app.widget.ViewHolder;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SelectCityAct extends DDActivity {


    @Bind(R.id.tv_location_city)
    TextView tv_location_city;

    /**
     * isOpenedService starts false and is set only in the city-list reply. A tap before the reply,
     * or when no listed city name equals the located one, therefore only shows a toast. The tag
     * check then guards the cast.
     */
    @OnClick(R.id.tv_location_city)
    public void onClick(View v) {
        if (v.getId() == R.id.tv_location_city) {
            Log.e(OrangeActivity.TAG, "定位城市 onItemClick  city=");
            if (!isOpenedService) {
                toast("该定位城市未开通服务，请选择开通服务的城市");
                return;
            }

            if (tv_location_city.getTag()!=null && tv_location_city.getTag() instanceof CityModel) {
                CityModel city = (CityModel) tv_location_city.getTag();
                Log.e(OrangeActivity.TAG, " 定位城市 onItemClick  city=" + city);
                Intent intent = new Intent();
                intent.putExtra("city", city);
                setResult(-1, intent);
                finish();
            }
        }
    }

    @Bind(R.id.mgv_hot_city)
    MyGridView mgv_hot_city;
    @Bind(R.id.mlv_all_city)
    MyListView mlv_all_city;
    @Bind(R.id.tv_city_not_open_service)
    TextView tv_city_not_open_service;//当前定位的城市未开通服务
    @Bind(R.id.rl_loc)
    RelativeLayout rl_loc;
    private EventBus eventBus;
    /**
     * Set to true once the city-list reply finds a listed city whose name equals mLoc.getCity();
     * it is never reset.
     */
    private boolean isOpenedService = false;
    /**
     * Replaced by the reply's list. Positions in mlv_all_city index straight into it, because
     * allAdapter is built from this same list.
     */
    private List<CityModel> citys = new ArrayList<>();
    /**
     * Only ever appended to, with each non-null city whose hot flag equals 1.
     */
    private List<CityModel> hotCitys = new ArrayList<>();
    private CommonAdapter<CityModel> hotAdapter, allAdapter;
    private BDLocation mLoc;


    @Override
    protected int getLayoutId() {
        return R.layout.act_select_city;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBus = EventBus.getDefault();
        binViewData();
        // "3" is passed unchanged to getCityList as cityLevel.
        getCityList("3");
    }


    /**
     * With no last location, the notice shows a failure text and the label gets no name. The two
     * item-click listeners are attached in either case.
     */
    private void binViewData() {
        mLoc = LocationManager2.getDefaultInstance().getLastBdLocation();
        Log.e(OrangeActivity.TAG, "  mLoc=" + mLoc);
        if (mLoc != null) {
            String name = mLoc.getCity();
            String cityCode = mLoc.getCityCode();

            if (!TextUtils.isEmpty(name)) {
                // Keeps only the part before the first 市, so X市 is shown as X. getCityList still
                // matches against the full name from mLoc.
                if (name.contains("市")) {
                    name = name.split("市")[0];
                }

                tv_location_city.setText(name);
                location2Model(mLoc);
            }
            Log.e(OrangeActivity.TAG, "  name=" + name + " cityCode=" + cityCode);
            // The notice is hidden for now; getCityList shows it again if the located city is not
            // in the list.
            tv_city_not_open_service.setVisibility(View.GONE);
        } else {
            tv_city_not_open_service.setVisibility(View.VISIBLE);
            tv_city_not_open_service.setText("定位失效");
        }


        mlv_all_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View mView, int mCount, long atiem) {
                Intent intent = new Intent();
                CityModel city = citys.get(mCount);
                intent.putExtra("city", (Serializable) citys.get(mCount));
                Log.e(OrangeActivity.TAG, " mlv_all_city onItemClick  city=" + city + " position-" + mCount);
                setResult(-1, intent);
                finish();
            }
        });
        mgv_hot_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> mAdapterView, View mView, int mCount, long atiem) {
                Intent intent = new Intent();
                CityModel city = hotCitys.get(mCount);
                intent.putExtra("city", (Serializable) hotCitys.get(mCount));
                Log.e(OrangeActivity.TAG, "  mgv_hot_city onItemClick  city=" + city + " position-" + mCount);

                setResult(-1, intent);
                finish();
            }
        });

    }

    /**
     * Both adapter factories bind a city's name into one text view of a row layout; only the
     * layout and the view ID differ.
     */
    private CommonAdapter getAllCityAdapter(List<CityModel> infos) {
        CommonAdapter<CityModel> adapter = new CommonAdapter<CityModel>(this, infos, R.layout.item_all_city) {
            @Override
            public void convert(ViewHolder helper, CityModel item) {
                helper.setText2(R.id.tv_city, item.getCityName());
            }
        };
        return adapter;
    }

    private CommonAdapter getHotCityAdapter(List<CityModel> infos) {
        CommonAdapter<CityModel> adapter = new CommonAdapter<CityModel>(this, infos, R.layout.item_hot_city) {
            @Override
            public void convert(ViewHolder helper, CityModel item) {
                helper.setText2(R.id.tv_hot_city, item.getCityName());
            }
        };
        return adapter;
    }


    /**
     * Builds a CityModel that carries only the located city's name.
     */
    private CityModel location2Model(BDLocation cLoc) {
        CityModel mCityModel = new CityModel();
        mCityModel.setCityName(cLoc.getCity());
        return mCityModel;
    }


    /**
     * Sends the current user ID and type from HttpApi together with cityLevel. The dialog is
     * dismissed in onSuccess and again in onFinish.
     */
    public void getCityList(String cityLevel) {
        String userId = HttpApi.getCurrentUserId();
        int uType = HttpApi.getCurrentUserType();

        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService().getCityList(new OrangeResponse<CityListResponse>() {
            @Override
            public void onSuccess(CityListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                dialog.dismiss();
                if (response != null) {
                    citys = response.getCityList();
                    for (CityModel city : citys) {
                        // Compares the full located name with each city name using equals, so the
                        // match is exact and case-sensitive. When several cities match, the label
                        // keeps the last match as its tag.
                        if (mLoc != null && !TextUtils.isEmpty(mLoc.getCity()) && city != null && city.getCityName().equals(mLoc.getCity())) {
                            Log.e(OrangeActivity.TAG, " cName =" + city.getCityName() + "  locName" + mLoc.getCity());
                            isOpenedService = true;
                            tv_location_city.setTag(city);
                        }
                        // Null entries are skipped for both matching and hot selection; only
                        // getHot() == 1 counts as hot.
                        if (city!=null&&city.getHot()==1  ) {
                            hotCitys.add(city);
                        }
                    }

                    // The notice follows the match result, undoing the hide done in binViewData
                    // when no listed city matched.
                    if (!isOpenedService) {
                        tv_city_not_open_service.setVisibility(View.VISIBLE);
                        tv_city_not_open_service.setText("当前定位的城市尚未开通服务");
                    } else {
                        tv_city_not_open_service.setVisibility(View.GONE);
                    }

                    hotAdapter = getHotCityAdapter(hotCitys);
                    mgv_hot_city.setAdapter(hotAdapter);

                    allAdapter = getAllCityAdapter(citys);
                    mlv_all_city.setAdapter(allAdapter);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, userId, uType, cityLevel);
    }


}
