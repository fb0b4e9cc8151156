/*
 * Shows a read-only product list. Each row displays a cover image, a subscript label, the title,
 * up to three tags, the price, the struck-through original price, a stock or comment line, and the
 * sales count. Row views are looked up once per inflation and cached in a ProductViewHolder kept
 * as the row tag. There is no click or state handling, so each call to getView depends only on the
 * product at that position.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.widget.Tag;
import com.ixdelin.mobile.module.common.widget.TagView;
import com.ixdelin.mobile.module.product.IntegerResources;
import com.ixdelin.mobile.module.product.ProductDrawable;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends BaseAdapter {

    private Context context;
    /**
     * Kept by reference, so getCount and getView read the caller's current list.
     */
    private ArrayList<Product> products;

    public ProductListAdapter(Context context, ArrayList<Product> products) {
        this.context = context;
        this.products = products;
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
        ProductViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mproduct_item_product, parent, false);
            holder = new ProductViewHolder();
            holder.image = (ImageView) convertView.findViewById(ViewIds.product_image);
            holder.label = (TextView) convertView.findViewById(ViewIds.product_label);
            holder.title = (TextView) convertView.findViewById(ViewIds.product_title);
            holder.subtitle = (TagView) convertView.findViewById(ViewIds.product_subtitle);
            holder.price = (TextView) convertView.findViewById(ViewIds.product_price);
            holder.originalPrice = (TextView) convertView.findViewById(ViewIds.product_original_price);
            holder.commentCount = (TextView) convertView.findViewById(ViewIds.product_comment_count);
            holder.sellCount = (TextView) convertView.findViewById(ViewIds.product_sell_count);
            convertView.setTag(holder);
        } else {
            holder = (ProductViewHolder) convertView.getTag();
        }
        Product product = products.get(position);
        // The cover is loaded through Picasso only when the product has icons. Otherwise the
        // default image is set directly, so a recycled row does not keep another product's
        // picture.
        if (product.getIcons() != null && product.getIcons().size() != 0) {
            com.squareup.picasso.Picasso.with(context).load(ImageUrlUtil.buildUrl(product.getCoverIcon())).
                    placeholder(ProductDrawable.def_item).into(holder.image);
        } else {
            holder.image.setImageResource(ProductDrawable.def_item);
        }

        // The label is made visible up front because the default branch hides it and recycled rows
        // may arrive hidden.
        holder.label.setVisibility(View.VISIBLE);
        // Subscript codes 1 to 4 choose the hot, panic, recommend and special text with matching
        // colours. Any other value, such as 0, hides the label.
        switch (product.getSubscript()) {
            case 1:
                holder.label.setText(StringResourceIds.product_subscript_hot);
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.hot_sale));
                break;
            case 2:
                holder.label.setText(StringResourceIds.product_subscript_panic);
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.scare_buying));
                break;
            case 3:
                holder.label.setText(StringResourceIds.product_subscript_recommend);
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.recommend));
                break;
            case 4:
                holder.label.setText(StringResourceIds.product_subscript_special);
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.special_offer));
                break;
            default:
                holder.label.setVisibility(View.GONE);
                break;
        }

        holder.title.setText(product.getTitle());
        // The loop walks every tag but adds only the first three. For example, five tags yield the
        // first three, joined with a space and all coloured color_primary. A null or empty tag
        // list hides the view.
        if (product.getTag() != null && !product.getTag().isEmpty()) {
            holder.subtitle.setVisibility(View.VISIBLE);
            List<Tag> tagItems = new ArrayList<>();
            // show at most three tags
            for (String tag : product.getTag()) {
                if (tagItems.size() < 3) {
                    tagItems.add(new Tag(tag, context.getResources().getColor(R.color.color_primary)));
                }
            }
            holder.subtitle.setTags(tagItems, " ");
        } else {
            holder.subtitle.setVisibility(View.GONE);
        }

        holder.price.setText(String.format(context.getString(StringResourceIds.product_price), DensityUtil.formatPrice(product.getPrice())));
        DensityUtil.applyPriceStyle(holder.price);
        // An original price of 0 means there is none, so the view is hidden. Any other value is
        // shown with a strike-through.
        if (product.getOriginalPrice() == 0) {
            holder.originalPrice.setVisibility(View.GONE);
        } else {
            holder.originalPrice.setVisibility(View.VISIBLE);
            holder.originalPrice.setText(String.format(context.getString(StringResourceIds.activity_product_detail_unit_origin), DensityUtil.formatPrice(product.getOriginalPrice())));
            DensityUtil.applyPriceStyle(holder.originalPrice);
            holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // When stock is enforced and zero, the comment line shows the no-stock text and is always
        // visible. Otherwise it shows the comment count, and only when the integer resource
        // product_is_show_comment equals 1.
        if (product.getStockControl() == 1 && product.getStock() == 0) {
            holder.commentCount.setText(StringResourceIds.product_no_stock);
            holder.commentCount.setVisibility(View.VISIBLE);
        } else {
            holder.commentCount.setText(String.format(context.getString(StringResourceIds.product_comment_count), product.getCommentNum()));
            if (context.getResources().getInteger(IntegerResources.product_is_show_comment) == 1) {
                holder.commentCount.setVisibility(View.VISIBLE);
            } else {
                holder.commentCount.setVisibility(View.GONE);
            }
        }
        // The displayed sales are the base count plus actual sales. For example, a base of 100 and
        // 23 sold is formatted from 123.
        holder.sellCount.setText(String.format(context.getString(StringResourceIds.product_sell_count), DensityUtil.formatCount(product.getBaseSaleCount() + product.getSaleCount())));
        return convertView;
    }
}
