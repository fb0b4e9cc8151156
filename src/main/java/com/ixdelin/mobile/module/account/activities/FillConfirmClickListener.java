/*
 * Confirm of the top-up: an amount of at least 0.01 is needed; then the payment starts.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.Logger;

/**
 * Checks the typed top-up amount before FillMoneyActivity starts the payment.
 */
class FillConfirmClickListener implements View.OnClickListener {
    final FillMoneyActivity activity;

    FillConfirmClickListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String amount = activity.amountInput.getText().toString();
        // The amount is rounded to hundredths, so "0.004" gives 0 and is refused while "0.006"
        // gives 1 and passes. A lone "." is refused before Double.valueOf, which would throw on
        // it.
        if (TextUtils.isEmpty(amount) || amount.equals(".") || Math.round(Double.valueOf(amount) * 100) < 1) {
            Logger.showToast(activity, StringResourceIds.activity_fill_money_confirm_error);
            return;
        }
        // No progress view is shown here; submitPay is called straight away.
        activity.submitPay();
    }
}
