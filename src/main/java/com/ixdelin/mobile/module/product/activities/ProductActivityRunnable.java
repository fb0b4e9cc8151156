/*
 * Runnable that calls initToolbar on the held ProductActivity each time it runs.
 */
package com.ixdelin.mobile.module.product.activities;

class ProductActivityRunnable implements Runnable {

    final ProductActivity activity;

    ProductActivityRunnable(ProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initToolbar();
    }
}
