/*
 * Shows one web page in a WebView. onCreate opens a loading dialog, configures the WebView, takes
 * the toolbar title from the title_name extra and loads the detail_url extra. The dialog closes
 * when a page finishes loading, and every link that is followed stays inside the same WebView.
 */
package com.mivavio.app.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.widget.LoadingDialog;
import com.orange.baseui.ui.OrangeActivity;

public class MallWebViewAct extends DDActivity {
    private LoadingDialog loadingDialog = null;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.act_service_detail;
    }

    /**
     * Closes the loading dialog on message 11; this assumes onCreate has already created the
     * dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                switch (msg.what) {
                    case 11:
                        loadingDialog.dismiss();
                        break;
                }
            }
        }
    };



    /**
     * onCreate passes the bound field here, so the parameter and this.webView are the same view.
     */
    private void initWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Guarded because a page can finish more than once, for example after a redirect,
                // and by then the dialog may already be closed.
                if (loadingDialog!=null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link here and returns true, so navigation never hands off to
                // another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView webView, String s) {
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setAppCacheEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        this.webView.getSettings().setDomStorageEnabled(true);

        // 设置可以支持缩放
        webView.getSettings().setSupportZoom(true);
        //扩大比例的缩放
        webView.getSettings().setUseWideViewPort(true);
        //自适应屏幕
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        WebSettings settings = webView.getSettings();
        // This later setting replaces the SINGLE_COLUMN one above, so NARROW_COLUMNS is the layout
        // in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        settings.setUseWideViewPort(true);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is shown before any load. If detail_url is empty nothing loads, so
        // onPageFinished never closes it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("加载中…");
        loadingDialog.show();

        initWebView(webView);
        Intent intent = getIntent();
        String url = intent.getStringExtra("detail_url");
        String title = intent.getStringExtra("title_name");
        if (!TextUtils.isEmpty(title)){
            toolbar.setTitle(title);
        }
        Log.e(OrangeActivity.TAG, "  detail_url=" + url);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }


    /**
     * Set by MallWebViewAct$$ViewBinder and must be bound before onCreate reaches initWebView.
     */
    @Bind(R.id.webview)
    WebView webView;
}
