/*
 * Looks up the rating, user name, content and time views of a review row once, when the holder is
 * built. CommentListAdapter fills them when it binds a comment.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ViewIds;

public class CommentViewHolder extends RecyclerView.ViewHolder {

	RatingBar ratingBar;
	TextView userNameView, contentView, timeView;
    
	public CommentViewHolder(View itemView) {
		super(itemView);
		// The view IDs must exist in the inflated layout, or the fields stay null and binding
		// fails.
		ratingBar = (RatingBar)itemView.findViewById(ViewIds.rating);
    	userNameView = (TextView)itemView.findViewById(ViewIds.username);
    	contentView = (TextView)itemView.findViewById(ViewIds.content);
    	timeView = (TextView)itemView.findViewById(ViewIds.review_time);
	}

}
