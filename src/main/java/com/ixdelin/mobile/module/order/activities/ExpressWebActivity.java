/*
 * Shows one parcel's tracking as a web page served from the app's own base URL, with the company
 * code and the tracking number passed as query parameters. The toolbar's up button gets its own
 * listener.
 */
package com.ixdelin.mobile.module.order.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import com.ixdelin.mobile.module.common.utils.ApiConfig;
import com.ixdelin.mobile.module.order.R;

/**
 * The carrier's tracking page of one parcel. The tracking number comes in the "id" extra and the
 * express company code in "type".
 */
public class ExpressWebActivity extends BaseOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morder_activity_express_web);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.morder_activity_express_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ExpressWebBackListener(this));
        WebView webView = (WebView) findViewById(R.id.express_webview);
        // Uri.encode escapes both values, so a space or an & in them cannot split the query. The
        // number goes as postid, the same parameter name the JSON express lookup uses.
        webView.loadUrl(ApiConfig.BASE_URL + "express/web?type=" + Uri.encode(getIntent().getStringExtra("type"))
                + "&postid=" + Uri.encode(getIntent().getStringExtra("id")));
    }
}
