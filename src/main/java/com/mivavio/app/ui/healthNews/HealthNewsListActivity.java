/*
 * Shows a paged, pull-to-refresh list of health news with an ad banner above it. onCreate builds
 * the adapter over allNews and the refresh listeners, then loadData fetches page 0 and the banner
 * ads. Each news response appends only items whose id is not yet in newsIds, decides from the page
 * size whether a further pull-up may load more, and toggles the empty text. Pulling down clears
 * both lists and restarts at page 0. The page, isLoading and canLoadMore fields are shared by the
 * pull listeners and the request callback, which use isLoading to skip pulls while a pulled
 * request is pending.
 */
package com.mivavio.app.ui.healthNews;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.HealthNewsModel;
import com.mivavio.app.response.HeathNewsListResponse;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.AdHelper;
import com.mivavio.app.ui.helper.ApiResultCallback;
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

public class HealthNewsListActivity extends DDActivity implements ApiResultCallback {


    @Bind(R.id.PullToRefreshListView)
    PullToRefreshListView listView;

    @Bind(R.id.tv_empty)
    TextView tv_empty;
    /**
     * Built over allNews in initView; code that changes allNews calls notifyDataSetChanged on it
     * afterwards.
     */
    private CommonAdapter mAdapter;

    /**
     * Zero-based page index; the request offset is page times pageNum.
     */
    private int page = 0;
    private int pageNum = 20;//一页数量
    private ILoadingLayout endLayout;
    /**
     * Stays false until a full page arrives, so a pull-up before the first successful load only
     * shows the no-more-data toast.
     */
    private boolean canLoadMore = false;
    private boolean isLoading = false;
    /**
     * Ids of the items already in allNews, checked before each append so overlapping pages add no
     * duplicate rows; cleared together with allNews on refresh.
     */
    private List<String> newsIds = new ArrayList<>();
    private List<HealthNewsModel> allNews = new ArrayList<>();

    @Bind(R.id.v_ad)
    View v_advertisement;
    @Bind(R.id.pager)
    ViewPager vp_advertisement;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    private AdHelper adHelper = new AdHelper();

