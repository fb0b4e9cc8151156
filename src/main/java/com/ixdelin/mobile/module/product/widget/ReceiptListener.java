package com.ixdelin.mobile.module.product.widget;

/**
 * Told what the user picks in a ReceiptDialog: its type, its content and its heading, or a reset
 * when the user wants no receipt.
 */
public interface ReceiptListener {
    void onReset();

    void onTypeChanged(String type);

    void onContentChanged(String content);

    void onHeadingChanged(String heading);
}
