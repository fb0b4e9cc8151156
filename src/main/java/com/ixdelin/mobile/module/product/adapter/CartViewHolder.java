/*
 * Groups the views of one cart row so an adapter can keep them on the row and reuse them without
 * looking each one up again.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class CartViewHolder {

    ImageView image;
    CheckBox checkBox;
    TextView title, attr, originalPrice, price,
            count, tip,label;
    ImageButton addBtn, minusBtn;
}
