/*
 * Runnable that calls the type module activity's setupToolbar each time it runs.
 */
package com.ixdelin.mobile.module.product.activities;

class TypeModuleRefreshTask implements Runnable {

    final TypeModuleActivity activity;

    TypeModuleRefreshTask(TypeModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupToolbar();
    }

}
