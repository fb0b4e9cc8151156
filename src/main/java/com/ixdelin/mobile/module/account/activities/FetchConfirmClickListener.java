/*
 * Confirm of the withdrawal form: an amount above zero, a name and a card number are needed; then
 * the application is sent (the server refuses more than the balance).
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.Logger;

class FetchConfirmClickListener implements View.OnClickListener {
    final FetchMoneyActivity activity;

    FetchConfirmClickListener(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String amount = activity.amountInput.getText().toString();
        if (TextUtils.isEmpty(amount) || amount.equals(".")
                || Math.round(Double.valueOf(amount) * 100) < 1
                || TextUtils.isEmpty(activity.nameInput.getText())
                || TextUtils.isEmpty(activity.cardInput.getText())) {
            Logger.showToast(activity, StringResourceIds.activity_fetch_money_confirm_error);
            return;
        }
        activity.progressArea.setVisibility(View.VISIBLE);
        activity.submitApply();
    }
}
