/*
 * Shows the signed-in user's push messages in a pull-to-refresh list, paged pageNum rows at a
 * time, and opens a screen chosen by a tapped message's business kind. onCreate runs bindViewData
 * to wire the list, the back button and the clear button, then refreshData to request the first
 * page. Each page arrives in requestOrderDatas's callback, which appends unseen messages to
 * allOrders (the list given to the adapter) and records their business ids in orderIds. The
 * callback then sets canLoadMore from the page size. The isLoading flag allows one request at a
 * time and both callbacks reset it, while a deletePush event removes a row by position.
 */
package com.mivavio.app.ui.myMessage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.model.PushModel;
import com.mivavio.app.response.BaseResponse;
import com.mivavio.app.response.PushResponse;
import com.mivavio.app.ui.EvaluateAtc;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.order.OrderDetailActivity;
import com.luck.picture.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyMessageActivity extends DDActivity implements MessageAdapter.OnItemClickListener {

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    /**
     * Proxy for the pull-up end's loading layout only (start false, end true), so the labels set
     * below leave the pull-down labels alone.
     */
    private ILoadingLayout endLayout;
    private MessageAdapter adapter;
    /**
     * Zero-based page index; the request offset is page * pageNum, so page 2 asks for rows from
     * 40.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Starts false and is set after each successful response: false when fewer than pageNum rows
     * came back.
     */
    private boolean canLoadMore = false;
    /**
     * Set before a request starts and cleared in both callbacks; refreshData and pull-up skip
     * their request while it is true.
     */
    private boolean isLoading = false;
    @Bind(R.id.empty)
    TextView mEmpty;
    @Bind(R.id.tv_clean)
    TextView tv_clean;
    @Bind(R.id.iv_back)
    ImageView iv_back;
    private List<PushModel> allOrders = new ArrayList<>();
    /**
     * Business ids of the messages added to allOrders, used to drop repeats across pages;
     * refreshData clears it along with allOrders.
     */
    private List<String> orderIds = new ArrayList<>();

    /**
     * Dereferences the bound view fields and creates adapter. onCreate runs this before
     * refreshData so the adapter exists when the first response calls notifyDataSetChanged.
     */
    private void bindViewData() {
        adapter = new MessageAdapter(MyMessageActivity.this, allOrders);
        adapter.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        Log.e(OrangeActivity.TAG, "  bindViewData   adapter= " + adapter);

        // BOTH turns on pull-down (reload from page 0) and pull-up (next page).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");// 刚下拉时，显示的提示
        endLayout.setRefreshingLabel("正在努力加载中...");// 刷新时
        endLayout.setReleaseLabel("放开以刷新");// 下来达到一定距离时，显示的提示


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Clear button: a confirm dialog whose cancel button, or a touch outside, only dismisses
        // it.
        tv_clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                View view = LayoutInflater.from(v.getContext()).inflate(R.layout.dialog_clean_message, null, false);
                TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
                TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                MaterialDialog.Builder builder = new MaterialDialog.Builder(v.getContext());
                builder.customView(view, false);
                final MaterialDialog dlg = builder.build();
                dlg.setCanceledOnTouchOutside(true);


                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The dialog closes before the request, and the list is emptied only in
                        // onSuccess, so a failed call leaves the rows as they were.
                        dlg.dismiss();

                        ApiManager2.getInstance().getApiService().clearPushMessages(
                                new OrangeResponse<BaseResponse>() {
                                    @Override
                                    public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                                        super.onSuccess(response);
                                        adapter.cleanData();
                                    }

                                    @Override
                                    public void onFailure(int statusCode, Throwable error, JSONObject responses) {
                                        super.onFailure(statusCode, error, responses);
                                    }
                                }, HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType() + "");

                    }
                });


                dlg.show();

            }
        });


        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            // pulled up: load the next page
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up moves page forward before requesting, and a failure moves it back. When
                // no more data is expected, only a toast is shown and no request is made.
                if (canLoadMore) {
                    if (!isLoading) {
                        page++;
                        isLoading = true;
                        requestOrderDatas();
                    }
                } else {
                    ToastUtils.showToast(MyMessageActivity.this, "没有更多数据可以加载");
                }

                Log.e(OrangeActivity.TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // Posted in every case, so the pull-up indicator closes after 1000 ms even when no
                // request was started.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);


            }

            // pulled down: reload from the first page
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }
        });


    }

    /**
     * Ignored while a request is in flight. Otherwise the adapter is notified before the request,
     * so old rows disappear at once, and page 0 is then requested.
     */
    private void refreshData() {
        if (!isLoading) {
            if (allOrders != null && allOrders.size() > 0) {
                allOrders.clear();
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
        // Asks for pageNum messages from row page * pageNum; the businessId check drops any
        // message already shown.
        ApiManager2.getInstance().getApiService().getPushData(new OrangeResponse<PushResponse>() {
            @Override
            public void onSuccess(PushResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                // Reset before the code is checked, so a non-zero code still leaves the next pull
                // free to request.
                isLoading = false;
                listView.onRefreshComplete();
                if (response != null && response.getCode() == 0) {

                    List<PushModel> pushout = response.getPushList();
                    for (PushModel online : pushout) {
                        if (!orderIds.contains(online.getBusinessId())) {
                            orderIds.add(online.getBusinessId());
                            allOrders.add(online);
                        }
                    }
                    // Uses the raw page size, not the count added. A full page of 20 with 3
                    // repeated ids adds 17 rows, yet canLoadMore becomes true.
                    if (pushout.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }

                    adapter.notifyDataSetChanged();
                }
                // Judged on adapter.getCount whatever the code was, so a failed code with no rows
                // shows the no-order text.
                if (adapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty(R.string.no_order);
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable error, JSONObject responses) {
                super.onFailure(statusCode, error, responses);
                // A failed pull-up gives its page back, so the next pull asks for it again.
                if (page > 0) {
                    page--;
                }
                isLoading = false;
                // The empty view is left as it was, since only onSuccess updates it.
                listView.onRefreshComplete();
            }
        }, HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType(), 1, String.valueOf(page * pageNum), String.valueOf(pageNum));
    }


    public void hideEmpty() {
        mEmpty.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewData();
        refreshData();
    }

    /**
     * For a NamePair named deletePush, lastName holds the row position as a decimal string. A
     * non-numeric value throws NumberFormatException, and a position outside allOrders makes
     * remove throw.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof NamePair) {
            NamePair param = (NamePair) event;
            if (param.getFirstName().equals("deletePush")) {
                int position = Integer.valueOf(param.getLastName());
                allOrders.remove(position);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Reports the message as read when needed, then opens whatever matches businessKind.
     */
    @Override
    public void onItemClick(View view, int position) {

        Log.d("PushDebug", "onItemClick response : onItemClick");
        System.out.println("onItemClick response : onItemClick");


        // The read call goes out only when readTime is exactly "0"; a null, empty or other value
        // skips it. The response is only logged and the local readTime is not changed, so each
        // later tap on the same row sends the call again.
        if (!TextUtils.isEmpty(allOrders.get(position).getReadTime()) && allOrders.get(position).getReadTime().equals("0")) {
            ApiManager2.getInstance().getApiService().getInviteRecord(
                    new OrangeResponse<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse response) throws NoSuchFieldException, IllegalAccessException {
                            super.onSuccess(response);
                            Log.d("PushDebug", "markPushDataRead response : " + response.getMessage().toString());

                            System.out.println("markPushDataRead response : " + response.getMessage().toString());

                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error, JSONObject responses) {
                            super.onFailure(statusCode, error, responses);
                        }
                    }, HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType() + "", allOrders.get(position).getId());
        }


        // Compared with equals on its own value, so getBusinessKind must not return null here.
        String businessKind = allOrders.get(position).getBusinessKind();


        // Kinds 100 to 180 open the order detail screen, keyed by businessId; kinds not listed in
        // any branch do nothing when tapped.
        if (businessKind.equals("100")
                || businessKind.equals("110")
                || businessKind.equals("120")
                || businessKind.equals("140")
                || businessKind.equals("141")
                || businessKind.equals("150")
                || businessKind.equals("160")
                || businessKind.equals("170")
                || businessKind.equals("180")) {
            Intent intent = new Intent(this, OrderDetailActivity.class);
            intent.putExtra("pushOrderId", allOrders.get(position).getBusinessId());
            startActivity(intent);
        } else if (businessKind.equals("300") || businessKind.equals("310")) {
            Intent intent = new Intent(this, CouponCenterAct.class);
            startActivity(intent);
        } else if (businessKind.equals("500") || businessKind.equals("400")) {
            //广告
            if (allOrders.get(position).getContentType().equals("30")) {
                Intent intent = new Intent(this, AdWebActivity.class);
                intent.putExtra("url", allOrders.get(position).getContent());
                intent.putExtra("title", allOrders.get(position).getTitle());
                startActivity(intent);
            }
        } else if (businessKind.equals("10") || businessKind.equals("40")) {

            View view_show = LayoutInflater.from(view.getContext()).inflate(R.layout.dialog_show_message, null, false);
            LinearLayout ll_show = (LinearLayout) view_show.findViewById(R.id.ll_show);
            TextView tv_item_sn = (TextView) view_show.findViewById(R.id.tv_item_sn);
            TextView tv_title = (TextView) view_show.findViewById(R.id.tv_title);

            tv_title.setText(allOrders.get(position).getTitle());
            tv_item_sn.setText(allOrders.get(position).getContent());
            MaterialDialog.Builder builder = new MaterialDialog.Builder(view.getContext());
            builder.customView(view_show, false);
            final MaterialDialog dlg = builder.build();
            dlg.setCanceledOnTouchOutside(true);

            ll_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    dlg.dismiss();


                }
            });

            dlg.show();
        }
        else if( businessKind.equals("180") ){
            Intent intent = new Intent(this, EvaluateAtc.class);
            intent.putExtra("edit", true);
            intent.putExtra("order", allOrders.get(position).getBusinessId());
            startActivity(intent);
        }

        else if( businessKind.equals("600")){
            Intent intent = new Intent(this, EvaluateAtc.class);
            intent.putExtra("edit", false);
            intent.putExtra("commentId", allOrders.get(position).getBusinessId());
            startActivity(intent);
        }
    }


    /**
     * Takes a string resource id, not text, and makes the empty view visible.
     */
    public void showEmpty(int resourceId) {
        mEmpty.setText(resourceId);
        mEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * The layout must hold the PullToRefreshListView, empty, tv_clean and iv_back ids, or the
     * required view binding fails.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.act_mymessage;
    }
}
