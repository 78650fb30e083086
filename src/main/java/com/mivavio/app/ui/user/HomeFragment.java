/*
 * Builds the user home screen: a city label, a navigation grid, an ad banner, a rotating ticker of
 * short items, hot service projects, health news and a horizontal comment strip, all reloaded by
 * pull-to-refresh. onCreated checks the city, requests fine location permission, either fetches
 * user info or shows the discount dialog, then wires the adapters in initView and starts loadData.
 * loadData fires independent requests whose callbacks refill the lists the adapters read and whose
 * finish hooks hide the refresh spinner. The project, news and ticker requests read their area
 * from CityManager, so a new location fix or a city picked by the user leads to loadData running
 * again.
 */
package com.mivavio.app.ui.user;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.mivavio.app.DDApplication;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.LocationCallback;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.CommentsModel;
import com.mivavio.app.model.DynamicInfoModel;
import com.mivavio.app.model.HealthNewsModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.CommentWallResponse;
import com.mivavio.app.response.DynamicInfoListResponse;
import com.mivavio.app.response.HeathNewsListResponse;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.response.UserinfoResponse;
import com.mivavio.app.ui.SelectCityAct;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.mivavio.app.ui.healthNews.HealthNewsListActivity;
import com.mivavio.app.ui.helper.AdHelper;
import com.mivavio.app.ui.helper.ApiResultCallback;
import com.mivavio.app.ui.helper.AppConfig;
import com.mivavio.app.ui.helper.CityHelper;
import com.mivavio.app.ui.helper.NavItemHelper;
import com.mivavio.app.ui.helper.ParaConfigHelper;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.ui.myMessage.MyMessageActivity;
import com.mivavio.app.ui.user.commentwall.CommentAdapter;
import com.mivavio.app.ui.user.commentwall.CommentWallListAct;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.MyListView;
import com.mivavio.app.widget.DiscountDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.dfqin.grantor.PermissionsUtil;
import com.github.dfqin.grantor.PermissionListener;
import com.github.gzuliyujiang.hgv.HorizontalGridView;
import com.galtavia.core.http.OrangeResponse;
import com.view.jameson.library.BannerRecyclerView;
import com.view.jameson.library.BannerScaleHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as refresh listener for the swipe layout, as ApiResultCallback for the nav, ad and config
 * helpers, and as LocationCallback for the location manager.
 */
public class HomeFragment extends DDFragment implements SwipeRefreshLayout.OnRefreshListener, ApiResultCallback, LocationCallback {

    /**
     * Of these request codes only REQUEST_SELECT_CITY is handled, in onActivityResult.
     */
    public static final int REQUEST_PUBLISH_ORDER = 17;
    public static final int REQUEST_SEARCH_LOCATION = 16;
    public static final int REQUEST_PUBLISH_HOUSE_KEEP = 18;
    public static final int REQUEST_ADD_ADDRESS = 20;
    public static final int REQUEST_SELECT_CITY = 19;
    private static final int REQUEST_PICK_PICTURE = 1;


    @Bind(R.id.v_ad)
    View v_advertisement;
    @Bind(R.id.pager)
    ViewPager vp_advertisement;
    @Bind(R.id.indicator)
    CirclePageIndicator indicator;

    @Bind(R.id.tv_city)
    TextView tv_city;


    @Bind(R.id.lv_news)
    MyListView lv_news;
    /**
     * Handed by reference to newsAdapter; getNews clears and refills it in place, so it must not
     * be reassigned.
     */
    private List<HealthNewsModel> newsModels = new ArrayList<>();
    private CommonAdapter<HealthNewsModel> newsAdapter;

    @Bind(R.id.lv_hot_project)
    MyListView lv_hot_project;
    @Bind(R.id.ts_msg)
    TextSwitcher ts_msg;
    /**
     * Created with the fragment, so ticker runnables run on that thread's looper; onDestroy
     * removes everything queued on it.
     */
    private final Handler dynInfoHandler = new Handler();
    /**
     * Index of the ticker title last shown; it is not reset when a new list arrives, only wrapped
     * to 0 once it passes the end.
     */
    private int dynInfoId = 0;
    private Runnable dynInfoRunnable;

