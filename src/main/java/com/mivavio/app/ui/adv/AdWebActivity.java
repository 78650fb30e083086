/*
 * Shows a web page passed in intent extras, with a title bar, a progress bar and a loading dialog.
 * onCreate configures the WebView, applies the title and toolbar visibility from the extras, then
 * calls loadUrl. loadUrl installs a WebViewClient that dismisses the dialog when a page finishes
 * and decides where clicked links go: phone links to a call intent, other non-web schemes to
 * external apps, web links back into the same view. The back key steps through web history before
 * leaving the screen.
 */
package com.mivavio.app.ui.adv;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.ui.helper.JsHelper;
import com.luck.picture.lib.util.ToastUtils;
import com.mivavio.app.widget.LoadingDialog;

/**
 * 广告banner ,医养动态，web加载的界面
 */
public class AdWebActivity extends DDActivity {

    @Bind(R.id.wvBody)
    WebView webView;

    @Bind(R.id.tv_title)
    TextView title;

    /**
     * Intent extra keys read in onCreate. The toolbar visibility extra takes a View visibility
     * constant and defaults to VISIBLE.
     */
    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";
    public static final String KEY_TOOLBAR_VISIBILITY = "toolbarVisibility";
    @Bind(R.id.myProgressBar)
    ProgressBar progressBar;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created on each loadUrl call and dismissed by onPageFinished; stays null when the URL is
     * empty.
     */
    private LoadingDialog loadingDialog = null;

    private void initWebView(WebView webView) {

        // 初始化WebView
        webView.clearCache(true);
        webView.clearHistory();
        webView.requestFocus();// 触摸获焦

        webView.getSettings().setJavaScriptEnabled(true); // 支持h5页面需要开启js

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); // 支持js自动打开窗口


        // Page scripts can call the JsHelper methods through the global name appJsHelper, which
        // works only because JavaScript is enabled above.
        webView.addJavascriptInterface(new JsHelper(this), "appJsHelper");

        // 设置缓存相关
        webView.getSettings().setAppCacheEnabled(true);  //是否启用H5缓存
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); //设置webView缓存模式
        webView.getSettings().setDomStorageEnabled(true); // 启用DOM storage

        // 拓展H5支持：
        // 拓宽H5可视区范围
        webView.getSettings().setSupportZoom(true); //是否支持缩放
        webView.getSettings().setUseWideViewPort(true); //支持viewport
        webView.getSettings().setLoadWithOverviewMode(true); //页面展示的范围
        webView.getSettings().setAllowFileAccess(true); //是否启用或禁用访问加载页面中的文件。

        // 解决中文乱码
        webView.getSettings().setDefaultTextEncodingName("utf-8"); //设置页面中文编码

        // 自适应手机屏幕
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is removed with GONE. The re-show branch only checks INVISIBLE,
                // so a bar hidden by an earlier finished load stays hidden on later loads while
                // its progress value still updates.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    if (View.INVISIBLE == progressBar.getVisibility()) {
                        progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    }
                    progressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }

        });

    }

    /**
     * An empty or null URL returns before the dialog is created, so no dialog is left waiting for
     * onPageFinished.
     */
    private void loadUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        //显示加载中的对话框
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中…");
        loadingDialog.show();

        // A new client replaces any earlier one each time loadUrl runs.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                Log.e(AdWebActivity.TAG, "  onPageFinished ");
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                           SslError error) {// 证书错误时由默认处理取消加载
                // The default WebViewClient handling cancels the load on a certificate error.
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("AChilde", url);
                // A tel: link becomes ACTION_CALL with the whole URI as data; the number cut after
                // the last slash is only logged. Without CALL_PHONE permission the request dialog
                // is shown (request code 1) and this click places no call.
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    Log.e("AChilde", "mobile-------> " + mobile);
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse(url);
                    intent.setData(data);
                    if (ContextCompat.checkSelfPermission(AdWebActivity.this, Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        //说明该app未被授权
                        ActivityCompat.requestPermissions(AdWebActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        //说明该app已被授权
                        try {
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    return true;
                } else {
                    //自定义scheme 没安装不往下执行
                    try {
                        // Any non-empty URL not starting with http (a test that also covers https)
                        // is treated as an app link and parsed as an intent URI. Clearing the
                        // component and selector and adding BROWSABLE limit it to apps that accept
                        // browsable links. A parse failure or no matching app shows the
                        // not-installed toast, and the WebView does not load the link.
                        if (!TextUtils.isEmpty(url) && !url.startsWith("http") && !url.startsWith("https")) {
                            try {
                                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);
                                if (intent != null)
                                    startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(getApplicationContext(), "尚未安装此应用！");
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Web links reach this point after the branch above and load in this same WebView;
                // only an empty URL falls through to the default handling.
                if (url.contains("http") || url.contains("https")) {
                    view.loadUrl(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

        });

        webView.loadUrl(url);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initWebView below uses the bound webView field, so it has to come after this call.
        super.onCreate(savedInstanceState);
        // 初始化Web, javascript
        initWebView(webView);
        Intent intent = getIntent();
        String url = intent.getStringExtra(KEY_URL);
        String titles = intent.getStringExtra(KEY_TITLE);
        int visibility = intent.getIntExtra(KEY_TOOLBAR_VISIBILITY, View.VISIBLE);
        Log.i(TAG, "title: " + titles);
        Log.i(TAG, "url: " + url);
        Log.i(TAG, "toolbarVisibility: " + visibility);
        // The title changes only when a non-empty title extra arrives. With fromHeadLine true, a
        // fixed section label replaces the passed title.
        if (!TextUtils.isEmpty(titles)) {
            if (intent.getBooleanExtra("fromHeadLine", false)) {
                title.setText("医养动态");
            } else {
                title.setText(titles);
            }

        }
        // 设置toolbar 的可视状态
        toolbar.setVisibility(visibility);
        loadUrl(url);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page while the WebView has history, and leaves the screen only
        // when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_ad_web;
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        // onBackPressed is called directly, so the toolbar back icon leaves the screen without
        // stepping through web history.
        onBackPressed();
    }

}
