/*
 * Shows a paged list of dynamic info items fetched from a remote API for the current city, 20 per
 * page, with pull-down to reload from the first page and pull-up to fetch the next. The fields
 * page, isLoading, canLoadMore, dynamicIds and allDynamics are shared between the refresh
 * listener, refreshData and the network callback, which together keep one request in flight and
 * skip items already shown. Tapping a row records a visit, then shows a text dialog, opens the
 * coupon center or opens a web page depending on the item's urlType and kind.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.DynamicInfoModel;
import com.mivavio.app.model.VisitRecordModel;
import com.mivavio.app.response.DynamicInfoListResponse;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.LoadingDialog;
import com.mivavio.app.widget.ViewHolder;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.galtavia.core.http.OrangeResponse;
import com.galtavia.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态信息列表
 */
public class DynamicListActivity extends DDActivity {
    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Footer loading layout only, used to set the pull-up labels.
     */
    private com.handmark.pulltorefresh.library.ILoadingLayout endLayout;
    private CommonAdapter mAdapter;

    /**
     * Zero-based page index; the request offset is page * pageNum, so page 2 sends "40".
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Becomes true only when the last successful response held a full page.
     */
    private boolean canLoadMore = false;
    /**
     * Blocks overlapping requests; both callbacks of the request clear it.
     */
    private boolean isLoading = false;
    /**
     * Ids already added to allDynamics, so a repeated item from a later page is not added twice.
     */
    private List<String> dynamicIds = new ArrayList();

