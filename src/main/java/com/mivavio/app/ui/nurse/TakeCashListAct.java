/*
 * Shows the current user's withdrawal records in a pull-to-refresh list. onCreate sets the title
 * and attaches a vertical layout with dividers and the adapter. It then makes one first request,
 * guarded by isLoading. A pull-down calls onRefresh, which shows the spinner and requests again.
 * Every request goes through loadTakeCashList to getWithdrawalList. Success replaces the adapter's
 * items and toggles the empty label, failure shows the empty label, and the finish callback always
 * stops the spinner. The end-of-scroll listener only logs, so no further pages are fetched.
 */
package com.mivavio.app.ui.nurse;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.model.OrderModel;
import com.mivavio.app.model.TakeCashInfoModel;
import com.mivavio.app.response.TakeCashListResponse;
import com.mivavio.app.ui.base.DDActivity;
import android.support.v7.widget.DividerItemDecoration;
import com.mivavio.app.widget.EndLessOnScrollListener;
import com.orange.baseui.ui.OrangeActivity;
import com.orange.baseui.ui.OrangeRecyclerAdapter;
import com.orange.baseui.ui.OrangeRecyclerViewHolder;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

import org.json.JSONObject;

public class TakeCashListAct extends DDActivity implements SwipeRefreshLayout.OnRefreshListener {


    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.empty)
    TextView tvEmpty;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    private TakeCashListAdapter adapter;
    private List<OrderModel> data;

    private int page = 1; // 默认页码
    /**
     * Sent as the last request argument, as the string "150", on every call. page appears only in
     * the load-more log line.
     */
    private int pageNum = 150; // 默认每页150条数据

    private boolean isRefresh = true;
    /**
     * Passed unchanged as the first argument of getWithdrawalList.
     */
    private String utype = "1";

    @Override
    protected int getLayoutId() {
        return R.layout.act_take_cash_detail;
    }

    /**
     * isLoading is set before the request, so any later call here does nothing. It passes false,
     * so this first load shows no spinner.
     */
    private void firstGetData() {
        if (!isLoading) {
            isLoading = true;
            loadTakeCashList(false);
        }
    }

    @OnClick(R.id.common_toolbar_back)
    public void onViewClicked() {
        finish();
    }


    public void hideEmpty() {
        tvEmpty.setVisibility(View.GONE);
    }

    /**
     * 是否正在加载
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle.setText("提现记录");
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter = new TakeCashListAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(adapter);
        // This must come after setAdapter, because loadTakeCashList reads adapter.getItemCount()
        // when it builds the request.
        firstGetData();

        // onLoadMore only logs the page numbers and loads no more rows.
        recyclerView.addOnScrollListener(new EndLessOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int currentPage) {
                Log.e(OrangeActivity.TAG, "onLoadMore   currentPage=" + currentPage + " page=" + page);
            }
        });

    }

    @Override
    public void onRefresh() {
        // Unlike firstGetData, this does not check or set isLoading.
        loadTakeCashList(true);
    }


    /**
     * Takes a string resource id, not text; setText(int) resolves the resource.
     */
    public void showEmpty(int noTakeCash) {
        tvEmpty.setText(noTakeCash);
        tvEmpty.setVisibility(View.VISIBLE);
    }


    private void loadTakeCashList(boolean isRefresh) {

        if (isRefresh) {
            // The Handler binds to the calling thread's looper, so the spinner is turned on in a
            // later pass of that queue, not inside this call.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        }

        ApiManager2.getInstance().getApiService().getWithdrawalList(new OrangeResponse<TakeCashListResponse>() {
            @Override
            public void onSuccess(TakeCashListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                Log.e(OrangeActivity.TAG, "  loadTakeCashList   response=" + response.toString());
                if (response != null) {
                    List<TakeCashInfoModel> takeCashList = response.getTakeCashList();

                    // A null or empty list leaves the old items and the empty label as they were.
                    // Only the failure path shows the empty label in that case.
                    if (takeCashList != null && takeCashList.size() > 0) {
                        adapter.setItems(takeCashList);
                        adapter.notifyDataSetChanged();
                        if (adapter.getItemCount() <= 0) {
                            showEmpty(R.string.no_take_cash);
                        } else {
                            hideEmpty();
                        }
                        for (TakeCashInfoModel info : takeCashList) {
                            Log.e(OrangeActivity.TAG, "  info=" + info.toString());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Throwable e, JSONObject errorResponse) {
                super.onFailure(statusCode, e, errorResponse);
                showEmpty(R.string.no_take_cash);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs after both success and failure, so the spinner is cleared either way. For
                // the first load it was never shown.
                swipeRefreshLayout.setRefreshing(false);
            }
        }, utype, "" + adapter.getItemCount(), "" + pageNum);
    }


    /**
     * Rows are supplied through setItems in onSuccess. Each row is inflated from
     * item_nurse_take_cash_list and held in a NurseTakeCashListItemHolder.
     */
    class TakeCashListAdapter extends OrangeRecyclerAdapter<TakeCashInfoModel> {

        public TakeCashListAdapter(Context context) {
            super(context);
        }


        @Override
        public OrangeRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false, so RecyclerView adds the row view to the parent itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nurse_take_cash_list, parent, false);
            return new NurseTakeCashListItemHolder(view);
        }
    }
}
