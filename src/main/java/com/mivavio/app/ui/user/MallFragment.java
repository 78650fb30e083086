/*
 * Shows a shop web page inside a fragment: onCreated puts up a loading dialog, configures the
 * WebView and then loads the page, and the WebViewClient takes the dialog down once the page has
 * finished. The dialog is shared between that client and a Handler that can also dismiss it.
 */
package com.mivavio.app.ui.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDFragment;
import com.mivavio.app.widget.LoadingDialog;

public class MallFragment extends DDFragment {


    @Bind(R.id.webview)
    WebView webView;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private LoadingDialog loadingDialog = null;

    /**
     * Dismisses the loading dialog on a message whose what is 0x0b; any other message is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg != null && msg.what == 0x0b) {
                loadingDialog.dismiss();
            }
        }
    };


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public void onPageStarted(WebView webView, String loadUrl,
                                                               Bitmap arg2) {

                                     }

                                     @Override
                                     public void onPageFinished(WebView arg0, String loadUrl) {
                                         // onPageFinished can run more than once for one load, for
                                         // example after redirects, so the dialog is dismissed
                                         // only while it is still showing.
                                         if (loadingDialog != null && loadingDialog.isShowing()) {
                                             loadingDialog.dismiss();
                                         }
                                     }

                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         view.loadUrl(url);
                                         return true;
                                     }

                                     @Override
                                     public void onLoadResource(WebView view, String url) {
                                     }

                                 }

        );
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);

        // This later NARROW_COLUMNS call replaces the SINGLE_COLUMN algorithm set above, so it is
        // the one in effect.
        WebSettings set = webView.getSettings();
        set.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        set.setUseWideViewPort(true);//尺寸自适应
    }

    @Override
    protected void onCreated(View view) {
        // The dialog is created before any load starts so the client's check finds it, and the
        // client and settings are installed before loadUrl so they apply to the first page.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("加载中…");
        loadingDialog.show();
        initWebView(webView);
        tv_title.setText("商城");
        webView.loadUrl("http://www.shop.example/");
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_mall;
    }

}
