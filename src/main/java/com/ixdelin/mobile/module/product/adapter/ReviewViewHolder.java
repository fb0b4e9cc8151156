/*
 * Looks up the rating, user name, content and time views of a review row once, when the holder is
 * built. ReviewAdapter.bindReview fills them for each comment.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ViewIds;

public class ReviewViewHolder extends RecyclerView.ViewHolder {

	RatingBar ratingBar;
	TextView userNameView, contentView, timeView;
    
	public ReviewViewHolder(View itemView) {
		super(itemView);
		// The view IDs are the same ones CommentViewHolder uses, since both inflate the same
		// review row layout.
		ratingBar = (RatingBar)itemView.findViewById(ViewIds.rating);
    	userNameView = (TextView)itemView.findViewById(ViewIds.username);
    	contentView = (TextView)itemView.findViewById(ViewIds.content);
    	timeView = (TextView)itemView.findViewById(ViewIds.review_time);
	}

}
