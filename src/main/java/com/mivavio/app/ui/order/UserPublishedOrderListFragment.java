/*
 * Shows the user's published orders in a pull-to-refresh list that loads twenty rows at a time
 * from the server and opens an order's detail on tap. onCreated wires the list and adapter and
 * then starts the first load. A pull-down or a PaySuccess event goes through refreshData, which
 * restarts at page 0, while a pull-up advances page. The request callbacks share page, isLoading,
 * canLoadMore, allOrders and orderIds with these callers: isLoading blocks overlapping requests,
 * orderIds drops orders already shown, and canLoadMore records whether the last page was full.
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
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.OrderListResponse2;
import com.mivavio.app.util.DateUtils2;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.ViewHolder;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtavia.core.http.OrangeResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/*
用户已发布的订单列表
 */
public class UserPublishedOrderListFragment extends BaseUserOrderListLordMoreFragment implements AdapterView.OnItemClickListener {
    private static final String TAG = UserPublishedOrderListFragment.class.getSimpleName();
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    private BaseOrderLordMoreAdapter<OrderModel> adapter;
    /**
     * Zero-based page index; a request asks for offset page * pageNum, so page 2 starts at row 40.
     */
    private int page = 0;
    private int pageNum = 20;        // 每页记录数
    /**
     * Set after each successful response, and true only when that page came back full, which lets
     * a pull-up ask for the next page.
     */
    private boolean canLoadMore = false;    // 是否能继续加载更多订单
    /**
     * Set when a request is issued and cleared in its callbacks; refresh and load-more both do
     * nothing while it is set.
     */
    private boolean isLoading = false;
    private ILoadingLayout endLayout;
    private List<OrderModel> allOrders = new ArrayList<>();
    /**
     * Oids of the orders in allOrders, kept in step with it so that a page overlapping earlier
     * rows adds no duplicates.
     */
    private List<String> orderIds = new ArrayList<>();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }


    /**
     * Must run before any request, because refreshData and requestOrderDatas call adapter and
     * listView. Only the pull-up labels are customised.
     */
    private void bindViewData() {
        adapter = getPublishedOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        Log.e(TAG, "  bindViewData   adapter= " + adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置上拉加载的状态文本
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // When there is no next page or a request is already running, no response will end
                // this pull, so the delayed onRefreshComplete below releases the spinner after one
                // second in every case.
                if (canLoadMore) {
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        requestOrderDatas();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }

                Log.e(UserPublishedOrderListFragment.TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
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
     * The orderModels parameter is not read; the adapter is built on allOrders, so rows follow any
     * change to allOrders once notifyDataSetChanged is called.
     */
    private BaseOrderLordMoreAdapter getPublishedOrderAdapter(final List<OrderModel> orderModels) {
        BaseOrderLordMoreAdapter publishedOrderAdapter = new BaseOrderLordMoreAdapter<OrderModel>
                (getActivity(), allOrders, R.layout.item_user_order_list) {
            @Override
            public void convertHolder(ViewHolder viewHolder, Object item) {
                if (item instanceof OrderModel) {
                    OrderModel orderModel = (OrderModel) item;
                    // 头像  ； 这里要重置为默认头像
                    avatarIv.setImageResource(R.drawable.default_avatar);
                    // The checks run in this order, so the two refusal states with matchMode 10
                    // win over expiry and expiry wins over the status text; matchMode 10 with
                    // matchResult 30 shows the red refusal label even for an expired order. Each
                    // branch sets the colour because a reused row may still be red from another
                    // order.
                    if (orderModel.getMatchMode() == 10 && orderModel.getMatchResult() == 31) {
                        nameTv.setTextColor(nameTv.getResources().getColor(R.color.red));
                        nameTv.setText("机构婉拒");
                    } else if (orderModel.getMatchMode() == 10 && orderModel.getMatchResult() == 30) {
                        nameTv.setTextColor(nameTv.getResources().getColor(R.color.red));
                        nameTv.setText("已婉拒");
                    } else if (isExpired(orderModel)) {
                        nameTv.setText("已过期");
                        // 将过期状态字体变红
                        nameTv.setTextColor(nameTv.getResources().getColor(R.color.red));
                    } else {
                        // Only status 250 shows the order's own assignment status text; any other
                        // status shows the pending label.
                        if (orderModel.getStatus() == 250) {
                            nameTv.setText(orderModel.getAssignStatusChinese());
                        } else {
                            nameTv.setText("待响应");
                        }
                        nameTv.setTextColor(nameTv.getResources().getColor(R.color.black));
                    }
                    pay_btn.setVisibility(View.GONE);
                    callBtn.setVisibility(View.GONE);
                    // The in-room button appears only for otype 60 orders that are not expired;
                    // pay and call stay hidden for every row.
                    if (orderModel.getOtype() == 60 && !isExpired(orderModel)) {
                        inRoomBtn.setVisibility(View.VISIBLE);
                    } else {
                        inRoomBtn.setVisibility(View.GONE);
                    }
                }
            }
        };
        return publishedOrderAdapter;
    }

    /**
     * A pull-down during a running load-more is ignored. Otherwise the list and the oid set are
     * emptied, and the adapter is told at once, before page 0 is fetched.
     */
    private void refreshData() {
        if (!isLoading) {
            // 清空 allOrders 列表
            if (allOrders != null && allOrders.size() > 0) {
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
        // Captured so onFinish can tell whether page still belongs to this request; a refresh that
        // set page to 0 meanwhile must not be rolled back.
        final int requestedPage = page;
        OrangeResponse<OrderListResponse2> orangeResponse = new OrangeResponse<OrderListResponse2>() {
            private boolean succeeded = false;

            @Override
            public void onSuccess(OrderListResponse2 orderListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(orderListResponse);
                isLoading = false;
                listView.onRefreshComplete();
                // Any other result leaves the list as it was but still updates the empty view
                // below.
                if (orderListResponse != null && orderListResponse.getCode() == 0) {
                    succeeded = true;
                    // 请求成功 ，取出order list
                    List<OrderModel> dataList = orderListResponse.getOrderList();
                    // 刷新订单列表
                    Log.e(UserPublishedOrderListFragment.TAG, "  orderIds=" + orderIds);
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

                // Judged on the whole adapter, not on this page, so an empty later page keeps the
                // earlier rows visible.
                if (adapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty(R.string.no_order);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isLoading = false;
                // Rolls back a failed load-more. If page was raised to 3 and the request did not
                // succeed, page returns to 2, so the next pull-up asks for page 3 again. Page 0 is
                // never changed here.
                if (!succeeded && requestedPage > 0 && page == requestedPage) {
                    page = requestedPage - 1;
                }
                listView.onRefreshComplete();
            }
        };

        // Offset and limit are in rows: page 1 sends offset 20 and limit 20.
        httpApi.getUserNurseOrderListPending(orangeResponse, page * pageNum, pageNum);
    }


    @Override
    protected BaseOrderLordMoreAdapter getOrderListAdapter() {
        return adapter;
    }

    /**
     * Today is cut to its yyyy-MM-dd string and parsed back through the same DateUtils2.parseDate
     * as the order time, so an order counts as expired only when its parsed time is before that
     * day value. A ParseException leaves the result false.
     */
    protected boolean isExpired(OrderModel orderModel) {
        // 如果当前时间 大于订单时间 ， 说明过期了
        boolean expired = false;
        try {
            Date nowDate = new Date();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String nowFormateDate = sdf.format(nowDate);

            Date orderExpiredDate = DateUtils2.parseDate(orderModel.getTime());
            Date nowYYMMDDDate = DateUtils2.parseDate(nowFormateDate);
            expired = orderExpiredDate.before(nowYYMMDDDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return expired;
    }

    @Override
    protected void onCreated(View view) {
        bindViewData();
        refreshData();
    }


    @Subscribe
    public void onEvent(NamePair namePair) {
        // 已发布的要在 支付成功之后刷新列表
        if ("PaySuccess".equals(namePair.getFirstName())) {
            refreshData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && allOrders != null) {
            Log.e(TAG, " allOrders.size() =" + allOrders.size() + " (position-1)=" + (position - 1));
            // The position is shifted down by one, so tapping position 1 opens allOrders index 0.
            OrderModel orderModel = allOrders.get(position - 1);  // ListView添加header以后,需要减去一个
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
