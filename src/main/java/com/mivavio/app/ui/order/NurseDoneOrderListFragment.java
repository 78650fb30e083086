/*
 * Shows a nurse's completed orders in a pull-to-refresh list that loads pages of twenty from the
 * server. onResume, pull-down and a ServiceEvaluateSuccess event call refreshData, which empties
 * the list and requests page 0; pull-up requests the next page when the last page was full. Each
 * response is appended to allOrders, skipping ids already in orderIds, and the adapter built over
 * allOrders is notified. One isLoading flag is shared by all these paths, so only one request runs
 * at a time.
 */
package com.mivavio.app.ui.order;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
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

public class NurseDoneOrderListFragment extends BaseOrderListLordMoreFragment implements AdapterView.OnItemClickListener {

    private BaseNurseOrderLordMoreAdapter<OrderModel> adapter;
    private ILoadingLayout endLayout;
    /**
     * Zero-based page index; page 1 requests 20 items from offset 20.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * True only when the last successful page held pageNum orders.
     */
    private boolean canLoadMore = false;
    private boolean isLoading = false;

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;

    private List<OrderModel> allOrders = new ArrayList<OrderModel>();

    /**
     * Ids already shown, checked before each append so overlapping pages add no duplicate rows.
     */
    private List<String> orderIds = new ArrayList<String>();

    private void bindViewData() {
        adapter = getDoneOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(TAG, "  bindViewData   adapter= " + adapter);
        PullToRefreshBase.Mode mode = PullToRefreshBase.Mode.BOTH;

        listView.setMode(mode);

        // Only the pull-up footer gets these labels; the header keeps its own.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances page before requesting; a failed request has it stepped back in
                // onFinish.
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
                // Ends the pull-up animation after one second, whether or not a request was made.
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

    private BaseNurseOrderLordMoreAdapter getDoneOrderAdapter(List<OrderModel> orders) {
        // Each row hides call, cancel and cancel-reason; an order without a servicer comment id
        // (null or zero-length) shows the comment button, otherwise the see-comment button.
        BaseNurseOrderLordMoreAdapter<OrderModel> adapter = new BaseNurseOrderLordMoreAdapter<OrderModel>(getActivity(), allOrders, R.layout.item_nurse_order_list) {
            @Override
            public void convertHolder(ViewHolder holder, Object o) {
                if (o instanceof OrderModel) {
                    OrderModel orderModel = (OrderModel) o;

                    callBtn.setVisibility(View.GONE);
                    cancel_btn.setVisibility(View.GONE);
                    cancel_reason_btn.setVisibility(View.GONE);
                    Log.e("holder", "  comId =" + orderModel.getServicerCommentId());
                    if (TextUtils.isEmpty(orderModel.getServicerCommentId())) {
                        see_comment_btn.setVisibility(View.GONE);
                        comment_btn.setVisibility(View.VISIBLE);
                    } else {
                        see_comment_btn.setVisibility(View.VISIBLE);
                        comment_btn.setVisibility(View.GONE);
                    }

                }
            }
        };

        return adapter;
    }



    private void refreshData() {
        if (!isLoading) {
            // Old ids are cleared with the old rows; otherwise page 0 would be filtered out as
            // already present.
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
        OrangeResponse ddResponse = new OrangeResponse<OrderListResponse2>() {
            private boolean loaded = false;
            @Override
            public void onSuccess(OrderListResponse2 orderListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(orderListResponse);
                isLoading = false;
                listView.onRefreshComplete();
                // A null response or a nonzero code leaves the list untouched, though the
                // empty-state check below still runs.
                if (orderListResponse != null && orderListResponse.getCode() == 0) {
                    loaded = true;
                    List<OrderModel> _list = orderListResponse.getOrderList();
                    Log.e(OrangeFragment.TAG, "  orderIds=" + orderIds);
                    for (OrderModel o : _list) {
                        if (!orderIds.contains(o.getOid())) {
                            orderIds.add(o.getOid());
                            allOrders.add(o);
                        }
                    }
                    // Twenty orders keep pull-up enabled; 19 or fewer, e.g. 7, disable it until
                    // the next refresh.
                    if (_list.size() < pageNum) {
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
                // Without a good page, page returns to its previous value so the same offset is
                // requested next time.
                if (!loaded && page > 0) {
                    page--;
                }
                isLoading = false;
                listView.onRefreshComplete();
            }
        };

        // Requests pageNum orders starting at page * pageNum, e.g. page 2 gives offset 40.
        httpApi.getNurseOrderListDone(ddResponse,page*pageNum,pageNum);
    }

    @Override
    protected BaseNurseOrderLordMoreAdapter getOrderListAdapter() {
        return adapter;
    }

    @Override
    protected void onCreated(View view) {
        // Only wires the list; no load starts here, the first request comes from refreshData in
        // onResume.
        bindViewData();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object object) {
        // Receives every posted object on the main thread; only a NamePair whose first name is
        // ServiceEvaluateSuccess triggers a refresh, and all others are ignored.
        if (object != null && object instanceof NamePair) {
            NamePair namePair = (NamePair) object;
            if ("ServiceEvaluateSuccess".equals(namePair.getFirstName())) {
                refreshData();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && allOrders != null) {
            Log.e(TAG, " allOrders.size() =" + allOrders.size() + " (position-1)=" + (position - 1));
            // List positions are one ahead of allOrders indices: position 3 opens
            // allOrders.get(2).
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
        // Reloads from page 0 on every resume unless a request is already running.
        super.onResume();
        Log.e(TAG, "  onResume");
        //再次进来 刷新一下数据
        refreshData();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }
}
