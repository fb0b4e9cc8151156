package com.ixdelin.mobile.module.product.callback;

import com.ixdelin.mobile.module.product.models.ProductType;

/**
 * Told which category row was tapped.
 */
public interface ProductTypeListener {
    void onOptionSelected(ProductType productType);
}
