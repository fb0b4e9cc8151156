/*
 * ListView adapter that shows a list of CustomerService entries as rows with an icon, a name and a
 * description. getView inflates a row only when it is given no recycled view. It stores the row's
 * child views in a ViewHolder tag and reads them back on reuse, so later calls only rebind data.
 * The adapter keeps the list it was given and reads it on every call, so changes to that list show
 * up only after the ListView refreshes.
 */
package com.ixdelin.mobile.module.support.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.utils.CircleTransform;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.support.SupportDrawableIds;
import com.ixdelin.mobile.module.support.R;
import com.ixdelin.mobile.module.support.SupportViewIds;
import com.ixdelin.mobile.module.support.models.CustomerService;

import java.util.List;

public class CustomerServiceAdapter extends BaseAdapter {

    private Context context;
    private List<CustomerService> services;

    public CustomerServiceAdapter(Context context, List<CustomerService> services) {
        this.context = context;
        this.services = services;
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return services.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an id does not stay with a service if the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.msupport_item_customer_service, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(SupportViewIds.customer_service_icon);
            viewHolder.name = (TextView) convertView.findViewById(SupportViewIds.customer_service_name);
            viewHolder.intro = (TextView) convertView.findViewById(SupportViewIds.customer_service_intro);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row already carries the ViewHolder set in the inflate branch, so the view
            // lookups are not repeated.
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CustomerService service = services.get(position);

        // ImageUrlUtil turns the icon field into a URL, and the image is passed through
        // CircleTransform. The support drawable shows until loading finishes. Loading into a
        // recycled ImageView replaces any earlier Picasso request for that view.
        Picasso.with(context).load(ImageUrlUtil.getUrl(service.getIcon())).transform(new CircleTransform()).placeholder(SupportDrawableIds.ic_support).into(viewHolder.icon);
        viewHolder.name.setText(service.getName());
        viewHolder.intro.setText(service.getDescription());

        return convertView;
    }
}
