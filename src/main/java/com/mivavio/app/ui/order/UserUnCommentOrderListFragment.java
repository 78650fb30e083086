/*
 * Shows the user's orders that are waiting for a comment in a pull-to-refresh list, fetched twenty
 * at a time, and opens an order's detail on tap. onCreated binds the list and adapter before the
 * first refreshData. A pull-down, any OrderDetailEvent or a NamePair named UserEvaluateSuccess
 * reloads from page 0, while a pull-up fetches the next page when canLoadMore allows. The request
 * callbacks share page, isLoading, canLoadMore, allOrders and orderIds with these callers:
 * isLoading prevents overlapping requests and orderIds filters out orders already listed.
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
import com.mivavio.app.event.NamePair;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
用户待评价的订单列表
 */
public class UserUnCommentOrderListFragment extends BaseUserOrderListLordMoreFragment implements AdapterView.OnItemClickListener {

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    private BaseOrderLordMoreAdapter<OrderModel> adapter;

    /**
     * Zero-based; each request asks for offset page * pageNum rows.
     */
    private int page = 0;

    private int pageNum = 20;        // 每页记录数

    private boolean canLoadMore = false;    // 是否能继续加载更多订单

    private boolean isLoading = false;
    private ILoadingLayout endLayout;

    private List<OrderModel> allOrders = new ArrayList<OrderModel>();

    /**
     * Grown together with allOrders in onSuccess and cleared together with it in refreshData, so
     * each listed order's oid is in this list.
     */
    private List<String> orderIds = new ArrayList<>();


    /**
     * Must run before refreshData, which calls adapter and requests that touch listView.
     */
    private void bindViewData() {
        adapter = getUnCommentOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(OrangeFragment.TAG, "  bindViewData   adapter= " + adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置上拉加载的状态文本
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                Log.e(OrangeFragment.TAG, " onPullUpToRefresh   canLoadMore=" + canLoadMore + " isLoading=" + isLoading);
                // A pull-up fetches only when the last page was full and no request is running.
                // Otherwise it shows the no-more-data toast, or does nothing if a load is in
                // progress.
                if (canLoadMore) {
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        requestOrderDatas();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }
                Log.e(OrangeFragment.TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // Releases the pull spinner after one second even when nothing was requested,
                // because no response would end it otherwise.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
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

    /**
     * Built on allOrders, and the parameter is not read. The order's fields are not used either:
     * each row shows the comment button and hides the cancel, call, pay and cancel-reason buttons.
     */
    private BaseOrderLordMoreAdapter getUnCommentOrderAdapter(final List<OrderModel> orderModels) {
        BaseOrderLordMoreAdapter publishedOrderAdapter = new BaseOrderLordMoreAdapter<OrderModel>
                (getActivity(), allOrders, R.layout.item_user_order_list) {
            @Override
            public void convertHolder(ViewHolder viewHolder, Object item) {
                if (item instanceof OrderModel) {
                    // 只需要显示评价按钮
                    cancel_btn.setVisibility(View.GONE);
                    callBtn.setVisibility(View.GONE);
                    pay_btn.setVisibility(View.GONE);
                    comment_btn.setVisibility(View.VISIBLE);
                    cancel_reason_btn.setVisibility(View.GONE);
                }
            }
        };
        return publishedOrderAdapter;
    }

    private void refreshData() {
        // Skipped while isLoading is set, so a refresh event that arrives during a load-more is
        // dropped rather than queued.
        if (!isLoading) {
            // 清空 allOrders 列表
            if (allOrders != null && allOrders.size() > 0) {
                Log.e(OrangeFragment.TAG, " refreshData  size =" + allOrders.size());
                allOrders.clear();
                adapter.notifyDataSetChanged();
                if (orderIds != null && orderIds.size() > 0) {
                    orderIds.clear();
                }
            }
            // 重新请求数据
            isLoading = true;
            page = 0;
            requestOrderDatas();
        }
    }

    private void requestOrderDatas() {
        HttpApi httpApi = ApiManager2.getInstance().getApiService();
        OrangeResponse<OrderListResponse2> orangeResponse = new OrangeResponse<OrderListResponse2>() {
            private boolean loaded = false;

            @Override
            public void onSuccess(OrderListResponse2 orderListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(orderListResponse);
                isLoading = false;
                listView.onRefreshComplete();
                // Code 0 marks success. On any other result loaded stays false, and onFinish then
                // steps page back.
                if (orderListResponse != null &&
                        orderListResponse.getCode() == 0) {
                    // 请求成功 ，取出order list
                    loaded = true;
                    List<OrderModel> dataList = orderListResponse.getOrderList();
                    // 刷新订单列表
                    Log.e(OrangeFragment.TAG, "  orderIds=" + orderIds);
                    for (OrderModel orderModel : dataList) {
                        if (!orderIds.contains(orderModel.getOid())) {
                            orderIds.add(orderModel.getOid());
                            allOrders.add(orderModel);
                        }
                    }
                    // 如果, 一页默认为 20条， dataList.size() <20  ，  ==20
                    if (dataList.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    adapter.notifyDataSetChanged();
                }

                if (adapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty(R.string.no_order);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Steps page back after a failed load: page 3 becomes 2, so the next pull-up asks
                // for page 3 again. Page 0 stays 0.
                if (!loaded && page > 0) {
                    page--;
                }
                isLoading = false;
                listView.onRefreshComplete();
            }
        };

        // Page 2 asks for rows starting at offset 40, with a limit of 20.
        httpApi.getUserNurseOrderListNotComment(orangeResponse, page * pageNum, pageNum);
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

    @Subscribe
    public void onEvent(OrderDetailEvent background) {
        refreshData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        Log.e(OrangeFragment.TAG, "222222222222222  用户的待评价列表刷新   onEvent   event=" + event);
        if (event != null && event instanceof NamePair) {
            NamePair bundle = (NamePair) event;
            if ("UserEvaluateSuccess".equals(bundle.getFirstName())) {
                refreshData();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && allOrders != null) {
            Log.e(OrangeFragment.TAG, " allOrders.size() =" + allOrders.size() + " (position-1)=" + (position - 1));
            // Position minus one indexes allOrders, so position 1 opens the first order.
            OrderModel orderModel = allOrders.get(position - 1);  // ListView添加header以后,需要减去一个
            if (orderModel != null) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("order_model", orderModel);
                startActivity(intent);
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }


}
