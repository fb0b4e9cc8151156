/*
 * Supplies a text wheel with one row per city, read from the list passed in. The list is kept by
 * reference, so later changes to it show in the count and the rows.
 */
package com.ixdelin.mobile.module.common.widget.wheel.adapters;

import android.content.Context;

import com.ixdelin.mobile.module.common.widget.wheel.model.CityModel;

import java.util.List;

/**
 * One row per city, showing its name.
 */
public class CityWheelAdapter extends AbstractWheelTextAdapter {

    private final List<CityModel> items;

    public CityWheelAdapter(Context context, List<CityModel> items) {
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
