/*
 * Drives the user home screen: a banner pager with page dots, a rotating notice line, a nav grid,
 * hot-project and news lists, a horizontal comment strip and pull-to-refresh. onCreated first
 * fixes the city from the last location fix or a default, checks it against the open-service city
 * list and handles the coupon dialog. It then builds the views and calls loadData, which sends one
 * request per section; each callback refills a shared list, notifies its adapter and closes the
 * refresh spinner. The city text in CityManager scopes the area requests, so picking a city
 * reloads every section. Ads are split by position code, and pop-up ad images must be downloaded
 * and cached in preferences before they can be shown.
 */
package com.mivavio.app.ui.user;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.Bind;
import butterknife.OnClick;

import com.ad.AdDialogManager;
import com.ad.transform.ZoomOutPageTransformer;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mivavio.app.R;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.data.ApiManager;
import com.mivavio.app.data.ApiObserver;
import com.mivavio.app.data.AppService;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.LocationManager2;
import com.mivavio.app.manager.UserManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.AdInfoModel;
import com.mivavio.app.model.AdvCache;
import com.mivavio.app.model.BasePersonModel;
import com.mivavio.app.model.CityModel;
import com.mivavio.app.model.CommentsModel;
import com.mivavio.app.model.DynamicInfoModel;
import com.mivavio.app.model.HealthNewsModel;
import com.mivavio.app.model.NavItemModel;
import com.mivavio.app.model.PsModel;
import com.mivavio.app.model.UserModel;
import com.mivavio.app.response.AdvResponse;
import com.mivavio.app.response.CityListResponse;
import com.mivavio.app.response.CommentWallResponse;
import com.mivavio.app.response.DynamicInfoListResponse;
import com.mivavio.app.response.HeathNewsListResponse;
import com.mivavio.app.response.NavItemListResponse;
import com.mivavio.app.response.ServicesListResponse;
import com.mivavio.app.response.UserinfoResponse;
import com.mivavio.app.rxjava.RetryOnError;
import com.mivavio.app.rxjava.RxSchedulers;
import com.mivavio.app.ui.SelectCityAct;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.coupon.GetCouponCenterAct;
import com.mivavio.app.ui.healthNews.HealthNewsListActivity;
import com.mivavio.app.ui.helper.PriceFormatter;
import com.mivavio.app.ui.myMessage.MyMessageActivity;
import com.mivavio.app.ui.navArea.NavAreaAdapter;
import com.mivavio.app.ui.share.InvitedFriendsActivity;
import com.mivavio.app.ui.share.ShareActivity;
import com.mivavio.app.ui.user.commentwall.CommentAdapter;
import com.mivavio.app.ui.user.commentwall.CommentWallListAct;
import com.mivavio.app.util.PrefsUtils;
import com.mivavio.app.util.TimeUtils;
import com.mivavio.app.widget.CommonAdapter;
import com.mivavio.app.widget.DownloadHelper;
import com.mivavio.app.widget.MyListView;
import com.mivavio.app.widget.DiscountDialog;
import com.mivavio.app.widget.ViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.github.gzuliyujiang.hgv.HorizontalGridView;
import com.google.gson.Gson;
import com.galtavia.core.http.OrangeResponse;
import com.view.jameson.library.BannerRecyclerView;
import com.view.jameson.library.BannerScaleHelper;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 主版面内容页
 */

public class HomeFragmentBak extends DDFragment implements SwipeRefreshLayout.OnRefreshListener{

