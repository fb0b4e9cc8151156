/*
 * Lists FAQ items, one per row. It relies on ArrayAdapter's own row inflation and recycling and
 * replaces the row text with each item's title.
 */
package com.dalvomex.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvomex.MLFaqItem;
import com.dalvomex.utils.ResourcesUtils;

import java.util.List;

/**
 * The FAQ questions by title.
 */
public class MLFaqItemAdapter extends ArrayAdapter<MLFaqItem> {

    public MLFaqItemAdapter(Context context, List<MLFaqItem> items) {
        super(context, ResourcesUtils.layout("ml_hc_simple_list_item_1"), android.R.id.text1, items);
    }

    /**
     * Shows these items in place of the ones shown.
     */
    public void notifyDataSetChanged(List<MLFaqItem> items) {
        // With notifications off, clear and addAll do not each trigger a redraw. The
        // notifyDataSetChanged call below then notifies once and, as ArrayAdapter does, turns
        // automatic notification back on.
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass binds text1 to the item's toString and recycles the row. The next line
        // then overwrites that text with the title.
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position).getTitle());
        return view;
    }
}
