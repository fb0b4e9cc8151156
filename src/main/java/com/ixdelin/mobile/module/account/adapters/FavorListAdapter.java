/*
 * Backs a ListView of favourite records whose display data lives in a second list. The row count
 * follows favors. For each row, getView searches objects for the entry whose id equals that
 * favour's favorId. A match fills in the picture, title, price and an invalid note if needed; no
 * match gives a blank row showing only the invalid note. Both lists are kept by reference from the
 * constructor.
 */
package com.ixdelin.mobile.module.account.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.models.FavorProduct;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per favour record, showing the favoured object (matched by favorId among the objects
 * the server sent): picture, title, price, and a note when it is no longer on sale.
 */
public class FavorListAdapter extends BaseAdapter {

    private final Context context;
    /**
     * Favour records: one row each, and the source of the favorId used for the lookup.
     */
    private final List<FavorProduct> favors;
    /**
     * Entries are looked up by id; one with no matching favorId is never shown.
     */
    private final List<FavorProduct> objects;

    public FavorListAdapter(Context context, List<FavorProduct> favors, List<FavorProduct> objects) {
        this.context = context;
        this.favors = favors;
        this.objects = objects;
    }

    @Override
    public int getCount() {
        return favors.size();
    }

    @Override
    public Object getItem(int position) {
        return favors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_favor, parent, false);
        }
        FavorProduct object = null;
        // This is a linear scan on every getView, so each row costs the size of objects. The loop
        // does not stop at the first match, so with duplicate ids the last one wins.
        for (FavorProduct candidate : objects) {
            if (favors.get(position).getFavorId().equals(candidate.getId())) {
                object = candidate;
            }
        }
        ImageView iconView = (ImageView) convertView.findViewById(IdResources.favor_icon);
        TextView titleView = (TextView) convertView.findViewById(IdResources.favor_title);
        TextView priceView = (TextView) convertView.findViewById(IdResources.favor_price);
        TextView subtitleView = (TextView) convertView.findViewById(IdResources.favor_subtitle);
        // With no matching object, every view is cleared so a recycled row keeps nothing from its
        // previous item, and the method returns early.
        if (object == null) {
            iconView.setImageResource(R.drawable.def_item);
            titleView.setText("");
            priceView.setText("");
            subtitleView.setText(StringResourceIds.favor_item_invalid);
            return convertView;
        }
        // A null or empty cover path sets the default item picture with no load. Otherwise the
        // placeholder covers the recycled row's old picture while Picasso loads the new one.
        if (TextUtils.isEmpty(object.getCoverIcon())) {
            iconView.setImageResource(R.drawable.def_item);
        } else {
            Picasso.with(context).load(ImageUrlUtil.getImageUrl(object.getCoverIcon()))
                    .placeholder(R.drawable.def_item).error(R.drawable.def_item).into(iconView);
        }
        titleView.setText(object.getTitle());
        // The price is in hundredths: 1990 becomes 19.9, which the string resource formats.
        priceView.setText(context.getString(StringResourceIds.favor_item_product_price, object.getPrice() / 100.0));
        // The subtitle is always set, even to an empty string, so a recycled row does not keep an
        // earlier invalid note.
        subtitleView.setText(object.isValid() ? "" : context.getString(StringResourceIds.favor_item_invalid));
        return convertView;
    }
}
