/*
 * Re-runs a past search. The tapped history entry is put in the search box with the cursor at its
 * end, then searched.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;
    final ArrayList<String> history;

    SearchHistoryItemClickListener(SearchActivity activity, ArrayList<String> history) {
        this.activity = activity;
        this.history = history;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        String keyword = history.get(i);
        activity.searchInput.setText(keyword);
        activity.searchInput.setSelection(keyword.length());
        SearchActivity.searchFor(activity, keyword);
    }

}
