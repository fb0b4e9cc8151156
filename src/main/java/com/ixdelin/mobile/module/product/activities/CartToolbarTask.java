/*
 * Runnable that calls the cart activity's initToolbar each time it is run.
 */
package com.ixdelin.mobile.module.product.activities;

class CartToolbarTask implements Runnable {

    final CartActivity activity;

    CartToolbarTask(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initToolbar();
    }

}
