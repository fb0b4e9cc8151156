/*
 * Backs a ListView of points changes. getView reuses or inflates a row, takes the record at that
 * position from the list passed to the constructor, and shows its type title, the signed change
 * and the creation time. typeName turns the record's type string into a title string resource.
 */
package com.ixdelin.mobile.module.account.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.models.PointDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row per change of points: what it was for, the change ("+5", "-150") and when.
 */
public class PointsDetailAdapter extends BaseAdapter {

    /**
     * Used only to inflate rows; the details list is held by reference and read again on each
     * call.
     */
    private final Context context;
    private final List<PointDetail> details;

    public PointsDetailAdapter(Context context, List<PointDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_point_detail, parent, false);
        }
        // Only positive changes get an explicit plus, so 5 shows as +5, -150 keeps its own minus,
        // and 0 shows as 0. The creation time goes to Date(long), which reads it as milliseconds
        // since the epoch, and it is formatted in the device's default time zone.
        PointDetail detail = details.get(position);
        ((TextView) convertView.findViewById(IdResources.item_point_detail_title)).setText(typeName(detail.getType()));
        ((TextView) convertView.findViewById(IdResources.item_point_detail_event))
                .setText(detail.getIntegral() > 0 ? "+" + detail.getIntegral() : String.valueOf(detail.getIntegral()));
        ((TextView) convertView.findViewById(IdResources.item_point_detail_time))
                .setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(detail.getCreatedAt())));
        return convertView;
    }

    /**
     * Only the four named type strings have their own titles. Any other value, null included,
     * falls through to the encourage title.
     */
    private int typeName(String type) {
        if ("sign".equals(type)) {
            return StringResourceIds.activity_points_detail_sign_daily;
        } else if ("exchange".equals(type)) {
            return StringResourceIds.activity_points_detail_balance_exchange;
        } else if ("register".equals(type)) {
            return StringResourceIds.activity_points_detail_register_bonus;
        } else if ("purchase".equals(type)) {
            return StringResourceIds.activity_points_detail_purchase;
        }
        return StringResourceIds.activity_points_detail_encourage;
    }
}
