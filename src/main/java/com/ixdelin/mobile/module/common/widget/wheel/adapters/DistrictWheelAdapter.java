/*
 * Supplies a text wheel with one row per district, read from the list passed in. The list is kept
 * by reference, so later changes to it show in the count and the rows.
 */
package com.ixdelin.mobile.module.common.widget.wheel.adapters;

import android.content.Context;

import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictModel;

import java.util.List;

/**
 * One row per district, showing its name.
 */
public class DistrictWheelAdapter extends AbstractWheelTextAdapter {

    private final List<DistrictModel> items;

    public DistrictWheelAdapter(Context context, List<DistrictModel> items) {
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
