/*
 * Fills the category screen's list. Each row shows a category title, and the row whose id equals
 * selectedTypeId is marked both by the text's selected state and by a visible tag.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.List;

/**
 * The category list of the category screen; the selected category's row is marked.
 */
public class TypeListAdapter extends BaseAdapter {

    private Context context;
    private List<ProductType> types;
    /**
     * When this is null or matches no id, no row is marked.
     */
    private String selectedTypeId;

    public TypeListAdapter(Context context, List<ProductType> types, String selectedTypeId) {
        this.context = context;
        this.types = types;
        this.selectedTypeId = selectedTypeId;
    }

    public void setSelectedTypeId(String selectedTypeId) {
        this.selectedTypeId = selectedTypeId;
        // Changing the selection redraws every visible row, so the old mark is cleared and the new
        // one drawn.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mproduct_item_type_list, parent, false);
        }
        boolean selected = types.get(position).getId().equals(selectedTypeId);
        TextView name = (TextView) convertView.findViewById(ViewIds.type_model_type_name);
        name.setText(types.get(position).getTitle());
        // The selected state lets the text's state-based styling tell the chosen category apart.
        name.setSelected(selected);
        // INVISIBLE rather than GONE keeps the tag's space, so selecting a row does not shift its
        // text.
        convertView.findViewById(ViewIds.type_model_select_tag).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
