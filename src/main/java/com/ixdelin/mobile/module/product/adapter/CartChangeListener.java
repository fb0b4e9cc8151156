/*
 * Callback that cart adapters call after an item's quantity or checked state is saved.
 */
package com.ixdelin.mobile.module.product.adapter;

public interface CartChangeListener {
    void onCartChanged();
}
