/*
 * Holds the "more" button of the comment list footer; CommentListAdapter attaches a
 * ReviewMoreListener to it on each bind.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.ixdelin.mobile.module.product.ViewIds;

public class MoreFooterViewHolder extends RecyclerView.ViewHolder {

	Button moreButton;
	
	public MoreFooterViewHolder(View itemView) {
		super(itemView);
		moreButton = (Button)itemView.findViewById(ViewIds.review_more);
	}

}
