/*
 * Shows the orders returned by the working-order endpoint in a pull-to-refresh list that pages
 * through server results pageNum (20) at a time. onCreated builds the adapter over allOrders and
 * calls refreshData, which empties the list, resets page to 0 and calls requestOrderDatas. Pulling
 * up advances page and fetches the next offset, while pull-down, an OrderDetailEvent or any
 * handler message restarts from page 0. The isLoading flag is set before each request and cleared
 * in the callbacks, so requests never overlap, and orderIds keeps orders already shown from being
 * added twice.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.OrderDetailEvent;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.OrderListResponse2;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.ViewHolder;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeFragment;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

public class UserWorkingOrderListFragment extends BaseUserOrderListLordMoreFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    private BaseOrderLordMoreAdapter<OrderModel> adapter;
    /**
     * Zero-based page index; the request offset is page * pageNum, so page 2 asks for items from
     * offset 40.
     */
    private int page = 0;
    private int pageNum = 20;
    private ILoadingLayout endLayout;
    private Timer timer;
    TimerTask timerTask;
    /**
     * Becomes true only when the last successful response held a full page of pageNum orders.
     */
    private boolean canLoadMore = false;
    private boolean isRefresh = true;
    private boolean isLoading = false;
    /**
     * allOrders and orderIds grow together in onSuccess and are cleared together in refreshData,
     * so orderIds holds exactly the oids in the list.
     */
    private List<OrderModel> allOrders = new ArrayList<>();
    private List<String> orderIds = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }

    @Override
    protected BaseOrderLordMoreAdapter getOrderListAdapter() {
        return adapter;
    }

    @Override
    protected void onCreated(View view) {
        bindViewData();
        refreshData();
    }

    private void bindViewData() {
        adapter = getWorkingOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(TAG, "  bindViewData   adapter= " + adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) arguments select only the pull-up footer layout, so these labels
        // change the load-more footer and not the pull-down header.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // loads the next page if more data is available
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (canLoadMore) {
                    if (!isLoading) {
                        // page is advanced before the request; onFinish moves it back if no
                        // successful answer arrived, so a failed load is retried at the same
                        // offset.
                        page++;
                        isLoading = true;
                        requestOrderDatas();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }
                Log.e(TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // The footer is closed after one second in every case, because when no request is
                // started nothing else would end the refresh animation.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            // reloads the list from the first page
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }
        });
    }

    @SuppressWarnings("unchecked")
    private BaseOrderLordMoreAdapter getWorkingOrderAdapter(List<OrderModel> data) {
        // The adapter is built over the allOrders field itself, so appending to that list and
        // calling notifyDataSetChanged is enough to show new rows.
        return new BaseOrderLordMoreAdapter<OrderModel>(getActivity(), allOrders, R.layout.item_user_order_list) {
            @Override
            public void convertHolder(ViewHolder holder, Object data) {
                if (data instanceof OrderModel) {
                    OrderModel model = (OrderModel) data;
                    callBtn.setVisibility(View.VISIBLE);
                    pay_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.GONE);
                    cancel_reason_btn.setVisibility(View.GONE);
                    // The in-room button is shown only for orders whose otype equals 60.
                    if (model.getOtype() == 60) {
                        inRoomBtn.setVisibility(View.VISIBLE);
                    } else {
                        inRoomBtn.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshData();
        }
    };

    private void refreshData() {
        // A reload asked for while a request is in flight is dropped, not queued.
        if (!isLoading) {
            if (allOrders != null && allOrders.size() > 0) {
                allOrders.clear();
                // Notifying right away empties the visible list before the new first page arrives.
                adapter.notifyDataSetChanged();
                if (orderIds != null && orderIds.size() > 0) {
                    orderIds.clear();
                }
            }
            isLoading = true;
            page = 0;
            requestOrderDatas();
        }
    }

    private void requestOrderDatas() {
        HttpApi httpApi = ApiManager2.getInstance().getApiService();
        OrangeResponse callback = new OrangeResponse<OrderListResponse2>() {
            // Records whether a response with code 0 arrived, so onFinish can tell whether the
            // page advance should be undone.
            private boolean answered = false;

            @Override
            public void onSuccess(OrderListResponse2 data) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(data);
                isLoading = false;
                listView.onRefreshComplete();
                if (data != null && data.getCode() == 0) {
                    answered = true;
                    List<OrderModel> orderList = data.getOrderList();
                    //避免数据重复
                    Log.e(OrangeFragment.TAG, "  orderIds=" + String.valueOf(orderIds));
                    // Orders whose oid is already in orderIds are skipped, which avoids duplicates
                    // when server data shifts between pages.
                    for (OrderModel oder : orderList) {
                        if (!orderIds.contains(oder.getOid())) {
                            orderIds.add(oder.getOid());
                            allOrders.add(oder);
                        }
                    }
                    // A page of 20 leaves loading enabled; a page of 13 means the end was reached,
                    // so later pull-ups only show a toast.
                    if (orderList.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    adapter.notifyDataSetChanged();
                }
                // The empty view is chosen from the adapter count, so it is updated even when the
                // response code was not 0.
                if (adapter.getCount() > 0)
                    hideEmpty();
                else
                    showEmpty(R.string.no_order);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // For example, a failed request for page 3 sets page back to 2; page 0 is never
                // decremented.
                if (!answered && page > 0) {
                    page--;
                }
                isLoading = false;
                listView.onRefreshComplete();
            }
        };
        httpApi.getUserNurseOrderListWorking(callback, page * pageNum, pageNum);
    }

    @Subscribe
    public void onEvent(OrderDetailEvent event) {
        refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && allOrders != null) {
            Log.e(TAG, " allOrders.size() =" + allOrders.size() + " (position-1)=" + (position - 1));
            // Row positions are one ahead of allOrders, so position 1 maps to the first order.
            OrderModel orderModel = allOrders.get(position - 1);
            if (orderModel != null) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_model", orderModel);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
