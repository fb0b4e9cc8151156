/*
 * Lists FAQ sections, one per row, reusing ArrayAdapter's single-text row and replacing its
 * toString text with the section title.
 */
package com.dalvomex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvomex.MLFaqSection;
import com.dalvomex.utils.ResourcesUtils;

import java.util.List;

/**
 * The FAQ sections by title.
 */
public class MLSectionAdapter extends ArrayAdapter<MLFaqSection> {

    public MLSectionAdapter(Context context, List<MLFaqSection> sections) {
        super(context, ResourcesUtils.layout("ml_hc_simple_list_item_1"), android.R.id.text1, sections);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or recycles the row and binds text1; the next line then
        // overwrites it.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        return view;
    }
}
