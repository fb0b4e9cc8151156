/*
 * Opens ProductDetailActivity for a tapped search result and passes its id in the "id" extra, the
 * same key the products list uses. The row position indexes the activity's results list directly.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {

    final SearchActivity activity;

    SearchResultItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent detailIntent = new Intent(activity, ProductDetailActivity.class);
        detailIntent.putExtra("id", activity.results.get(i).getId());
        activity.startActivity(detailIntent);
    }

}
