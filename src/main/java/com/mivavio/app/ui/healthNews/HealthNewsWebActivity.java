/*
 * Shows one health news item in a WebView and lets the user add it to or remove it from favorites.
 * onCreate takes the item id from either a HealthNewsModel or a CollectInfoModel extra, records
 * the visit and fetches the detail. The detail response replaces mNewsModel, and bindViewData
 * draws the heart icon, favorite count and page content from it. Tapping the heart sends an add or
 * a cancel request depending on the collected flag, and isRequesting lets only one of these run at
 * a time. A successful request refetches the detail and posts a NamePair event on the default
 * EventBus.
 */
package com.mivavio.app.ui.healthNews;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.event.NamePair;
import com.mivavio.app.api.ApiManager2;
import com.mivavio.app.api.HttpApi;
import com.mivavio.app.manager.VisitRecordManager;
import com.mivavio.app.model.CollectInfoModel;
import com.mivavio.app.model.HealthNewsModel;
import com.mivavio.app.response.CancelCollectInfoResponse;
import com.mivavio.app.response.CollectInfoResponse;
import com.mivavio.app.response.HeathNewsDetailResponse;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;
import com.galtavia.core.http.OrangeResponse;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class HealthNewsWebActivity extends DDActivity {
    @Bind(R.id.iv_collect)
    ImageView iv_collect;
    @Bind(R.id.tv_collect_num)
    TextView tv_collect_num;
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Bind(R.id.webview)
    WebView webView;


    /**
     * Extra keys read in onCreate; callers put a HealthNewsModel under the first or a
     * CollectInfoModel under the second.
     */
    public static final String KEY_NEWS_MODEL = "News_model";
    public static final String KEY_COLLECT_MODEL = "Collect_model";

    private EventBus eventBus;
    /**
     * Replaced in onCreate by the intent extra, which may be null, and later by each fetched
     * detail; the click and collect paths read it.
     */
    private HealthNewsModel mNewsModel = new HealthNewsModel();
    private CollectInfoModel collectInfo;


    /**
     * Shared by AddCollect and cancelCollect. It is set before a request and cleared in that
     * request's success, failure and finish callbacks, so a second tap in the meantime only shows
     * a toast.
     */
    private boolean isRequesting = false;

    private void commonInit() {
        eventBus = EventBus.getDefault();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_news_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // eventBus and the web view settings are prepared before any request or user click can use
        // them.
        commonInit();
        initWebView(webView);

        Intent intent = getIntent();
        mNewsModel = (HealthNewsModel) intent.getSerializableExtra(KEY_NEWS_MODEL);
        collectInfo = (CollectInfoModel) intent.getSerializableExtra(KEY_COLLECT_MODEL);

        // The news extra wins when both extras are present. With neither, nothing is fetched, and
        // the heart click does nothing because mNewsModel is null.
        if (mNewsModel != null) {
            getHealthNewsDetail(mNewsModel.getId());
            VisitRecordManager.getInstance().recordVisit(mNewsModel.getId(), 31, mNewsModel.getTitle(), true, this);

        } else if (collectInfo != null) {
            Log.e(OrangeActivity.TAG, " collectInfo =" + collectInfo);
            if (collectInfo != null) {
                getHealthNewsDetail(collectInfo.getFavObjectId());
                VisitRecordManager.getInstance().recordVisit(collectInfo.getFavObjectId(), 31, collectInfo.getTitle(), true, this);
            }
        }

    }

    /**
     * Each call shows its own loading dialog, dismissed on success and again in onFinish; user id,
     * user type and news id are passed as strings built by concatenation.
     */
    private void getHealthNewsDetail(String newsId) {
        final LoadingDialog dialog = new LoadingDialog(this);
        dialog.show();
        ApiManager2.getInstance().getApiService()
                .getHealthNewsDetail(new OrangeResponse<HeathNewsDetailResponse>() {
                    @Override
                    public void onSuccess(HeathNewsDetailResponse response) throws NoSuchFieldException, IllegalAccessException {
                        super.onSuccess(response);
                        dialog.dismiss();
                        if (response != null) {
                            HealthNewsModel newsDetail = response.getNewsDetail();
                            // mNewsModel is set before bindViewData because the content branch of
                            // bindViewData reads mNewsModel rather than its argument.
                            mNewsModel = newsDetail;
                            bindViewData(newsDetail);

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dialog.dismiss();
                    }
                }, HttpApi.getCurrentUserId() + "", HttpApi.getCurrentUserType() + "", newsId + "");

    }

    private void bindViewData(HealthNewsModel newsModel) {
        // Collected 1 means favorited and 2 means not; any other value leaves the icon unchanged,
        // and onClick sends no request for it either.
        if (newsModel.getCollected() == 1) {
            iv_collect.setImageResource(R.drawable.ic_heart_full);
        } else if (newsModel.getCollected() == 2) {
            iv_collect.setImageResource(R.drawable.ic_heart_empty);
        }
        // A count of 0 or less hides the number instead of showing 0.
        if (newsModel.getFavoriteCount() > 0) {
            tv_collect_num.setVisibility(View.VISIBLE);
            tv_collect_num.setText(newsModel.getFavoriteCount() + "");
        } else {
            tv_collect_num.setVisibility(View.GONE);
        }

        // Content type 2 loads the item's original address directly, and any other type renders
        // the HTML content; an empty address or empty content leaves the view unchanged.
        if (mNewsModel.getContentType() == 2) {
            if (!TextUtils.isEmpty(mNewsModel.getOriginalUrl())) {
                webView.loadUrl(mNewsModel.getOriginalUrl());
            }
        } else {
            StringBuffer sb = new StringBuffer();
            String content = mNewsModel.getContent();
            if (!TextUtils.isEmpty(content)) {
                Log.e(OrangeActivity.TAG, " URL  content=" + content);

                // The fragment is wrapped in a full document that declares UTF-8 and a
                // device-width viewport so it scales to the screen, then loaded with no base URL.
                String head = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>";

                sb.append(head + content + "</body></html>");
                Log.e(OrangeActivity.TAG, " URL=" + sb.toString());
                webView.loadDataWithBaseURL(null, sb.toString(), "text/html", "utf-8", null);

            }

        }
    }

    /**
     * Removes the current item from favorites when no collect request is pending, and otherwise
     * shows a toast; the "1" argument and the trailing empty string are passed as they stand.
     */
    private void cancelCollect() {
        if (!isRequesting) {
            final LoadingDialog dialog = new LoadingDialog(this);
            dialog.show();
            Log.e(OrangeActivity.TAG, " 222222  newsModel =" + mNewsModel);
            isRequesting = true;

            ApiManager2.getInstance().getApiService()
                    .cancelCollect(new OrangeResponse<CancelCollectInfoResponse>() {
                        @Override
                        public void onSuccess(CancelCollectInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                            super.onSuccess(response);
                            isRequesting = false;
                            dialog.dismiss();
                            if (response != null) {
                                Log.e(OrangeActivity.TAG, "   info =" + response.getCancelCollectInfo());


                                // On code 0 the detail is fetched again so the icon and count show
                                // the server's new state, and a NamePair named "CancelCollect" is
                                // posted; other codes show the server message.
                                if (response.getCode() == 0) {
                                    toast("取消收藏成功");
                                    Log.e(OrangeActivity.TAG, "  msg=" + response.getMessage() + "  取消收藏成功 =" + mNewsModel);
                                    getHealthNewsDetail(mNewsModel.getId());

                                    NamePair pair = new NamePair();
                                    pair.setFirstName("CancelCollect");
                                    eventBus.post(pair);


                                } else {
                                    toast(response.getMessage());
                                }

                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                            super.onFailure(statusCode, error, errorResponse);
                            isRequesting = false;
                            dialog.dismiss();
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            isRequesting = false;
                            dialog.dismiss();
                        }

                    }, HttpApi.getCurrentUserId() + "", HttpApi.getCurrentUserType() + "", "1", mNewsModel.getId() + "", "");
        } else {
            toast("操作太频繁，请稍候再试");
            return;
        }


    }


    /**
     * Adds the current item to favorites. Unlike cancelCollect, it checks mNewsModel for null
     * first, and it sends "0" as its last argument.
     */
    private void AddCollect() {
        if (mNewsModel != null) {
            if (!isRequesting) {
                final LoadingDialog dialog = new LoadingDialog(this);
                dialog.show();
                isRequesting = true;


                ApiManager2.getInstance().getApiService()
                        .addCollect(new OrangeResponse<CollectInfoResponse>() {
                            @Override
                            public void onSuccess(CollectInfoResponse response) throws NoSuchFieldException, IllegalAccessException {
                                super.onSuccess(response);
                                // This callback leaves the dialog open; onFailure and onFinish
                                // dismiss it.
                                isRequesting = false;

                                if (response != null) {

                                    if (response.getCode() == 0) {

                                        toast("添加收藏成功");
                                        CollectInfoModel collectInfo = response.getCollectInfo();

                                        // The refetch uses the favorited object's id from the
                                        // response rather than mNewsModel's id.
                                        getHealthNewsDetail(collectInfo.getFavObjectId());

                                        NamePair pair = new NamePair();
                                        pair.setFirstName("AddCollect");
                                        eventBus.post(pair);

                                    } else {
                                        toast(response.getMessage());
                                    }
                                    Log.e(OrangeActivity.TAG, "   info =" + response.getCollectInfo());
                                }

                            }

                            @Override
                            public void onFailure(int statusCode, Throwable error, JSONObject errorResponse) {
                                super.onFailure(statusCode, error, errorResponse);
                                isRequesting = false;
                                dialog.dismiss();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                isRequesting = false;
                                dialog.dismiss();
                            }

                        }, HttpApi.getCurrentUserId() + "", HttpApi.getCurrentUserType() + "", "1", mNewsModel.getId() + "", "0");

            } else {
                toast("操作太频繁，请稍候再试");
                return;
            }

        }
    }

    @OnClick({R.id.iv_collect, R.id.iv_back, R.id.tv_news_title})
    public void onClick(View view) {
        // The heart toggles according to the current collected flag and the back icon closes the
        // screen. The title, though bound for clicks too, falls through to default and does
        // nothing.
        switch (view.getId()) {
            case R.id.iv_collect:
                if (mNewsModel == null) {
                    break;
                }
                Log.e(OrangeActivity.TAG, " 是否被收藏  getCollected= " + mNewsModel.getCollected());
                if (mNewsModel.getCollected() == 1) {
                    cancelCollect();
                } else if (mNewsModel.getCollected() == 2) {
                    AddCollect();
                }
                break;
            case R.id.iv_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    /**
     * Enables JavaScript, the app cache with default cache mode, and DOM storage for loaded pages.
     * Zoom is allowed, and wide viewport with overview mode starts wide pages zoomed out to the
     * screen width.
     */
    private void initWebView(WebView webView) {
        /*
        若javascript交互
         */
        webView.getSettings().setJavaScriptEnabled(true);//支持js
        webView.getSettings().setAppCacheEnabled(true);//设置缓存可用
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);//是否启用本地存储？
        /*
        若要支持缩放
         */
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true); //缩放适应屏幕
        WebSettings webSettings = webView.getSettings();
        // This second call replaces the SINGLE_COLUMN layout set above, so NARROW_COLUMNS is the
        // one in effect; the repeated wide-viewport call changes nothing.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setUseWideViewPort(true);
    }

}
