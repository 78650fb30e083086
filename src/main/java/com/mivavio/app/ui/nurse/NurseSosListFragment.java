/*
 * Displays a pull-to-refresh list of SOS requests loaded from the API, shows an empty-state
 * message when none come back, and opens SosDetailActivity for a tapped item. getSosList builds
 * the query from the user type, the last known location and an area string. It runs once on view
 * creation and again on every refresh. Each load result posts an IntHolder with the item count on
 * the EventBus. getCityList is a second path that reloads the list only when the located city
 * appears in the server's city list with status 3.
 */
package com.mivavio.app.ui.nurse;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.baidu.location.BDLocation;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.IntHolder;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.response.CityListResponse;
import com.mivavio.app.response.SosListResponse;
import com.mivavio.app.ui.base.DDFragment;
import android.support.v7.widget.DividerItemDecoration;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.galtavia.core.http.OrangeResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NurseSosListFragment extends DDFragment implements SwipeRefreshLayout.OnRefreshListener, OrangeRecyclerAdapter.OnItemClickListener {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.empty)
    TextView mEmpty;

    /**
     * Created in onCreated, and every callback and click handler reads it, so none of them may run
     * before the view is created.
     */
    private NearSosListAdapter adapter;
    /**
     * Replaced as a whole by each city-list response. It starts empty so it is not null before the
     * first one.
     */
    private List<CityModel> citys = new ArrayList<CityModel>();

    /**
     * Set only by checkIsServicedCity from the last location fix. It stays null without a fix, and
     * then no city matches in getCityList.
     */
    private String cityName;
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_panel_published;
    }

    @Override
    protected void onCreated(View view) {
        // Listener and adapter are wired before the first load, so a pull during that load already
        // reaches onRefresh.
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new NearSosListAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), layoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);
        getSosList();
    }

    private void checkIsServicedCity() {
        BDLocation mlocation = LocationManager2.getDefaultInstance().getLastBdLocation();
        if (mlocation != null) {
            cityName = mlocation.getCity();
        }
        // Asks the server for cities filtered by status "3"; the response is still checked for
        // status 3 city by city in getCityList.
        getCityList("3");
    }

    private void getSosList() {
        // Appending an empty string turns the user type into its text form for the request; a
        // logged-in user is required here.
        String type = UserManager.getInstance().getCurrentUser().getType() + "";
        BDLocation last2 = LocationManager2.getDefaultInstance().getLastBdLocation();
        String location = "";
        // Default area, used only when there is neither a location fix nor a chosen city.
        String area = "广西壮族自治区,南宁市";
        if (last2 != null) {
            location = last2.getLatitude() + "," + last2.getLongitude();
            area = last2.getProvince() + "," + last2.getCity();
        }
        // A city chosen in CityManager overrides the located province and city. With both present,
        // the coordinates still come from the fix while the area comes from the chosen city.
        CityModel city = CityManager.getInstance().getCity();
        if (city != null) {
            area = city.getProvinceName() + "," + city.getCityName();
        }
        Log.e(TAG, "  area=" + area);
        // Deferred through a Handler so setRefreshing runs after the current main-thread work; the
        // request below starts without waiting for it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        // The fixed values 0 and 50 go with every call, and setItems replaces the list, so a
        // refresh reloads the same range and does not append.
        ApiManager2.getInstance().getApiService().getSosList(new OrangeResponse<SosListResponse>() {
            @Override
            public void onSuccess(SosListResponse sosListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(sosListResponse);
                // A null response leaves the previous items in place, and the count and empty
                // state below then reflect that old list.
                if (sosListResponse != null) {
                    adapter.setItems(sosListResponse.getSosList());
                    adapter.notifyDataSetChanged();
                }
                // Posted after every successful load so listeners get the current count; the
                // failure path posts 0 instead.
                EventBus.getDefault().post(new IntHolder(adapter.getItemCount()));
                Log.e(TAG, " onEvent  getSosList= count =" + adapter.getItemCount());
                if (adapter.getItemCount() <= 0) {
                    showEmpty(R.string.no_seek_help);
                } else {
                    hideEmpty();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject error) {
                super.onFailure(statusCode, e, error);
                // The old adapter items are kept, so rows from an earlier load can stay visible
                // behind the empty message.
                EventBus.getDefault().post(new IntHolder(0));
                showEmpty(R.string.no_seek_help);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Stops the spinner started in getSosList.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, 0, 50, type, location, area);

    }
    public void getCityList(String status) {
        final String userId = HttpApi.getCurrentUserId();
        final int type = HttpApi.getCurrentUserType();
        // Dismissed in onSuccess and again in onFinish.
        final LoadingDialog dialog = new LoadingDialog(getActivity());
        dialog.show();
        ApiManager2.getInstance().getApiService().getCityList(new OrangeResponse<CityListResponse>() {
            @Override
            public void onSuccess(CityListResponse cityListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(cityListResponse);
                dialog.dismiss();
                if (cityListResponse != null) {
                    Log.e(TAG, "  cityName=" + cityName);
                    citys = cityListResponse.getCityList();
                    boolean isOpenServiced = false;
                    for (CityModel model : citys) {
                        Log.e(TAG, "  cityName=" + cityName + "  cName=" + model.getCityName());
                        // A city counts when its status is 3 and its name equals cityName. For
                        // example, with cityName "A" and entries {A, 2} and {A, 3}, the second
                        // sets the flag. A null cityName never matches because equals(null) is
                        // false.
                        if (model != null && model.getStatus() == 3 && model.getCityName().equals(cityName)) {
                            isOpenServiced = true;
                        }
                    }
                    Log.d(TAG, "  检查是否 开启服务    isOpenServiced= " + isOpenServiced);
                    if (isOpenServiced) {
                        // Only a match triggers a reload; otherwise nothing is fetched or shown.
                        getSosList();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
            }
        }, userId, type, status);
    }
    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), SosDetailActivity.class);
        // position indexes the adapter's current items, and the item is cast to Serializable to
        // travel in the intent under "sos_model".
        intent.putExtra("sos_model", (Serializable) adapter.getItems().get(position));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh reruns the full load, including the spinner, the count event and the
        // empty state.
        getSosList();
    }



    public void showEmpty(int resId) {
        // Takes a string resource id, not literal text.
        mEmpty.setText(resId);
        mEmpty.setVisibility(View.VISIBLE);
    }

    public void hideEmpty() {
        mEmpty.setVisibility(View.GONE);
    }
}
