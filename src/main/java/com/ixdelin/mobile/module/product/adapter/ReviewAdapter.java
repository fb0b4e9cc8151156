/*
 * Shows all loaded reviews as rows and, together with ReviewScrollListener, asks for more when the
 * list is scrolled to its end. The constructor registers that listener on the given RecyclerView.
 * The listener then updates the package-private loading, visibleItemCount, firstVisibleItem and
 * previousTotal fields here and calls loadMoreListener.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.models.Comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Comment> comments;
	/**
	 * loading starts false and previousTotal starts 0; only ReviewScrollListener changes them.
	 */
	boolean loading;
	int visibleItemCount;
	int firstVisibleItem;
	int previousTotal;
	com.ixdelin.mobile.module.product.listener.ReviewScrollObserver loadMoreListener;
	
	public ReviewAdapter(List<Comment> comments,
			RecyclerView recyclerView) {
		super();

		this.comments = comments;
		
		// scroll handler
        final LinearLayoutManager layout = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The listener receives this adapter and the layout manager, through which it reads the
        // first visible position.
        recyclerView.addOnScrollListener(new ReviewScrollListener(this,layout));
		
	}

	@Override
    public int getItemCount() {
        // The count comes from the list held by reference, so new reviews appended by the caller
        // are counted.
        return comments.size();
    }
	
	/**
	 * The view type is not used; every row has the same layout.
	 */
	public ReviewViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mproduct_item_review, parent, false);
        ReviewViewHolder component = new ReviewViewHolder(convertView);
        convertView.setTag(component);
        return component;
    }

	@Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
		bindReview((ReviewViewHolder)holder, position);
    }
	
	public void bindReview(ReviewViewHolder holder, int position){
		Comment comment = comments.get(position);
		holder.ratingBar.setRating(comment.getScore());
        holder.userNameView.setText(comment.getUserName());
        holder.contentView.setText(comment.getContent());

        // The creation time is passed to new Date, and the formatter below uses the default locale
        // and time zone.
        Date date = new Date(comment.getCreatedAt());
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        holder.timeView.setText(dateFormat.format(date));
	}

    /**
     * This must be set before the list is scrolled to its end, because ReviewScrollListener calls
     * it without checking for null.
     */
    public void setLoadMoreListener(com.ixdelin.mobile.module.product.listener.ReviewScrollObserver loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	@Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }
}
