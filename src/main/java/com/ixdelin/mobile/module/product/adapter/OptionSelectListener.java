/*
 * Callback through which ReceiptOptionAdapter and its helpers report the index of the chosen or
 * edited option.
 */
package com.ixdelin.mobile.module.product.adapter;

public interface OptionSelectListener {
    void onOptionSelected(int optionIndex);
}
