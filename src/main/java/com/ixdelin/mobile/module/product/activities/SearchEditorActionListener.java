/*
 * Runs a search when the keyboard's search action fires in the search input.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView editor, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyword = activity.searchInput.getText().toString();
            // Empty input is ignored, but the action is still consumed. Otherwise every match of
            // the separator regex is removed before searching.
            if (!keyword.isEmpty()) {
                keyword = keyword.replaceAll(activity.separator, "");
                SearchActivity.searchFor(activity, keyword);
            }
            return true;
        }
        return false;
    }

}
