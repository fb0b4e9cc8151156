/*
 * Holds one product row's views, stored as the row tag so ProductListAdapter looks them up once
 * per inflation.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.widget.TagView;

class ProductViewHolder {
    TextView label;
    ImageView image;
    TextView title;
    TextView price;
    TextView originalPrice;
    TextView commentCount;
    TextView sellCount;
    TagView subtitle;
}
