/*
 * Opens ProductsActivity for a chosen category and passes its title and id as the "title" and "id"
 * extras. ProductsActivity reads "id" to load products and uses "title" for its toolbar.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;

import com.ixdelin.mobile.module.product.callback.ProductTypeListener;
import com.ixdelin.mobile.module.product.models.ProductType;

class ProductTypeClickListener implements ProductTypeListener {

    final ProductAllTypeActivity activity;

    ProductTypeClickListener(ProductAllTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(ProductType productType) {
        Intent intent = new Intent(activity, ProductsActivity.class);
        intent.putExtra("title", productType.getTitle());
        intent.putExtra("id", productType.getId());
        activity.startActivity(intent);
    }
}
