/*
 * Opens ProductDetailActivity for the tapped row of the products list and passes the product id in
 * the "id" extra.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ixdelin.mobile.module.product.models.Product;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    final ProductsActivity activity;

    ProductItemClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's products list directly, so adapter rows must match
        // that list one to one.
        Product product = activity.products.get(position);
        Intent detailIntent = new Intent(activity, ProductDetailActivity.class);
        detailIntent.putExtra("id", product.getId());
        activity.startActivity(detailIntent);
    }

}
