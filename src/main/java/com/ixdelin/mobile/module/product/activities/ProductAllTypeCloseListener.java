/*
 * Toolbar navigation listener that closes ProductAllTypeActivity by calling finish on it.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class ProductAllTypeCloseListener implements View.OnClickListener {

    final ProductAllTypeActivity activity;

    ProductAllTypeCloseListener(ProductAllTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
