/*
 * Result of the top-up payment: paid closes the screen (the balance screen then fetches the member
 * again); not paid says so and stays.
 */
package com.ixdelin.mobile.module.account.activities;

import com.dalvomex.PayResultCallback;
import com.dalvomex.exception.MLException;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.Logger;

class PayCallback extends PayResultCallback {
    final FillMoneyActivity activity;

    PayCallback(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void done(boolean paid, MLException e) {
        if (paid) {
            Logger.showToast(activity, StringResourceIds.activity_pay_success);
            activity.finish();
        } else {
            Logger.showToast(activity, StringResourceIds.activity_pay_fail);
        }
    }
}
