/*
 * Runnable that calls the type module activity's setupToolbar each time it runs.
 */
package com.ixdelin.mobile.module.product.activities;

class TypeModuleToolbarTask implements Runnable {

    final TypeModuleActivity activity;

    TypeModuleToolbarTask(TypeModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setupToolbar();
    }

}
