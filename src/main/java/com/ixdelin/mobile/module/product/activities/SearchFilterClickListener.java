/*
 * Shows the search screen's filter panel. The ProductFilterView is built from the activity's tags
 * on the first tap, and the same view, with its state, is reused on later taps.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.product.widget.ProductFilterView;

class SearchFilterClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchFilterClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.filterView == null) {
            activity.filterView = new ProductFilterView(activity, activity.tags, new SearchFilterCallback(this));
        }
        activity.filterView.show();
    }

}
