/*
 * Binds the lines of one order to rows. The cover loads through Picasso from the URL that
 * ImageUrlUtil builds, with a placeholder until it arrives. The texts are filled from the item,
 * with price and count formatted through string resources. Views are recycled via convertView, and
 * every field is set again on each bind.
 */
package com.ixdelin.mobile.module.order.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.product.models.Item;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * The product lines of one order: cover, title, chosen attributes, price and count.
 */
public class ProductListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Item> items;

    public ProductListAdapter(Context context, ArrayList<Item> items) {
        this.context = context;
        this.items = items;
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
        // A recycled view arrives holding the previous item's texts and image; all of them are
        // overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.morder_item_order_product, parent, false);
        }
        Item item = items.get(position);
        // Picasso cancels an earlier request aimed at the same ImageView, so a recycled row does
        // not end up with the previous product's cover; the placeholder shows while this one
        // loads.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(item.getCoverIcon())).placeholder(R.drawable.def_item)
                .into((ImageView) convertView.findViewById(R.id.item_order_product_icon));
        ((TextView) convertView.findViewById(R.id.item_order_product_title)).setText(item.getTitle());
        ((TextView) convertView.findViewById(R.id.item_order_product_attr)).setText(item.getCustomAttrInfo());
        ((TextView) convertView.findViewById(R.id.item_order_product_price)).setText(
                context.getString(R.string.activity_my_order_product_price, DensityUtil.formatPrice(item.getPrice())));
        ((TextView) convertView.findViewById(R.id.item_order_product_no)).setText(
                context.getString(R.string.activity_my_order_product_no, item.getCount()));
        return convertView;
    }
}
