/*
 * Shows a product's service terms in a RecyclerView. Each row is a TermsItemView created in code
 * and showing only the term's title.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.models.TermsInfo;
import com.ixdelin.mobile.module.product.widget.TermsItemView;

import java.util.List;

/**
 * One row per service term of a product, in the terms sheet of the detail screen.
 */
public class TermsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * The list is held by reference. A change to it appears only after the caller notifies the
     * adapter.
     */
    private final List<TermsInfo> terms;

    public TermsAdapter(Context context, List<TermsInfo> terms) {
        this.context = context;
        this.terms = terms;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is a single view type, so viewType is ignored, and no layout is inflated.
        return new RecyclerView.ViewHolder(new TermsItemView(context)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TermsItemView) holder.itemView).setTitle(terms.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }
}
