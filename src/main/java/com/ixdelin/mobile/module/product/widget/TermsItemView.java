package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DensityUtil;

/**
 * The title of one service term, as shown in the terms row and in the terms sheet.
 */
public class TermsItemView extends TextView {

    public TermsItemView(Context context) {
        super(context);
        int padding = DensityUtil.dpToPx(context, 6);
        setPadding(padding, padding, padding, padding);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
