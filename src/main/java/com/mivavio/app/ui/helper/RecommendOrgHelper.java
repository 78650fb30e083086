/*
 * Backs a grid of recommended organizations. One of the two bind methods creates the adapter,
 * attaches it to a plain or pull-to-refresh grid, and routes taps to a detail screen. requestOrgs
 * later fetches pages from the API service and feeds them into that same adapter. A bind method
 * must run before requestOrgs, clearOrgs or getOrgList, since they all use the adapter it creates.
 * hasMore is updated on each successful page, and the stored context is reused for visit records
 * and for starting activities.
 */
package com.mivavio.app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.NurseModel;
import com.mivavio.app.response.NurseInfoListResponse;
import com.mivavio.app.ui.LoginActivity;
import com.mivavio.app.ui.org.RecommendOrgDetailActivity;
import com.mivavio.app.ui.org.RecommendOrgGridItemAdapter;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.galtavia.core.http.OrangeResponse;

import java.util.List;

public class RecommendOrgHelper {
    public static String TAG = "RecommendOrgHelper";
    private Context context;
    /**
     * Starts true and is reset after each successful response by comparing the returned page
     * length with pageSize.
     */
    private boolean hasMore = true;
    /**
     * Tag handed to both callback methods to identify this request.
     */
    public static String REQUEST_NAME = "requestRecommendOrgs";
    private RecommendOrgGridItemAdapter adapter;

    public List<NurseModel> getOrgList() {
        return adapter.getOrgDatas();
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * Each call creates a fresh adapter and keeps it in the field, so later requests, clears and
     * clicks act on the grid bound last; kind is captured and forwarded with every tap.
     */
    public void bindGridView(Context context, GridView orgGv, final int kind) {
        this.context = context;
        adapter = new RecommendOrgGridItemAdapter(context);
        orgGv.setAdapter(adapter);
        orgGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOrgItemClick(position, kind);
            }
        });
    }

    /**
     * Same wiring as bindGridView, applied to a pull-to-refresh grid.
     */
    public void bindPullToRefreshGridView(Context context, PullToRefreshGridView orgLv, final int kind) {
        this.context = context;
        adapter = new RecommendOrgGridItemAdapter(context);
        orgLv.setAdapter(adapter);
        orgLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onOrgItemClick(position, kind);
            }
        });
    }

    /**
     * Reads the tapped item from the adapter's list by position and records the visit before
     * anything else, so the visit is logged even when the user is then sent to log in.
     */
    private void onOrgItemClick(int position, int kind) {
        BasePersonModel model = adapter.getOrgDatas().get(position);
        Log.e(TAG, " orgClick=" + model.getName());
        VisitRecordManager.getInstance().recordVisit(model.getId(), 20, model.getName(), false, context);
        // An empty stored name is treated as an expired login: the login screen gets the current
        // phone and an allow.back flag, and the detail screen is not opened.
        if (TextUtils.isEmpty(AppConfig.getName())) {
            ToastUtils.showToast(context, "登录已过期，请重新登录!");
            Intent LoginIntent = new Intent(context, LoginActivity.class);
            LoginIntent.putExtra("allow.back", 1);
            LoginIntent.putExtra("last.phone", HttpApi.getCurrentUserPhone());
            context.startActivity(LoginIntent);
            return;
        }
        //启动详情界面
        Intent intent = new Intent(context, RecommendOrgDetailActivity.class);
        intent.putExtra("org_model", model);
        intent.putExtra("kind", kind);
        intent.putExtra("title_name", "机构详情");
        context.startActivity(intent);
    }

    /**
     * Fetches one page of pageSize items at offset index for the current city. Index 0 replaces
     * the adapter contents and any other index appends. Example: pageSize 10 with 10 items
     * returned keeps hasMore true, while 7 items sets it false.
     */
    public void requestOrgs(Context context, final int ntype, final String keyword, final String serviceCodes, final int index, final int pageSize, final ApiResultCallback callback) {
        Log.e(TAG, " 4444 requestRecommendOrgDatas => ntype=" + ntype + ",keyword=" + keyword + ",idx=" + index + ",serviceCodes=" + serviceCodes);

        String currentCityName = CityManager.getInstance().getCityText();
        // An empty city text falls back to a fixed province and city pair, so the request always
        // carries a location.
        if (currentCityName.length() == 0) {
            currentCityName = "广西壮族自治区,南宁市";
        }

        // The dialog is dismissed in onFinish as well as in onSuccess.
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.show();
        //获取推荐机构
        ApiManager2.getInstance().getApiService().getRecommendServices(new OrangeResponse<NurseInfoListResponse>() {
            @Override
            public void onFinish() {
                super.onFinish();
                dialog.dismiss();
                callback.onApiFinishResult(REQUEST_NAME);
            }

            @Override
            public void onSuccess(NurseInfoListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                dialog.dismiss();

                // A null response leaves the adapter and hasMore unchanged but still reports
                // success to the callback.
                if (response != null) {
                    List<NurseModel> orgDatas = response.getNurseInfoList();
                    //判断是否还有更多的数据
                    if (orgDatas.size() >= pageSize) {
                        hasMore = true;
                    } else {
                        hasMore = false;
                    }
                    if (index == 0) {
                        showOrgs(orgDatas, true);
                    } else {
                        showOrgs(orgDatas, false);
                    }
                } else {
                    Log.e(TAG, " requestRecommendOrgDatas is null");
                }
                callback.onApiSuccessResult(REQUEST_NAME);
            }
        }, currentCityName, ntype, keyword, "", serviceCodes, index, pageSize, 0, 1);
    }

    /**
     * When isAdd is true, the existing items are cleared before the new ones are appended, so the
     * grid shows only this page; otherwise the page is added after what is already shown.
     */
    private void showOrgs(List<NurseModel> orgDatas, boolean isAdd) {
        for (int i = 0; i < orgDatas.size(); i++) {
            Log.e(TAG, " 4444 orgDatas=" + orgDatas.get(i));
        }
        if (isAdd) {
            Log.e(TAG, " 4444 需要清空数据");
            adapter.clearData();
        }
        adapter.addDatas(orgDatas);
        Log.e(TAG, " 4444 通知数据改变.size=" + adapter.getOrgDatas().size());
        adapter.notifyDataSetChanged();
    }

    /**
     * Empties the grid without touching hasMore.
     */
    public void clearOrgs() {
        adapter.clearData();
        adapter.notifyDataSetChanged();
    }
}
