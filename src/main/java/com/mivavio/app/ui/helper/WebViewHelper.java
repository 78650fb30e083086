/*
 * Configures a WebView for showing a site. A custom client keeps same-host links inside the view,
 * hands other links to the system, shows a loading dialog while each page loads, serves favicon
 * requests from the app's assets, and hides a given action bar on certain HTTP errors. It then
 * enables JavaScript with a bridge object, caching, DOM storage, zoom and wide-viewport layout.
 * The dialog and action bar are captured by the client, so they stay referenced as long as the
 * WebView keeps that client.
 */
package com.mivavio.app.ui.helper;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mivavio.app.widget.LoadingDialog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public class WebViewHelper {
    public static String TAG = "WebViewHelper";

    /**
     * One dialog is shared by every page load of this WebView; actionBarLayout may be null, in
     * which case HTTP errors are only logged.
     */
    public void setupWebView(final Context context, WebView siteWebView, final View actionBarLayout) {
        final LoadingDialog dialog = new LoadingDialog(context);
        siteWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Compares the host of the target with the host of the page now shown: a link to
                // the same host stays here, while a link to another host, or any link while no
                // page is loaded yet (current null), goes to an external app.
                String current = view.getUrl();
                String host = Uri.parse(url).getHost();
                if (current != null && host != null && host.equalsIgnoreCase(Uri.parse(current).getHost())) {
                    //在当前WebView中加载链接
                    view.loadUrl(url);
                    return true;
                }
                //其他站点的链接交给系统打开
                try {
                    // FLAG_ACTIVITY_NEW_TASK lets this start work when context is not an activity;
                    // if no app handles the URL, the link is only logged and dropped.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(TAG, "  no activity for url=" + url);
                }
                // Returning true in both branches means the WebView never loads the URL on its
                // own: it was either loaded explicitly above or left to another app.
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Shown on each page start and dismissed on finish, reusing the same dialog for
                // every navigation.
                dialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                //设置结束加载函数
                dialog.dismiss();
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Matches any path containing /favicon.ico and answers with the bundled asset
                // labeled as PNG; if the asset cannot be opened, returning null lets the WebView
                // fetch the request normally.
                if (request.getUrl().getPath().contains("/favicon.ico")) {
                    Log.e(TAG, "  request inner favicon.ico. ");
                    //favicon.ico的位置
                    InputStream faviconStream;
                    try {
                        faviconStream = view.getContext().getAssets().open("favicon.ico");
                        return new WebResourceResponse("image/png", null, new BufferedInputStream(faviconStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }


            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                int statusCode = errorResponse.getStatusCode();
                // Only 404, 500 and 503 are acted on; other codes get just the default handling.
                if (404 == statusCode || 500 == statusCode || 503 == statusCode) {
                    String url = request.getUrl().toString();
                    Log.e(TAG, "  ReceivedHttpError code=" + statusCode + ", url=" + url);
                    // 不为favicon.ico时，出现错误信息，直接影藏顶部操作栏
                    if (url.indexOf("favicon.ico") <= 0) {
                        if (actionBarLayout != null) {
                            actionBarLayout.setVisibility(View.GONE);
                        }
                    }
                }
            }
        });
        siteWebView.getSettings().setJavaScriptEnabled(true);
        // Pages loaded in this view can call the JsHelper's exposed methods through the global
        // name appJsHelper.
        siteWebView.addJavascriptInterface(new JsHelper(context), "appJsHelper");
        //0.开启缓存
        siteWebView.getSettings().setAppCacheEnabled(true);
        siteWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        //1.开启本地存储
        siteWebView.getSettings().setDomStorageEnabled(true);
        siteWebView.getSettings().setSupportZoom(true);
        siteWebView.getSettings().setUseWideViewPort(true);
        siteWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        siteWebView.getSettings().setLoadWithOverviewMode(true);

        // These later calls override the earlier layout setting, so NARROW_COLUMNS is the
        // algorithm in effect; the wide viewport is set again with the same value.
        WebSettings setting = siteWebView.getSettings();
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        setting.setUseWideViewPort(true);
    }
}
