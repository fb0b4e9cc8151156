/*
 * Builds one Comment per product in the constructor and keeps them in product order, so
 * getComments can be read at submit time without walking the list's rows. Each position's row is
 * inflated once and cached. Its rating and text listeners write straight into that position's
 * Comment, so what was entered stays in the list even after the row scrolls away.
 */
package com.ixdelin.mobile.module.order.adapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.product.models.Comment;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.ArrayList;
import java.util.List;

/**
 * One review row per product of an order: a score (5 until changed) and a text. Each row keeps its
 * own view, so what is typed stays with its product; getComments lines up with the products.
 */
public class CommentAdapter extends BaseAdapter {

    private Context context;
    private List<ProductData> products;
    private List<Comment> comments = new ArrayList<>();
    private View[] rows;

    public CommentAdapter(Context context, List<ProductData> products) {
        this.context = context;
        this.products = products;
        // One slot per product, sized once. getView indexes this array by position, so the product
        // list must not grow after the adapter is built.
        rows = new View[products.size()];
        for (ProductData product : products) {
            Comment comment = new Comment();
            comment.setProductId(product.getId());
            // A product the user never touches still shows up in getComments, with score 5 and
            // empty text.
            comment.setScore(5);
            comment.setContent("");
            comments.add(comment);
        }
    }

    public List<Comment> getComments() {
        return comments;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored: a recycled row would still carry another product's listeners, so
        // each position keeps its own view.
        if (rows[position] == null) {
            View row = LayoutInflater.from(context).inflate(R.layout.morder_item_comment, parent, false);
            // Captured by both listeners below, so every edit in this row lands on this product's
            // Comment.
            final Comment comment = comments.get(position);
            ((TextView) row.findViewById(R.id.item_comment_product)).setText(products.get(position).getTitle());
            ((RatingBar) row.findViewById(R.id.item_comment_rate)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    comment.setScore(rating);
                }
            });
            ((EditText) row.findViewById(R.id.item_comment_edit)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    comment.setContent(s.toString());
                }
            });
            rows[position] = row;
        }
        return rows[position];
    }
}
