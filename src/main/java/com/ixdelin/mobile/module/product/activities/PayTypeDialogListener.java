/*
 * Handles a choice in the pay-type dialog. It updates the label, saves a pay-type code under
 * pay_type in the product_pay_file preferences, and then dismisses the dialog.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.DialogInterface;

import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.utils.PreferencesUtil;

class PayTypeDialogListener implements DialogInterface.OnClickListener {

    final OrderConfirmActivity activity;

    PayTypeDialogListener(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int selectedItem) {
        // Only index 0 stores 1 together with the pay-reach label. Every other index, not just 1,
        // stores 4 together with the online label.
        if (selectedItem == 0) {
            activity.payTypeText.setText(StringResourceIds.activity_order_confirm_pay_reach);
            PreferencesUtil.putInt(activity.context, "product_pay_file", "pay_type", 1);
        } else {
            activity.payTypeText.setText(StringResourceIds.activity_order_confirm_pay_online);
            PreferencesUtil.putInt(activity.context, "product_pay_file", "pay_type", 4);
        }
        dialogInterface.dismiss();
    }
}
