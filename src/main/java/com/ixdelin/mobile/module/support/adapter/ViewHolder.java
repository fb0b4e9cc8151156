/*
 * Holds one row's icon, name and description views, kept as the row view's tag.
 */
package com.ixdelin.mobile.module.support.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    ImageView icon;
    TextView name;
    TextView intro;
}
