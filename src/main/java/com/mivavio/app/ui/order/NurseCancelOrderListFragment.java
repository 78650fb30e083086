/*
 * Shows a nurse's cancelled orders in a pull-to-refresh list that loads pages of twenty from the
 * server. Pull-down, onCreated and onResume call refreshData, which empties the list and requests
 * page 0; pull-up requests the next page only when the last page was full. Each response is merged
 * into allOrders, skipping order ids already recorded in orderIds, and the adapter built over
 * allOrders is then notified. A single isLoading flag is shared by every path, so only one request
 * runs at a time, and page is stepped back when a request ends without a good page.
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
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.OrderSelectedEvent;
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

import org.greenrobot.eventbus.Subscribe;

public class NurseCancelOrderListFragment extends BaseOrderListLordMoreFragment implements AdapterView.OnItemClickListener {

    private BaseNurseOrderLordMoreAdapter<OrderModel> adapter;
    private ILoadingLayout endLayout;
    /**
     * Zero-based page index; the request offset is page * pageNum, so page 2 asks for 20 items
     * starting at offset 40.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Recomputed after each successful response: true only when that page came back full.
     */
    private boolean canLoadMore = false;
    private boolean isRefresh = true;
    /**
     * Blocks a second request while one is in flight; both onSuccess and onFinish reset it.
     */
    private boolean isLoading = false;

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;

    private List<OrderModel> allOrders = new ArrayList<OrderModel>();

    /**
     * Ids of the orders already in allOrders, used to drop duplicates when pages overlap.
     */
    private List<String> orderIds = new ArrayList<String>();

    private void bindViewData() {
        // The adapter is constructed with allOrders, the same list requestOrderDatas appends to.
        adapter = getCanceledOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(TAG, "  bindViewData   adapter= " + adapter);
        // BOTH enables pull-down to reload from page 0 and pull-up to fetch the next page.
        PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;

        listView.setMode(mode);

        // Proxy for the end (pull-up) loading layout only, so these labels change the footer and
        // leave the header as it is.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Fetches only when the last page was full and no request is running; page is
                // advanced first, and onFinish steps it back if the request fails.
                if (canLoadMore) {
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        requestOrderDatas();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }
                Log.e(TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // The footer indicator is dismissed after one second whatever happened above, even
                // when no request was started.
                listView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // 完成刷新
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }
        });
    }

    private BaseNurseOrderLordMoreAdapter getCanceledOrderAdapter(List<OrderModel> orders) {
        // Each OrderModel row hides the call, cancel, comment and see-comment buttons and shows
        // only the cancel-reason button; any other item type is left untouched.
        BaseNurseOrderLordMoreAdapter<OrderModel> adapter = new BaseNurseOrderLordMoreAdapter<OrderModel>(getActivity(), allOrders, R.layout.item_nurse_order_list) {
            @Override
            public void convertHolder(ViewHolder holder, Object o) {
                if (o instanceof OrderModel) {
                    OrderModel orderModel = (OrderModel) o;
                    Log.e(OrangeFragment.TAG, "  getPosition =" + holder.getPosition() + "  orderModel.getOid()=" + orderModel.getOid());

                    callBtn.setVisibility(View.GONE);
                    cancel_btn.setVisibility(View.GONE);
                    cancel_reason_btn.setVisibility(View.VISIBLE);
                    see_comment_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.GONE);


                }
            }
        };

        return adapter;
    }


    private void refreshData() {
        // While a request is in flight the refresh is skipped, not queued.
        if (!isLoading) {
            // Both lists are cleared before page 0 is requested; otherwise the fresh page would be
            // discarded as duplicates of the old ids.
            if (allOrders != null && allOrders.size() > 0) {
                allOrders.clear();
                adapter.notifyDataSetChanged();
                if (orderIds != null && orderIds.size() > 0)
                    orderIds.clear();
            }
            isLoading = true;
            page = 0;
            requestOrderDatas();
        }
    }

    private void requestOrderDatas() {
        HttpApi httpApi = ApiManager2.getInstance().getApiService();
        // loaded belongs to this one request, so onFinish can tell whether this particular call
        // delivered a page.
        OrangeResponse ddResponse = new OrangeResponse<OrderListResponse2>() {
            private boolean loaded = false;
            @Override
            public void onSuccess(OrderListResponse2 orderListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(orderListResponse);
                isLoading = false;
                listView.onRefreshComplete();
                // Only code 0 is merged; for any other result the list stays as it was, but the
                // empty-state check below still runs.
                if (orderListResponse != null && orderListResponse.getCode() == 0) {
                    loaded = true;
                    List<OrderModel> _list = orderListResponse.getOrderList();
                    for (OrderModel o : _list) {
                        Log.e(OrangeFragment.TAG, " ********** o.getOid()=" + o.getOid());
                    }
                    Log.e(OrangeFragment.TAG, "  orderIds=" + orderIds);
                    for (OrderModel o : _list) {
                        if (!orderIds.contains(o.getOid())) {
                            orderIds.add(o.getOid());
                            allOrders.add(o);
                        }
                    }
                    // A short page marks the end: 13 orders with pageNum 20 sets canLoadMore
                    // false, while exactly 20 leaves it true even if the next page turns out to be
                    // empty.
                    if (_list.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    adapter.notifyDataSetChanged();
                }

                // Uses the adapter's count after the merge, so the no-order text appears only when
                // nothing is loaded at all.
                if (adapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty(R.string.no_order);
                }

            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Undoes the page++ from pull-up when this request brought no page, so the next
                // pull asks for the same page again; page never drops below zero.
                if (!loaded && page > 0) {
                    page--;
                }
                isLoading = false;
                listView.onRefreshComplete();
            }
        };

        // Offset and limit: page 3 requests 20 items from offset 60.
        httpApi.getNurseOrderListCancel(ddResponse,page*pageNum,pageNum);

    }

    @Override
    protected BaseNurseOrderLordMoreAdapter getOrderListAdapter() {
        return adapter;
    }

    @Override
    protected void onCreated(View view) {
        // The list and adapter must be wired before the first refresh, because refreshData and the
        // response handler both use them.
        bindViewData();
        refreshData();
    }

    /**
     * Inserts the selected order at the top of the adapter's data and redraws the list; orderIds
     * is not updated here.
     */
    @Override
    @Subscribe
    public void onEvent(OrderSelectedEvent orderSelectedEvent) {
        // 刷新列表
        BaseNurseOrderLordMoreAdapter baseOrderListAdapter = getOrderListAdapter();
        List<OrderModel> oldOrders = baseOrderListAdapter.getDatas();
        if (oldOrders == null) oldOrders = new ArrayList<OrderModel>();
        oldOrders.add(0, orderSelectedEvent.order);
        baseOrderListAdapter.notifyDataSetChanged();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && allOrders != null) {
            Log.e(TAG, " allOrders.size() =" + allOrders.size() + " (position-1)=" + (position - 1));
            // Positions are shifted by one: tapping position 1 opens allOrders.get(0).
            OrderModel orderModel = allOrders.get(position - 1);
            if (orderModel != null) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The whole OrderModel is passed to the detail screen as the order_model extra.
                intent.putExtra("order_model", orderModel);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        // Reloads each time the fragment resumes; while the request from onCreated is still
        // running, this call is ignored by the isLoading guard.
        super.onResume();
        //再次进来 刷新一下数据
        refreshData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }
}
