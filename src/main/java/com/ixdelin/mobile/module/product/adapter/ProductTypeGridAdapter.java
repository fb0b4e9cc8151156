/*
 * Shows one page of product types in a grid, at most eight per page. The constructor copies only
 * that page's slice out of the full list. getView reuses row views through
 * ProductTypeGridViewHolder, sets the title, and runs the icon URL through the Picasso chain with
 * def_category.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.ProductDrawable;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.ArrayList;

public class ProductTypeGridAdapter extends BaseAdapter {

    private ArrayList<ProductType> items;
    private Context context;

    public ProductTypeGridAdapter(
            Context context,
            ArrayList<ProductType> items,
            int pageNo) {
        super();
        this.context = context;
        // A fresh list is built, so later changes to the caller's list do not affect this page.
        this.items = new ArrayList<>();
        // each page shows eight types
        for (int i = pageNo * 8;
        i < pageNo * 8 + 8; i++) {
            // This bound check stops the short last page from reading past the end of the list.
            if (i < items.size())
                this.items.add(items.get(i));
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductTypeGridViewHolder component = null;
        // A new row is inflated and its views looked up only when there is no view to reuse;
        // otherwise the holder comes from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mproduct_item_product_type, parent, false);
            component = new ProductTypeGridViewHolder();
            component.titleView = (TextView)convertView.findViewById(ViewIds.title);
            component.imageView = (ImageView)convertView.findViewById(ViewIds.image);
            convertView.setTag(component);
        } else {
            component = (ProductTypeGridViewHolder) convertView.getTag();
        }

        // Title and icon are set on every call, so a reused row never keeps the previous item's
        // content.
        component.titleView.setText(items.get(position).getTitle());
        Picasso.with(context)
            .load(ImageUrlUtil.formatUrl(items.get(position).getIcon()))
            .placeholder(ProductDrawable.def_category)
            .into(component.imageView);
        return convertView;
    }
}
