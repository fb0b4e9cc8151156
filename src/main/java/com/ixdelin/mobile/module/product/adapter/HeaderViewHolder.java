/*
 * Holds the title view of the comment list header, which CommentListAdapter fills with either the
 * "no comment" text or the formatted count.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ViewIds;

public class HeaderViewHolder extends RecyclerView.ViewHolder {

	TextView titleView;
	
	public HeaderViewHolder(View itemView) {
		super(itemView);
		titleView = (TextView)itemView.findViewById(ViewIds.review_title);
	}

}
