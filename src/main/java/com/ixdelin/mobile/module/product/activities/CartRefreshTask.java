/*
 * Runnable that calls the cart activity's initToolbar each time it is run.
 */
package com.ixdelin.mobile.module.product.activities;

class CartRefreshTask implements Runnable {

    final CartActivity activity;

    CartRefreshTask(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initToolbar();
    }

}
