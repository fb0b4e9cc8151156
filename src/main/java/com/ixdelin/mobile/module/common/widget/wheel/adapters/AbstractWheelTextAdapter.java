package com.ixdelin.mobile.module.common.widget.wheel.adapters;

import android.view.Gravity;

/**
 * The rows of a WheelView as texts, with the alignment they are drawn in.
 */
public abstract class AbstractWheelTextAdapter {

    private int textGravity = Gravity.CENTER;

    public abstract int getItemsCount();

    public abstract CharSequence getItemText(int index);

    public int getTextGravity() {
        return textGravity;
    }

    public void setTextGravity(int gravity) {
        textGravity = gravity;
    }
}
