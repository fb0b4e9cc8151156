/*
 * Runnable whose only work is calling initToolbar on the AccountActivity it holds.
 */
package com.ixdelin.mobile.module.account.activities;

class InitToolbarRunnable implements Runnable {
    final AccountActivity activity;

    InitToolbarRunnable(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.initToolbar();
    }
}
