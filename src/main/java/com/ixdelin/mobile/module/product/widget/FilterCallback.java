package com.ixdelin.mobile.module.product.widget;

/**
 * Told when the tags chosen in a ProductFilterView are confirmed.
 */
public interface FilterCallback {
    void onFilterConfirmed();
}
