/*
 * Close-button handler that finishes the require-info activity; like the back handler, it sets no
 * result itself.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

/**
 * 关闭按钮点击事件
 */
class RequireInfoCloseListener implements View.OnClickListener {

    final RequireInfoActivity activity;

    RequireInfoCloseListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }

}
