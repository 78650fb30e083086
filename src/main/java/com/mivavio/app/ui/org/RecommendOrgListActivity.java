/*
 * Shows a paged, searchable grid of recommended organisations. RecommendOrgHelper owns the org
 * list, binds the grid and runs each request. The activity tracks the page number and whether a
 * request is running. Pulling down or searching clears the helper's orgs and asks for page 0, and
 * pulling up asks for the next page while the helper reports more. The helper's callbacks then
 * switch the empty label and end the refresh animation.
 */
package com.mivavio.app.ui.org;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.RecommendOrgHelper;
import com.mivavio.app.ui.helper.ApiResultCallback;
import com.luck.picture.lib.util.ToastUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.orange.baseui.ui.OrangeActivity;

public class RecommendOrgListActivity  extends DDActivity  implements ApiResultCallback {

    public static final String KEY_TITLE = "Title";
    public static final String KEY_KIND = "Kind";
    public static final String KEY_ORG_SUBJECT_TYPE = "OrgSubjectType";
    public static final String KEY_ORG_ID = "OrgId";
    public static final String KEY_ORG_SERVICE_CODES = "OrgServiceCodes";
    @Bind(R.id.PullToRefreshGridView)
    PullToRefreshGridView gridView;
    @Bind(R.id.tv_empty) TextView tv_empty;
    @Bind(R.id.et_keyword) EditText et_keyword;

    private ILoadingLayout endLayout;
    private int mKind = 0;
    private int mOrgSubjectType = 0;
    private String mOrgServiceCodes = "";

     @Override
    protected int getLayoutId() {
        return R.layout.act_recommend_org_list;
    }

    private RecommendOrgHelper   recommendOrgHelper = new RecommendOrgHelper();
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fresco is initialised here, before any grid cell with a Fresco image view is inflated.
        Fresco.initialize(this);
        Intent intent = getIntent();

        String title = intent.getStringExtra(KEY_TITLE);
        if (!TextUtils.isEmpty(title)) {
            toolbar.setTitle(title);
        }
        mKind = getIntent().getIntExtra(KEY_KIND, 0);
        Log.e(OrangeActivity.TAG, "推荐机构的种类为:" + mKind);
        // getStringExtra gives null when this extra is missing, replacing the "" default, and that
        // value is passed on to requestOrgs.
        mOrgServiceCodes = intent.getStringExtra(KEY_ORG_SERVICE_CODES);
        mOrgSubjectType = getIntent().getIntExtra(KEY_ORG_SUBJECT_TYPE, 0);
        initView();
        requestData();
    }

    /**
     * Pages count from 0 in steps of pageNum, so the offset is page * pageNum; page 2 requests 8
     * orgs starting at 16.
     */
    private int page = 0;
    private int pageNum = 8;
    /**
     * Set by requestData and cleared in onApiFinishResult; pull-up and refresh check it so two
     * requests never overlap.
     */
    private boolean isLoading = false;

    private void initView() {
        recommendOrgHelper.bindPullToRefreshGridView(this, gridView,mKind);
        // BOTH enables pull-down for refresh and pull-up for the next page.
        gridView.setMode(PullToRefreshBase.Mode.BOTH);
        // The labels below apply only to the bottom loading layout, the one shown on pull-up.
        endLayout = gridView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");// 刚上拉时，显示的提示
        endLayout.setRefreshingLabel("正在努力加载中...");// 刷新时
        endLayout.setReleaseLabel("放开以刷新");// 拉动达到一定距离时，显示的提示
        gridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
                // A pull-up during a running request is dropped without advancing page, so the
                // same page is not skipped.
                if (recommendOrgHelper.isHasMore()) {
                    if (!isLoading) {
                        page++;
                        requestData();
                    }
                } else {
                    ToastUtils.showToast(RecommendOrgListActivity.this, "没有更多数据可以加载");
                }
                // Ends the footer animation after one second even when no request started, because
                // onApiFinishResult is only called for a request.
                gridView.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        gridView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
                refreshData();
            }
        });
    }

    /**
     * Ignored while a request runs; otherwise the old orgs are cleared first so page 0 replaces
     * them instead of being appended.
     */
    private void refreshData() {
        if (!isLoading) {
            recommendOrgHelper.clearOrgs();
            page = 0;
            requestData();
        }
    }


    private void requestData() {
        isLoading = true;
        // The keyword is read anew for each request, so after the text changes, a pull-up asks for
        // the next page with the new keyword.
        String keyword = et_keyword.getText().toString().trim();
        recommendOrgHelper.requestOrgs(this, this.mOrgSubjectType, keyword, mOrgServiceCodes, page * pageNum, pageNum, this);
    }
    @Override
    public void onApiSuccessResult(String requestName) {
        // Callbacks for other request names are ignored.
        if (requestName.equalsIgnoreCase(RecommendOrgHelper.REQUEST_NAME)) {
            Log.e(OrangeActivity.TAG, RecommendOrgHelper.REQUEST_NAME + " 4444 API成功回调,size=" + recommendOrgHelper.getOrgList().size());
            // The size covers the helper's whole list, so the empty label appears only when no
            // page has any org.
            if (recommendOrgHelper.getOrgList().size() <= 0) {
                showEmpty("暂无数据");
            } else {
                hideEmpty();
            }
        }
    }

    @Override
    public void onApiFinishResult(String requestName) {
        if (requestName.equalsIgnoreCase(RecommendOrgHelper.REQUEST_NAME)) {
            Log.e(OrangeActivity.TAG, RecommendOrgHelper.REQUEST_NAME + " 4444 API完成回调,size=" + recommendOrgHelper.getOrgList().size());
            // Cleared on every finish, successful or not, so a failed request does not block later
            // pulls.
            isLoading = false;
            gridView.onRefreshComplete();
        }
    }

    private void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    private void showEmpty(String msg) {
        tv_empty.setText(msg);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.bt_search) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_search:
                // The keyword check applies only to the button; a pull-down refresh still runs
                // with an empty keyword.
                if (TextUtils.isEmpty(et_keyword.getText().toString().trim())) {
                    toast("请输入搜索关键字");
                } else {
                    // Search clears the list and requests the first page with the keyword, so
                    // results replace whatever is already shown.
                    refreshData();
                }
                break;
            default:
                break;
        }
    }

}
