/*
 * Renders an HTML string from the "content" intent extra in a WebView, and uses a string resource
 * instead when the extra is missing or only whitespace. onCreate resolves the content before
 * initViews runs. initViews sets up the toolbar with an up arrow, builds the WebView and a
 * centered ProgressBar in code, and adds both to the container. The progress bar and this activity
 * are passed to DetailWebViewClient, and the HTML is loaded as data with caching turned off.
 * onDestroy releases the WebView that initViews created.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;

public class DetailWebviewActivity extends AppCompatActivity {

    private WebView webView;
    private String content;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_product_detail_web);
        content = getIntent().getStringExtra("content");
        if (content == null || content.trim().isEmpty()) {
            content = getString(StringResourceIds.empty);
        }
        initViews();
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringResourceIds.activity_product_detail_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DetailBackClickListener(this));

        FrameLayout view = (FrameLayout) findViewById(ViewIds.webview_container);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        final ProgressBar progressBar = new ProgressBar(this);
        progressBar.setLayoutParams(params);

        // Created with the application context rather than the activity. This field is what
        // onDestroy tears down, so initViews must have run before the activity is destroyed.
        webView = new WebView(getApplicationContext());
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setDefaultFontSize(DensityUtil.getScaledSize(this, 15));

        view.addView(webView);
        // Added after the WebView, so the FrameLayout draws the spinner on top of the page.
        view.addView(progressBar);

        webView.setWebViewClient(new DetailWebViewClient(this, progressBar));
        // A null encoding means the string is not treated as base64. The charset is taken from the
        // MIME type instead.
        webView.loadData(content, "text/html; charset=UTF-8", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.removeAllViews();
        webView.destroy();
    }
}