    /**
     * Requests one page of news for the user's region, falling back to a fixed province,city
     * string when CityManager has no city.
     */
    private void getNews() {
        CityModel cityModel = CityManager.getInstance().getCity();
        String area = "广西壮族自治区,南宁市";

        if (cityModel != null) {
            area = cityModel.getProvinceName() + "," + cityModel.getCityName();
        }

        Log.e(OrangeActivity.TAG, " getNews  area=" + area);
        // Captured so onFinish can tell whether page moved while this request was pending, for
        // example through a refresh resetting it to 0.
        final int requestPage = page;

        // Offset and count are sent as strings: page 2 with pageNum 20 asks for 20 items starting
        // at offset 40.
        ApiManager2.getInstance().getApiService()
                .getHealthNews(new OrangeResponse<HeathNewsListResponse>() {
                    private boolean received = false;

                    @Override
                    public void onSuccess(HeathNewsListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        isLoading = false;
                        listView.onRefreshComplete();
                        if (response != null) {

                            // A non-zero code leaves received false, so onFinish rolls the page
                            // back.
                            if (response.getCode() == 0) {
                                received = true;
                                List<HealthNewsModel> tempList = response.getNewsList();
                                Log.e(OrangeActivity.TAG, "  orderIds=" + newsIds);
                                for (HealthNewsModel order : tempList) {
                                    if (!newsIds.contains(order.getId())) {
                                        newsIds.add(order.getId());
                                        allNews.add(order);
                                    }
                                }
                                // The count is taken before deduplication: a full page of 20 keeps
                                // loading enabled even if every item was a duplicate, while a
                                // reply of 13 items marks the end.
                                if (tempList.size() < pageNum) {
                                    canLoadMore = false;
                                } else {
                                    canLoadMore = true;
                                }

                                mAdapter.notifyDataSetChanged();

                            }


                        }
                        // Checked after every response, including non-zero codes, so an empty
                        // adapter always shows the empty text.
                        if (mAdapter.getCount() > 0) {
                            hideEmpty();
                        } else {
                            showEmpty("暂无资讯");
                        }
                    }


                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // A page that brought no data is asked for again on the next pull.
                        if (!received && page == requestPage && page > 0) {
                            // Example: a pull-up raised page from 1 to 2 and the reply had a
                            // non-zero code, so page returns to 1 and the next pull-up asks for
                            // offset 40 again.
                            page = requestPage - 1;
                        }
                        isLoading = false;
                        listView.onRefreshComplete();
                    }
                }, area, "", "" + (page * pageNum), "" + pageNum);
    }


    /**
     * Each row fills title, brief and cover only when they are non-empty. Tapping the row's button
     * opens HealthNewsWebActivity with the item under KEY_NEWS_MODEL, where it is read back with
     * getSerializableExtra.
     */
    private CommonAdapter getNewsAdapter(List<HealthNewsModel> list) {
        return new CommonAdapter<HealthNewsModel>(this, list, R.layout.item_health_news) {
            @Override
            public void convert(ViewHolder holder, final HealthNewsModel item) {

                if(!TextUtils.isEmpty(item.getTitle())){
                    holder.setText2(R.id.tv_news_name, item.getTitle());

                }
                if(!TextUtils.isEmpty(item.getBrief())){
                    holder.setText2(R.id.tv_news_desc, item.getBrief());

                }
                if(!TextUtils.isEmpty(item.getCover())){
                    ((SimpleDraweeView) holder.getView(R.id.sdv_news)).setImageURI(Uri.parse(item.getCover()));

                }

                RelativeLayout rl_news_btn = (RelativeLayout) holder.getView(R.id.rl_news_btn);
                rl_news_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HealthNewsListActivity.this, HealthNewsWebActivity.class);
                        intent.putExtra(HealthNewsWebActivity.KEY_NEWS_MODEL, item);
                        startActivity(intent);
                    }
                });

            }
        };
    }

    private void initView() {

        mAdapter = getNewsAdapter(allNews);
        listView.setAdapter(mAdapter);

        // BOTH enables pull-down for refresh and pull-up for the next page. The proxy with (false,
        // true) targets only the footer layout, so the three labels apply to pull-up alone.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        endLayout = listView.getLoadingLayoutProxy(false, true);
        endLayout.setPullLabel("正在上拉刷新...");
        endLayout.setRefreshingLabel("正在努力加载中...");
        endLayout.setReleaseLabel("放开以刷新");

        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // A new page is requested only when the last reply was a full page and no request
                // is pending; page is raised before getNews reads it.
                if (canLoadMore) {
                    if (!isLoading) {
                        page += 1;
                        isLoading = true;
                        getNews();
                    }
                } else {
                    ToastUtils.showToast(HealthNewsListActivity.this, "没有更多数据可以加载");
                }
                Log.e(OrangeActivity.TAG, "  listView.isRefreshing()=" + listView.isRefreshing());

                // Ends the footer animation after one second in every branch, including when no
                // request was started and no callback would call onRefreshComplete.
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

        // The banner stays hidden until onApiFinishResult sees a non-empty ad list.
        v_advertisement.setVisibility(View.GONE);
        //广告控件初始化
        adHelper.init(this, v_advertisement, vp_advertisement, indicator, false);
    }

    /**
     * Issues the first news request and the banner ad request; the ad helper reports back through
     * onApiFinishResult with this activity as callback.
     */
    private void loadData() {
        getNews();
        adHelper.loadAds("user.article.banner", this);
    }

    /**
     * Ignored while a request is pending. Otherwise it clears the shown items and the known ids
     * together, so reloaded items are not filtered out as duplicates, then fetches page 0.
     */
    private void refreshData() {
        if (isLoading) {
            return;
        } else {
            if (allNews != null && allNews.size() > 0) {
                allNews.clear();
                mAdapter.notifyDataSetChanged();
                if (newsIds != null && newsIds.size() > 0) {
                    newsIds.clear();
                }
            }
            isLoading = true;
            page = 0;
            getNews();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_health_news_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView runs before loadData so the adapter exists when the first response calls
        // notifyDataSetChanged.
        super.onCreate(savedInstanceState);
        initView();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    public void hideEmpty() {
        tv_empty.setVisibility(View.GONE);
    }

    public void showEmpty(String text) {
        tv_empty.setText(text);
        tv_empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onApiSuccessResult(String apiName) {

    }

    @Override
    public void onApiFinishResult(String apiName) {
        // Only the ad-list request changes the banner; other API names are ignored.
        if (apiName.equalsIgnoreCase(AdHelper.REQUEST_AD_LIST)) {
            //判断是否需要显示广告栏
            if (adHelper.getAdList().size() > 0) {
                v_advertisement.setVisibility(View.VISIBLE);
            } else {
                v_advertisement.setVisibility(View.GONE);
            }
        }
    }
}
