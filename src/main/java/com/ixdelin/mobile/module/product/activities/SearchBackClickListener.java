/*
 * Back button handler of the search screen that closes it directly with finish(), bypassing
 * onBackPressed.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class SearchBackClickListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchBackClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