    @Bind(R.id.sl_home)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Filled in place by getHotProjects and read by hotAdapter and by the row click handler, which
     * indexes it by row position.
     */
    private List<PsModel> hotProjects = new ArrayList<>();
    private CommonAdapter<PsModel> hotAdapter;

    /**
     * The same list object is given to CommentAdapter in initComment and again through setList in
     * getComment.
     */
    private List<CommentsModel> CommentModels = new ArrayList<>();
    CommentAdapter adapter;
    /**
     * Found by id in initComment rather than by the binder, so it is null until initView has run.
     */
    BannerRecyclerView mRecyclerView;
    BannerScaleHelper mBannerScaleHelper = null;

    @Bind(R.id.main_nav_area)
    HorizontalGridView navGridView;

    /**
     * Each helper reports back through onApiSuccessResult and onApiFinishResult with its own
     * request tag, which is how those callbacks tell them apart.
     */
    private NavItemHelper navItemHelper = new NavItemHelper();
    private AdHelper adHelper = new AdHelper();
    private ParaConfigHelper paraConfigHelper = new ParaConfigHelper();

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    /**
     * initView must run before loadData, because the request callbacks notify adapters that
     * initView creates; the permission and user-info branches above it only start asynchronous
     * work.
     */
    @Override
    protected void onCreated(View view) {
        // The argument goes straight through as the city code to CityHelper.checkCityOpen.
        getCityList("3");
        PermissionsUtil.TipInfo tip = new PermissionsUtil.TipInfo("医养服务家", "需要获取定位权限确定服务城市,是否允许", "拒绝", "打开权限");
        // Denial is handled like a failed fix; on grant the location SDK is initialised first and
        // then started with this fragment as the callback.
        PermissionsUtil.requestPermission(getContext(), new PermissionListener() {
            @Override
            public void permissionDenied(String[] permissions) {
                onLocationFail();
            }

            @Override
            @SuppressLint("MissingPermission")
            public void permissionGranted(String[] permissions) {
                DDApplication.getApplication().initBaiduSDK();
                LocationManager2.getInstance(getContext()).startLocation(HomeFragment.this);
            }

        }, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, true, tip);

        // Login statuses 1 and 3 show the discount dialog at once; any other status first
        // refreshes the user record, whose success then shows it.
        UserModel info = (UserModel) UserManager.getInstance().getCurrentUser();
        int st = info.getLoginStatus();
        if (st != 1 && st != 3) {
            getUserInfo();
        } else {
            showDiscountDialog();
        }

        initView(view);
        loadData();
    }

    /**
     * Prefers the last location fix's city over the stored city; with neither, an empty name is
     * checked.
     */
    private void getCityList(String cityCode) {
        String cName = "";
        if (CityManager.getInstance().getCity() != null
                && !TextUtils.isEmpty(CityManager.getInstance().getCity().getCityName())) {
            cName = CityManager.getInstance().getCity().getCityName();
        }
        BDLocation bdLocation = LocationManager2.getDefaultInstance().getLastBdLocation();
        // without a location fix, fall back to the stored city
        String bLocName = cName;
        if (bdLocation != null) {
            bLocName = bdLocation.getCity();
        }
        CityHelper.checkCityOpen(cityCode, bLocName, getActivity());
    }

    /**
     * Fires six independent requests; none waits for another, so their callbacks arrive in any
     * order, and whichever closeRefreshing call comes first hides the spinner.
     */
    private void loadData() {
        paraConfigHelper.requestParaConfigs("", this);
        getNavItems();
        getHotProjects();
        getNews();
        getComment();
        getAdv();
    }

    private void getNavItems() {
        navItemHelper.requestNavItems("user.home", this);
    }

    private void getUserInfo() {
        ApiManager2.getInstance().getApiService().getUserinfo(new OrangeResponse<UserinfoResponse>() {
            @Override
            public void onSuccess(UserinfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    // The stored user is replaced before showDiscountDialog reads it, so the
                    // dialog sees the refreshed login status.
                    UserManager.getInstance().setCurrentUser(response.getUserinfo());
                    showDiscountDialog();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();

            }
        });
    }

