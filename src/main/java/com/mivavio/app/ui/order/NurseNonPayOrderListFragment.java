/*
 * Shows a pull-to-refresh list of orders from getNurseOrderListNonPay, fetched twenty at a time.
 * onCreated builds the adapter and listeners, then loads page 0. Pulling down or resuming starts
 * over from page 0, and pulling up asks for the next page. requestOrderDatas sends the offset
 * page*pageNum and merges results into allOrders, the same list the adapter shows, skipping order
 * ids it has already seen. isLoading is set before each request and cleared by its callback, so
 * only one request runs at a time; the onResume refresh right after onCreated is skipped if the
 * first load is still pending.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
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

public class NurseNonPayOrderListFragment extends BaseOrderListLordMoreFragment  implements AdapterView.OnItemClickListener {
    @Bind(R.id.PullToRefreshListView)  //查找该id下的控件
    PullToRefreshListView listView;
    private BaseNurseOrderLordMoreAdapter<OrderModel> adapter;
    private ILoadingLayout endLayout;

    /**
     * Zero-based page index; the server offset is page*pageNum, so page 2 asks for orders 40 to
     * 59.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * True only after the last successful response filled a whole page of pageNum orders; while it
     * is false, pull-up shows a toast instead of requesting.
     */
    private boolean canLoadMore = false;
    private boolean isRefresh = true; //是否需要刷新
    private boolean isLoading = false;

    /**
     * allOrders is the adapter's backing list, and orderIds holds the oid of each entry in it,
     * used to drop orders that a later page repeats.
     */
    private List<OrderModel> allOrders = new ArrayList<>();
    private List<String> orderIds = new ArrayList<>();



    private void bindViewData() {
        adapter = getUnPayOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(OrangeFragment.TAG,"  bindViewData   adapter= "+adapter);
        // BOTH enables pull-down, which calls refreshData, and pull-up, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // getLoadingLayoutProxy(false, true) selects only the footer loader, so these labels apply
        // to pull-up and not to the header.
        ILoadingLayout endLabels = listView.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("正在上拉刷新...");
        endLabels.setRefreshingLabel("正在努力加载中...");
        endLabels.setReleaseLabel("放开以刷新");
        endLayout = endLabels;
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshListViewPullToRefreshBase) {
                if (canLoadMore) {
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        requestOrderDatas();
                    }
                } else {
                    ToastUtils.showToast(getActivity(),
                            "没有更多数据可以加载");
                }
                Log.e(OrangeFragment.TAG,"  listView.isRefreshing()="+listView.isRefreshing());

                // Ends the footer animation after one second even when no request was sent, such
                // as when canLoadMore is false or a load is already running.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);


            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshListViewPullToRefreshBase) {
                refreshData();
            }
        });
    }

    /**
     * The adapter wraps the allOrders field, so later adds to and clears of that list appear after
     * notifyDataSetChanged. Each row shows the call button and hides the cancel, cancel-reason,
     * see-comment and comment buttons.
     */
    private BaseNurseOrderLordMoreAdapter getUnPayOrderAdapter(List<OrderModel> allOrders2) {
        return new BaseNurseOrderLordMoreAdapter<OrderModel>(
                getActivity(),
                allOrders,
                R.layout.item_nurse_order_list) {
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
    }
    private void refreshData() {
        if (!isLoading) {
            // The list is emptied and redrawn before the request so old rows don't mix with page
            // 0. orderIds is cleared as well, or every returned order would be skipped as a
            // duplicate.
            if (allOrders != null && allOrders.size() > 0) {
                allOrders.clear();

                adapter.notifyDataSetChanged();
                if (orderIds != null && orderIds.size() > 0) {
                    orderIds.clear();
                }
            }
            isLoading=true;
            page = 0;
            requestOrderDatas();
        }
    }
    private void requestOrderDatas() {

        Handler handler = new Handler();
        handler.post(new Runnable() {

            @Override
            public void run() {

            }

        });
        HttpApi httpApi = ApiManager2.getInstance().getApiService();
        OrangeResponse orangeResponse = new OrangeResponse<OrderListResponse2>() {
            private boolean loaded = false;

            @Override
            public void onSuccess(OrderListResponse2 response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                isLoading = false;
                listView.onRefreshComplete();
                // A code other than 0 leaves the list and canLoadMore unchanged, but the empty
                // view below is still updated.
                if (response != null && response.getCode() == 0) {
                    loaded = true;
                    List<OrderModel> orderList = response.getOrderList();
                    Log.e(OrangeFragment.TAG, "  orderIds="+orderIds);
                    for (OrderModel orderModel : orderList){
                        if (!orderIds.contains(orderModel.getOid())){
                            orderIds.add(orderModel.getOid());
                            allOrders.add(orderModel);
                        }
                    }
                    // Example: pages of 20 and then 5 give 25 rows and set canLoadMore to false,
                    // so the next pull-up only shows the toast.
                    if (orderList.size()<pageNum   ){
                        canLoadMore = false;
                    }else canLoadMore = true;
                    adapter.notifyDataSetChanged();
                }
                // The empty-view choice uses the adapter's count, so it reflects all pages loaded
                // so far and not just this response.
                if (adapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty(R.string.no_order);
                }

            }


            @Override
            public void onFinish() {
                super.onFinish();
                // loaded belongs to this callback object, which is created anew for each request.
                // When it stays false, the page counter steps back so the next pull-up requests
                // the same page again.
                if (!loaded && page > 0) {
                    page--;
                }
                isLoading = false;
                listView.onRefreshComplete();


            }
        };
        httpApi.getNurseOrderListNonPay(orangeResponse, page * pageNum, pageNum);
    }

    @Override
    protected BaseNurseOrderLordMoreAdapter getOrderListAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }

    @Override
    protected void onCreated(View view) {
        bindViewData();
        refreshData();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter!=null&&allOrders!=null) {
            Log.e(OrangeFragment.TAG," allOrders.size() ="+allOrders.size()+" (position-1)="+(position-1));
            // position counts the list's header row, so position minus one is the index into
            // allOrders.
            OrderModel orderModel = allOrders.get(position - 1);

            if (orderModel != null) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_model", orderModel);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads from page 0 each time the fragment comes back to the foreground, which discards
        // rows from later pages.
        refreshData();
    }
}
