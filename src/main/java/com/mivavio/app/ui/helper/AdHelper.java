/*
 * Drives a home-screen ad banner made of a ViewPager carousel that advances every five seconds and
 * a pop-up dialog of locally cached ads. init must run first: it wires the pager, its page
 * indicator and the API service, can fill four built-in fallback banners, and starts the scroll
 * timer. loadAds then fetches ads for the user's city and a position code. It sends show modes 20
 * and 30 through the pop-up cache rules and puts every other ad in the carousel list, which the
 * adapter prefers over the fallbacks whenever it is non-empty. Pop-up images are first downloaded
 * to local storage and recorded in preferences under advPop plus the ad id; the dialog's adapter
 * loads each image from that stored path.
 */
package com.mivavio.app.ui.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ad.AdDialogManager;
import com.ad.transform.ZoomOutPageTransformer;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.mivavio.app.R;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.data.ApiManager;
import com.mivavio.app.data.ApiObserver;
import com.mivavio.app.data.AppService;
import com.mivavio.app.manager.CityManager;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.AdInfoModel;
import com.mivavio.app.model.AdvCache;
import com.mivavio.app.response.AdvResponse;
import com.mivavio.app.rxjava.RetryOnError;
import com.mivavio.app.rxjava.RxSchedulers;
import com.mivavio.app.ui.ServiceDetailAct;
import com.mivavio.app.ui.adv.AdWebActivity;
import com.mivavio.app.ui.adv.indicator.CirclePageIndicator;
import com.mivavio.app.ui.coupon.CouponCenterAct;
import com.mivavio.app.ui.share.InvitedFriendsActivity;
import com.mivavio.app.ui.share.ShareActivity;
import com.mivavio.app.util.PrefsUtils;
import com.mivavio.app.util.TimeUtils;
import com.mivavio.app.widget.DownloadHelper;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 封装了广告轮播+网络请求返回广告数据
 */
public class AdHelper {

    /**
     * Log tag shared by the adapters and callbacks below.
     */
    public static String TAG =AdHelper.class.getSimpleName();
    /**
     * Request name passed to the caller's callback once a response has been handled, so one
     * callback can tell this request apart from others.
     */
    public static String REQUEST_AD_LIST = "requestAdList";

    /**
     * Set by init, as are the pager, indicator, adapter and service fields below; they stay null
     * until then, so init must run before loadAds.
     */
    private FragmentActivity activity;
    private View rootView;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private PagerAdapter adapter;
    private LayoutInflater inflater;
    /**
     * Pop-up dialog, created anew by setupPopAd on each load that leaves at least one pop-up ad.
     */
    private AdDialogManager popAdView;

    /**
     * Null whenever auto-scroll is stopped; startAutoScroll only builds a timer when this is null,
     * so it also serves as the running flag.
     */
    private Timer timer = null;
    private TimerTask refreshTask;
    private ApiManager apiManager;
    private AppService adService;

    /**
     * Built-in banners the carousel shows while adList is empty; stays empty until init asks for
     * them or a response arrives.
     */
    private List<AdInfoModel> defaultAds = new ArrayList<>();
    /**
     * Carousel ads from the latest response. loadAds swaps in a new list instead of clearing it,
     * so lists obtained earlier from getAdList keep their old contents.
     */
    private List<AdvResponse.DataBean> adList = new ArrayList<>();
    /**
     * Pop-up pages, cleared and refilled on each successful response; PopAdAdapter reads it
     * directly.
     */
    private List<AdvResponse.DataBean> popAdList = new ArrayList<>();

    /**
     * Does nothing; init supplies the activity and views.
     */
    public AdHelper() {
    }

