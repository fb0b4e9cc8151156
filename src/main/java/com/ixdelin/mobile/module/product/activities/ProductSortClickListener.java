/*
 * Opens the sort dialog of the products list, offering six sort orders, and passes the picked
 * index to ProductSortItemClickListener.
 */
package com.ixdelin.mobile.module.product.activities;

import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ixdelin.mobile.module.product.R;

class ProductSortClickListener implements View.OnClickListener {

    final ProductsActivity activity;

    ProductSortClickListener(ProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder sortBuilder = new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
        // The order of these six labels sets the index given to changeSort, so 2 is the price-up
        // entry. The preselected row is read from the activity's lastSortIndex field, which
        // ProductSortItemClickListener updates.
        sortBuilder.setSingleChoiceItems(new CharSequence[]{activity.getString(R.string.activity_search_sort_begin_time_down), activity.getString(R.string.activity_search_sort_begin_time_up), activity.getString(R.string.activity_search_sort_price_up), activity.getString(R.string.activity_search_sort_price_down), activity.getString(R.string.activity_search_sort_sell_down), activity.getString(R.string.activity_search_sort_sell_up)}, activity.lastSortIndex, new ProductSortItemClickListener(this));
        AlertDialog sortDialog = sortBuilder.create();
        sortDialog.show();
    }

}
