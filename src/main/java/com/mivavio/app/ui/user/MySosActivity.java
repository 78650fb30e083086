/*
 * Shows the signed-in user's own help requests in a pull-to-refresh list, and opens either a
 * detail screen or a route map for them. onCreate wires the refresh listener, adapter and layout
 * manager, then loads the list; every pull to refresh calls getSosList again. getSosList requests
 * the list, fills the adapter, posts the item count on EventBus as an IntHolder and toggles the
 * empty text. Route clicks for orders and for help requests both go through gotoRoute, which needs
 * a "latitude,longitude" geo string.
 */
package com.mivavio.app.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.SosModel;
import com.mivavio.app.response.SosListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.base.OnRouteStartClickListener;
import com.mivavio.app.ui.map.RouteActivity;
import com.mivavio.app.ui.map.SimpleLatLng;
import com.mivavio.app.ui.nurse.NearSosListAdapter;
import com.mivavio.app.ui.nurse.SosDetailActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.galtavia.core.http.OrangeResponse;

import java.io.Serializable;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 我的求助
 */
public class MySosActivity extends DDActivity implements OnRouteStartClickListener, SwipeRefreshLayout.OnRefreshListener, OrangeRecyclerAdapter.OnItemClickListener {
    /**
     * Created in onCreate before the first getSosList call, because the response callbacks write
     * into it.
     */
    private NearSosListAdapter adapter;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.empty)
    TextView mEmpty;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_sos;
    }

    /**
     * Builds an area string from the last Baidu location, turns the refresh spinner on, then
     * requests the list; the callbacks update the adapter and the empty view and stop the spinner.
     */
    private void getSosList() {

        String utype = "" + UserManager.getInstance().getCurrentUser().getType();
        BDLocation lastBdLocation2 = LocationManager2.getDefaultInstance().getLastBdLocation();
        String area = "";
        if (lastBdLocation2 != null) {
             area = lastBdLocation2.getProvince() + "," + lastBdLocation2.getCity();
             String geo = lastBdLocation2.getLatitude() + "," + lastBdLocation2.getLongitude();
        } else {
            // With no last known location, the area falls back to a fixed province and city.
            area = "广西壮族自治区,南宁市";
        }
        Log.e(TAG,"  area="+area);
        Log.e(TAG,"  commit  utype ="+utype);
        // Posted to the current thread's queue so the spinner is set after the current step
        // finishes, not inline.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
        ApiManager2.getInstance().getApiService().getMySosList(new OrangeResponse<SosListResponse>() {
            @Override
            public void onSuccess(SosListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // A null response leaves the adapter's earlier items in place, but the count and
                // empty state below are still updated from them.
                if (response != null) {
                    adapter.setItems(response.getSosList());
                    adapter.notifyDataSetChanged();
                }
                // The posted count is whatever the adapter now holds. For example, 3 rows post
                // IntHolder(3) and hide the empty text, while 0 rows post IntHolder(0) and show
                // no_seek_help1.
                EventBus.getDefault().post(new IntHolder(adapter.getItemCount()));
                if (adapter.getItemCount() <= 0) {
                    showEmpty(R.string.no_seek_help1);
                } else {
                    hideEmpty();
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject response) {
                super.onFailure(statusCode, e, response);

                // A failure reports a count of 0 and shows the empty text, but it does not clear
                // rows the adapter already holds.
                EventBus.getDefault().post(new IntHolder(0));
                showEmpty(R.string.no_seek_help1);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Turns off the spinner that was turned on before the request.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, HttpApi.getToken(), HttpApi.getUserId() + "", "0", "20");

    }

    /**
     * Splits orderAddress on commas and reads index 0 as latitude and index 1 as longitude. For
     * example, "22.8,108.3" becomes SimpleLatLng(22.8, 108.3). A string with no comma throws
     * ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     */
    public static void gotoRoute(Context context, String orderAddress, String endAddress) {
        String[] split = orderAddress.split(",");
        Bundle bundle = new Bundle();
        SimpleLatLng simpleLatLng = new SimpleLatLng(Double.valueOf(split[0]), Double.valueOf(split[1]));
        bundle.putSerializable("KEY_LOCATION", simpleLatLng);
        // The raw geo string is passed along next to the parsed point.
        bundle.putString("geo", orderAddress);
        bundle.putString("endAddress", endAddress);

        Intent intent = new Intent(context, RouteActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public void hideEmpty() {
        mEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the first load, so a pull during that load starts another request.
        swipeRefreshLayout.setOnRefreshListener(this);

        adapter = new NearSosListAdapter(this);
        adapter.setOnItemClickListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);


        // Runs after setAdapter, because the success callback calls setItems and
        // notifyDataSetChanged on this adapter.
        getSosList();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(MySosActivity.this, SosDetailActivity.class);
        // The item is cast to Serializable so it can go in the intent; the detail screen reads it
        // under "sos_model".
        intent.putExtra("sos_model", (Serializable) adapter.getItems().get(position));
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getSosList();
    }

    @Override
    public void onRouteStartClick(OrderModel order) {
        gotoRoute(this, order.getGeo(), order.getAddr());
    }

    @Override
    public void onRouteStartClick(SosModel sos) {
        gotoRoute(this, sos.getGeo(), sos.getAddr());
    }

    /**
     * Shows the message from resId over the list. hideEmpty undoes this once the list has rows.
     */
    public void showEmpty(int resId) {
        mEmpty.setText(resId);
        mEmpty.setVisibility(View.VISIBLE);
    }


}
