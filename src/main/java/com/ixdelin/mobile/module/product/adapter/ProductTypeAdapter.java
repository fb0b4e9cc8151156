/*
 * Shows all product types as clickable rows. getItemCount() gives the count, onCreateViewHolder
 * inflates a ProductTypeViewHolder, and onBindViewHolder asks the holder to bind the type at that
 * position together with the shared ProductTypeListener. The list is held by reference, and the
 * click callback is passed into each bind.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.List;

/**
 * Product type recycler adapter
 */
public class ProductTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductType> types;
    private com.ixdelin.mobile.module.product.callback.ProductTypeListener clickListener;
    private Context context;

    public ProductTypeAdapter(
            List<ProductType> types,
            com.ixdelin.mobile.module.product.callback.ProductTypeListener clickListener,
            Context context) {
        super();
        this.types = types;
        this.clickListener = clickListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The list size is the row count, and there are no header or footer rows.
        return types.size();
    }

    /**
     * The view type from onCreateViewHolder is not used.
     */
    public ProductTypeViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.mproduct_item_all_product_type, parent, false);
        ProductTypeViewHolder component = new ProductTypeViewHolder(convertView);
        convertView.setTag(component);
        return component;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ProductTypeViewHolder
        // instances.
        bindItem((ProductTypeViewHolder) holder, position);
    }

    public void bindItem(ProductTypeViewHolder holder, int position) {
        // The position must be within the list, because it is passed to types.get unchecked.
        holder.bind(types.get(position), clickListener, context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createItemHolder(parent, viewType);
    }
}
