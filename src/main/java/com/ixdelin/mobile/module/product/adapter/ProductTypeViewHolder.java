/*
 * Holds the icon and title views of a product type row and binds a ProductType to them. The icon
 * URL goes through the Picasso chain with a CircleTransform and def_category. Each bind fixes a
 * new click listener to the holder's itemView.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.CircleTransform;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.ProductDrawable;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.models.ProductType;

/**
 * Product type view holder
 */
public class ProductTypeViewHolder extends RecyclerView.ViewHolder {

    private ImageView iconView;
    private TextView titleView;

    public ProductTypeViewHolder(View itemView) {
        super(itemView);
        iconView = (ImageView)itemView.findViewById(ViewIds.type_icon);
        titleView = (TextView)itemView.findViewById(ViewIds.type_title);
    }

    public void bind(ProductType productType, com.ixdelin.mobile.module.product.callback.ProductTypeListener clickListener, Context context) {
        // def_category is given to both placeholder and error in this chain, along with the
        // CircleTransform, before the chain ends with iconView.
        Picasso.with(context)
        .load(ImageUrlUtil.formatUrl(productType.getIcon()))
        .transform(new CircleTransform())
        .placeholder(ProductDrawable.def_category)
        .error(ProductDrawable.def_category)
        .fit()
        .centerCrop()
        .into(iconView);
        titleView.setText(productType.getTitle());
        // A new listener is created on every bind and captures the current type, so a reused
        // holder reports the type it now shows.
        itemView.setOnClickListener(new ProductTypeClickListener(this, clickListener, productType));
    }
}
