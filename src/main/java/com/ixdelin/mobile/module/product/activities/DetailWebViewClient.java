/*
 * WebViewClient for the detail web activity that ties a progress bar to page loading. The bar is
 * shown whenever a page starts loading and hidden when one finishes.
 */
package com.ixdelin.mobile.module.product.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class DetailWebViewClient extends WebViewClient {

    final DetailWebviewActivity activity;
    final ProgressBar progressBar;

    DetailWebViewClient(DetailWebviewActivity activity, ProgressBar progressBar) {
        super();
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Every start shows the bar and every finish hides it, so the bar always reflects the most
        // recent of these two events.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progressBar.setVisibility(View.VISIBLE);
    }
}