    private void getHotProjects() {
        String area = CityManager.getInstance().getCityText();
        // An empty stored area falls back to a fixed default province and city, the same default
        // the news and ticker requests use.
        if (TextUtils.isEmpty(area)) {
            area = "广西壮族自治区,南宁市";
        }
        Log.e(TAG, "  HOME fragment bindViewData  area=" + area);

        ApiManager2.getInstance().getApiService().getHotServiceProjects(new OrangeResponse<ServicesListResponse>() {
            @Override
            public void onSuccess(ServicesListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    if (response.getServices() != null) {
                        List<PsModel> ls = response.getServices();
                        // Clears before refilling so a refresh replaces rather than appends; only
                        // the first three services are kept, e.g. ten returned yield the first
                        // three. A response without a service list leaves the previous rows in
                        // place.
                        hotProjects.clear();
                        for (PsModel m : ls) {
                            if (hotProjects.size() >= 3) {
                                break;
                            }
                            hotProjects.add(m);
                        }
                        hotAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                // Hides the spinner when this request ends; closeRefreshing ignores the call if no
                // refresh is showing.
                super.onFinish();
                closeRefreshing();
            }
        }, area, 0, 0, 0, 0, "", 0);
    }


    /**
     * Builds the row binder for hot projects: name, subtitle, price with unit, cover image, a
     * badge icon and a booking button.
     */
    private CommonAdapter getHotAdapter(List<PsModel> items) {
        return new CommonAdapter<PsModel>(getActivity(), items, R.layout.item_hot_project) {
            @Override
            public void convert(ViewHolder viewHolder, final PsModel item) {
                ImageView imageViewPublish = viewHolder.getView(R.id.iv_publish);
                ImageView imageViewTag = viewHolder.getView(R.id.iv_project_tag);

                TextView tv_serve_times = viewHolder.getView(R.id.tv_serve_times);
                TextView tv_subTitle = viewHolder.getView(R.id.tv_project_sub_title);
                tv_subTitle.setText(item.getSubTitle());

                if (!TextUtils.isEmpty(item.getName())) {
                    viewHolder.setText2(R.id.tv_project_name, item.getName());
                }
                if (!TextUtils.isEmpty(item.getPrice() + "")) {
                    // The price line is the currency symbol, the formatted price, a slash and the
                    // unit.
                    viewHolder.setText2(R.id.tv_project_price, getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(item.getPrice()) + "/" + item.getUnit());
                }
                SimpleDraweeView draweeView3 = viewHolder.getView(R.id.sdv_hot);
                // The URL passes through the view tag and the old drawable is cleared first, so a
                // recycled row never keeps the previous item's image when the new item has no URL.
                draweeView3.setTag(item.getImgUrl());
                draweeView3.setImageDrawable(null);
                String url3 = (String) draweeView3.getTag();
                if (!TextUtils.isEmpty(url3)) {
                    draweeView3.setImageURI(Uri.parse(url3));
                }

                // The serve-times text is hidden but keeps its space in the row layout.
                tv_serve_times.setVisibility(View.INVISIBLE);


                // Tag values 11 to 14 pick a badge icon. Any other value clears the icon.
                int type = item.getTag();
                switch (type) {
                    case 12:
                        imageViewTag.setImageResource(R.drawable.ic_project_new);
                        break;
                    case 11:
                        imageViewTag.setImageResource(R.drawable.ic_project_hot);
                        break;
                    case 14:
                        imageViewTag.setImageResource(R.drawable.ic_project_discount);
                        break;
                    case 13:
                        imageViewTag.setImageResource(R.drawable.ic_project_recommend);
                        break;
                    default:
                        imageViewTag.setImageDrawable(null);
                        break;
                }

                // Flag 1 overrides any tag badge; e.g. tag 11 with flag 1 shows ic_project_gov,
                // not the hot icon.
                if (item.getFlag() == 1) {
                    imageViewTag.setImageResource(R.drawable.ic_project_gov);
                }


                // The item is stored on the button so the click listener reads this row's own
                // model at click time.
                imageViewPublish.setTag(item);
                imageViewPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PsModel m = (PsModel) v.getTag();
                        // A page visit is recorded before the city check, so it is logged even
                        // when the city turns out not to be open.
                        addVisiteRecord(Integer.toString(m.getId()), 21, "立即预约" + m.getName(), true);

                        // The check uses the label text, not CityManager, so it follows whatever
                        // city the label shows at that moment.
                        String cityName = tv_city.getText().toString().trim();
                        if (!CityHelper.isCityOpen(cityName)) {
                            CityHelper.showUnopenCityDialog(getActivity(), cityName);
                            return;
                        }

                        Log.e(TAG, "进入 选 项目界面  pm1.getId() =" + m.getId());

                        // Kind 10 opens project selection with the id and kind; every other kind
                        // records a second, non-page visit and opens the detail screen with URL,
                        // title and the whole model.
                        if (m.getKind() == 10) {
                            Intent intent = new Intent(getActivity(), UserSelectProjectActivity.class);
                            intent.putExtra("selected_id", m.getId());
                            intent.putExtra("kind", m.getKind() + "");
                            startActivity(intent);
                        } else {
                            addVisiteRecord(Integer.toString(m.getId()), 21, m.getName(), false);
                            Intent intent = new Intent(getActivity(), ServiceDetailAct.class);
                            intent.putExtra("detail_url", m.getUrl());
                            intent.putExtra("title_name", m.getName());
                            intent.putExtra("item_model", m);
                            startActivity(intent);
                        }
                    }
                });
            }
        };
    }

    /**
     * Runs once from onCreated; it also starts the first ticker load with needShowOld false, so
     * nothing already queued on the handler is removed.
     */
    private void initView(View view) {

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        paraConfigHelper.clear();
        refershDynamic(false);

        initNavArea();
        initHot();
        initNews();
        initComment(view);
        adHelper.init(getActivity(), v_advertisement, vp_advertisement, indicator, true);
    }

    private void renderNavArea() {
    }

    private void initNavArea() {
        // Binds with whatever rows and columns AppConfig holds at this point; onApiSuccessResult
        // re-renders if the later config load changes them.
        navItemHelper.bind(getContext(), navGridView, AppConfig.getRows(), AppConfig.getColumns());
    }

    private void initNews() {
        newsAdapter = getNewsAdapter(newsModels);
        lv_news.setAdapter(newsAdapter);
    }


    /**
     * Binds a news row: title and brief only when non-empty, cover image through the view tag, and
     * a tap on the row button that opens the article's original URL in the web screen.
     */
    private CommonAdapter getNewsAdapter(List<HealthNewsModel> items) {
        return new CommonAdapter<HealthNewsModel>(getActivity(), items, R.layout.item_health_news) {
            @Override
            public void convert(ViewHolder viewHolder, final HealthNewsModel item) {

                if (!TextUtils.isEmpty(item.getTitle())) {
                    viewHolder.setText2(R.id.tv_news_name, item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getBrief())) {
                    viewHolder.setText2(R.id.tv_news_desc, item.getBrief());
                }
                item.getPageview();

                final TextView tv_news_name = viewHolder.getView(R.id.tv_news_name);
                final TextView tv_news_desc = viewHolder.getView(R.id.tv_news_desc);


                // Each listener removes itself on the first pre-draw, so it acts once per bind;
                // returning false there cancels that drawing pass when the text spans more than
                // one line.
                ViewTreeObserver vto = tv_news_name.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_news_name.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lines = tv_news_name.getLineCount();
                        System.out.println("aaaaaa " + lines);
                        if (lines == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });
                ViewTreeObserver vto2 = tv_news_desc.getViewTreeObserver();
                vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_news_desc.getViewTreeObserver().removeOnPreDrawListener(this);
                        int lines = tv_news_desc.getLineCount();
                        System.out.println("aaaaaa " + lines);
                        if (lines == 1) {
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

                SimpleDraweeView draweeView = viewHolder.getView(R.id.sdv_news);
                draweeView.setTag(item.getCover());
                draweeView.setImageDrawable(null);
                String url3 = (String) draweeView.getTag();
                if (!TextUtils.isEmpty(url3)) {
                    draweeView.setImageURI(Uri.parse(url3));
                }


                RelativeLayout rl_news_btn = viewHolder.getView(R.id.rl_news_btn);
                rl_news_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), AdWebActivity.class);
                        intent.putExtra("title", item.getTitle());
                        intent.putExtra("url", item.getOriginalUrl());
                        startActivity(intent);
                    }
                });
            }
        };
    }


    /**
     * All six bound views route here; every case except the city label records a visit first. The
     * all-projects case checks the label's city and returns without navigating when it is not
     * open.
     */
    @OnClick({R.id.tv_city, R.id.tv_all_news, R.id.tv_all_projecct, R.id.iv_collect, R.id.tv_all_dynamic, R.id.tv_all_comment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_collect:
                addVisiteRecord("", 1000, "查看消息列表", true);
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.tv_all_news:
                addVisiteRecord("", 1000, "更多生活资讯", true);
                startActivity(new Intent(getActivity(), HealthNewsListActivity.class));
                break;
            case R.id.tv_all_dynamic:
                addVisiteRecord("", 1000, "更多医养动态", true);
                startActivity(new Intent(getActivity(), DynamicListActivity.class));
                break;
            case R.id.tv_city:
                selectCity();
                break;
            case R.id.tv_all_projecct:
                addVisiteRecord("", 1000, "更多热门项目", true);
                String cityName = tv_city.getText().toString().trim();
                if (!CityHelper.isCityOpen(cityName)) {
                    CityHelper.showUnopenCityDialog(getActivity(), cityName);
                    return;
                }
                Intent intent = new Intent(getActivity(), AllHotProjectsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_all_comment:
                addVisiteRecord("", 1000, "进入精彩评价列表", true);
                startActivity(new Intent(getActivity(), CommentWallListAct.class));
                break;
        }
    }

    private void selectCity() {
        Intent cityIntent = new Intent(getActivity(), SelectCityAct.class);
        // The chosen city comes back through onActivityResult under REQUEST_SELECT_CITY.
        startActivityForResult(cityIntent, REQUEST_SELECT_CITY);
    }

    @Override
    public void onLocationSuccess() {
        // Called by the location manager after a fix; showCityLocation reads that fix back from
        // the manager.
        showCityLocation();
    }

    /**
     * Uses an empty city name when CityManager holds no city yet.
     */
    @Override
    public void onLocationFail() {
        // Reached both on a failed fix and on permission denial; the dialog gets the stored city
        // name.
        String cityName = "";
        if (CityManager.getInstance().getCity() != null) {
            cityName = CityManager.getInstance().getCity().getCityName();
        }
        CityHelper.showUnlocatedCityDialog(getActivity(), cityName);
    }


    @Override
    public void onRefresh() {
        // Reruns the six loadData requests; the ticker and the user info are not reloaded by a
        // pull.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    public void closeRefreshing() {
        // Checking first lets the many onFinish callbacks each call this; only the first that
        // finds a refresh showing hides it.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onApiSuccessResult(String requestTag) {
        // Tags are compared ignoring case; an unknown tag has no effect.
        if (requestTag.equalsIgnoreCase(NavItemHelper.REQUEST_TAG)) {
            renderNavArea();
        }
        else if (requestTag.equalsIgnoreCase(ParaConfigHelper.REQUEST_TAG)) {
            // Re-renders only when the config sets rows to a positive value other than 2 or
            // columns to a positive value other than 4; e.g. 3x4 re-renders, while 2x4 or 0x0
            // leaves the grid as bound.
            if ((AppConfig.getRows() > 0 && AppConfig.getRows()!=2)
                ||(AppConfig.getColumns()>0&&AppConfig.getColumns()!=4)){
                navItemHelper.setRows(AppConfig.getRows());
                navItemHelper.setColumns(AppConfig.getColumns());
                navItemHelper.renderNavArea();
            }
        }

    }

    @Override
    public void onApiFinishResult(String requestTag) {
        // Only the nav and ad requests hide the spinner here; the config request does not.
        if (requestTag.equalsIgnoreCase(NavItemHelper.REQUEST_TAG)) {
            closeRefreshing();
        }
        else if(requestTag.equalsIgnoreCase(AdHelper.REQUEST_AD_LIST)){
            closeRefreshing();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("DEVTAG1", " onDestroy  stopAdTimer ");
        // Passing null removes every queued runnable, which ends the self-reposting ticker loop;
        // without it the loop would keep posting after the view is gone.
        dynInfoHandler.removeCallbacksAndMessages(null);
        adHelper.stopAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored city no ticker request is made; otherwise the ticker reloads with
        // needShowOld true so queued ticks are dropped before the new list runs.
        if (CityManager.getInstance().getCity() == null) {
            return;
        }
        refershDynamic(true);
    }

    /**
     * needShowOld true cancels the ticker's pending callbacks before the new list starts; the
     * existing ticker views are always cleared.
     */
    private void refershDynamic(boolean needShowOld) {
        getDynamicInfos(needShowOld);
    }

    private void getNews() {
        String area = CityManager.getInstance().getCityText();
        // Uses the same fixed default area as the project and ticker requests when the stored area
        // is empty.
        if (area.length() == 0) {
            area = "广西壮族自治区,南宁市";
        }
        Log.e(TAG, " getNews  area=" + area);

        ApiManager2.getInstance().getApiService().getHealthNews(new OrangeResponse<HeathNewsListResponse>() {
            @Override
            public void onSuccess(HeathNewsListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    if (response.getNewsList() != null) {
                        List<HealthNewsModel> ls = response.getNewsList();
                        newsModels.clear();
                        // Lists of one to three items are added whole, with no cover check; longer
                        // lists keep the first three whose cover is non-empty. E.g. five items
                        // where the second lacks a cover yield items 1, 3 and 4.
                        if (ls == null || ls.size() > 3 || ls.size() <= 0) {
                            for (HealthNewsModel m : ls) {
                                if (TextUtils.isEmpty(m.getCover())) {
                                    continue;
                                }
                                if (newsModels.size() < 3) {
                                    newsModels.add(m);

                                } else {
                                    break;
                                }
                            }
                        } else {
                            newsModels.addAll(ls);
                        }
                        newsAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeRefreshing();
            }
        }, area, "", "0", "20");
    }

    private void getComment() {
        Log.e(TAG, "-----------获取精彩评论 ------- getComments");

        ApiManager2.getInstance().getApiService().getCommentWall(new OrangeResponse<CommentWallResponse>() {
            @Override
            public void onSuccess(CommentWallResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    if (response.getData() != null) {
                        List<CommentsModel> ls = response.getData();
                        CommentModels.clear();
                        // Same rule with a cap of five: one to five items are kept whole, nulls
                        // included; longer lists keep the first five non-null entries.
                        if (ls == null || ls.size() > 5 || ls.size() <= 0) {
                            for (CommentsModel m : ls) {
                                if (m == null) {
                                    continue;
                                }
                                if (CommentModels.size() < 5) {
                                    CommentModels.add(m);

                                } else {
                                    break;
                                }
                            }
                        } else {
                            CommentModels.addAll(ls);
                        }
                        // A new scale helper is attached to the recycler on each successful load,
                        // before the adapter is notified.
                        mBannerScaleHelper = new BannerScaleHelper();//banner卡片缩放帮助
                        mBannerScaleHelper.setFirstItemPos(0);
                        mBannerScaleHelper.attachToRecyclerView(mRecyclerView);
                        adapter.setList(CommentModels);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                closeRefreshing();
            }


        }, HttpApi.getCurrentUserId(), 1, 0, 0, 5);
    }


    private void getAdv() {
        // Both ad positions are requested in one comma-separated call; results come back through
        // the ApiResultCallback methods.
        adHelper.loadAds("user.home.banner,user.home.pop", this);
    }

    private void addVisiteRecord(String businessId, int kind, String name, boolean isPage) {
        // Passes this fragment's context to VisitRecordManager; in this fragment kind 21 marks
        // project items and 1000 marks screen navigation.
        VisitRecordManager.getInstance().recordVisit(businessId, kind, name, isPage, getContext());
    }

    /**
     * needShowOld is carried unchanged into initDynamicInfos; a response with a null list leaves
     * the current ticker running.
     */
    private void getDynamicInfos(boolean needShowOld) {
        String area = CityManager.getInstance().getCityText();
        if (area.length() == 0) {
            area = "广西壮族自治区,南宁市";
        }
        Log.e("DEVTAG", "  getDynamicInfos   area=" + area);
        ApiManager2.getInstance().getApiService().getDynamicInfos(new OrangeResponse<DynamicInfoListResponse>() {
            @Override
            public void onSuccess(DynamicInfoListResponse response) throws NoSuchFieldException, IllegalAccessException {
                super.onSuccess(response);
                if (response != null) {
                    Log.e(TAG, "动态信息 LIST =" + response.getDynamicInfoList());
                    List<DynamicInfoModel> infoList = response.getDynamicInfoList();
                    if (infoList != null) {
                        initDynamicInfos(infoList, needShowOld);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, HttpApi.getCurrentUserId(), area, "1", "0", "20", HttpApi.getCurrentUserType() + "");
    }

    private void initHot() {
        hotAdapter = getHotAdapter(hotProjects);
        lv_hot_project.setAdapter(hotAdapter);
        // Row taps go straight to the detail screen with no city-open check, unlike the booking
        // button.
        lv_hot_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e(TAG, "点 条目    view=" + view);
                // position indexes hotProjects directly, so the adapter and this list must stay
                // the same object.
                PsModel m = hotProjects.get(position);
                addVisiteRecord(Integer.toString(m.getId()), 21, m.getName(), false);
                Intent intent = new Intent(getActivity(), ServiceDetailAct.class);
                intent.putExtra("detail_url", m.getUrl());
                intent.putExtra("title_name", m.getName());
                intent.putExtra("item_model", m);
                startActivity(intent);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "1111 HomeFragment   onActivityResult");
        // Only city selection is handled; other request codes are only passed to super.
        switch (requestCode) {
            case REQUEST_SELECT_CITY:
                Log.e(TAG, "222 HomeFragment   onActivityResult  handleCity  ");
                handleCity(resultCode, data);
                break;
        }
    }

    private void handleCity(int resultCode, Intent data) {

        Log.e(TAG, "handleCity resultCode=" + resultCode + "  data =" + data);
        // Ignored unless the result is OK and carries a non-null city extra.
        if (resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CityModel ct = (CityModel) data.getSerializableExtra("city");
                if (ct != null) {
                    addVisiteRecord(ct.getProvinceName() + "," + ct.getCityName(), 1000, "城市切换", false);
                    tv_city.setText(ct.getCityName());
                    // CityManager is updated before loadData because the requests read their area
                    // from it; the posted event tells other subscribers the city changed.
                    CityManager.getInstance().setCity(ct);
                    NamePair np = new NamePair();
                    np.setFirstName("SelectCity");
                    EventBus.getDefault().post(np);
                    Log.e(TAG, "handleCity  cName=" + ct.getCityName());
                    loadData();
                }
            }
        }
    }

    private void showCityLocation() {
        // Uses the last fix's province and city, or the fixed default when there is no fix.
        BDLocation bdLocation = LocationManager2.getDefaultInstance().getLastBdLocation();
        CityModel ct = new CityModel();
        if (bdLocation != null) {
            tv_city.setText(bdLocation.getCity());
            ct.setProvinceName(bdLocation.getProvince());
            ct.setCityName(bdLocation.getCity());
        }
        else{
            tv_city.setText("南宁市");
            ct.setProvinceName("广西壮族自治区");
            ct.setCityName("南宁市");
        }

        // With a city already stored, it is replaced, and data reloads only if the name differs
        // ignoring case; e.g. a stored name and a fix differing only in case skip the reload. With
        // none stored the new city is saved without a reload.
        CityModel cityModel = (CityModel) CityManager.getInstance().getCity();
        if (cityModel != null) {
            CityManager.getInstance().setCity(ct);
            if (!cityModel.getCityName().equalsIgnoreCase(ct.getCityName())) {
                loadData();
            }
        } else {
            CityManager.getInstance().setCity(ct);
        }
    }

    private void initComment(View view) {
        // Set to horizontal scrolling; its adapter shares CommentModels with getComment.
        mRecyclerView = view.findViewById(R.id.rv_commentwall);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        adapter = new CommentAdapter(CommentModels);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * For an empty list the views are left alone, though needShowOld true still drops queued
     * ticks. For a non-empty list it rebuilds the switcher and posts a runnable that shows one
     * title and then reposts itself every 5000 ms.
     */
    private void initDynamicInfos(List<DynamicInfoModel> infos, boolean needShowOld) {
        if (infos != null && infos.size() > 0) {
            // ViewSwitcher accepts at most two children and setFactory adds two, so the old ones
            // are removed first or the call would throw.
            ts_msg.removeAllViews();
            // setFactory is called on every load, after the views of any earlier load are
            // removed.
            ts_msg.setFactory(new ViewSwitcher.ViewFactory() {

                @Override
                public View makeView() {
                    TextView textView = new TextView(getActivity());
                    textView.setTextColor(getResources().getColor(android.R.color.black));
                    textView.setSingleLine(true);
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    return textView;
                }
            });
            ts_msg.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dynamic_infos_fade_in));
            ts_msg.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dynamic_infos_fade_out));

            dynInfoRunnable = new Runnable() {
                @Override
                public void run() {
                    // Advances before showing, so a fresh fragment's first tick shows index 1 when
                    // the list has more than one item; e.g. with three items the order is 1, 2, 0,
                    // 1 and so on.
                    dynInfoId++;
                    if (dynInfoId >= infos.size()) {
                        dynInfoId = 0;
                    }
                    if (dynInfoId < infos.size()) {
                        final DynamicInfoModel m = infos.get(dynInfoId);
                        // Null items or items with empty titles are skipped for that tick, leaving
                        // the previous title and click handler in place.
                        if (m != null && !TextUtils.isEmpty(m.getTitle())) {
                            ts_msg.setText(m.getTitle());
                            ts_msg.setTag(m);
                            ts_msg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Uses the model captured when this title was shown, so a
                                    // click acts on the item that was tapped.
                                    DynamicInfoModel model = m;
                                    String url = model.getUrl();
                                    String urlType = model.getUrlType();
                                    int iKind = model.getKind();
                                    // Url type "4" shows the title in a text dialog; otherwise
                                    // kind 6 opens the coupon center. Separately, type "1" with a
                                    // URL beginning with http, which also covers https, opens the
                                    // web screen.
                                    if ("4".equals(urlType)) {
                                        showTxtDlg(model.getTitle(), iKind);
                                    } else {
                                        if (iKind == 6) {
                                            Intent i = new Intent(getActivity(), GetCouponCenterAct.class);
                                            startActivity(i);
                                        }
                                    }

                                    if ("1".equals(model.getUrlType())
                                            && !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                                        Intent intent = new Intent(getActivity(), AdWebActivity.class);
                                        intent.putExtra("url", model.getUrl());
                                        intent.putExtra("title", "医养动态");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    } else {
                        Log.e(TAG, " 动态 信息报错  重新初始化 动态信息 ");
                        dynInfoHandler.removeCallbacksAndMessages(null);
                        refershDynamic(false);
                    }
                    // Reposts itself, so the loop runs until the handler's queue is cleared.
                    dynInfoHandler.postDelayed(this, 5000);
                }
            };
            // With needShowOld false nothing already queued is removed before this post.
            if (needShowOld) {
                dynInfoHandler.removeCallbacksAndMessages(null);
            }
            dynInfoHandler.post(dynInfoRunnable);
        } else {
            if (needShowOld) {
                dynInfoHandler.removeCallbacksAndMessages(null);
            }
        }

    }

    /**
     * Reuses the no-service-city dialog layout with the cancel button hidden; OK opens the coupon
     * center first when iKind is 6, then dismisses.
     */
    private void showTxtDlg(String content, int iKind) {
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_service_city, null, false);
        TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView) v.findViewById(R.id.tv_ok);
        TextView tv_dlg_content = (TextView) v.findViewById(R.id.tv_dlg_content);
        TextView tv_dlg_title = (TextView) v.findViewById(R.id.tv_dlg_title);
        tv_cancel.setVisibility(View.GONE);
        tv_dlg_title.setText("信息");
        tv_dlg_content.setText(content);

        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(v, false);
        final MaterialDialog dlg = builder.build();
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iKind == 6) {
                    Intent i = new Intent(getActivity(), GetCouponCenterAct.class);
                    startActivity(i);
                }
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Status 2 shows nothing. Any other status shows the dialog and then fetches user info, whose
     * success calls this method again with the refreshed status.
     */
    private void showDiscountDialog(){
        UserModel info = (UserModel) UserManager.getInstance().getCurrentUser();
        int st = info.getLoginStatus();
        if (st == 2) {
            return;
        }

        // getActivity() is cast to UsersMainActivity, so this fragment must be hosted by that
        // activity.
        Dialog discountDialog = new DiscountDialog((UsersMainActivity)getActivity(), st);
        Log.i("DEVTAG", " UsersMainActivity loginStatus is " +st);
        discountDialog.setCanceledOnTouchOutside(true);
        discountDialog.show();
        getUserInfo();

    }
}
