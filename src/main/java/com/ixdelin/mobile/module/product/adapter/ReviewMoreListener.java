/*
 * Opens ReviewActivity for the CommentListAdapter's product id when the footer's "more" button is
 * tapped.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.product.activities.ReviewActivity;

class ReviewMoreListener implements View.OnClickListener{

	final CommentListAdapter adapter;
	
	ReviewMoreListener(CommentListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, ReviewActivity.class);
        // The extra key "id" matches the one ReviewOpenListener uses, so both paths start the
        // activity the same way.
        intent.putExtra("id",adapter.productId);
        adapter.context.startActivity(intent);
	}

}
