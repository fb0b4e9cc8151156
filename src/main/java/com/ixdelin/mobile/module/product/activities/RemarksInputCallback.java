/*
 * Input callback that copies the entered text into the order remarks field. Cancelling leaves the
 * existing remarks text unchanged.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.InputCallback;

class RemarksInputCallback implements InputCallback {

    final OrderConfirmActivity activity;

    RemarksInputCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String remarks) {
        activity.remarksText.setText(remarks);
    }

    @Override
    public void onCancel() {
    }
}
