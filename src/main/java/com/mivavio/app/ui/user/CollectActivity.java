/*
 * Lists the current user's saved favorites in a pull-to-refresh list, loading them in pages of
 * pageNum items. Pulling down, or an AddCollect or CancelCollect event, runs refreshData, which
 * clears the merged list and restarts at page 0; pulling up asks for the next page while
 * canLoadMore is set. Each response is merged into allCollects, skipping ids already in
 * collectIds, and the empty message follows the adapter's count. isLoading and page are shared
 * state: refreshData and pull-up start no load while isLoading is set, and failed loads step page
 * back.
 */
package com.mivavio.app.ui.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.model.CollectInfoModel;
import com.mivavio.app.response.CollectInfoListResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.healthNews.HealthNewsWebActivity;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectActivity  extends DDActivity {

    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;
    @Bind(R.id.tv_empty)
    TextView tv_empty;

    private CommonAdapter mAdapter;
    private ILoadingLayout endLayout;
    /**
     * Zero-based page index; the request offset is page * pageNum.
     */
    private int page = 0;
    private int pageNum = 20;
    /**
     * Set only after a full page arrives and starts false, so pulling up before the first response
     * only shows the no-more-data toast.
     */
    private boolean canLoadMore = false;
    private boolean isLoading = false;
    /**
     * Ids already merged, used to drop duplicates when pages overlap; cleared together with
     * allCollects on refresh.
     */
    private List<String> collectIds = new ArrayList<>();
    private List<CollectInfoModel> allCollects = new ArrayList<>();

    private void bindViewData() {
        mAdapter=getCollectsAdapter(allCollects);
        listView.setAdapter(mAdapter);
        // BOTH enables pull-down to refresh and pull-up to load more; only the pull-up labels are
        // customised here.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // 设置上拉刷新文本
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                if(canLoadMore){
                    if (!isLoading) {
                        // page is advanced before the request so the offset targets the next page;
                        // onSuccess or onFinish step it back if the load fails.
                        page++;
                        isLoading = true;
                        getCollectInfos();
                    }
                }else{
                    ToastUtils.showToast(CollectActivity.this,"没有更多数据可以加载");
                }
                Log.e(TAG,"  listView.isRefreshing()="+listView.isRefreshing());
                // The refresh indicator is closed after one second in every case, including when
                // no load was started.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000L);


            }

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshData();
            }
        });
    }

    private void getCollectInfos() {
        //获取收藏
        ApiManager2.getInstance().getApiService().getCollectList(new OrangeResponse<CollectInfoListResponse>() {
            @Override
            public void onSuccess(CollectInfoListResponse collectInfoListResponse)throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(collectInfoListResponse);
                isLoading = false;
                listView.onRefreshComplete();
                // Only a non-null response with code 0 is merged; any other response rolls page
                // back, so the next pull-up asks for the same page again.
                if (collectInfoListResponse != null&&collectInfoListResponse.getCode()==0) {
                    List<CollectInfoModel> tmpCollects = collectInfoListResponse.getCollectInfos();
                    Log.e(TAG,"  tmpCollects="+tmpCollects);
                    Log.e(TAG,"  collectIds="+collectIds);
                    for (CollectInfoModel collectInfoModel : tmpCollects) {
                        if (!collectIds.contains(collectInfoModel.getId())) {
                            collectIds.add(collectInfoModel.getId());
                            allCollects.add(collectInfoModel);
                        }
                    }
                    // A short page marks the end: with pageNum 20, receiving 20 items keeps
                    // canLoadMore true, while receiving 13 clears it.
                    if (tmpCollects.size() < pageNum) {
                        canLoadMore = false;
                    } else {
                        canLoadMore = true;
                    }
                    mAdapter.notifyDataSetChanged();
                } else if (page > 0) {
                    page--;
                }

                // The empty state follows the adapter's count, so after a failed load it stays
                // hidden if earlier items remain.
                if (mAdapter.getCount() > 0) {
                    hideEmpty();
                } else {
                    showEmpty("暂无收藏");
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onSuccess clears isLoading, so this rollback applies only when onFinish runs
                // without onSuccess having run first.
                if (isLoading && page > 0) {
                    page--;
                }
                isLoading = false;
                listView.onRefreshComplete();
            }
        }, HttpApi.getCurrentUserId(), "" + HttpApi.getCurrentUserType(), "1", "" + page * pageNum, "" + pageNum);
    }

    /**
     * Builds an adapter over the given list, which is allCollects, so notifyDataSetChanged shows
     * later additions. Rows reuse the health-news item layout with the view-count row hidden, and
     * title, brief and image are set only when non-empty.
     */
    private   CommonAdapter getCollectsAdapter(List<CollectInfoModel>  list) {

        CommonAdapter mAdapter = new CommonAdapter<CollectInfoModel>(this, list, R.layout.item_health_news) {
            @Override
            public void convert(ViewHolder helper, final CollectInfoModel item) {

                SimpleDraweeView sdv_news = helper.getView(R.id.sdv_news);
                LinearLayout ll_view_count = helper.getView(R.id.ll_view_count);
                ll_view_count.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(item.getTitle())) {
                    helper.setText2(R.id.tv_news_name, item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getBrief())) {
                    helper.setText2(R.id.tv_news_desc, item.getBrief());
                }

                if (!TextUtils.isEmpty(item.getFavObjectImg())) {
                    Log.e(OrangeActivity.TAG,"  convert  item.getFavObjectImg()="+item.getFavObjectImg());

                    sdv_news.setImageURI(Uri.parse(item.getFavObjectImg()));
                }
                RelativeLayout rl_news_btn = helper.getView(R.id.rl_news_btn);
                rl_news_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CollectActivity.this, HealthNewsWebActivity.class);
                        // The item is passed as an extra, so CollectInfoModel must be Serializable
                        // or Parcelable for this call to compile.
                        intent.putExtra("Collect_model", item);
                        startActivity(intent);

                    }
                });

            }

        };

        return mAdapter;
    }

    /**
     * Does nothing while a load is in flight, so an event or pull-down during loading is dropped
     * rather than queued.
     */
    private void refreshData() {
        if (!isLoading) {
            if (allCollects != null && allCollects.size() > 0) {
                allCollects.clear();
                mAdapter.notifyDataSetChanged();

                if (collectIds != null && collectIds.size() > 0) {
                    collectIds.clear();
                }
            }

            isLoading = true;
            // isLoading is set before the request, which blocks pull-up and further refreshes
            // until the request ends.
            page = 0;
            getCollectInfos();
        }
    }

    public void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViewData();
        // The first page is requested after bindViewData, so mAdapter already exists when
        // onSuccess calls notifyDataSetChanged.
        getCollectInfos();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Object event) {
        // Both event titles trigger the same full reload; other NamePair titles and other event
        // types are ignored.
        if (event != null && event instanceof NamePair) {
            NamePair namePair = (NamePair) event;
            String title = namePair.getFirstName();
            Log.e(TAG," 2222 onEvent   title="+title);

            if ("AddCollect".equals(title)) {
                refreshData();
            }
            if ("CancelCollect".equals(title)) {
                refreshData();
            }
        }

    }
    public void showEmpty(String msg) {
        tv_empty.setText(msg);
        tv_empty.setVisibility(View.VISIBLE);
    }

}