    /**
     * The adapter is built over this list, and the list is only changed in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<DynamicInfoModel> allDynamics = new ArrayList<DynamicInfoModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views and adapter must exist before the first request, because its callback uses
        // listView and mAdapter.
        bindViewData();
        getDynamicList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_dynamic_list;
    }


    /**
     * Only logs the title carried by a NamePair event; every other object is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEvent(Object object) {

        if ((object != null) && (object instanceof NamePair)) {
            NamePair namePair = (NamePair) object;
            String title = namePair.getFirstName();
            Log.e(TAG, " 2222 onEvent   title=" + title);
        }
    }

    private void bindViewData() {

        mAdapter = getCollectsAdapter(allDynamics);

        listView.setAdapter(mAdapter);
        // Lets the list be pulled from both the top (refresh) and the bottom (load more).
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // The arguments select the end (footer) layout and leave the header labels unchanged.
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//加载更多
                // With no more pages, no request is made and only a toast is shown.
                if (canLoadMore) {
                    if (!isLoading) {//判断是否已经正在加载了，如果是，不进行再次请求
                        // The page is advanced before the request; onFinish steps it back if the
                        // load fails.
                        page++;
                        isLoading = true;
                        getDynamicList();
                    }
                } else {
                    ToastUtils.showToast(DynamicListActivity.this, "没有更多数据可以加载");
                }
                Log.e(TAG, "  listView.isRefreshing()=" + listView.isRefreshing());

                // Ends the footer spinner after one second even when no request was started, since
                // the callbacks that normally complete it never run in that case.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//刷新
                refreshData();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("MENG1", "  position=" + position + "  allDynamics=" + allDynamics);
                // The click position counts one leading row before the data, so position 1 maps to
                // index 0.
                DynamicInfoModel dynamicInfoModel = (DynamicInfoModel) allDynamics.get(position - 1);
                if (dynamicInfoModel != null) {
                    String url = dynamicInfoModel.getUrl();
                    String urlType = dynamicInfoModel.getUrlType();
                    int kind = dynamicInfoModel.getKind();
                    Log.e("MENG", " 点击  动态信息onClick  url= " + dynamicInfoModel.getUrl() + " info.getTitle()=" + dynamicInfoModel.getTitle() + " urlType=" + urlType + " kind=" + kind);

                    // A visit is recorded for every tapped item before any dialog or navigation.
                    AddVisiteRecord(dynamicInfoModel.getId());

                    //可以判断urlType，urlType等于4时，直接show 出文本，并把跳转事件传进去
                    if ("4".equals(urlType)) {
                        // The dialog's OK button opens the coupon center itself when kind is 6.
                        showTxtDlg(dynamicInfoModel.getTitle(), kind);
                    } else {

                        // Kind 6 opens the coupon center directly only outside the urlType "4"
                        // case.
                        if (kind == 6) {
                            Intent intent = new Intent(DynamicListActivity.this, GetCouponCenterAct.class);
                            startActivity(intent);
                        }
                    }


                    // This check is independent of the one above, so a urlType "1" item with kind
                    // 6 starts both the coupon center and the web page.
                    if ("1".equals(dynamicInfoModel.getUrlType())) {
                        // Any URL beginning with "http", including "https", passes this test.
                        if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                            Intent intent = new Intent(DynamicListActivity.this, AdWebActivity.class);
                            intent.putExtra("url", dynamicInfoModel.getUrl());
                            intent.putExtra("title", "医养动态");
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }


    /**
     * Each row gets the title, the creation time formatted to minutes, and a tag icon chosen by
     * the model's tag.
     */
    private CommonAdapter getCollectsAdapter(List<DynamicInfoModel> allDynamics) {
        CommonAdapter commonAdapter = new CommonAdapter<DynamicInfoModel>(this, allDynamics, R.layout.item_dynamic_list) {
            @Override
            public void convert(final ViewHolder holder, DynamicInfoModel model) {

                holder.setText2(R.id.tv_title, model.getTitle() + "");
                holder.setText2(R.id.tv_time, DateUtils.timeStampToMinute(model.getCtime()) + "");

                ImageView iv_item_tag = holder.getView(R.id.iv_item_tag);
                iv_item_tag.setTag(model.getTag());
                // The tag is stored on the view, then read back and unboxed to an int for the
                // switch.
                int tag = (int) iv_item_tag.getTag();
                // Visibility is reset first because case 0 hides the icon; a reused row would
                // otherwise stay hidden.
                iv_item_tag.setVisibility(View.VISIBLE);
                // A tag outside 0, 1 and 11 to 14 leaves the icon visible with whatever image it
                // already had.
                switch (tag) {
                    case 0:
                        iv_item_tag.setVisibility(View.INVISIBLE);
                        break;
                    case 1://普通
                        iv_item_tag.setImageResource(R.drawable.ic_dynamic_ordinary);
                        break;
                    case 11:// 热点
                        iv_item_tag.setImageResource(R.drawable.ic_dynamic_hot);
                        break;
                    case 12:// 最新
                        iv_item_tag.setImageResource(R.drawable.ic_dynamic_new);
                        break;
                    case 13:// 推荐
                        iv_item_tag.setImageResource(R.drawable.ic_dynamic_recommend);
                        break;
                    case 14:// 特惠
                        iv_item_tag.setImageResource(R.drawable.ic_dynamic_cheap);
                        break;
                }
            }
        };
        return commonAdapter;
    }

    /**
     * 获取动态信息列表
     */

