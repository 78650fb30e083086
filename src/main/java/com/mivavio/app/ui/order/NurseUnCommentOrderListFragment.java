/*
 * Shows a pull-to-refresh list of orders from getNurseOrderListNotComment, twenty at a time, where
 * each row offers only the comment button. onCreated, pull-down and onResume restart from page 0,
 * and pull-up fetches the next page. Results merge into allOrders, the adapter's own list,
 * skipping repeated order ids. isLoading is set before each request and cleared by its callback,
 * so only one request runs at a time. The fragment also uses the default EventBus: onCreated and
 * pull-down post a RefreshEvent, and a NamePair event named ServiceEvaluateSuccess, delivered on
 * the main thread, triggers a reload.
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
import com.mivavio.app.event.NamePair;
import com.mivavio.app.event.RefreshEvent;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NurseUnCommentOrderListFragment extends BaseOrderListLordMoreFragment  implements AdapterView.OnItemClickListener {
    @Bind(R.id.PullToRefreshListView)  //查找该id下的控件
    PullToRefreshListView listView;
    private BaseNurseOrderLordMoreAdapter<OrderModel> adapter;
    private ILoadingLayout endLayout;

    /**
     * Zero-based page index; the request offset is page*pageNum, so page 1 asks for orders 20 to
     * 39.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Becomes true only when a successful response returns a full page of pageNum orders; while it
     * is false, pull-up shows a toast and sends nothing.
     */
    private boolean canLoadMore = false;
    private boolean isRefresh = true; //是否需要刷新
    private boolean isLoading = false;
    /**
     * allOrders backs the adapter directly, and orderIds tracks the oid of every row so that
     * overlapping pages add no duplicates.
     */
    private List<OrderModel> allOrders = new ArrayList<>();
    private List<String> orderIds = new ArrayList<>();
    /**
     * The process-wide default bus; refreshRedDot posts to it.
     */
    private EventBus eventBus = EventBus.getDefault();


    private void bindViewData() {
        adapter = getUnCommentOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(OrangeFragment.TAG,"  bindViewData   adapter= "+adapter);
        // BOTH turns on pull-down, which reloads, and pull-up, which loads the next page.
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        // The proxy for (false, true) is the footer loader only, so these labels show while
        // pulling up.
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

                // Hides the footer spinner after one second even when no request was sent, for
                // example when canLoadMore is false.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);


            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshListViewPullToRefreshBase) {
                // The RefreshEvent is posted before the reload, even when refreshData then skips
                // because a load is running.
                refreshRedDot();
                refreshData();
            }
        });
    }

    /**
     * The adapter is built on the allOrders field, so changes to that list show after
     * notifyDataSetChanged. Each row hides the call, cancel, cancel-reason and see-comment buttons
     * and shows the comment button.
     */
    private BaseNurseOrderLordMoreAdapter getUnCommentOrderAdapter(List<OrderModel> allOrders2) {
        return new BaseNurseOrderLordMoreAdapter<OrderModel>(
                getActivity(),
                allOrders,
                R.layout.item_nurse_order_list) {
            @Override
            public void convertHolder(ViewHolder holder, Object model) {
                if (model instanceof OrderModel) {
                    Log.e("holder","  comId ="+((OrderModel) model).getServicerCommentId());
                    callBtn.setVisibility(View.GONE);
                    cancel_btn.setVisibility(View.GONE);
                    cancel_reason_btn.setVisibility(View.GONE);
                    see_comment_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.VISIBLE);
                }
            }
        };
    }
    private void refreshData() {
        if (!isLoading) {
            // Rows and ids are cleared before page 0 is requested; keeping orderIds would make
            // every returned order look like a duplicate.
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
        refreshRedDot();
        refreshData();

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Object event) {

        Log.e(OrangeFragment.TAG,"222222  护理端的待评价列表刷新   onEvent   event="+event );
        // Other event types and other NamePair names are ignored. refreshData does nothing while a
        // load runs, so an event that arrives during a load does not start a second one.
        if (    event != null && event instanceof NamePair) {
            NamePair namePair = (NamePair) event;
            if (   "ServiceEvaluateSuccess".equals(namePair.getFirstName())){
                refreshData();
            }


        }
    }
    /**
     * Posts a new RefreshEvent built with the no-argument constructor; this runs at creation and
     * before each pull-down reload.
     */
    private void refreshRedDot() {
        RefreshEvent refreshEvent = new RefreshEvent();
        eventBus.post(refreshEvent);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter!=null&&allOrders!=null) {
            Log.e(OrangeFragment.TAG," allOrders.size() ="+allOrders.size()+" (position-1)="+(position-1));
            // position includes the list's header row, so subtracting one gives the index into
            // allOrders.
            OrderModel orderModel = allOrders.get(position - 1);

            if (orderModel != null) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_model", orderModel);
                startActivity(intent);
            }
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
                listView.onRefreshComplete();
                isLoading = false;
                // On a nonzero code the rows and canLoadMore stay as they were, but the empty view
                // below is still recomputed.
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
                    // Example: a first page of 20 sets canLoadMore to true; a second page of 7
                    // gives 27 rows and sets it to false.
                    if (orderList.size()<pageNum   ){
                        canLoadMore = false;
                    }else canLoadMore = true;
                    adapter.notifyDataSetChanged();

                }

                // Uses the adapter's total count across all loaded pages, not just this response,
                // to choose between the list and the no_order message.
                if (adapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty(R.string.no_order);
                }

            }


            @Override
            public void onFinish() {
                super.onFinish();
                listView.onRefreshComplete();
                // No page loaded (failure or refused answer), so the requested page is retried next time.
                if (!loaded && page > 0) {
                    page--;
                }
                isLoading = false;

            }
        };
        httpApi.getNurseOrderListNotComment(orangeResponse, page * pageNum, pageNum);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Each return to the foreground reloads from page 0, dropping rows from later pages.
        refreshData();
    }
}
