/*
 * Shows the user's unpaid orders in a pull-to-refresh list that pages through the server twenty at
 * a time. Pull-down, the Handler, the OrderDetailEvent subscription and NamePair events for
 * deletion, payment or cancellation all call refreshData, which empties the list and asks for page
 * 0. Pull-up asks for the page after loadedPage, but only while canLoadMore holds. The callback in
 * requestOrderDatas appends orders it has not seen by id, decides from the page size whether more
 * may exist, and toggles the empty view. isLoading is shared by both paths so that only one
 * request is pending at a time. bindViewData must run before the first request because the
 * callback uses adapter and listView.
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
import com.mivavio.app.event.NamePair;
import com.mivavio.app.event.OrderDetailEvent;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.response.OrderListResponse2;
import com.mivavio.app.util.DateUtils2;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.ViewHolder;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeFragment;
import com.galtavia.core.http.OrangeResponse;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;

/**
 * 用户的待支付/已过期订单
 */
public class UserNonPayOrderListFragment extends BaseUserOrderListLordMoreFragment implements AdapterView
        .OnItemClickListener {

    /**
     * Filled by the ViewBinder and set back to null on unbind.
     */
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;

    /**
     * Built in bindViewData over allOrders, so rows redraw only after notifyDataSetChanged follows
     * a change to that list.
     */
    private BaseOrderLordMoreAdapter<OrderModel> adapter;
    private ILoadingLayout endLayout;
    private Timer timer;
    TimerTask timerTask;
    /**
     * Page index the next request sends; requestOrderDatas turns it into the offset page *
     * pageNum.
     */
    private int page     = 0;
    /**
     * Page size sent to the server and also used to detect the last page.
     */
    private int pageNum  = 20;
    /**
     * Last page index that loaded successfully; the next pull-up asks for the page after it.
     */
    private int loadedPage = 0;
    /**
     * Set after each successful load, true only when the page came back full with pageNum items.
     */
    private boolean canLoadMore = false;
    /**
     * Guards refreshData and pull-up so that a second request is not started while one is pending;
     * cleared in both onSuccess and onFinish.
     */
    private boolean isLoading   = false;

    /**
     * Rows shown by the adapter, in arrival order; orderIds holds one oid per entry and is used to
     * skip an order that is returned again on a later page.
     */
    private List<OrderModel> allOrders   = new ArrayList<>();
    private List<String>     orderIds    = new ArrayList<>();

    /**
     * Any message, whatever its content, triggers a full reload on the thread this Handler was
     * created on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refreshData();
        }
    };


    /**
     * Attaches the adapter and the click listener, enables both pull directions and sets the
     * footer labels used for pull-up.
     */
    private void bindViewData() {
        adapter = getUnPayOrderAdapter(allOrders);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        Log.e(TAG, "  bindViewData   adapter= " + adapter);

        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The arguments (false, true) select only the end layout, so the header keeps its default
        // labels.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Nothing is requested when the last page was short; when a request is already
                // pending, the pull is ignored without a toast.
                if (canLoadMore) {
                    if (!isLoading) {
                        // Example: with pages 0 and 1 loaded, loadedPage is 1, so page becomes 2
                        // and the request asks for offset 40.
                        page = loadedPage + 1;
                        isLoading = true;
                        requestOrderDatas();
                    }
                } else {
                    ToastUtils.showToast(getActivity(), "没有更多数据可以加载");
                }

                Log.e(TAG, "  listView.isRefreshing()=" + listView.isRefreshing());

                // The footer closes after one second in every branch, including the toast and
                // ignored cases where no request callback would close it.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //刷新逻辑。。。
                refreshData();

            }
        });
    }

    /**
     * Creates the unpaid-row adapter over the allOrders list itself, so later changes to that list
     * appear after notifyDataSetChanged.
     */
    private BaseOrderLordMoreAdapter getUnPayOrderAdapter(List<OrderModel> orders) {
        return new BaseOrderLordMoreAdapter<OrderModel>(getActivity(),allOrders,R.layout.item_user_order_list){

            //用户订单列表 use
            @Override
            public void convertHolder(ViewHolder holder, Object object) {

                // Each row starts in the unpaid state with only the pay button visible; if
                // isExpired holds for orderModel, the pay button is swapped for a red expired
                // label in nameTv.
                if (object instanceof OrderModel){
                    cancel_btn.setVisibility(View.GONE);
                    callBtn.setVisibility(View.GONE);
                    pay_btn.setVisibility(View.VISIBLE);
                    comment_btn.setVisibility(View.GONE);
                    cancel_reason_btn.setVisibility(View.GONE);

                    if (UserNonPayOrderListFragment.this.isExpired(orderModel)) {
                        //过期
                        nameTv.setVisibility(View.VISIBLE);
                        nameTv.setText("已过期");
                        pay_btn.setVisibility(View.GONE);
                        nameTv.setTextColor(nameTv.getResources().getColor(R.color.red));
                    }
                }

            }

        };
    }

    /**
     * Ignored while a request is pending. Otherwise both lists are emptied and the adapter is
     * notified before page 0 is requested, so stale rows vanish at once. loadedPage becomes -1, so
     * until page 0 succeeds, a pull-up would ask for page 0 again.
     */
    private void refreshData() {
        if (!isLoading) {
            if (allOrders != null && allOrders.size()>0){
                allOrders.clear();
                adapter.notifyDataSetChanged();
                if (orderIds != null && orderIds.size()>0){
                    orderIds.clear();
                }
            }
            isLoading = true;
            page = 0;
            loadedPage = -1;
            requestOrderDatas();
        }
    }

    /**
     * Fetches one page, starting at offset page * pageNum and asking for pageNum items.
     */
    private void requestOrderDatas() {
        HttpApi httpApi = ApiManager2.getInstance().getApiService();
        // Captured now so the callback records the page it actually asked for, even if page
        // changes before the response arrives.
        final int requestedPage = page;
        OrangeResponse<OrderListResponse2> callBack = new OrangeResponse<OrderListResponse2>(){
            @Override
            public void onSuccess(OrderListResponse2 orderListResponse2) throws NoSuchFieldException,
                    IllegalAccessException {
                super.onSuccess(orderListResponse2);

                // Cleared here as well as in onFinish, so the list is unlocked as soon as the data
                // is handled.
                isLoading = false;
                listView.onRefreshComplete();

                // On a null response or a non-zero code, the list and the paging state stay
                // unchanged, but the empty view below is still updated.
                if (orderListResponse2 != null && orderListResponse2.getCode() == 0) {
                    List<OrderModel> orderLists = orderListResponse2.getOrderList();
                    loadedPage = requestedPage;
                    Log.e(OrangeFragment.TAG,"  orderIds="+orderIds);
                    // Only orders whose oid is not yet in orderIds are added, which keeps the two
                    // lists in step.
                    for (OrderModel model : orderLists) {
                        if (!orderIds.contains(model.getOid())) {
                            orderIds.add(model.getOid());
                            allOrders.add(model);
                        }
                    }

                    // Uses the raw page size before duplicates are removed. Example: a page of 20
                    // keeps canLoadMore true, while a page of 13 marks the end, so the next
                    // pull-up only shows the toast.
                    if (orderLists.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }

                    adapter.notifyDataSetChanged();

                }

                // Decided from the adapter's total count, so it reflects everything loaded so far
                // and not just this page.
                if (adapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty(R.string.no_order);
                }

            }

            @Override
            public void onFinish() {
                // Also clears isLoading and closes the refresh indicator here, separately from
                // onSuccess.
                super.onFinish();
                isLoading = false;
                listView.onRefreshComplete();
            }
        };
        httpApi.getUserOrderListNonPay(callBack, page * pageNum, pageNum);
    }

    /**
     * Hands the base class the same adapter that bindViewData created; it is null until then.
     */
    @Override
    protected BaseOrderLordMoreAdapter getOrderListAdapter() {
        return adapter;
    }

    /**
     * Compares the order's time with today's date, which is formatted as yyyy-MM-dd and parsed
     * back with DateUtils2.parseDate, so the time of day is dropped. An order on an earlier day is
     * expired, while one later today is not. If either value fails to parse, the order counts as
     * not expired.
     */
    protected boolean isExpired(OrderModel mode) {
        boolean isExpired = false;
        try {
            Date currentDate = new Date();
            //yyyy-MM-dd
            SimpleDateFormat dateFormatCurrent = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = dateFormatCurrent.format(currentDate);
            Date dateEnd = DateUtils2.parseDate(mode.getTime());
            Date dateCurrent = DateUtils2.parseDate(dateString);
            isExpired = dateEnd.before(dateCurrent);
        } catch (ParseException e) {
            e.printStackTrace();
            isExpired = false;
        }
        return isExpired;
    }

    @Override
    protected void onCreated(View view){
        // Binding must come before the first load because the response callback uses adapter and
        // listView.
        bindViewData();
        refreshData();
    }

    @Subscribe
    public void onEvent(OrderDetailEvent event) {
        refreshData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (adapter != null && allOrders != null) {
            Log.e(TAG, " allOrders.size() ="+allOrders.size()+" (position-1)="+(position - 1));
            // List positions sit one ahead of allOrders indices, so position 1 opens the first
            // order.
            OrderModel orderModel = allOrders.get(position - 1);
            if (orderModel != null) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                // The whole model is passed to OrderDetailActivity as the order_model extra.
                intent.putExtra("order_model", orderModel);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Base handling runs first. After that, only a NamePair whose first name is
     * DeleteOrderSuccess, PaySuccess or CancelOrderSuccess reloads the list; every other event is
     * ignored here.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        Log.e(TAG, "  onEvent   event="+event);
        //删除订单刷新
        if (event != null && event instanceof NamePair){
            if ("DeleteOrderSuccess".equals(((NamePair)event).getFirstName()) || "PaySuccess".equals(((NamePair)event)
                    .getFirstName()) || "CancelOrderSuccess".equals(((NamePair)event).getFirstName())){
                refreshData();
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_user_order_list_lord_more;
    }
}
