/*
 * Shows the cart's ProductData items as list rows and lets the user tick items and change
 * quantities. getView fills a row from its product, caches the row's views in a CartViewHolder,
 * and stores the row position in the minus and add buttons' tags. onClick reads that tag back,
 * changes the product's count in place, saves it through CartManager, tells the optional
 * CartChangeListener, and rebinds all rows. Checkbox toggles go through a CartItemCheckListener
 * created on each bind, which reads this adapter's package-private context, listener and
 * checkedDrawable fields.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.util.ArrayList;

public class CartAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * context and listener are package-private because CartItemCheckListener reads them. listener
     * may be null, and every call site here checks it.
     */
    Context context;
    CartChangeListener listener;
    /**
     * The list is kept by reference, so count and checked changes alter the caller's ProductData
     * objects, and getCount reflects the list's current size.
     */
    private ArrayList<ProductData> products;

    /**
     * Tinted once in the constructor and shared by every checked checkbox, both here and in
     * CartItemCheckListener.
     */
    Drawable checkedDrawable;

    public CartAdapter(Context context, ArrayList<ProductData> products, CartChangeListener listener) {
        this.context = context;
        this.products = products;
        this.listener = listener;
        checkedDrawable = this.context.getResources().getDrawable(R.drawable.ic_pay_selected);
        // SRC_ATOP keeps the icon's shape and paints it in color_primary.
        checkedDrawable.setColorFilter(this.context.getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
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
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CartViewHolder holder;
        // Only a newly inflated row looks up its views. A recycled row gets its holder back from
        // the view tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mproduct_item_product_cart, parent, false);
            holder = new CartViewHolder();
            holder.checkBox = (CheckBox) convertView.findViewById(ViewIds.checkbox);
            holder.image = (ImageView) convertView.findViewById(ViewIds.product_image);
            holder.title = (TextView) convertView.findViewById(ViewIds.product_title);
            holder.tip = (TextView) convertView.findViewById(ViewIds.product_tip);
            holder.price = (TextView) convertView.findViewById(ViewIds.product_price);
            holder.originalPrice = (TextView) convertView.findViewById(ViewIds.product_original_price);
            holder.minusBtn = (ImageButton) convertView.findViewById(ViewIds.minus_btn);
            holder.count = (TextView) convertView.findViewById(ViewIds.product_count);
            holder.attr = (TextView) convertView.findViewById(ViewIds.product_attr);
            holder.label = (TextView) convertView.findViewById(ViewIds.product_label);
            holder.addBtn = (ImageButton) convertView.findViewById(ViewIds.add_btn);
            convertView.setTag(holder);
        } else {
            holder = (CartViewHolder) convertView.getTag();
        }
        ProductData product = products.get(position);

        com.squareup.picasso.Picasso.with(context).load(ImageUrlUtil.buildUrl(product.getImageUrl())).
                placeholder(R.drawable.def_item).into(holder.image);
        holder.title.setText(product.getTitle());
        holder.attr.setText(product.getAttrContent());
        holder.price.setText(String.format(context.getString(StringResourceIds.product_price),
                DensityUtil.formatPrice(product.getPrice())));
        DensityUtil.applyPriceStyle(holder.price);
        // The tip is made visible first because an earlier bind of this recycled row may have
        // hidden it. Each branch below then sets its own text or hides it.
        holder.tip.setVisibility(View.VISIBLE);
        if (product.isValid()) {
            holder.count.setText(String.valueOf(product.getCount()));
            // A stockControl of 1 means stock is enforced. Stock 0 shows the no-stock text, and
            // any other value shows the formatted stock count. Without stock control the tip is
            // hidden.
            if (product.getStockControl() == 1) {
                if (product.getStock() == 0) {
                    holder.tip.setText(StringResourceIds.product_no_stock);
                } else {
                    holder.tip.setText(String.format(context.getString(StringResourceIds
                            .activity_product_detail_stock), product.getStock()));
                }
            } else {
                holder.tip.setVisibility(View.GONE);
            }
        } else {
            // Invalid products always display 0 and the not-valid tip. The stored count is left
            // unchanged.
            holder.count.setText(String.valueOf(0));
            holder.tip.setText(StringResourceIds.activity_cart_not_valid);
        }
        // The strike-through flag is OR-ed in, so repeated binds keep it set. The view is then
        // hidden, so cart rows never show the original price.
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        holder.originalPrice.setText(String.format(context.getString(StringResourceIds.activity_product_detail_unit_origin), DensityUtil.formatPrice(product.getOriginalPrice())));
        DensityUtil.applyPriceStyle(holder.originalPrice);
        holder.originalPrice.setVisibility(View.GONE);

        // The label text is matched against the four localized subscript strings to choose a
        // background colour. A label matching none of them is shown without a background being set
        // here.
        if (TextUtils.isEmpty(product.getLabel())) {
            holder.label.setVisibility(View.GONE);
        } else {
            holder.label.setVisibility(View.VISIBLE);
            holder.label.setText(product.getLabel());
            if (TextUtils.equals(product.getLabel(), context.getResources().getString(StringResourceIds.product_subscript_hot))) {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.hot_sale));
            } else if (TextUtils.equals(product.getLabel(), context.getResources().getString(StringResourceIds.product_subscript_panic))) {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.scare_buying));
            } else if (TextUtils.equals(product.getLabel(), context.getResources().getString(StringResourceIds.product_subscript_recommend))) {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.recommend));
            } else if (TextUtils.equals(product.getLabel(), context.getResources().getString(StringResourceIds.product_subscript_special))) {
                holder.label.setBackgroundColor(context.getResources().getColor(R.color.special_offer));
            }
        }

        // onClick reads the button tags to find the product. They are reset on every bind because
        // recycled rows move between positions.
        holder.checkBox.setTag(position);
        holder.minusBtn.setTag(position);
        holder.addBtn.setTag(position);

        // The checked state is applied with no listener attached, so binding fires neither the
        // previous product's listener nor this one's; the icon is set as the listener would.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(product.isChecked());
        holder.checkBox.setButtonDrawable(product.isChecked() ? checkedDrawable : context.getResources().getDrawable(R.drawable.ic_pay_normal));
        // A fresh listener bound to this product and holder means a toggle on a recycled row
        // always updates the product currently shown.
        holder.checkBox.setOnCheckedChangeListener(new CartItemCheckListener(this, product, holder));

        // The adapter is the single click handler for both buttons and tells them apart by view
        // id.
        holder.minusBtn.setOnClickListener(this);
        holder.addBtn.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        // The tag holds the Integer position stored in getView, which is unboxed by the cast.
        int position = (int) view.getTag();
        // Minus decrements and clamps at 1: a count of 3 becomes 2, and a count of 1 stays 1.
        // Invalid products ignore the click entirely.
        if (view.getId() == ViewIds.minus_btn) {
            ProductData productData = products.get(position);
            if (productData.isValid()) {
                int count = productData.getCount();
                count--;
                productData.setCount(count >= 1 ? count : 1);
                CartManager.getInstance(context).updateProduct(products.get(position));
                if (listener != null) listener.onCartChanged();
                // Rebinding all rows is what updates the count text, because the click only
                // changed the model.
                notifyDataSetChanged();
            }
        } else if (view.getId() == ViewIds.add_btn) {
            ProductData productData = products.get(position);
            if (productData.isValid()) {
                int count = productData.getCount();
                count++;
                // With stock control on, the new count may not exceed stock. For example, with
                // stock 5, a count of 5 becomes 6, which is over 5, so a toast is shown and
                // nothing is saved. Without stock control there is no upper bound.
                if (productData.getStockControl() == 1 && count > productData.getStock()) {
                    Logger.toast(context, StringResourceIds.activity_cart_no_more);
                } else {
                    productData.setCount(count);
                    CartManager.getInstance(context).updateProduct(products.get(position));
                    if (listener != null) listener.onCartChanged();
                    notifyDataSetChanged();
                }
            }
        }
    }
}
