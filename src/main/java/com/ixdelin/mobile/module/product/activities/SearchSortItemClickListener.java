/*
 * Stores the chosen sort index so the dialog reopens on it, dismisses the dialog, then applies the
 * sort on the search screen.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;

class SearchSortItemClickListener implements DialogInterface.OnClickListener {

    final SearchSortClickListener parent;

    SearchSortItemClickListener(SearchSortClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.lastSortIndex = which;
        dialog.dismiss();
        SearchActivity.sortBy(parent.activity, which);
    }

}
