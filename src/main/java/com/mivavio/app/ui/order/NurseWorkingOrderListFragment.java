/*
 * Shows orders from getNurseOrderListWorking in a pull-to-refresh list, 20 per page. onCreated
 * wires up the list and adapter, then refreshData empties the stored orders and requests page 0.
 * Pulling down does the same, and pulling up requests the next page. Each response appends the
 * orders not seen yet to allOrders, which the adapter shows, and uses the page size to decide
 * whether more pages remain. The shared isLoading flag keeps a new request from starting while one
 * is pending, and page steps back when a later page gets no successful result. Tapping a row opens
 * OrderDetailActivity with that order.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.event.OrderChangedEvent;
import com.mivavio.app.event.RefreshEvent;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.OrderListResponse2;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.ViewHolder;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NurseWorkingOrderListFragment extends BaseOrderListLordMoreFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    private BaseNurseOrderLordMoreAdapter<OrderModel> adapter;
    private ILoadingLayout endLayout;

    /**
     * Zero-based page index. A request asks for pageNum orders starting at offset page * pageNum,
     * so page 2 with pageNum 20 starts at 40.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Starts false and becomes true only after a response returns a full page.
     */
    private boolean canLoadMore = false;
    private boolean isRefresh = true;
    /**
     * Set before each request and cleared in the response callbacks. While it is true, refreshData
     * and pull-up loads start nothing.
     */
    private boolean isLoading = false;

    /**
     * The same list object the adapter displays, so changes here appear after
     * notifyDataSetChanged.
     */
    private List<OrderModel> allOrders = new ArrayList<OrderModel>();

    /**
     * Ids of the orders added since the last refresh. A returned order whose oid is already here
     * is skipped, so overlapping pages add no repeats.
     */
    private List<String> orderIds=new ArrayList<>();

    private EventBus eventBus=EventBus.getDefault();
    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }

    @Override
    protected BaseNurseOrderLordMoreAdapter getOrderListAdapter() {
        return adapter;
    }

    /**
     * Must run before refreshData, because refreshData and the response handlers call into
     * adapter.
     */
    private void bindViewData() {
        adapter = getWorkingOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(TAG, "  bindViewData " + "  adapter= " + adapter);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Proxy for the pull-up footer only (start false, end true), so these labels leave the
        // pull-down header as it is.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // loads the next page
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!canLoadMore) {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                } else {
                    if (!isLoading) {
                        page = page + 1;
                        isLoading = true;
                        requestOrderDatas();
                    }
                }
                Log.e(TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // Hides the footer one second later even when no request was started, such as when
                // canLoadMore is false or a load is already pending.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000L);
            }

            // reloads from the first page
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }


        });
    }

    private BaseNurseOrderLordMoreAdapter getWorkingOrderAdapter(List<OrderModel> all) {
        // Built over allOrders, so orders added to that list later show up without a new adapter.
        BaseNurseOrderLordMoreAdapter adapter = new BaseNurseOrderLordMoreAdapter<OrderModel>(getActivity(),allOrders,R.layout.item_nurse_order_list) {
            // For each OrderModel row, shows callBtn and hides the cancel, cancel-reason and both
            // comment buttons.
            @Override
            public void convertHolder(ViewHolder holder, Object model) {
                if (model instanceof OrderModel) {
                    callBtn.setVisibility(View.VISIBLE);
                    cancel_btn.setVisibility(View.GONE);
                    cancel_reason_btn.setVisibility(View.GONE);
                    see_comment_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.GONE);
                }
            }
        };
        return adapter;
    }

    private void refreshData() {
        // Ignored while a request is pending, so a refresh from onResume or an event cannot
        // overlap a page load.
        if (!isLoading) {
            if (allOrders != null && allOrders.size() > 0) {
                allOrders.clear();
                adapter.notifyDataSetChanged();
                // orderIds is cleared along with allOrders, so orders seen before the refresh can
                // be added again.
                if(orderIds!=null&&orderIds.size()>0){
                    orderIds.clear();
                }
            }
            isLoading = true;
            page = 0;
            requestOrderDatas();
        }
    }

    private void refreshRedDot() {
        RefreshEvent event = new RefreshEvent();
        eventBus.post(event);
    }

    private void requestOrderDatas() {
        ApiManager2.getInstance().getApiService().getNurseOrderListWorking(new OrangeResponse<OrderListResponse2>() {
                    // The page in effect when the request is made, kept for comparison in
                    // onFinish.
                    private final int requestedPage = page;
                    private boolean loaded = false;
                    @Override
                    public void onSuccess(OrderListResponse2 result) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(result);
                        isLoading = false;
                        listView.onRefreshComplete();
                        if (result != null) {
                            if (result.getCode() == 0) {
                                loaded = true;
                                List<OrderModel> orders = result.getOrderList();
                                Log.e(TAG, "  orderIds=" + orderIds);
                                for(OrderModel model:orders){
                                    if(!orderIds.contains(model.getOid())){
                                        orderIds.add(model.getOid());
                                        allOrders.add(model);
                                    }
                                }
                                // Decided on the raw page size, before repeats are dropped: 20
                                // orders leave more to load, while 13 mark the end.
                                if (orders.size() < pageNum) {
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = true;
                                }
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // The empty view follows the adapter count, so it is updated even when the
                        // result is null or its code is not 0.
                        if (adapter.getCount() > 0) {
                            hideEmpty();
                        } else {
                            showEmpty(R.string.no_order);
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // If this request set no loaded flag and page has not moved since, page
                        // steps back so the next pull-up asks for the same page again; for
                        // example, a failed page 3 puts page back to 2. Page 0 is never stepped
                        // back.
                        if (!loaded && requestedPage > 0 && page == requestedPage) {
                            page = requestedPage - 1;
                        }
                        isLoading = false;
                        listView.onRefreshComplete();
                    }
                }, page * pageNum, pageNum
        );
    }

    @Override
    protected void onCreated(View rootView) {
        bindViewData();
        refreshData();
    }

    @Subscribe
    @Override
    public void onEvent(OrderChangedEvent event) {
        // An order change reloads from page 0 unless a load is already pending.
        refreshData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // OrderListActivity's RefreshEvent handler refreshes its tab red dots.
        refreshRedDot();
        refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(adapter!=null){
            if(allOrders!=null){
                Log.e(TAG," allOrders.size() ="+allOrders.size()+" (position-1)="+(position-1));
                // The clicked position counts one row ahead of allOrders, so the order index is
                // position minus one.
                OrderModel model=allOrders.get(position-1);
                if(model!=null){
                    Intent intent=new Intent(getActivity(),OrderDetailActivity.class);
                    intent.putExtra("order_model",model);
                    startActivity(intent);
                }
            }
        }
    }
}
