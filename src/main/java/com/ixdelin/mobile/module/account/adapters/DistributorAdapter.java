/*
 * Backs a ListView of distributors. getView reuses or inflates a row, then shows the avatar, name
 * and income of the distributor at that position in the list passed to the constructor. When a
 * distributor has an icon path, Picasso loads the avatar asynchronously from the URL that
 * ImageUrlUtil builds. When it has none, the default portrait is set at once.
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
import com.ixdelin.mobile.module.account.models.Distributor;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One row per distributor: avatar, name and the income earned through them.
 */
public class DistributorAdapter extends BaseAdapter {

    private final Context context;
    private final List<Distributor> distributors;

    public DistributorAdapter(Context context, List<Distributor> distributors) {
        this.context = context;
        this.distributors = distributors;
    }

    @Override
    public int getCount() {
        return distributors.size();
    }

    @Override
    public Object getItem(int position) {
        return distributors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_distributor, parent, false);
        }
        // The income is passed without scaling as the format argument of the unit string resource,
        // unlike the hundredths that the other adapters divide by 100.
        Distributor distributor = distributors.get(position);
        ImageView iconView = (ImageView) convertView.findViewById(IdResources.distributor_icon);
        // An empty or null icon path sets the default portrait directly and starts no network
        // load.
        if (TextUtils.isEmpty(distributor.getIcon())) {
            iconView.setImageResource(R.drawable.def_portrait);
        } else {
            // Rows are recycled, so the placeholder replaces the previous distributor's avatar
            // while the new one loads, and the error image covers a failed load. Picasso also
            // cancels any earlier request still aimed at the same ImageView.
            Picasso.with(context).load(ImageUrlUtil.getImageUrl(distributor.getIcon()))
                    .placeholder(R.drawable.def_portrait).error(R.drawable.def_portrait).into(iconView);
        }
        ((TextView) convertView.findViewById(IdResources.distributor_name)).setText(distributor.getName());
        ((TextView) convertView.findViewById(IdResources.distributor_price))
                .setText(context.getString(StringResourceIds.activity_distribution_unit, distributor.getIncome()));
        return convertView;
    }
}
