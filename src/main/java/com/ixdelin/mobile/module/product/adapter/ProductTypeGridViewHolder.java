package com.ixdelin.mobile.module.product.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductTypeGridViewHolder {

    TextView titleView;
    ImageView imageView;
}
