/*
 * Click listener that starts SearchActivity from the fragment with an explicit Intent carrying no
 * extras.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.SearchActivity;

/**
 * Opens the product search screen.
 */
class SearchClickListener implements View.OnClickListener {
    final ProductFragment fragment;

    SearchClickListener(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The fragment's context field is used to build the Intent, so it must be set before any
        // click.
        fragment.startActivity(new Intent(fragment.context, SearchActivity.class));
    }
}
