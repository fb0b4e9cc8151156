/*
 * Opens the sort dialog for search results with six sort orders and lastSortIndex preselected. The
 * pick goes to SearchSortItemClickListener.
 */
package com.ixdelin.mobile.module.product.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.product.R;

class SearchSortClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchSortClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder sortBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // The label order sets the index passed to applySort, so 0 is the begin-time-down entry
        // and 5 the sell-up entry. This matches the order in ProductSortClickListener.
        sortBuilder.setSingleChoiceItems(new CharSequence[]{activity.getString(R.string.activity_search_sort_begin_time_down), activity.getString(R.string.activity_search_sort_begin_time_up), activity.getString(R.string.activity_search_sort_price_up), activity.getString(R.string.activity_search_sort_price_down), activity.getString(R.string.activity_search_sort_sell_down), activity.getString(R.string.activity_search_sort_sell_up)}, activity.lastSortIndex, new SearchSortItemClickListener(this));
        AlertDialog sortDialog = sortBuilder.create();
        sortDialog.show();
    }

}
