/*
 * Shows the search history as plain text rows through ArrayAdapter.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.ixdelin.mobile.module.product.R;

import java.util.List;

/**
 * One row per past search keyword.
 */
public class SearchHistoryAdapter extends ArrayAdapter<String> {

    public SearchHistoryAdapter(Context context, List<String> history) {
        // The list is passed through to ArrayAdapter, which renders each keyword with the given
        // row layout.
        super(context, R.layout.mproduct_item_search_history, history);
    }
}
