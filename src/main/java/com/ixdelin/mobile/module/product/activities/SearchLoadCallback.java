/*
 * Applies a search reply to the search screen's results and refreshes the list through
 * showResults. Each successful reply also logs a SearchProduct analytics event with the keyword.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.HashMap;
import java.util.Map;

class SearchLoadCallback implements ApiCallback<MaxResponse<Product>> {

    final SearchActivity activity;

    SearchLoadCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(MaxResponse<Product> productMaxResponse) {
        // The total from the first reply of a search is kept in totalCount for SearchScrollListener's
        // more-pages check.
        if (activity.totalCount == 0) {
            activity.totalCount = productMaxResponse.getCount();
        }
        if (productMaxResponse.getResults().size() > 0) {
            activity.sortView.setVisibility(View.VISIBLE);
            // When loadingMore is true a next page was requested, so results are appended and the
            // flag cleared; otherwise they are replaced. An empty reply clears the results of a new
            // search, and a failure of one also hides the sort bar. An empty or failed next page
            // keeps the results and clears the flag, so scrolling can ask again.
            if (!activity.loadingMore) {
                activity.results.clear();
            } else {
                activity.loadingMore = false;
            }
            activity.results.addAll(productMaxResponse.getResults());
            activity.offset = activity.results.size();
        } else if (!activity.loadingMore) {
            activity.results.clear();
        } else {
            activity.loadingMore = false;
        }
        activity.showResults();
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", activity.keyword);
        AnalyticsTracker.trackEvent(activity, "SearchProduct", params);
    }

    @Override
    public void onFailure(Throwable e) {
        if (!activity.loadingMore) {
            activity.sortView.setVisibility(View.GONE);
            activity.results.clear();
        } else {
            activity.loadingMore = false;
        }
        activity.showResults();
    }

}