    /**
     * Builds the carousel adapter. Each page is a fresh inflation of page_adv, bound to the server
     * ad at its position or, when adList is empty, to the fallback entry at that position.
     */
    private PagerAdapter createPagerAdapter() {
        return new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Log.w(TAG, " destroyItem ");
                // Pages are the views themselves (see isViewFromObject), so the object can be
                // removed directly.
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                // One server ad is enough to replace all fallbacks. With neither kind present the
                // count is 0, and the scroll task then skips moving.
                if (adList != null && adList.size() > 0) {
                    return adList.size();
                } else {
                    return defaultAds.size();
                }
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                Log.w(TAG, "  instantiateItem  ");
                // Inflated without a parent and added to the container by hand once the image and
                // click handling are bound.
                View view = inflater.inflate(R.layout.page_adv, null);
                try {
                    ImageView imageView = (ImageView) view.findViewById(R.id.pic);
                    if (adList != null && adList.size() > 0) {
                        AdvResponse.DataBean adDataBean = adList.get(position);
                        if (adDataBean != null) {
                            String url = adDataBean.getMediaUrl();
                            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                                // The same grey drawable serves as placeholder and error image, so
                                // a missing image leaves a grey card.
                                RequestOptions options = new RequestOptions()
                                        .centerInside().placeholder(R.drawable.ic_coupon_grey_bg)
                                        .error(R.drawable.ic_coupon_grey_bg);
                                RequestBuilder<Drawable> builder = Glide
                                        .with(activity.getApplicationContext())
                                                .load(url);
                                builder.apply(options);
                                builder.into(imageView);
                            }
                        }
                        TextView tvAdv = (TextView) view.findViewById(R.id.tv_adv);


                        // Type 10 hides the label with INVISIBLE, which keeps its space, so both
                        // kinds of page keep the same layout.
                        if (adList.get(position).getType() == 10) {
                            tvAdv.setVisibility(View.INVISIBLE);
                        } else {
                            tvAdv.setVisibility(View.VISIBLE);
                        }


                        // The keyed tag carries the bound ad on the image view for code that looks
                        // it up by this key.
                        imageView.setTag(R.id.imageloader_uri, adList.get(position));
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reads adList at click time through the captured position, not a
                                // copy taken at bind time. Action 50 is the same code that the
                                // pop-up and fallback clicks record.
                                VisitRecordManager.getInstance().recordVisit(adList.get(position).getId(),
                                        50,
                                        "查看广告--" + adList.get(position).getName(), false, activity.getApplicationContext());

                                // Skip type 1 treats the skip content as a web address opened in
                                // AdWebActivity, titled with the ad name; empty content opens
                                // nothing.
                                if (adList.get(position).getSkipType() == 1 && !TextUtils.isEmpty(adList.get(position).getSkipContent())) {
                                    Intent intent = new Intent(view.getContext(), AdWebActivity.class);
                                    intent.putExtra("title", adList.get(position).getName());
                                    intent.putExtra("url", adList.get(position).getSkipContent());
                                    view.getContext().startActivity(intent);
                                } else if (adList.get(position).getSkipType() == 2) {
                                    // Skip type 2 holds JSON whose key names an in-app screen,
                                    // compared ignoring case: a key of couponcenter opens
                                    // CouponCenterAct. A key that matches none of the four names
                                    // opens nothing.
                                    Gson gson = new Gson();
                                    String skipContentStr = adList.get(position).getSkipContent();
                                    AdvResponse.skipContent skipContent = gson.fromJson(skipContentStr, AdvResponse.skipContent.class);

                                    // Gson returns null for null or empty JSON text, which ends in
                                    // the log branch below.
                                    if (null != skipContent) {
                                        if (skipContent.getKey().equalsIgnoreCase("Faq")) {
                                            Intent intent = new Intent(view.getContext(), AdWebActivity.class);
                                            intent.putExtra("title", "常见问题");
                                            intent.putExtra("url", "https://app.example/faq.html");
                                            view.getContext().startActivity(intent);
                                        } else if (skipContent.getKey().equalsIgnoreCase("CouponCenter")) {
                                            Intent intent = new Intent(view.getContext(), CouponCenterAct.class);
                                            view.getContext().startActivity(intent);
                                        } else if (skipContent.getKey().equalsIgnoreCase("MyShare")) {
                                            Intent intent = new Intent(view.getContext(), ShareActivity.class);
                                            view.getContext().startActivity(intent);
                                        } else if (skipContent.getKey().equalsIgnoreCase("MyInviter")) {
                                            Intent intent = new Intent(view.getContext(), InvitedFriendsActivity.class);
                                            view.getContext().startActivity(intent);
                                        }
                                    } else {
                                        Log.e(TAG, " could not get skipContent object from json=" + skipContentStr);
                                    }
                                }
                            }
                        });
                    } else {
                        // Fallback path: the position indexes defaultAds, whose size getCount
                        // reports while adList is empty.
                        AdInfoModel adInfoModel = defaultAds.get(position);
                        if (adInfoModel != null) {
                            String url = adInfoModel.getImg();
                            if (!TextUtils.isEmpty(url) && url.length() > 0) {
                                RequestOptions options = new RequestOptions()
                                        .centerInside().placeholder(R.drawable.ic_coupon_grey_bg)
                                        .error(R.drawable.ic_coupon_grey_bg);
                                // For fallbacks the image string holds a drawable resource id, so
                                // Integer.valueOf turns it back into a number and Glide loads it
                                // as a resource rather than as a URL.
                                RequestBuilder<Drawable> builder = Glide
                                        .with(activity.getApplicationContext())
                                        .load(Integer.valueOf(url));
                                builder.apply(options);
                                builder.into(imageView);
                            }
                        }

                        // Acts only when the view's plain tag holds an AdInfoModel. The model's
                        // url type then picks the share screen for the TO_SHARE marker, or
                        // ServiceDetailAct for an ordinary address.
                        imageView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                AdInfoModel adInfoModel = (AdInfoModel) view.getTag();
                                if (null != adInfoModel) {
                                    // Fallback clicks are recorded with an empty id and the click
                                    // flag set.
                                    trackAdClick("", 50, adInfoModel.getTitle(), true);
                                    if (adInfoModel.getUrlType() == AdInfoModel.UrlType.INNER_JUMP) {
                                        if (adInfoModel.getUrl().equalsIgnoreCase("TO_SHARE")) {
                                            // 跳转到分享分享个红包页面
                                            Intent intent = new Intent(activity.getApplicationContext(), ShareActivity.class);
                                            activity.startActivity(intent);
                                        }
                                    } else {
                                        // 正常的URL
                                        activity.startActivity(new Intent(activity.getApplicationContext(),
                                                ServiceDetailAct.class).putExtra("detail_url", adInfoModel.getUrl())
                                                .putExtra("title_name", adInfoModel.getTitle()).putExtra("isFromAdvertisement", true));
                                    }
                                }
                            }
                        });
                    }
                    // An Error thrown while binding skips this add; its stack trace is printed and
                    // the view is returned either way.
                    container.addView(view);
                } catch (Error error) {
                    error.printStackTrace();
                }
                return view;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Matches instantiateItem, which returns the page view itself as the key object.
                return view == object;
            }

            // Every page is rebuilt on notifyDataSetChanged, so the ads loaded replace the pages already shown.
            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        };
    }

    /**
     * Builds exactly four fallback banners. It clears first, so the calls from init and from every
     * response never duplicate them.
     */
    private void initDefaultAds() {
        defaultAds.clear();
        for (int i = 0; i < 4; i++) {
            AdInfoModel adInfoModel = new AdInfoModel();
            adInfoModel.setId(Integer.toString(i));
            if (i == 0) {
                // The image field stores the drawable resource id as text; the carousel converts
                // it back with Integer.valueOf.
                adInfoModel.setImg(String.valueOf(R.drawable.default_banner1));
                adInfoModel.setTitle("带您走进健康专家");
                adInfoModel.setUrl("http://app.example/Banner/yhbanner2.html");
                // External entries open their address in ServiceDetailAct when tapped.
                adInfoModel.setUrlType(AdInfoModel.UrlType.EXTAL_URL);
            } else if (i == 1) {
                adInfoModel.setImg(String.valueOf(R.drawable.default_banner2));
                adInfoModel.setTitle("关爱老人 让爱回家");
                adInfoModel.setUrl("http://app.example/Banner/yhbanner3.html");
                adInfoModel.setUrlType(AdInfoModel.UrlType.EXTAL_URL);
            } else if (i == 2) {
                adInfoModel.setImg(String.valueOf(R.drawable.default_banner3));
                adInfoModel.setTitle("亲人安心上班");
                adInfoModel.setUrl("http://app.example/Banner/yhbanner4.html");
                adInfoModel.setUrlType(AdInfoModel.UrlType.EXTAL_URL);
            } else if (i == 3) {
                adInfoModel.setImg(String.valueOf(R.drawable.default_banner4));
                adInfoModel.setTitle("赢取优惠券");
                // 赢取优惠券页面的那个字符串，用于根据点击事件的判断跳转到指定页面
                adInfoModel.setUrl("TO_SHARE");
                // Inner-jump entries are routed by the url marker instead of being opened as an
                // address.
                adInfoModel.setUrlType(AdInfoModel.UrlType.INNER_JUMP);
            }
            defaultAds.add(adInfoModel);
        }
    }

    /**
     * Creates and shows the pop-up dialog over popAdList through PopAdAdapter, starting at its
     * first page. loadAds calls it only when popAdList has entries.
     */
    private void setupPopAd() {
        popAdView = new AdDialogManager(activity, new PopAdAdapter());
        popAdView.setOverScreen(true);
        popAdView.setPageTransformer(new ZoomOutPageTransformer());
        popAdView.setPadding(100);
        popAdView.setWidthPerHeight(0.45f);
        popAdView.setBackViewColor(Color.parseColor("#AA333333"));
        popAdView.setAnimBackViewTransparent(true);
        popAdView.setDialogCloseable(true);
        popAdView.setBounciness(5.0);
        popAdView.setSpeed(5.0);
        popAdView.setCurrentItem(0);
        popAdView.setOnImageClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        popAdView.showAdDialog(-14);
    }

    /**
     * Starts a daemon timer that advances the carousel. A call while a timer exists does nothing,
     * so repeated calls never stack tasks.
     */
    private void startAutoScroll() {
        if (timer == null) {
            timer = new Timer(true);
            refreshTask = new TimerTask() {
                @Override
                public void run() {
                    // Timer tasks run on the timer's own thread, so the page change is posted to
                    // the UI thread, where ViewPager may be touched.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (adapter.getCount() > 0) {
                                // Wraps around: with four pages and page 3 showing, (3 + 1) % 4 =
                                // 0 goes back to the first page.
                                int index = (viewPager.getCurrentItem() + 1) % adapter.getCount();
                                viewPager.setCurrentItem(index);
                            }
                        }
                    });
                }
            };
            // The first advance comes after one second, then one every five seconds.
            timer.schedule(refreshTask, 1000, 5000);
        }
    }

    /**
     * Cancels the timer and its task and clears both fields. A cancelled Timer cannot schedule
     * again, so clearing the fields lets startAutoScroll build a new one.
     */
    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (refreshTask != null) {
            refreshTask.cancel();
            refreshTask = null;
        }
    }

    /**
     * Returns the live list, which the next loadAds replaces with a new one.
     */
    public List<AdvResponse.DataBean> getAdList() {
        return adList;
    }

    /**
     * Must run once before loadAds. It stores the views, creates the service, attaches the adapter
     * and indicator, and starts auto-scroll. With isShowDefaultAds false the carousel has no pages
     * until a response arrives.
     */
    public void init(FragmentActivity activity, View rootView, ViewPager viewPager,
                     CirclePageIndicator indicator, boolean isShowDefaultAds) {
        this.activity = activity;
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.indicator = indicator;

        this.apiManager = new ApiManager(this.activity.getApplicationContext());
        // adService is the service that loadAds queries for ads.
        this.adService = this.apiManager.getAppService();

        // The activity itself inflates the pages: a banner tap starts its screen from the page view's context.
        inflater = LayoutInflater.from(this.activity);
        this.rootView.setFocusable(true);
        this.rootView.setFocusableInTouchMode(true);
        this.rootView.requestFocus();
        adapter = createPagerAdapter();
        this.viewPager.setAdapter(adapter);
        // The indicator radius is set in pixels, so 7 is scaled by screen density: a density of
        // 2.0 gives 14 px.
        float density = this.activity.getResources().getDisplayMetrics().density;

        this.indicator.setViewPager(this.viewPager);
        this.indicator.setSnap(true);
        this.indicator.setFillColor(Color.rgb(143, 195, 31));
        this.indicator.setRadius(7 * density);
        this.indicator.setEmptyColor(Color.rgb(255, 255, 255));
        this.viewPager.setCurrentItem(0);

        // The fallbacks exist only if requested here; otherwise onNext fills them when the first
        // response arrives.
        if (isShowDefaultAds) {
            initDefaultAds();
        }
        startAutoScroll();
    }

    /**
     * Replaces the carousel contents with ads for the current city and posCode. The old list is
     * dropped and the pages rebuilt before the request, so until the response arrives the carousel
     * shows the fallbacks or nothing. Auto-scroll pauses meanwhile and restarts in onNext.
     */
    public void loadAds(String posCode, final ApiResultCallback callback) {
        Log.e(TAG, "原广告数据记录数：" + getAdList().size());
        stopAutoScroll();
        // A new list rather than clear(), so lists obtained earlier from getAdList are untouched.
        adList = new ArrayList<>();
        // Rebuilds every page at once, because getItemPosition returns POSITION_NONE.
        adapter.notifyDataSetChanged();

        String city = CityManager.getInstance().getCityText();
        // An empty city falls back to a fixed province and city pair, so the request always
        // carries a location.
        if (TextUtils.isEmpty(city)) {
            city = "广西壮族自治区,南宁市";
        }
        Log.e(TAG, "获取广告数据：" + city + ",posCode=" + posCode);

        // The composed scheduler transformer and RetryOnError(2) decide threading and retries
        // before any event reaches the observer below.
        adService.listAd(HttpApi.getCurrentUserId(), HttpApi.getCurrentUserType(),
                1, city, posCode)
                .compose(RxSchedulers.<AdvResponse>ioToMain()).retryWhen(new RetryOnError(2))
                .subscribe(new ApiObserver<AdvResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AdvResponse result) {
                        // The fallbacks are refilled on every response, so they exist even when
                        // init did not ask for them.
                        initDefaultAds();
                        if (null != result) {
                            // Only code 0 changes the lists. Any other code leaves adList empty,
                            // and the carousel shows defaultAds.
                            if (result.getCode() == 0) {
                                // Cleared before the data is split, so the dialog holds only ads
                                // from this response.
                                popAdList.clear();
                                for (AdvResponse.DataBean dataBean : result.getData()) {
                                    // 弹窗广告交给缓存逻辑处理，其余加入轮播列表
                                    if (dataBean.getShowMode() == 20 || dataBean.getShowMode() == 30) {
                                        // handlePopAd adds an ad to popAdList only when its image
                                        // is already cached and its show rule allows it; otherwise
                                        // it may start a download that a later load can use.
                                        handlePopAd(dataBean);
                                    } else {
                                        adList.add(dataBean);
                                    }
                                }

                                // 生成Pop Add 的数据包 只有本地缓存有该广告时才允许添加
                                if (popAdList.size() > 0) {
                                    setupPopAd();
                                }
                            }

                            Log.e(TAG, "请求后广告数据记录数：" + adList.size());
                            // Restarted once the list is final; each tick reads adapter.getCount
                            // afresh.
                            startAutoScroll();
                            adapter.notifyDataSetChanged();
                        }
                        // Runs whether or not the result was null, but only on this onNext path.
                        callback.onApiFinishResult(REQUEST_AD_LIST);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "getAdList___complete________");
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Beyond the base class's handling this only logs; the callback and the
                        // scroll restart happen only in onNext.
                        super.onError(t);
                        Log.d(TAG, "getAdList___error________" + t.getMessage());
                    }

                    @Override
                    public void showError(String code) {
                        // Shows the code string that the base observer passes in, as a short
                        // toast.
                        Toast.makeText(activity.getApplicationContext(), code, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Records an ad event through VisitRecordManager, passing the activity as context.
     */
    private void trackAdClick(String id, int action, String title, boolean click) {
        VisitRecordManager.getInstance().recordVisit(id, action, title, click, activity);
    }

    // 弹窗广告的页面适配器
    class PopAdAdapter extends PagerAdapter {
        /**
         * The page count follows popAdList live, so it reflects the list as the latest response
         * filled it.
         */
        @Override
        public int getCount() {
            return popAdList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            popAdList.get(position).getMediaUrl();
            // Each pop-up page fills the dialog pager with item_adv_vp at full width and height.
            View rootView = activity.getLayoutInflater().inflate(R.layout.item_adv_vp, null);
            ImageView imageView = (ImageView) rootView.findViewById(R.id.imageview);
            container.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A pop-up click opens the skip content as a web address, with no skip-type
                    // check, then closes the dialog.
                    VisitRecordManager.getInstance().recordVisit(popAdList.get(position).getId(),
                            50,
                            "查看广告--" + popAdList.get(position).getName(), false, activity.getBaseContext());

                    Intent intent = new Intent(view.getContext(), AdWebActivity.class);
                    intent.putExtra("title", popAdList.get(position).getName());
                    intent.putExtra("url", popAdList.get(position).getSkipContent());
                    view.getContext().startActivity(intent);

                    popAdView.dismissAdDialog();
                }
            });
            // Cache record written by downloadAdImage. handlePopAd adds to popAdList only ads that
            // already have one, and this lookup relies on that.
            AdvCache advCache = (AdvCache) PrefsUtils.getObject(activity.getBaseContext(),
                    "advPop" + popAdList.get(position).getId());
            // 读取本地缓存的图片
            try {
                // Decodes the cached file once and discards the result; a missing file is printed,
                // and the Glide load below runs anyway.
                BitmapFactory.decodeStream(new FileInputStream(advCache.getLocalPath()));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The image shown comes from the stored local path, not from the media URL.
            RequestBuilder<Drawable> requestBuilder = Glide
                    .with(activity.getApplicationContext())
                    .load(advCache.getLocalPath());
            // Returning false from both callbacks lets Glide go on with its normal handling of the
            // target.
            requestBuilder.listener(new RequestListener<Drawable>() {

                @Override
                public boolean onLoadFailed(GlideException e, Object model,
                                 Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model,
                                 Target<Drawable> target, DataSource dataSource,
                                 boolean isFirstResource) {
                    return false;
                }
            });
            requestBuilder.into(imageView);

            return rootView;
        }
    }


    /**
     * 处理弹出广告的数据缓存逻辑
     *
     * @param dataBean
     */
    private void handlePopAd(AdvResponse.DataBean dataBean) {
        // Decides for each pop-up ad whether to show it now, and downloads its image when no
        // cached record exists or the server copy is newer.
        Context context = activity.getBaseContext();
        if (PrefsUtils.getObject(context, "advPop" + dataBean.getId()) != null) {
            AdvCache advCache = (AdvCache) PrefsUtils.getObject(context,
                    "advPop" + dataBean.getId());
            // Worked case: a cached utime of 100 against a server utime of 120 starts a fresh
            // download, and the ad is not shown for this response.
            if (advCache.getDataBean().getUtime() < dataBean.getUtime()) {
                // 本地记录时间小于服务器 更新
                Log.i("AChilde", "DownLoadImagePath is 1");
                downloadAdImage(context, dataBean);
            } else {
                Log.i("AChilde", "DownLoadImagePath is 2");
                // The cache is up to date, so the show mode alone decides whether the ad is added.
                if (dataBean.getShowMode() ==
                        10) {
                    if (PrefsUtils.getObject(context, "advPop" + dataBean.getId()) != null) {
                        // 本地存在缓存记录
                        popAdList.add(dataBean);
                    } else {
                        // 本地不存在缓存记录，下载图片
                        downloadAdImage(context, dataBean);
                        Log.i("AChilde", "DownLoadImagePath is 4");
                    }
                } else if (dataBean.getShowMode()
                        == 20) {
                    // 每天只显示一次
                    if (PrefsUtils.getObject(context, "advPop" + dataBean.getId()) != null) {
                        // 本地存在缓存记录
                        // 仅仅显示一次的判断 可从MarkTime 判断
                        AdvCache advCache_temp = (AdvCache) PrefsUtils.getObject(context,
                                "advPop" + dataBean.getId());
                        // Once per day: a mark time from an earlier day raises the count, stamps
                        // the current time and saves the record. A second load on the same day
                        // finds today's mark and skips the ad.
                        if(!TimeUtils.isSameDay(advCache_temp.getMarkTime())){
                            // 今天尚未显示过，计数加一并记录显示时间
                            advCache_temp.setCount(advCache_temp.getCount() + 1);
                            advCache_temp.setMarkTime(System.currentTimeMillis());
                            PrefsUtils.putObject(context, "advPop" + dataBean.getId(),
                                    advCache_temp);
                            popAdList.add(dataBean);
                        } else {
                            // 表示不在今天显示
                            Log.i("AChilde", "DownLoadImagePath is 6");
                        }
                    } else {
                        // 本地不存在缓存记录，下载图片
                        downloadAdImage(context, dataBean);
                        Log.i("AChilde", "DownLoadImagePath is 7");
                    }
                } else if (dataBean.getShowMode() ==
                        30) {
                    // 仅仅显示1次
                    if (PrefsUtils.getObject(context, "advPop" + dataBean.getId()) != null) {
                        // 本地存在缓存记录
                        AdvCache advCache_temp = (AdvCache) PrefsUtils.getObject(context,
                                "advPop" + dataBean.getId());
                        // 计数和显示时间都为0表示从未显示过
                        if (advCache_temp.getCount() == 0 && advCache_temp.getMarkTime() == 0L) {
                            // After the first showing the count is 1 and the mark time is set, so
                            // this ad never passes the check again.
                            advCache_temp.setCount(advCache_temp.getCount() + 1);
                            advCache_temp.setMarkTime(System.currentTimeMillis());
                            // 存进去
                            PrefsUtils.putObject(context, "advPop" + dataBean.getId(),
                                    advCache_temp);
                            popAdList.add(dataBean);
                        }
                    } else {
                        // 本地不存在缓存记录
                        downloadAdImage(context, dataBean);
                        Log.i("AChilde", "DownLoadImagePath is 8");
                    }
                    Log.i("AChilde", "DownLoadImagePath is 9");
                }
            }
        } else {
            // 本地没有记录
            downloadAdImage(context, dataBean);
            Log.i("AChilde", "DownLoadImagePath is 3");
        }
    }

    /**
     * 下载广告图片
     *
     * @param context
     * @param dataBean
     */
    private void downloadAdImage(final Context context, final AdvResponse.DataBean dataBean) {
        // Saves a pop-up image into an Image folder and records it in preferences once the
        // download succeeds.
        File path = null;
        // When external storage is mounted the app's external files folder is used; otherwise the
        // internal cache folder.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            String filePath = context.getExternalFilesDir(null).getAbsolutePath();
            path = new File(filePath, "Image");
        } else {
            path = new File(context.getCacheDir().getAbsolutePath(), "Image");
        }
        if (!path.exists()) {
            // mkdir creates only the last level; both parent folders come from the system context.
            path.mkdir();
        }
        // The file is named after the ad: format 100 adds .jpg, 110 adds .png and 130 adds .bmp.
        // An ad named spring with format 110 is saved as spring.png; any other format keeps the
        // bare name.
        String name = dataBean.getName();
        if (dataBean.getMediaFormat() == 100) {
            name = name + ".jpg";
        } else if (dataBean.getMediaFormat() == 110) {
            name = name + ".png";
        } else if (dataBean.getMediaFormat() == 130) {
            name = name + ".bmp";
        }
        File saveFile = new File(path, name);
        try {
            // Canonical paths are compared, so a name with separators or .. segments that resolves
            // outside the Image folder is logged and never downloaded. A path that cannot be
            // resolved also stops here.
            String basePath = path.getCanonicalPath() + File.separator;
            if (!saveFile.getCanonicalPath().startsWith(basePath)) {
                Log.e(TAG, "image file name is outside the image directory: " + name);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // Final so the download callback can store this same path in the cache record.
        final String DownLoadImagePath = saveFile.getPath();
        Log.i("AChilde", "Home DownLoadImagePath is "
                + DownLoadImagePath);
        // 下载图片
        DownloadHelper.download(dataBean.getMediaUrl(), DownLoadImagePath,
                new DownloadHelper.DownloadListener() {

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onStart(DownloadHelper.DownloadAsyncTask task) {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Only ads for the user.home.pop position get a cache record, and only
                        // that record lets handlePopAd show the ad on a later load.
                        if (dataBean.getPosCode().equals("user.home.pop")) {
                            // 下载完成保存到本地
                            AdvCache advCache = new AdvCache(dataBean,
                                    DownLoadImagePath);
                            PrefsUtils.putObject(context,
                                    "advPop" + dataBean.getId(), advCache);
                        }
                    }

                    @Override
                    public void onFail(File file, String errorMsg) {
                        // 如果图片下载异常,则删除本地文件
                        if (file.exists()) {
                            // Deletes the partial file so no broken image stays under the ad's
                            // name.
                            file.delete();
                        }
                        Log.i("AChilde", "download onFail  ： "
                                + errorMsg);
                    }
                });
    }
}
