/*
 * Supplies a text wheel with one row per province, read from the list passed in. The list is kept
 * by reference, so later changes to it show in the count and the rows.
 */
package com.ixdelin.mobile.module.common.widget.wheel.adapters;

import android.content.Context;

import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceModel;

import java.util.List;

/**
 * One row per province, showing its name.
 */
public class ProvinceWheelAdapter extends AbstractWheelTextAdapter {

    private final List<ProvinceModel> items;

    public ProvinceWheelAdapter(Context context, List<ProvinceModel> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public CharSequence getItemText(int index) {
        // index must lie between 0 and getItemsCount() minus one.
        return items.get(index).name;
    }
}
