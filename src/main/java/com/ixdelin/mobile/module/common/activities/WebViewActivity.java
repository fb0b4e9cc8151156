/*
 * Displays an HTML string from the intent in a WebView, under a toolbar titled from another extra;
 * the back arrow closes the screen. When the content is null or empty, the WebView is hidden and
 * the layout's empty view is shown instead.
 */
package com.ixdelin.mobile.module.common.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;

import com.ixdelin.mobile.R;

/**
 * Shows an HTML text (extra "intent_key_content") under a title (extra "intent_key_title"); with
 * no text it shows the empty view.
 */
public class WebViewActivity extends AppCompatActivity implements OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_activity_webview);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("intent_key_title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(this);

        String content = getIntent().getStringExtra("intent_key_content");
        WebView webView = (WebView) findViewById(R.id.common_webview);
        if (TextUtils.isEmpty(content)) {
            webView.setVisibility(View.GONE);
            findViewById(R.id.common_webview_empty).setVisibility(View.VISIBLE);
        } else {
            // With a null base URL the page has no base against which relative links and images
            // resolve, and the text is decoded as UTF-8.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
