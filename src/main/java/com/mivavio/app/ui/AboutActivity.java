package com.mivavio.app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.mivavio.app.R;
import com.mivavio.app.ui.base.DDActivity;
import com.mivavio.app.util.AppUtil;

/**
 * 关于 and the agreement pages: the page named by "interface" is loaded from the app's site under
 * the "title_name" title; without one the app name and version are shown.
 */
public class AboutActivity extends DDActivity {

    private static final String PAGE_HOST = "https://app.nursing.example/";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String page = getStringExtra("interface");
        String title = getStringExtra("title_name");
        // With no title extra, the about title is used.
        setTitle(TextUtils.isEmpty(title) ? getString(R.string.setting_about) : title);
        WebView webView = (WebView) findViewById(R.id.webview);
        if (TextUtils.isEmpty(page)) {
            webView.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.tv_about)).setText(getString(R.string.app_name) + " " + AppUtil.getAppVersion());
        } else {
            // Makes links open inside this WebView instead of handing them to a browser.
            webView.setWebViewClient(new WebViewClient());
            // page is appended to PAGE_HOST as it is, so it must not start with "/".
            webView.loadUrl(PAGE_HOST + page);
        }
    }
}