    ///////////////////////////////////////////////////////////////////////////
    // 控制视图控件
    ///////////////////////////////////////////////////////////////////////////
    @Bind(R.id.v_ad) View v_advertisement;
    @Bind(R.id.pager)    ViewPager vp_advertisement;     // 广告
    @Bind(R.id.indicator)   CirclePageIndicator indicator;    // 广告滑动小点
    @Bind(R.id.tv_city)     TextView tv_city;  //当前城市
    /**
     * Both lists show at most three rows, because the news and hot-project callbacks trim the
     * server lists to three.
     */
    @Bind(R.id.lv_news) MyListView lv_news;
    @Bind(R.id.lv_hot_project) MyListView lv_hot_project;
    @Bind(R.id.ts_msg) TextSwitcher ts_msg;    // 公告
    @Bind(R.id.sl_home) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.main_nav_area) HorizontalGridView horizontalGridView;

    ///////////////////////////////////////////////////////////////////////////
    // 常量定义
    ///////////////////////////////////////////////////////////////////////////
    public static final int REQUEST_PUBLISH_ORDER=17;
    public static final int REQUEST_PUBLISH_HOUSE_KEEP=18;
    /**
     * Request code for the city picker; onActivityResult handles only this code, and both the city
     * label and the no-service dialog start the picker with it.
     */
    public static final int REQUEST_SELECT_CITY=19;
    public static final int REQUEST_ADD_ADDRESS=20;
    public static final int REQUEST_SEARCH_LOCATION=16;
    private static final int REQUEST_PICK_PICTURE = 1;

    ///////////////////////////////////////////////////////////////////////////
    // 自定义变量
    ///////////////////////////////////////////////////////////////////////////
    private PagerAdapter adAdapter;
    /**
     * Replaced by every city list response; checkCityOpenedService scans it, so every service
     * check returns false until the first response arrives.
     */
    private List<CityModel> citys = new ArrayList<>();
    private boolean isOpenServiced = false;      // 是否是开通服务的城市
    private String locatingCityName = "";        // 定位的当前城市
    private List<HealthNewsModel> newsModels = new ArrayList<>();
    private CommonAdapter<HealthNewsModel> newsAdapter;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * fragment. It drives the notice rotation, and onDestroy clears all of its callbacks.
     */
    private final Handler dynInfoHandler = new Handler();
    private Runnable dynInfoRunnable;
    /**
     * Index of the notice shown last. The runnable advances it before showing, and wraps to 0 at
     * the end of the list, so with three notices and a value of 0 the first run shows index 1.
     * Nothing resets it when a new list arrives.
     */
    private int dynInfoId = 0;
    /**
     * Set in onCreated before initView runs, because the banner adapter inflates every page with
     * it.
     */
    private LayoutInflater adInflater;
    private ArrayList<HashMap<String,String>> adList = new ArrayList<HashMap<String, String>>();
    /**
     * Each entry keeps its drawable resource id as a string in img, and the banner adapter turns
     * it back into an int with Integer.valueOf.
     */
    private List<AdInfoModel> adModels = new ArrayList<>() ;       // 放的是固定的本地图片
    /**
     * Non-null only while the banner auto-advance runs. startAdTimer treats null as the cue to
     * build a new one, and stopAdTimer nulls it again, because a cancelled java.util.Timer cannot
     * be scheduled again.
     */
    private Timer adTimer = null;
    private TimerTask adTask;
    /**
     * The hot-project adapter and the row click both read this same list, so callbacks clear and
     * refill it in place instead of replacing it.
     */
    private List<PsModel> hotProjects = new ArrayList<>();
    private CommonAdapter<PsModel> hotAdapter;
    /**
     * Adapter for the horizontal comment strip, created in initComment over CommentModels.
     */
    CommentAdapter adapter;
    /**
     * Holds at most five comments. The list is shared with CommentAdapter and handed to it again
     * through setList after each refill.
     */
    private List<CommentsModel> CommentModels = new ArrayList<>();
    BannerRecyclerView mRecyclerView;
    /**
     * Null until the first comment response; each response builds a new helper and attaches it to
     * mRecyclerView.
     */
    BannerScaleHelper mBannerScaleHelper = null;
    /**
     * Replaced by every nav response, then handed to a new NavAreaAdapter in renderNavArea.
     */
    private List<NavItemModel> navItems = new ArrayList<>();

    /**
     * Created once and emptied when a getAdv response arrives, before the adapter is notified.
     * While it is empty the banner adapter falls back to adModels.
     */
    List<AdvResponse.DataBean> advList;//首页广告列表
    /**
     * Replaced by an empty list on each getAdv call and filled only by judgePop, with the pop-up
     * ads allowed to show now; AdAdapter reads it by page position.
     */
    List<AdvResponse.DataBean> popList;//弹窗广告列表
    /**
     * Passed to the project selection screen as the "adv" extra when a project is booked.
     */
    List<AdvResponse.DataBean> spAdvList;//套餐广告
    /**
     * Passed to the news list screen as the "adv" extra.
     */
    List<AdvResponse.DataBean> newsAdvList;//生活资讯广告图列表
    /**
     * Reset on every download: an "Image" folder under the external files dir when external
     * storage is mounted, otherwise under the cache dir.
     */
    File directory;//下载图片的目录
    /**
     * Both the API manager and its service are rebuilt on every getAdv call.
     */
    ApiManager apiManager;
    AppService mineApi;
    /**
     * Builds the news list adapter over the list passed in (newsModels in initNews). Each row
     * shows the title, brief and cover, and tapping the row button opens the article's original
     * URL in AdWebActivity under the news title.
     */
    private CommonAdapter getNewsAdapter(List<HealthNewsModel> newsModels) {
        return new CommonAdapter<HealthNewsModel>(getActivity(), newsModels, R.layout.item_health_news) {
            @Override
            public void convert(ViewHolder holder, HealthNewsModel item) {
                // setText2 is skipped for an empty title or brief, so the text view is not written
                // for that row.
                if (!TextUtils.isEmpty(item.getTitle())) {
                    holder.setText2(R.id.tv_news_name, item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getBrief())) {
                    holder.setText2(R.id.tv_news_desc, item.getBrief());
                }
                item.getPageview();

                final TextView tv_news_name = (TextView) holder.getView(R.id.tv_news_name);
                final TextView tv_news_desc = (TextView) holder.getView(R.id.tv_news_desc);
                // Removes itself on the first pre-draw and returns whether the title fits on one
                // line. Per ViewTreeObserver, returning false cancels that drawing pass; a
                // two-line title therefore skips one frame, and the next pass draws normally
                // because the listener is already gone.
                tv_news_name.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_news_name.getViewTreeObserver().removeOnPreDrawListener(this);
                        System.out.println("aaaaaa " +tv_news_name.getLineCount());
                        return tv_news_name.getLineCount() == 1;
                    }
                });
                // Does the same one-shot line check for the brief.
                tv_news_desc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        tv_news_desc.getViewTreeObserver().removeOnPreDrawListener(this);
                        System.out.println("aaaaaa " +tv_news_desc.getLineCount());
                        return tv_news_desc.getLineCount() == 1;
                    }
                });
                // The cover URL goes into the view tag and is read back. The drawable is cleared
                // first, so a recycled row shows no old image, and an empty cover leaves the image
                // blank.
                SimpleDraweeView image=(SimpleDraweeView)holder.getView(R.id.sdv_news);
                image.setTag(item.getCover());
                image.setImageDrawable(null);
                String url=(String)image.getTag();
                if(! TextUtils.isEmpty(url))
                    image.setImageURI(Uri.parse(url));

                // The listener captures this row's item, so each tap opens the item bound when the
                // row was converted.
                RelativeLayout rl_news_btn = (RelativeLayout) holder.getView(R.id.rl_news_btn);
                rl_news_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(),AdWebActivity.class);
                        intent.putExtra("title",item.getTitle());
                        intent.putExtra("url",item.getOriginalUrl());
                        startActivity(intent);
                    }
                });
            }
        };
    }

    /**
     * 弹窗广告适配器
     */
    class AdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return popList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            popList.get(position).getMediaUrl();

            View view = getLayoutInflater().inflate(R.layout.item_adv_vp, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.imageview);
            // The page is added with MATCH_PARENT in both directions, so the image fills each
            // dialog page.
            container.addView(view,  new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // A tap records a visit of type 50 with the ad name, opens the ad's skip content in
            // AdWebActivity, then closes the dialog through adManager; showPopAdv assigns
            // adManager before the dialog can build any page.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VisitRecordManager.getInstance().recordVisit(popList.get(position).getId(),
                            50,
                            "查看广告--"+popList.get(position).getName(),
                            false,
                            getContext());
                    Intent intent = new Intent(v.getContext(), AdWebActivity.class);
                    intent.putExtra("title",popList.get(position).getName());
                    intent.putExtra("url",popList.get(position).getSkipContent());
                    v.getContext().startActivity(intent);
                    adManager.dismissAdDialog();
                }
            });
            // downloadAdvImage writes this entry after a successful download, and judgePop adds an
            // ad to popList only when the entry already exists, so pages here look up ads whose
            // file path was saved.
            AdvCache cache = (AdvCache) PrefsUtils.getObject(getContext(),"advPop"+popList.get(position).getId());
            String path =cache.getLocalPath() ;
            // The decoded bitmap is not kept. A FileNotFoundException only prints its stack trace,
            // and the path is still handed to Glide below.
            try {
                BitmapFactory.decodeStream(new FileInputStream(
                        path));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            RequestBuilder<Drawable> drawableRequestBuilder=Glide.with(getActivity()).load(path);
            // Both callbacks return false, so Glide goes on with its usual handling: it sets the
            // loaded image, or handles the failure itself.
            drawableRequestBuilder.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            });
            drawableRequestBuilder.into(imageView);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pages are the inflated views themselves, so removing the object passed back from
            // instantiateItem drops that page.
            container.removeView((View) object);
        }
    }

    /**
     * Replaced by each showPopAdv call; page clicks use it to dismiss the current dialog.
     */
    AdDialogManager adManager;

    /**
     * Builds a new dialog manager over a new AdAdapter and shows it from page 0. getAdv calls this
     * only after judgePop has put at least one ad into popList.
     */
    public void showPopAdv(){
        adManager = new AdDialogManager(getActivity(),new AdAdapter());
        adManager.setOverScreen(true);
        adManager.setPageTransformer(new ZoomOutPageTransformer());
        adManager.setPadding(100);
        adManager.setWidthPerHeight(0.45f);
        adManager.setBackViewColor(Color.parseColor("#AA333333"));
        adManager.setAnimBackViewTransparent(true);
        adManager.setDialogCloseable(true);
        adManager.setBounciness(5.0);
        adManager.setSpeed(5.0);
        adManager.setCurrentItem(0);
        adManager.setOnImageClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        adManager.showAdDialog(-0xe);
    }

    /**
     * Downloads an ad's media into the Image folder. The file name is the ad name plus an
     * extension chosen by media format: 100 gives .jpg, 110 .png, 130 .bmp, and any other format
     * gets no extension. On success, only ads with position code user.home.pop get a preferences
     * entry, keyed "advPop" plus the id, holding the bean and the local path; judgePop and
     * AdAdapter rely on that entry.
     */
    public  void downloadAdvImage(final Context context, final AdvResponse.DataBean bean){
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            directory = new File(
                    context.getExternalFilesDir(null).getAbsolutePath(),
                    "Image");

        } else {
            directory = new File(context.getCacheDir().getAbsolutePath(),
                    "Image");
        }
        // mkdir creates only the last level, the Image folder, inside the chosen base directory.
        if (!directory.exists()) {
            directory.mkdir();
        }
        String name = bean.getName();
        if(bean.getMediaFormat()==100) {
            name = name + ".jpg";
        }else if (bean.getMediaFormat()==110){
            name = name + ".png";
        }else if (bean.getMediaFormat()==130){
            name = name + ".bmp";
        }
        // The name comes from the server, so it could contain path parts. For example, a name of
        // "../x" resolves next to Image rather than inside it, fails the check, is logged and is
        // not downloaded.
        File path= new File(directory, name);
        if (!isInsideDirectory(directory, path)) {
            Log.i("AChilde","download skipped, invalid image name : " + name);
            return;
        }
        // Copied into a final local so the success callback can store it in the cache entry.
        final String Path = path.getPath();
        Log.i("AChilde","Home DownLoadImagePath is " + Path);


        DownloadHelper.download(bean.getMediaUrl(), path.getPath(), new DownloadHelper.DownloadListener() {
            @Override
            public void onStart(DownloadHelper.DownloadAsyncTask task) {

            }
            @Override
            public void onProgress(int percent) {
            }
            @Override
            public void onSuccess(File file) {
                // 下载成功
                if(bean.getPosCode().equals("user.home.pop")){
                    AdvCache cache = new AdvCache(bean,Path);
                    PrefsUtils.putObject(context, "advPop"+bean.getId(), cache);
                }

            }
            @Override
            public void onFail(File file, String errorInfo) {
                // 下载失败
                if(file.exists()){
                    file.delete();
                }
                Log.i("AChilde","download onFail  ： " + errorInfo);
            }
        });

    }


    /**
     * Compares canonical paths, with a separator added to the base so that a sibling folder does
     * not count as inside. For example, base /a/Image becomes "/a/Image/", and /a/Image2/x does
     * not start with it. If either path cannot be resolved, the method returns false and the
     * download is skipped.
     */
    private static boolean isInsideDirectory(File base, File file) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // 自定义函数
    ///////////////////////////////////////////////////////////////////////////
    @OnClick({R.id.tv_city,R.id.tv_all_news,R.id.tv_all_projecct,R.id.iv_collect,R.id.tv_all_dynamic,R.id.tv_all_comment})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_dynamic:
                addVisiteRecord("",
                        1000,
                        "更多医养动态",
                        true);
                startActivity(new Intent(getActivity(), DynamicListActivity.class));
                break;
            case R.id.tv_all_comment:
                addVisiteRecord("",
                        1000,
                        "进入精彩评价列表",
                        true);
                startActivity(new Intent(getActivity(), CommentWallListAct.class));
                break;
            case R.id.tv_all_news:
                addVisiteRecord("",
                        1000,
                        "更多生活资讯",
                        true);
                // newsAdvList is passed as a Serializable extra; getAdv always creates it as an
                // ArrayList.
                startActivity(new Intent(getActivity(), HealthNewsListActivity.class)
                        .putExtra("adv", (Serializable) newsAdvList));
                break;
            case R.id.tv_all_projecct:
                addVisiteRecord("",
                        1000,
                        "更多热门项目",
                        true);
                // The visit is recorded before the service check, so a blocked tap is still
                // logged.
                if (!checkCityOpenedService()) {
                    showNotServicedCityDialog();
                    return;
                }
                startActivity(new Intent(getActivity(), AllHotProjectsActivity.class));
                break;
            case R.id.iv_collect:
                addVisiteRecord("",
                        1000,
                        "查看消息列表",
                        true);
                startActivity(new Intent(getActivity(), MyMessageActivity.class));
                break;
            case R.id.tv_city://切换城市
                // 显示城市列表
                selectCity();
                break;
        }
    }



    //选择城市
    private void selectCity() {
        // The picked city comes back through onActivityResult under REQUEST_SELECT_CITY.
        Intent intent = new Intent(getActivity(), SelectCityAct.class);
        startActivityForResult(intent,REQUEST_SELECT_CITY);
    }
    /**
     * Ignores a cancelled result and a result with no "city" extra. For a picked city it logs a
     * switch visit with "province,city", updates the label, stores the city in CityManager so
     * every area request uses it, posts a NamePair named "SelectCity" on the default EventBus for
     * other subscribers, and reloads all sections.
     */
    private void handleCity(int resultCode, Intent data) {
        Log.e(TAG, "handleCity resultCode=" + resultCode + "  data =" + data);
        if (resultCode == Activity.RESULT_OK && null != data) {
            CityModel city = (CityModel) data.getSerializableExtra("city");
            if (null != city) {
                addVisiteRecord(city.getProvinceName() + "," + city.getCityName(),
                        1000,
                        "城市切换",
                        false);
                tv_city.setText(city.getCityName());

                CityManager.getInstance().setCity(city);//保存当前城市

                NamePair namePair=new NamePair();
                namePair.setFirstName("SelectCity");
                EventBus.getDefault().post(namePair);

                Log.e(TAG, "handleCity  cName=" + city.getCityName());
                loadData();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so the base fragment still sees every result; only the city picker code
        // is handled here.
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "1111 HomeFragment   onActivityResult");
        if (requestCode == REQUEST_SELECT_CITY) {
            Log.e(TAG, "222 HomeFragment   onActivityResult  handleCity  ");
            handleCity(resultCode, data);
        }
    }

    //异步加载数据
    private void loadData() {
        // Sends five independent requests that may finish in any order. Each of the five callbacks
        // calls closeRefreshing, so the spinner stops when the first section answers, not when the
        // last one does.
        getNavItems();
        getHotProjects();//获取热门项目
        getNews();//获取生活资讯
        getComment();//获取精彩评价
        //重新获取广屏图片
        getAdv();
    }

    //查询开放服务的城市列表
    private void getCityList(String status) {
        // Fetches cities with the given status for the current user. Each response replaces citys
        // and recomputes isOpenServiced by comparing each city name with locatingCityName,
        // ignoring case; if none match, the no-service dialog opens.
        String userId = HttpApi.getCurrentUserId();
        int userType = HttpApi.getCurrentUserType();
        ApiManager2.getInstance().getApiService()
                .getCityList(new OrangeResponse<CityListResponse>() {

                    @Override
                    public void onSuccess(CityListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);

                        if (null != response) {
                            // Reset before the scan so a match from an earlier response does not
                            // carry over.
                            isOpenServiced = false;
                            Log.e(TAG, "  locatingCityName=" + locatingCityName);
                            citys = response.getCityList();
                            for (CityModel cm : citys) {
                                Log.e(TAG, "  locatingCityName=" + locatingCityName + "  cName=" + cm.getCityName());
                                if (null != cm) {
                                    if (cm.getCityName().equalsIgnoreCase(locatingCityName)) {
                                        isOpenServiced = true;
                                    }
                                }
                            }
                            if (!isOpenServiced) {
                                showNotServicedCityDialog();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }, userId, userType, status);
    }

    //热门项目适配器
    private CommonAdapter getHotAdapter(List<PsModel> hotProjects) {
        // Rows show the sub-title, name, price with the currency symbol and unit, image and a tag
        // icon; the serve-times text is always hidden.
        return new CommonAdapter<PsModel>(getActivity(), hotProjects, R.layout.item_hot_project) {
            @Override
            public void convert(ViewHolder holder, final PsModel item) {
                ImageView ivPublish = (ImageView) holder.getView(R.id.iv_publish);
                ImageView tagImg=(ImageView)holder.getView(R.id.iv_project_tag);
                TextView serveTImes = (TextView)holder.getView(R.id.tv_serve_times);
                TextView tv_projectSubTitle=(TextView)holder.getView(R.id.tv_project_sub_title);
                tv_projectSubTitle.setText(item.getSubTitle());
                if (!TextUtils.isEmpty(item.getName())) {
                    holder.setText2(R.id.tv_project_name, item.getName());
                }
                if (!TextUtils.isEmpty(item.getPrice() + "")) {

                    holder.setText2(R.id.tv_project_price, getString(R.string.rmb_symbol) + PriceFormatter.formatPrice(item.getPrice()) + "/" + item.getUnit());
                }
                // Same tag round trip as the news cover: the image is cleared first, and an empty
                // URL leaves it blank.
                SimpleDraweeView image = (SimpleDraweeView) holder.getView(R.id.sdv_hot);
                image.setTag(item.getImgUrl());
                image.setImageDrawable(null);
                String url = (String) image.getTag();
                if (!TextUtils.isEmpty(url))
                    image.setImageURI(Uri.parse(url));

                serveTImes.setVisibility(View.INVISIBLE);
                // Tags 11 to 14 pick the hot, new, recommended and discount icons, and any other
                // tag leaves the icon as it was. A flag of 1 is checked after the switch, so it
                // replaces whatever tag icon was set with the gov icon.
                switch (item.getTag()){
                    case 11:
                        tagImg.setImageResource(R.drawable.ic_project_hot);
                        break;
                    case 12:
                        tagImg.setImageResource(R.drawable.ic_project_new);
                        break;
                    case 13:
                        tagImg.setImageResource(R.drawable.ic_project_recommend);
                        break;
                    case 14:
                        tagImg.setImageResource(R.drawable.ic_project_discount);
                        break;
                }
                if (item.getFlag() == 1) {
                    tagImg.setImageResource(R.drawable.ic_project_gov);
                }
                // The model is stored on the button's tag so the listener reads the row's current
                // item when tapped.
                ivPublish.setTag(item);
                ivPublish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PsModel pm = (PsModel)v.getTag();
                        addVisiteRecord(Integer.toString(pm.getId()),
                                21,
                                "立即预约"+pm.getName(),
                                true);

                        // The visit is logged first. If the label's city is not an open service
                        // city, the no-service dialog replaces navigation; otherwise the project
                        // id, the kind as a string and the package ads go to
                        // UserSelectProjectActivity.
                        if(!checkCityOpenedService()){
                            showNotServicedCityDialog();
                            return;
                        }
                        Log.e(TAG, "进入 选 项目界面  pm1.getId() =" + pm.getId());
                        Intent intent = new Intent(getActivity(), UserSelectProjectActivity.class);
                        intent.putExtra("selected_id", pm.getId());
                        intent.putExtra("kind",""+pm.getKind());
                        intent.putExtra("adv",(Serializable)spAdvList);
                        startActivity(intent);
                    }
                });
            }
        };

    }

    //获取所有广告和 弹窗广告
    private void getAdv() {
        // Stops the banner timer, then rebuilds the API service and the pop-up, package and news
        // ad lists. Only a response that is not null restarts the timer, so after a failed request
        // the banner stays still until a later load succeeds.
        stopAdTimer();
        apiManager = new ApiManager(getContext());
        mineApi = apiManager.getAppService();
        if(advList==null) advList = new ArrayList<>();
        popList = new ArrayList<>();
        spAdvList = new ArrayList<>();
        newsAdvList = new ArrayList<>();
        String area=CityManager.getInstance().getCityText();
        // An empty city text falls back to a fixed default province and city, the same one the
        // other area requests use.
        if(TextUtils.isEmpty(area)){
            area="广西壮族自治区,南宁市";
        }
        Log.e("MENG1","获取广告数据："+area);
        // Results arrive on the main thread, and failed calls are retried through RetryOnError(2)
        // before onError runs.
        mineApi.listAd(HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType(),1,area,"")
                .compose(RxSchedulers.<AdvResponse>ioToMain())
                .retryWhen(new RetryOnError(2))
                .subscribe(new ApiObserver<AdvResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AdvResponse response) {
                        // The spinner is closed as soon as any response arrives, before the result
                        // is checked.
                        closeRefreshing();
                        if(response!=null){
                            advList.clear();
                            if(response.getCode()==0) {
                                List<AdvResponse.DataBean> beans = response.getData();
                                // Sorts ads by position code: home banners go to advList, pop-ups
                                // go through judgePop, package banners go to spAdvList and article
                                // banners go to newsAdvList. Ads with any other code are dropped.
                                for (AdvResponse.DataBean bean : beans) {
                                    if (bean.getPosCode().equals("user.home.banner")) {
                                        advList.add(bean);
                                    } else if (bean.getPosCode().equals("user.home.pop")) {
                                        judgePop(bean);
                                    } else if (bean.getPosCode().equals("user.sp.banner")) {
                                        spAdvList.add(bean);
                                    } else if (bean.getPosCode().equals("user.article.banner")) {
                                        newsAdvList.add(bean);
                                    }
                                }
                                // With no server banner, the four built-in banners are loaded into
                                // adModels, and the adapter shows them because advList is empty.
                                if (advList.size()==0){
                                    Log.e("MENG1","服务器广告数据为0，使用内置广告.");
                                    initDefaultAdvData();
                                }
                                // popList holds only ads that judgePop cleared for now; an ad
                                // whose image is still downloading waits for a later load.
                                if(popList.size()>0){
                                    showPopAdv();
                                }
                            }else{
                                // A non-zero response code also falls back to the built-in
                                // banners; advList was already cleared above, so the pager
                                // switches to them.
                                initDefaultAdvData();
                            }
                            // The timer restarts before the adapter is notified, and its first
                            // tick comes one second later, after the pages are rebuilt.
                            startAdTimer();
                            adAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG,"getAdList___complete________");
                    }

                    @Override
                    public void onError(Throwable e){
                        super.onError(e);
                        Log.d(TAG,"getAdList___error________"+e.getMessage());
                    }

                    @Override
                    public void showError(String errorMsg) {
                        Toast.makeText(getContext(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Rebuilds adModels as four fixed banners with ids "0" to "3". The first three are external
     * pages opened through ServiceDetailAct; the fourth is an inner jump whose url "TO_SHARE"
     * opens the share screen.
     */
    private void initDefaultAdvData(){
        adModels.clear();
        for (int i=0;i<4;i++){
            AdInfoModel m=new AdInfoModel();
            m.setId(Integer.toString(i));
            if(i==0){
                // The drawable id is stored as a string because img is a string field; the banner
                // adapter parses it back with Integer.valueOf.
                m.setImg(String.valueOf(R.drawable.default_banner1));
                m.setTitle("带您走进健康专家");
                m.setUrl("http://app.careapp.example/Banner/yhbanner2.html");
                m.setUrlType(AdInfoModel.UrlType.EXTAL_URL);
            }else
            if(i==1){
                m.setImg(String.valueOf(R.drawable.default_banner2));
                m.setTitle("关爱老人 让爱回家");
                m.setUrl("http://app.careapp.example/Banner/yhbanner3.html");
                m.setUrlType(AdInfoModel.UrlType.EXTAL_URL);
            }else
            if(i==2){
                m.setImg(String.valueOf(R.drawable.default_banner3));
                m.setTitle("亲人安心上班");
                m.setUrl("http://app.careapp.example/Banner/yhbanner4.html");
                m.setUrlType(AdInfoModel.UrlType.EXTAL_URL);
            }else
            if(i==3){
                m.setImg(String.valueOf(R.drawable.default_banner4));
                m.setTitle("赢取优惠券");
                m.setUrl("TO_SHARE");
                m.setUrlType(AdInfoModel.UrlType.INNER_JUMP);
            }
            adModels.add(m);
        }
    }

    /**
     * Banner pager adapter that reads advList and adModels each time it is asked, so
     * notifyDataSetChanged after either list changes is enough to switch sources.
     */
    private PagerAdapter getAdvAdapter() {
        return new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Log.w(TAG," destroyItem ");
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // Server banners win whenever there are any. For example, two server ads give two
                // pages even while adModels still holds four.
                if(advList!=null&&advList.size()>0) {
                    return advList.size();
                }
                // 没有服务器广告时显示内置广告
                return adModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Log.w(TAG,"  instantiateItem  ");
                // Inflated with no parent and added to the container below, so the page gets the
                // container's layout.
                View item = adInflater.inflate(R.layout.page_adv, null);

                try {
                    ImageView img_adv_url = (ImageView) item.findViewById(R.id.pic);
                    if(advList!=null&&advList.size()>0) {
                        AdvResponse.DataBean bean=advList.get(position);
                        if(bean!=null){
                            String url=bean.getMediaUrl();
                            if(!TextUtils.isEmpty(url)&&url.length()>0){
                                RequestOptions options = new RequestOptions()
                                        .centerInside()
                                        .placeholder(R.drawable.ic_coupon_grey_bg)
                                        .error(R.drawable.ic_coupon_grey_bg);
                                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getActivity()).load(url);
                                drawableRequestBuilder.apply(options);
                                drawableRequestBuilder.into(img_adv_url);
                            }
                        }
                        TextView tv_adv = (TextView)item.findViewById(R.id.tv_adv);
                        // Banners of type 10 hide the tv_adv label; every other type shows it.
                        if(advList.get(position).getType() == 10){
                            tv_adv.setVisibility(View.INVISIBLE);
                        }else{
                            tv_adv.setVisibility(View.VISIBLE);
                        }
                        // The bean is stored under the imageloader_uri tag key, leaving the plain
                        // tag free.
                        img_adv_url.setTag(R.id.imageloader_uri, advList.get(position));
                        img_adv_url.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // The listener reads advList by position when tapped, so after a
                                // refresh it acts on whatever ad is now at that index.
                                VisitRecordManager.getInstance().recordVisit(advList.get( position).getId(),
                                        50,
                                        "查看广告--"+advList.get(position).getName(),
                                        false,
                                        getContext());
                                // Skip type 1 with non-empty content opens the content in
                                // AdWebActivity. Type 2 parses the content as JSON and jumps by
                                // its key, ignoring case: Faq, CouponCenter, MyShare or MyInviter.
                                // Any other key or type only records the visit.
                                if( advList.get(position).getSkipType() == 1 &&
                                        !TextUtils.isEmpty(advList.get(position).getSkipContent())) {
                                    Intent intent = new Intent(view.getContext(), AdWebActivity.class);
                                    intent.putExtra("title", advList.get(position).getName());
                                    intent.putExtra("url", advList.get(position).getSkipContent());
                                    view.getContext().startActivity(intent);
                                } else if(advList.get(position).getSkipType() == 2 ){
                                    Gson gson = new Gson();
                                    AdvResponse.skipContent skipContent = gson.fromJson(advList.get(position).getSkipContent(), AdvResponse.skipContent.class);
                                    if(skipContent.getKey().equalsIgnoreCase("Faq")){//常见问题
                                        Intent intent = new Intent(view.getContext(), AdWebActivity.class);
                                        intent.putExtra("url", "https://app.careapp.example/faq.html");
                                        intent.putExtra("title", "常见问题");
                                        view.getContext().startActivity(intent);
                                    }else if(skipContent.getKey().equalsIgnoreCase("CouponCenter")){//领券中心
                                        Intent intent = new Intent(view.getContext(), CouponCenterAct.class);
                                        view.getContext().startActivity(intent);
                                    }else if(skipContent.getKey().equalsIgnoreCase("MyShare")){//我的分享
                                        Intent intent = new Intent(view.getContext(), ShareActivity.class);
                                        view.getContext().startActivity(intent);
                                    }else if(skipContent.getKey().equalsIgnoreCase("MyInviter")){//我的邀请
                                        Intent intent = new Intent(view.getContext(), InvitedFriendsActivity.class);
                                        view.getContext().startActivity(intent);
                                    }
                                }
                            }
                        });

                    }else{
                        // Fallback branch: the built-in model goes on the plain tag, and the click
                        // reads it back from the view.
                        AdInfoModel model=adModels.get(position);
                        if(model!=null){
                            String imgId=model.getImg();
                            if(!TextUtils.isEmpty(imgId)&&imgId.length()>0){
                                RequestOptions options = new RequestOptions()
                                        .centerInside()
                                        .placeholder(R.drawable.ic_coupon_grey_bg)
                                        .error(R.drawable.ic_coupon_grey_bg);
                                RequestBuilder<Drawable> drawableRequestBuilder = Glide.with(getActivity()).load(Integer.valueOf(imgId));
                                drawableRequestBuilder.apply(options);
                                drawableRequestBuilder.into(img_adv_url);
                            }
                        }
                        img_adv_url.setTag(model);
                        img_adv_url.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AdInfoModel m = (AdInfoModel)v.getTag();
                                if(m!=null){
                                    addVisiteRecord("",
                                            50,
                                            m.getTitle(),
                                            true);
                                    // An inner jump acts only on "TO_SHARE"; every other built-in
                                    // banner opens ServiceDetailAct with its URL, its title and
                                    // isFromAdvertisement set.
                                    if(m.getUrlType() == AdInfoModel.UrlType.INNER_JUMP){
                                        if(m.getUrl().equalsIgnoreCase("TO_SHARE")){
                                            Intent intent=new Intent(getActivity(), ShareActivity.class);
                                            startActivity(intent);
                                        }
                                    }else{
                                        Intent intent = new Intent(getActivity(), ServiceDetailAct.class);
                                        intent.putExtra("detail_url",m.getUrl());
                                        intent.putExtra("title_name",m.getTitle());
                                        intent.putExtra("isFromAdvertisement", true);
                                        getActivity().startActivity(intent);
                                    }
                                }

                            }
                        });
                    }

                    container.addView(item);

                } catch (Error error) {
                    error.printStackTrace();
                }

                return item;
            }
        };
    }

    //判断广告是否满足显示要求
    private void judgePop(AdvResponse.DataBean dataBean){
        //广告缓存，广告ID加上修改时间，判断与缓存中时间比对修改时间

        if(PrefsUtils.getObject(getContext(), "advPop"+dataBean.getId())==null){
            downloadAdvImage(getContext(), dataBean);//下载图片
            Log.i("AChilde","DownLoadImagePath is 3" );
            return;
        }
        // A changed ad has a larger utime; for example, a cached 100 against a server 120 triggers
        // a new download, which replaces the entry on success.
        if(((AdvCache)PrefsUtils.getObject(getContext(),"advPop"+dataBean.getId())).getDataBean().getUtime()<dataBean.getUtime()){//缓存的修改时间较旧，重新下载
            Log.i("AChilde","DownLoadImagePath is 1" );
            downloadAdvImage(getContext(), dataBean);//下载图片
            return;
        }
        //判断是否需要弹窗
        Log.i("AChilde","DownLoadImagePath is 2" );
        if(dataBean.getShowMode()==10){//弹窗永远生效
            if(PrefsUtils.getObject(getContext(), "advPop"+dataBean.getId())!=null){
                popList.add(dataBean);
            }else{
                downloadAdvImage(getContext(), dataBean);
                Log.i("AChilde","DownLoadImagePath is 4" );
            }
        }else if(dataBean.getShowMode()==20){//广告只能在一天显示一次
            if(PrefsUtils.getObject(getContext(), "advPop"+dataBean.getId())!=null) {
                AdvCache cache = (AdvCache) PrefsUtils.getObject(getContext(),"advPop"+dataBean.getId());
                // For example, an entry marked yesterday fails isSameDay, so the count goes up by
                // one, the mark time is set to now, the entry is saved and the ad is added. A
                // second load on the same day finds isSameDay true and skips the ad.
                if (TimeUtils.isSameDay(cache.getMarkTime())) {
                    Log.i("AChilde","DownLoadImagePath is 6" );
                } else {
                    cache.setCount(cache.getCount()+1);
                    cache.setMarkTime(System.currentTimeMillis());
                    PrefsUtils.putObject(getContext(), "advPop"+dataBean.getId(), cache);
                    popList.add(dataBean);
                }

                } else {
                    downloadAdvImage(getContext(), dataBean);
                    Log.i("AChilde","DownLoadImagePath is 7" );
                }
            }else if(dataBean.getShowMode()==30){//广告只显示一次
            if(PrefsUtils.getObject(getContext(), "advPop"+dataBean.getId())!=null) {
                AdvCache cache = (AdvCache) PrefsUtils.getObject(getContext(), "advPop" + dataBean.getId());
                // Only an entry with both count and mark time still at zero lets the ad show;
                // stamping them here blocks every later load.
                if(cache.getCount()==0&&cache.getMarkTime()==0){
                    cache.setCount(cache.getCount()+1);
                    cache.setMarkTime(System.currentTimeMillis());
                    PrefsUtils.putObject(getContext(), "advPop"+dataBean.getId(), cache);
                    popList.add(dataBean);
                }
            }else{
                downloadAdvImage(getContext(), dataBean);
                Log.i("AChilde","DownLoadImagePath is 8" );
            }
            Log.i("AChilde","DownLoadImagePath is 9" );
        }
    }

    private void initCityLocation(){
        // Without a location fix, the label and CityManager get a fixed default province and city.
        // onCreated always calls this, so each creation replaces the stored city; onResume calls
        // it only when CityManager has no city.
        BDLocation loc=LocationManager2.getDefaultInstance().getLastBdLocation();
        CityModel city = new CityModel();
        if(null != loc) {
            tv_city.setText(loc.getCity());
            city.setProvinceName(loc.getProvince());
            city.setCityName(loc.getCity());
        }else{
            tv_city.setText("南宁市");
            city.setProvinceName("广西壮族自治区");
            city.setCityName("南宁市");
        }
        CityManager.getInstance().setCity(city);
    }

    //  获取当前城市名称
    private void checkIsServicedCity(){
        // locatingCityName first takes CityManager's city name, then the location fix's city if a
        // fix exists, so the fix wins. It then fetches status "3" cities, the status that
        // checkCityOpenedService also requires.
        if(CityManager.getInstance().getCity()!=null&&!TextUtils.isEmpty(CityManager.getInstance().getCity().getCityName()))
            locatingCityName=CityManager.getInstance().getCity().getCityName();
        BDLocation loc=LocationManager2.getDefaultInstance().getLastBdLocation();
        if(null!=loc){
            locatingCityName=loc.getCity();
        }
        getCityList("3");
    }

    private void initAdv(){
        // The indicator radius is 7 scaled by screen density; on a density 3.0 screen, for
        // example, it is 7 × 3.0 = 21 px.
        float density = getActivity().getResources().getDisplayMetrics().density;

        Log.e("MENG1","广告 数据设置前   adList="+adList);
        adAdapter = getAdvAdapter();
        vp_advertisement.setAdapter(adAdapter);
        indicator.setViewPager(vp_advertisement);
        indicator.setSnap(true);
        indicator.setFillColor(Color.rgb(143,195,31));
        indicator.setRadius(7 * density);
        indicator.setEmptyColor(Color.rgb(255,255,255));
        // The adapter reads the lists each time, so the pager works before any response and shows
        // built-ins or nothing until getAdv fills them.
        vp_advertisement.setCurrentItem(0);
        startAdTimer();
    }


    /**
     * Does nothing while a timer exists. The timer is a daemon, so it does not keep the process
     * alive; it fires after one second and then every five seconds, and each tick hops to the UI
     * thread to move the pager forward.
     */
    private void startAdTimer(){
        if(null == adTimer) {
            adTimer = new Timer(true);
            adTask = new TimerTask() {
                @Override
                public void run() {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if(adAdapter.getCount() > 0) {
                                // Wraps to the first page: with four pages, page 3 moves to (3 +
                                // 1) % 4 = 0. With no pages, nothing moves.
                                int item = (vp_advertisement.getCurrentItem() + 1) % adAdapter.getCount();
                                vp_advertisement.setCurrentItem(item);
                            }
                        }
                    });

                }
            };

            int RepeatTime=5;
            adTimer.schedule(adTask, 1 * 1000, RepeatTime * 1000);
        }
    }

    /**
     * Cancels both the timer and its task and nulls them, so startAdTimer builds fresh ones next
     * time.
     */
    private void stopAdTimer(){
        if(null != adTimer){
            adTimer.cancel();
            adTimer = null;
        }

        if(null != adTask) {
            adTask.cancel();
            adTask = null;
        }
    }

    /**
     * Sets up pull-to-refresh, gives focus to the ad area, asks for the notices and binds the hot,
     * news, comment and banner adapters. onCreated runs this before loadData so each adapter
     * exists before a callback notifies it.
     */
    private void initView(View view) {
        /////////////////////////////////
        swipeRefreshLayout.setOnRefreshListener(this);
        // 调整下拉刷新的位置
        swipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        // 设置下拉滚动刷新控件的颜
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        /////////////////////////////////

        v_advertisement.setFocusable(true);
        v_advertisement.setFocusableInTouchMode(true);
        v_advertisement.requestFocus();


        // Only sends the notice request; the rotation starts when the response arrives.
        refershDynamic(false);

        initHot();

        initNews();

        initComment(view);

        initAdv();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MENG1"," onDestroy  stopAdTimer ");
        // Both the notice rotation and the banner timer would keep posting after destruction, so
        // both are stopped here.
        dynInfoHandler.removeCallbacksAndMessages(null);
        stopAdTimer();
    }

    public void closeRefreshing(){
        // Checked first because all five load callbacks call this, and only the first one to
        // arrive needs to hide the spinner.
        if(swipeRefreshLayout.isRefreshing()){
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is shown explicitly and cleared by the first section callback to finish.
        swipeRefreshLayout.setRefreshing(true);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored city, one is set from location. Otherwise notices reload with clear set
        // to true, which empties the switcher and drops the pending rotation once the new list
        // arrives.
        if(CityManager.getInstance().getCity()==null){
            initCityLocation();
        }else{
            // 刷新动态重置
            refershDynamic(true);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void onCreated(View view) {
        // The inflater is set before initView, because the banner adapter needs it.
        adInflater = LayoutInflater.from(getActivity());
        initCityLocation();
        checkIsServicedCity();
        // Login status 1 or 3 shows the coupon dialog at once; any other status fetches user info
        // first and shows the dialog from that callback. showDiscountDialog itself ends by
        // fetching user info again.
        BasePersonModel user = (UserModel)UserManager.getInstance().getCurrentUser();
        if (user.getLoginStatus() == 1 || user.getLoginStatus() == 3){
            // 优惠券可领取，弹窗
            showDiscountDialog();
        }else {
            getUserInfo();
        }
        initView(view);
        loadData();

    }

    //刷新动态信息
    private void refershDynamic(boolean clear){
        // Clear set to true rebuilds the switcher and replaces the running rotation; false keeps
        // both.
        getDynamicInfos(clear);
    }

    //获取用户信息
    private void getUserInfo() {
        // Stores the returned user in UserManager, then calls showDiscountDialog, which returns
        // without a dialog when the new login status is 2.
        ApiManager2.getInstance().getApiService()
                .getUserinfo(new OrangeResponse<UserinfoResponse>() {

                    @Override
                    public void onSuccess(UserinfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);

                        if (response != null) {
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

    //显示还没有开通服务对话框
    private void showNotServicedCityDialog() {

        // OK starts the city picker under REQUEST_SELECT_CITY so the result reaches handleCity;
        // cancel only dismisses the dialog.
        View dlgView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_service_city, null, false);
        TextView tv_cancel = (TextView)dlgView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView)dlgView.findViewById(R.id.tv_ok);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(dlgView, false);
        final MaterialDialog dlg = builder.build();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 立即切换城市
                Intent intent = new Intent(getActivity(), SelectCityAct.class);
                startActivityForResult(intent,REQUEST_SELECT_CITY);

                dlg.dismiss();

            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
            }
        });

        dlg.show();
    }


    //检查当前城市是否开通了服务
    private boolean checkCityOpenedService(){
        // Compares the trimmed label text, ignoring case, with the names of status-3 cities in
        // citys. An empty label, or an empty citys before the city list arrives, gives false.
        String txt_cityName = tv_city.getText().toString().trim();
        if(TextUtils.isEmpty(txt_cityName)) return false;

        for(CityModel cm:citys){
            if(cm.getStatus()==3){//服务城市的定义条件
                if(txt_cityName.equalsIgnoreCase(cm.getCityName()))
                    return true;
            }
        }
        return false;
    }

    //获取 动态信息列表
    private void getDynamicInfos(final boolean clear) {

        // Same default area as the other section requests when the city text is empty.
        String area=CityManager.getInstance().getCityText();

        if(area.length()==0){
            area="广西壮族自治区,南宁市";
        }
        Log.e("MENG","  getDynamicInfos   area="+area);
        ApiManager2.getInstance().getApiService()
                .getDynamicInfos(new OrangeResponse<DynamicInfoListResponse>() {

                    @Override
                    public void onSuccess(DynamicInfoListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);

                        if (response != null) {
                            Log.e(TAG, "动态信息 LIST =" + response.getDynamicInfoList());
                            List<DynamicInfoModel> infos = response.getDynamicInfoList();
                            // A null list is ignored, so any rotation already running keeps
                            // showing the old notices.
                            if (infos != null) {
                                initDynamicInfos(infos,clear);
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }, HttpApi.getCurrentUserId(),area, "1", "0", "20",HttpApi.getCurrentUserType()+"");
    }

    //动态信息 显示
    private void initDynamicInfos(final List<DynamicInfoModel> infos, boolean clear) {

        // An empty list only drops the pending rotation when clear is true, and the last notice
        // text stays on screen.
        if(infos != null&&infos.size()>0) {

            // Clearing removes the switcher's children so setFactory can run again. A ViewSwitcher
            // refuses a third child, which is why setFactory is guarded by the child count.
            if(clear){
                ts_msg.removeAllViews();
            }
            // setFactory is called only while the switcher has no views.
            if(ts_msg.getChildCount()==0)
            ts_msg.setFactory(new ViewSwitcher.ViewFactory() {
                @Override
                public View makeView() {
                    TextView tv = new TextView(getActivity());
                    tv.setTextColor(getResources().getColor(android.R.color.black));
                    tv.setSingleLine(true);
                    tv.setEllipsize(TextUtils.TruncateAt.END);
                    return tv;
                }
            });
            ts_msg.setInAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dynamic_infos_fade_in));
            ts_msg.setOutAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.dynamic_infos_fade_out));

            // Each run advances dynInfoId with wrap, shows that notice's title and its tap
            // handler, and reposts itself five seconds later. For example, with three notices and
            // dynInfoId at 2, the value becomes 3, which is at least 3, so it resets to 0 and the
            // first notice shows.
            dynInfoRunnable = new Runnable() {
                @Override
                public void run() {
                    dynInfoId = dynInfoId+1 ;
                    if(dynInfoId >= infos.size()){
                        dynInfoId = 0;
                    }
                    if(dynInfoId < infos.size()) {

                        DynamicInfoModel item = infos.get(dynInfoId);
                        // A notice with an empty title leaves the previous text and handler in
                        // place, and the rotation still moves on.
                        if (item != null && !TextUtils.isEmpty(item.getTitle())) {
                            ts_msg.setText(item.getTitle());
                            ts_msg.setTag(item);
                            ts_msg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // 根据动态信息信息 跳转到 指定界面 type == 1 表示链接跳转
                                    DynamicInfoModel d = item;
                                    String url = d.getUrl();
                                    String urltype=d.getUrlType();
                                    final int kind=d.getKind();
                                    // URL type "4" shows the title in a text dialog; otherwise
                                    // kind 6 opens the coupon center. The web check below runs on
                                    // its own, so URL type "1" with an http URL also opens
                                    // AdWebActivity.
                                    if("4".equals(urltype)){
                                        showTxtDlg(d.getTitle(), kind);
                                    }else if(kind==6){//领券中心
                                        Intent intent = new Intent(getActivity(),GetCouponCenterAct.class);
                                        startActivity(intent);
                                    }
                                    if("1".equals(d.getUrlType()) && !TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))) {
                                        Intent intent = new Intent(getActivity(), AdWebActivity.class);
                                        intent.putExtra("url",d.getUrl());
                                        intent.putExtra("title","医养动态");
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    }else{//异常处理，动态数组越界
                        Log.e(TAG, " 动态 信息报错  重新初始化 动态信息 ");
                        dynInfoHandler.removeCallbacksAndMessages(null);
                        refershDynamic(false);
                    }
                    dynInfoHandler.postDelayed(this,5000);
                }
            };

            // With clear set, pending posts are removed first so only the new loop runs.
            if(clear) {
                dynInfoHandler.removeCallbacksAndMessages(null);
            }
            dynInfoHandler.post(dynInfoRunnable);
        }else if(clear){
            dynInfoHandler.removeCallbacksAndMessages(null);
        }
    }

    private void showTxtDlg(String content, final int kind){
        // Reuses the no-service dialog layout with cancel hidden, an "info" title and the notice
        // text. OK opens the coupon center only for kind 6, and always dismisses.
        View dlgView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_no_service_city, null, false);
        TextView tv_cancel = (TextView)dlgView.findViewById(R.id.tv_cancel);
        TextView tv_ok = (TextView)dlgView.findViewById(R.id.tv_ok);
        TextView tv_content = (TextView)dlgView.findViewById(R.id.tv_dlg_content);
        TextView tv_title = (TextView)dlgView.findViewById(R.id.tv_dlg_title);
        tv_cancel.setVisibility(View.GONE);
        tv_title.setText("信息");
        tv_content.setText(content);
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
        builder.customView(dlgView, false);
        final MaterialDialog dlg = builder.build();

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(kind==6){//领券中心
                    Intent intent = new Intent(getActivity(),GetCouponCenterAct.class);
                    startActivity(intent);
                }
                dlg.dismiss();

            }
        });

        dlg.show();
    }

    //获取服务器健康资讯
    private void getNews() {
        String area=CityManager.getInstance().getCityText();
        if(area.length()==0){
            area="广西壮族自治区,南宁市";
        }
        Log.e(TAG, " getNews  area=" + area);
        ApiManager2.getInstance().getApiService()
                .getHealthNews(new OrangeResponse<HeathNewsListResponse>() {

                    @Override
                    public void onSuccess(HeathNewsListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);

                        if (response != null) {
                            if (null != response.getNewsList()) {
                                List<HealthNewsModel> lst = response.getNewsList();
                                newsModels.clear();
                                // Keeps at most three. A list longer than three takes, in order,
                                // the first three items with a non-empty cover; a list of one to
                                // three is taken whole, covers or not. For example, five items
                                // where the second lacks a cover gives items 1, 3 and 4.
                                if(lst==null||lst.size()>3||lst.size()<=0){
                                    for(HealthNewsModel item:lst){
                                        if(!TextUtils.isEmpty(item.getCover())) {
                                            if(newsModels.size()<3)
                                                newsModels.add(item);
                                            else break;
                                        }
                                    }
                                }else{
                                    newsModels.addAll(lst);
                                }
                                newsAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the spinner in onFinish, whether the request succeeded or not.
                        closeRefreshing();
                    }
                }, area, "", "0", "20");
    }

    private void initNews() {
        // The adapter wraps newsModels itself, so the callback's in-place refill plus
        // notifyDataSetChanged updates the list.
        newsAdapter = getNewsAdapter(newsModels);
        lv_news.setAdapter(newsAdapter);
    }


    //获取热门项目
    private void getHotProjects() {

        String area=CityManager.getInstance().getCityText();
        // Same fallback area as getAdv when the city text is empty.
        if(TextUtils.isEmpty(area)){
            area="广西壮族自治区,南宁市";
        }
        Log.e(TAG, "  HOME fragment bindViewData  area=" + area);
        ApiManager2.getInstance().getApiService()
                .getHotServiceProjects(new OrangeResponse<ServicesListResponse>() {

                    @Override
                    public void onSuccess(ServicesListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        if (response != null && response.getServices() != null) {
                            List<PsModel> lst = response.getServices();

                            hotProjects.clear();
                            // Keeps the first three projects in server order and stops reading
                            // after that.
                            for(PsModel item:lst){
                                if(hotProjects.size()<3){
                                    hotProjects.add(item);
                                }else{
                                    break;
                                }
                            }

                            hotAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeRefreshing();
                    }
                }, area, 0, 0,0,0,"",0);
    }

    //初始化热门项目
    private void initHot() {
        hotAdapter = getHotAdapter(hotProjects);
        lv_hot_project.setAdapter(hotAdapter);
        // A row tap records a visit of type 21 and opens ServiceDetailAct with the project's URL,
        // name and model. The index is read from hotProjects, the same list the adapter shows, so
        // it matches the row.
        lv_hot_project.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Log.e(TAG, "点 条目    view=" + view);
                PsModel model = hotProjects.get(i);
                addVisiteRecord(Integer.toString(model.getId()),
                        21,
                        model.getName(),
                        false);
                Intent intent=new Intent(getActivity(),ServiceDetailAct.class);
                intent.putExtra("detail_url",model.getUrl());
                intent.putExtra("title_name",model.getName());
                intent.putExtra("item_model",model);
                startActivity(intent);
            }
        });
    }

    //获取精彩评价列表
    private void getComment(){
        Log.e(TAG, "-----------获取精彩评论 ------- getComments");
        // Unlike the other sections, this request is not scoped to the area; it sends the current
        // user id with fixed arguments.
        ApiManager2.getInstance().getApiService()
                .getCommentWall(new OrangeResponse<CommentWallResponse>() {

                    @Override
                    public void onSuccess(CommentWallResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);

                        if(null != response && null != response.getData()) {

                            List<CommentsModel> comments = response.getData();

                            CommentModels.clear();
                            // A list longer than five keeps the first five non-null comments; a
                            // list of one to five is taken as it is.
                            if(comments==null||comments.size()>5||comments.size()<=0){
                                for(CommentsModel item:comments){
                                    if(item!=null) {
                                        if(CommentModels.size()<5)
                                            CommentModels.add(item);
                                        else break;
                                    }
                                }
                            }else{
                                CommentModels.addAll(comments);
                            }

                            // A new helper starting at position 0 is attached to the strip on
                            // every response, before the list is handed to the adapter.
                            mBannerScaleHelper=new BannerScaleHelper();
                            mBannerScaleHelper.setFirstItemPos(0);
                            mBannerScaleHelper.attachToRecyclerView(mRecyclerView);

                            adapter.setList(CommentModels);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeRefreshing();
                    }
                },HttpApi.getCurrentUserId(),1,0,0,5);

    }

    private void initComment(View view) {
        // The strip scrolls horizontally, and its adapter starts on the shared CommentModels list.
        mRecyclerView=(BannerRecyclerView)view.findViewById(R.id.rv_commentwall);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        adapter=new CommentAdapter(CommentModels);
        mRecyclerView.setAdapter(adapter);
    }

    //添加用户行为记录
    private void addVisiteRecord(String remark,int type,String action,boolean isCheckLocation){
        // Forwards to VisitRecordManager with this fragment's context. This screen uses type 1000
        // for entry taps, 50 for built-in banners and 21 for projects.
        VisitRecordManager.getInstance().recordVisit( remark,
                 type,
                 action,
                 isCheckLocation,
                getContext());
    }

    //获取导航栏数据
    private void getNavItems() {
        String area=CityManager.getInstance().getCityText();
        // Same fallback area as the other section requests.
        if(area.length()==0){
            area="广西壮族自治区,南宁市";
        }
        ApiManager2.getInstance().getApiService()
                .getNavItemList(new OrangeResponse<NavItemListResponse>() {

                    @Override
                    public void onSuccess(NavItemListResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        if (response != null && response.getNavItemList() != null) {
                            // The list is replaced, not refilled, so renderNavArea builds a new
                            // adapter over the new list.
                            navItems = response.getNavItemList();
                            renderNavArea();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        closeRefreshing();
                    }
                }, 41, area, "user.home");
    }

    //渲染导航区
    private void renderNavArea() {
        // A new NavAreaAdapter is created on each call. The click listener only shows a toast with
        // the position when navItems is empty; taps on a filled grid do nothing here.
        horizontalGridView.setAdapter(new NavAreaAdapter(navItems),2,4);
        horizontalGridView.setOnItemClickListener(new HorizontalGridView.OnItemClickListener() {
            @Override
            public void onItemClick(GridView parent, View view, int position) {
                if (navItems == null || navItems.size() <= 0) {
                    Toast.makeText(parent.getContext(), "position=" + position, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * 显示首页优惠券弹窗
     */
    private void showDiscountDialog(){
        // Login status 2 returns without a dialog; any other status shows DiscountDialog, which
        // can be closed by touching outside. The host is cast to UsersMainActivity, so this screen
        // must sit in that activity.
        UserModel user = (UserModel)UserManager.getInstance().getCurrentUser();
        int loginStatus = user.getLoginStatus();
        if (loginStatus == 2){
            // 不满足规则，不需要弹窗
            return;
        }
        // 优惠券可领取，弹窗
        Dialog dialog = new DiscountDialog((UsersMainActivity)getActivity(),loginStatus);
        Log.i("MENG", " UsersMainActivity loginStatus is " + loginStatus);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // 弹窗后刷新个人信息
        getUserInfo();
    }

}
