/*
 * Lays out a short comment section as rows: a header at index 0, one row per comment, and a "more"
 * footer in the last slot. getItemCount() gives the row count, getItemViewType maps a position to type 0,
 * 1 or 2, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it. The header shows
 * commentCount, which can be changed later through setCommentCount, while the rows show the list
 * held by reference. Every row, footer and header alike, opens ReviewActivity for productId when
 * clicked.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.models.Comment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Comment> comments;
    String productId;
    private int commentCount;
    private boolean loadFailed;
    Context context;

    public CommentListAdapter(List<Comment> comments, String productId, int commentCount , Context context) {
        this.comments = comments;
        this.productId = productId;
        this.commentCount = commentCount;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // With 3 comments this returns 5: header, three comments and footer. With none it returns
        // 1, so only the "no comment" header is shown and no footer is created.
        if (comments.size() > 0) {
            return comments.size() + 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The row type is taken from getItemViewType rather than from the holder, so the three
        // methods must agree on the layout.
        int type = getItemViewType(position);
        if (type == 0) {
            // header configurations
            if (comments.size() == 0) {
                ((HeaderViewHolder) holder).titleView.setText(loadFailed ? R.string.fail_to_get_data : StringResourceIds.activity_detail_no_comment);
            } else {
                ((HeaderViewHolder) holder).titleView.setText(String.format(context.getString(StringResourceIds.activity_detail_review_count),commentCount));
            }
        }else if (type == 2){
        	((MoreFooterViewHolder)holder).moreButton.setOnClickListener(new ReviewMoreListener(this));
        }else if (type == 1) {
        	CommentViewHolder commentHolder = (CommentViewHolder)holder;
        	// The offset of 1 skips the header. Position 1 shows comments.get(0), and the footer's
        	// position never reaches this branch.
        	Comment comment = comments.get(position-1);
        	
            commentHolder.ratingBar.setRating(comment.getScore());
            commentHolder.userNameView.setText(comment.getUserName());
            commentHolder.contentView.setText(comment.getContent());

            Date date = new Date(comment.getCreatedAt());
            // A new formatter is built on every bind, using the default locale and time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            commentHolder.timeView.setText(dateFormat.format(date));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so with an empty list, where getItemCount() is 1, position 0 is the
        // header and not the footer. With 3 comments, position 4 is the footer and positions 1 to
        // 3 are comment rows.
        if (position == 0) {
            return 0;
        } else if (position == getItemCount()-1) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    	RecyclerView.ViewHolder component = null;
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mproduct_item_product_comment_header, parent, false);
            component = new HeaderViewHolder(view);
            view.setTag(component);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mproduct_item_review, parent, false);
            component = new CommentViewHolder(view);
            view.setTag(component);
        } else if (viewType == 2){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mproduct_item_product_comment_footer, parent, false);
            component = new MoreFooterViewHolder(view);
            view.setTag(component);
        }
        // The open-reviews listener goes on the item view of every holder, including the header and
        // footer.
        component.itemView.setOnClickListener(new ReviewOpenListener(this));
        return component;
    }

    /**
     * The header shows the new count once it is bound again; the list itself is not touched.
     */
    public void setCommentCount(int commentCount){
        this.commentCount = commentCount;
        notifyDataSetChanged();
    }

    /**
     * While no comment is shown, the header tells that they could not be loaded.
     */
    public void showLoadFailed() {
        loadFailed = true;
        notifyDataSetChanged();
    }
}
