/*
 * Opens ReviewActivity for the product id held by a CommentListAdapter, using that adapter's
 * context.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ReviewActivity;

class ReviewOpenListener implements View.OnClickListener {

    final CommentListAdapter adapter;

    ReviewOpenListener(CommentListAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, ReviewActivity.class);
        // The id is read when clicked, not when the listener is created.
        intent.putExtra("id",adapter.productId);
        adapter.context.startActivity(intent);
    }
}
