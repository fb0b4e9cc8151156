/*
 * Runnable that calls setupToolbar on its SupportActivity when run, so that call can be posted to
 * a Handler.
 */
package com.ixdelin.mobile.module.support.activities;

class ToolbarSetupTask implements Runnable {
    final SupportActivity activity;

    ToolbarSetupTask(SupportActivity supportActivity) {
        activity = supportActivity;
    }

    @Override
    public void run() {
        activity.setupToolbar();
    }
}