    private void getDynamicList() {
        // Each request gets its own loading dialog, dismissed in both onSuccess and onFinish.
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();

        String cityText = CityManager.getInstance().getCityText();
        // An empty city falls back to a fixed default region string.
        if (TextUtils.isEmpty(cityText)) {
            cityText = "广西壮族自治区,南宁市";
        }

        ApiManager2.getInstance().getApiService().getDynamicInfos(new OrangeResponse<DynamicInfoListResponse>() {
            // Set only by a successful response with code 0; onFinish uses it to decide whether to
            // roll back the page.
            private boolean loaded = false;

            @Override
            public void onSuccess(DynamicInfoListResponse dynamicInfoListResponse) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(dynamicInfoListResponse);
                isLoading = false;
                listView.onRefreshComplete();
                dialog.dismiss();

                if (dynamicInfoListResponse != null && dynamicInfoListResponse.getCode() == 0) {
                    loaded = true;
                    List<DynamicInfoModel> dynamicInfoList = dynamicInfoListResponse.getDynamicInfoList();
                    // Items are matched by id against all earlier pages, so a repeat is dropped.
                    for (DynamicInfoModel dynamicInfoModel : dynamicInfoList) {
                        if (!dynamicIds.contains(dynamicInfoModel.getId())) {
                            dynamicIds.add(dynamicInfoModel.getId());
                            allDynamics.add(dynamicInfoModel);
                        }
                    }
                    // Uses the raw response size, before duplicates are dropped: 20 items keeps
                    // load-more on, 7 turns it off.
                    if (dynamicInfoList.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }

                    mAdapter.notifyDataSetChanged();
                }

                // Decided from the adapter count even when the response failed, so earlier items
                // stay visible after an error.
                if (mAdapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty("暂无动态信息");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // When loaded is still false, a page that pull-up advanced from 2 to 3 goes back
                // to 2, so the next pull retries the same offset; page 0 is never decremented.
                if (!loaded && page > 0) {
                    page--;
                }
                isLoading = false;
                listView.onRefreshComplete();
                dialog.dismiss();
            }
        }, HttpApi.getCurrentUserId(), cityText, "1", page * pageNum + "", pageNum + "", "1");

    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // A pull-down during a running request is ignored; that request's callback ends the
        // refresh indicator.
        if (isLoading) return;
        // Ids are cleared along with the items so the reloaded first page is not skipped as
        // duplicates.
        if (allDynamics != null && allDynamics.size() > 0) {
            allDynamics.clear();
            mAdapter.notifyDataSetChanged();
            if (dynamicIds != null && dynamicIds.size() > 0) {
                dynamicIds.clear();
            }
        }
        // Set before the request so a pull-up made meanwhile is refused.
        isLoading = true;
        page = 0;
        getDynamicList();
    }

    /***
     * 文本信息提示框
     */
    private void showTxtDlg(String title, final int infoKind) {
        // Reuses a generic dialog layout with its cancel button hidden, leaving only OK.
        View customView = LayoutInflater.from(DynamicListActivity.this).inflate(R.layout.dialog_no_service_city, null, false);

        final TextView tv_cancel = (TextView) customView.findViewById(R.id.tv_cancel);
        final TextView tv_ok = (TextView) customView.findViewById(R.id.tv_ok);
        TextView tv_dlg_content = (TextView) customView.findViewById(R.id.tv_dlg_content);
        TextView tv_dlg_title = (TextView) customView.findViewById(R.id.tv_dlg_title);
        tv_cancel.setVisibility(View.GONE);
        tv_dlg_title.setText("信息");
        tv_dlg_content.setText(title);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(DynamicListActivity.this);
        // The custom view is not wrapped in a scroll view.
        builder.customView(customView, false);
        final MaterialDialog dlg = builder.build();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK opens the coupon center only for kind 6; in every case the dialog is then
                // closed.
                if (infoKind == 6) {
                    Intent intent = new Intent(DynamicListActivity.this, GetCouponCenterAct.class);
                    startActivity(intent);
                }
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Called after a load that leaves at least one row in the adapter.
     */
    public void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    /**
     * 添加浏览记录
     *
     * @param id
     *         动态信息id
     */
    private void AddVisiteRecord(String id) {
        VisitRecordManager visitRecordManager = VisitRecordManager.getInstance();
        visitRecordManager.getVisitRecords();
        Log.e("MENG1", "  添加记录前  log =" + VisitRecordManager.getInstance().getVisitRecords());
        VisitRecordModel recordModel = new VisitRecordModel();
        recordModel.setType(30);
        // An empty id leaves the record's id unset, but the record is still added.
        if (!TextUtils.isEmpty(id)) {
            recordModel.setId(id);
        }
        Log.e("MENG1", "  添加记录后   System.currentTimeMillis()  =" + System.currentTimeMillis());
        // The visit time is stored as epoch milliseconds in a string.
        recordModel.setTime(String.valueOf(System.currentTimeMillis()));
        visitRecordManager.addVisitRecord(recordModel);
    }

    /**
     * Shows the given message in place of the list when the adapter holds no rows.
     */
    public void showEmpty(String errMsg) {
        tv_empty.setText(errMsg);
        tv_empty.setVisibility(View.VISIBLE);
    }


}
