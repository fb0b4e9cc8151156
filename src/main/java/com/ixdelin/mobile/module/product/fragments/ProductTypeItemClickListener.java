package com.ixdelin.mobile.module.product.fragments;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixdelin.mobile.module.product.activities.ProductAllTypeActivity;
import com.ixdelin.mobile.module.product.activities.ProductsActivity;
import com.ixdelin.mobile.module.product.models.ProductType;

/**
 * Opens a tapped recommended category: the all-categories entry opens the category list, any
 * other its product list. Each page holds 8 categories, so the page index locates the category.
 */
class ProductTypeItemClickListener implements AdapterView.OnItemClickListener {
    final ProductFragment fragment;
    final int page;

    ProductTypeItemClickListener(ProductFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ProductType productType = fragment.productTypes.get(page * 8 + position);
        Intent intent;
        if (productType.isAllCategory()) {
            intent = new Intent(fragment.context, ProductAllTypeActivity.class);
        } else {
            intent = new Intent(fragment.context, ProductsActivity.class);
            intent.putExtra("id", productType.getId());
        }
        intent.putExtra("title", productType.getTitle());
        fragment.startActivity(intent);
    }
}
