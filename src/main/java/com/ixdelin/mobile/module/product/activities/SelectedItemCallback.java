package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.product.widget.ReceiptListener;

/**
 * Receipt listener that copies the receipt dialog's type, content and heading into the order
 * confirm activity. A reset clears all three back to null and empties the shown heading.
 */
class SelectedItemCallback implements ReceiptListener {

    final OrderConfirmActivity activity;

    SelectedItemCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReset() {
        activity.receiptType = null;
        activity.receiptContent = null;
        activity.receiptHeading = null;
        activity.receiptText.setText(activity.receiptHeading);
    }

    @Override
    public void onTypeChanged(String type) {
        activity.receiptType = type;
    }

    @Override
    public void onContentChanged(String receiptContent) {
        activity.receiptContent = receiptContent;
    }

    @Override
    public void onHeadingChanged(String heading) {
        activity.receiptHeading = heading;
        // Only the heading is shown on screen, so only a heading change or a reset updates
        // receiptText.
        activity.receiptText.setText(activity.receiptHeading);
    }
}
