/*
 * Shows a pull-to-refresh list of recommended housekeeping servicers, filtered by the keyword
 * field and by the work type passed in the intent. Fetching and list filling are delegated to
 * RecommandServicerHelper, which is bound to the list in initView and reports back through the
 * ApiResultCallback methods. This activity keeps only the page index and an isLoading flag.
 * Pull-down clears the helper and reloads page 0, pull-up advances the page while the helper
 * reports more data, and the search button reloads page 0 with the keyword.
 */
package com.mivavio.app.ui.servicer;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.ApiResultCallback;
import com.mivavio.app.ui.helper.RecommandServicerHelper;
import com.luck.picture.lib.util.ToastUtils;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeActivity;

public class RecommendServicerActivity extends DDActivity implements ApiResultCallback {
    public static final String KEY_TITLE = "title";
    public static final String KEY_KIND = "kind";
    public static final String KEY_SERVICE_CODES = "serviceCodes";
    public static final String KEY_WORK_TYPE = "workType";
    private RecommandServicerHelper recommandServicerHelper = new RecommandServicerHelper();

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    @Bind(R.id.et_keyword)
    EditText et_keyword;
    private ILoadingLayout endLayout;

    private int mKind = 0;
    private String mWorkType = "";
    private int page = 0;
    /**
     * Page size: the request offset is page * pageNum, so page 2 asks for 5 items starting at
     * offset 10.
     */
    private int pageNum = 5;

    /**
     * Set by requestData and cleared by either API callback, so at most one request from this
     * screen is in flight at a time.
     */
    private boolean isLoading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recommend_servicer;
    }

    private void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    private void showEmpty(String text) {
        tv_empty.setText(text);
        tv_empty.setVisibility(View.VISIBLE);
    }

    private void initView() {
        // mKind is passed to the helper here, so onCreate must read it from the intent before
        // calling initView.
        recommandServicerHelper.bindRefreshListView(this, listView, mKind);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The arguments (false, true) select only the end (pull-up) loading layout, so these
        // labels apply to the footer and not to the pull-down header.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            // loads the next page
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (recommandServicerHelper.isHasMore()) {
                    // While a request is still running, the page is not advanced, so no page index
                    // is skipped.
                    if (!isLoading) {
                        page++;
                        requestData();
                    }

                } else {
                    ToastUtils.showToast(RecommendServicerActivity.this, "没有更多数据可以加载");
                }
                Log.e(OrangeActivity.TAG, "  listView.isRefreshing()=" + listView.isRefreshing());
                // When no request is started (no more data, or one already loading), no callback
                // will arrive to stop the footer spinner. The delayed onRefreshComplete ends it
                // after one second either way.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);

            }

            // reloads from the first page
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }

        });
    }

    private void refreshData() {
        if (!isLoading) {
            // The helper's servicers are cleared before page 0 is requested again, so the empty
            // check in onApiSuccessResult sees only the reloaded results.
            recommandServicerHelper.clearServicers();
            page = 0;
            requestData();
        }
    }

    private void requestData() {
        // Cleared in onApiSuccessResult and onApiFinishResult, so a failed request does not
        // block later refreshes and next-page loads.
        isLoading = true;
        String keyword = et_keyword.getText().toString().trim();
        // Always asks for the housekeeping subject type. For example, page 3 gives offset 15 and
        // limit 5.
        recommandServicerHelper.requestRecommendServicers(this, NurseModel.SubjectType.HOUSEKEEPING.getValue(), keyword, mWorkType, "", page * pageNum, pageNum, this);
    }

    @Override
    public void onApiSuccessResult(String type) {
        // Responses carrying other tags are ignored.
        if (type.equalsIgnoreCase(RecommandServicerHelper.REQUEST_TAG)) {
            isLoading = false;
            listView.onRefreshComplete();
            // The empty message appears only when the helper holds no servicers at all. A later
            // page that adds nothing still leaves earlier results visible.
            if (recommandServicerHelper.getServicers().size() > 0) {
                hideEmpty();
            } else {
                showEmpty("暂无数据");
            }
        }
    }

    @Override
    public void onApiFinishResult(String tag) {
        // A null tag is skipped. A matching tag also releases isLoading, so a request that ends
        // without success does not block later loads.
        if (tag != null && tag.equalsIgnoreCase(RecommandServicerHelper.REQUEST_TAG)) {
            isLoading = false;
            listView.onRefreshComplete();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String title = getIntent().getStringExtra(KEY_TITLE);
        toolbar.setTitle(title);
        // Defaults to 20 when the extra is absent.
        mKind = getIntent().getIntExtra(KEY_KIND, 20);
        // getStringExtra returns null when the extra is missing, which replaces the "" default.
        mWorkType = getIntent().getStringExtra(KEY_WORK_TYPE);

        initView();

        // First load: page 0 with whatever keyword the field holds at startup, normally empty.
        requestData();

    }

    @OnClick(R.id.bt_search_server)
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.bt_search_server) {
            String keywrod = et_keyword.getText().toString().trim();
            // An empty keyword only shows a toast. A non-empty one requests page 0 without
            // clearing the helper's servicers and without checking isLoading, unlike refreshData.
            if (!TextUtils.isEmpty(keywrod)) {
                page = 0;
                requestData();
            } else {
                toast("请输入搜索关键字");
            }


        }
    }
}
