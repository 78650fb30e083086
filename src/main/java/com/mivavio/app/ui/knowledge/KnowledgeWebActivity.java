/*
 * Reads the KnowledgeModel extra, shows its title, and wraps its content in a minimal HTML page
 * that the WebView renders.
 */
package com.mivavio.app.ui.knowledge;

import android.os.Bundle;
import android.webkit.WebView;

import com.mivavio.app.R;
import com.mivavio.app.model.KnowledgeModel;
import com.mivavio.app.ui.base.DDActivity;

/**
 * One knowledge article ("knowledge_model") shown in a WebView; its content is an HTML fragment.
 */
public class KnowledgeWebActivity extends DDActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_knowledge_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "knowledge_model" extra is required here, since its title and content are read
        // without a check.
        KnowledgeModel knowledge = getSerializable("knowledge_model");
        setTitle(knowledge.getTitle());
        // The meta tags declare UTF-8 and a device-width viewport so the fragment lays out at
        // screen width. A null base URL loads the page as about:blank.
        String html = "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body>"
                + knowledge.getContent() + "</body></html>";
        ((WebView) findViewById(R.id.webview)).loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
