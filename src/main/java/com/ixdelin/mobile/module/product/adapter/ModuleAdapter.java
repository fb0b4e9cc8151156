/*
 * Shows one category's products in a RecyclerView. At most one row of top products comes first,
 * then one row per new product. Counting, view types and binding all derive positions from
 * topCount(). Both the top row and the single rows are filled by bindProduct, so every product
 * cell shows the same title, price, image and tap behaviour. setData swaps both lists at once and
 * redraws everything.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.product.ProductDrawable;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.List;

/**
 * The modules of one category: a row of its top products first (when it has any), then its
 * newest products one per row. Either list may be null while it loads.
 */
public class ModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_TOP = 0;
    private static final int TYPE_NEW = 1;

    private Context context;
    /**
     * This list and newProducts are held by reference and may be null; a null list counts as empty
     * everywhere.
     */
    private List<Product> typeProducts;
    private List<Product> newProducts;

    public ModuleAdapter(Context context, List<Product> typeProducts, List<Product> newProducts) {
        this.context = context;
        this.typeProducts = typeProducts;
        this.newProducts = newProducts;
    }

    /**
     * Either argument may be null. The whole list is redrawn because the top row can appear or
     * vanish.
     */
    public void setData(List<Product> typeProducts, List<Product> newProducts) {
        this.typeProducts = typeProducts;
        this.newProducts = newProducts;
        notifyDataSetChanged();
    }

    /**
     * The row count is 1 when there is at least one top product and 0 otherwise. All the top
     * products share that one row, however many there are.
     */
    private int topCount() {
        return typeProducts == null || typeProducts.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Example: 3 top products and 5 new ones give 1 + 5 = 6 rows. With no top products the
        // same 5 give 5 rows.
        return topCount() + (newProducts == null ? 0 : newProducts.size());
    }

    @Override
    public int getItemViewType(int position) {
        return position < topCount() ? TYPE_TOP : TYPE_NEW;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_TOP) {
            view = new LinearLayout(context);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            // The top row is a LinearLayout built in code, and LinearLayout's default orientation
            // is horizontal, so its cells sit side by side.
            view = LayoutInflater.from(context).inflate(R.layout.mproduct_item_module_product, parent, false);
        }
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_TOP) {
            // The top products share the row, each standing above its title and price.
            LinearLayout row = (LinearLayout) holder.itemView;
            // A recycled top row still holds the cells of its last bind, so they are cleared
            // before the current ones are added.
            row.removeAllViews();
            for (Product product : typeProducts) {
                // The inflated root of mproduct_item_module_product must be a LinearLayout,
                // because the cast and setOrientation rely on it.
                LinearLayout cell = (LinearLayout) LayoutInflater.from(context)
                        .inflate(R.layout.mproduct_item_module_product, row, false);
                cell.setOrientation(LinearLayout.VERTICAL);
                // A width of 0 with weight 1 gives every top product an equal share of the row's
                // width.
                cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                bindProduct(cell, product);
                row.addView(cell);
            }
        } else {
            // Positions shift down by the top row. With a top row, position 4 reads newProducts
            // index 3; without one, it reads index 4.
            bindProduct(holder.itemView, newProducts.get(position - topCount()));
        }
    }

    private void bindProduct(View view, final Product product) {
        // Like every other product list, a tap opens the product's details by its id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                intent.putExtra("id", product.getId());
                context.startActivity(intent);
            }
        });
        ((TextView) view.findViewById(ViewIds.product_title)).setText(product.getTitle());
        TextView price = (TextView) view.findViewById(ViewIds.product_price);
        price.setText(String.format(context.getString(StringResourceIds.product_price), DensityUtil.formatPrice(product.getPrice())));
        ImageView image = (ImageView) view.findViewById(ViewIds.product_image);
        // Only a product with a non-empty icon list loads its cover icon from the network.
        // Otherwise the default image is set directly, so a recycled view never keeps another
        // product's picture.
        if (product.getIcons() != null && !product.getIcons().isEmpty()) {
            Picasso.with(context).load(ImageUrlUtil.buildUrl(product.getCoverIcon()))
                    .placeholder(ProductDrawable.def_item).into(image);
        } else {
            image.setImageResource(ProductDrawable.def_item);
        }
    }
}
