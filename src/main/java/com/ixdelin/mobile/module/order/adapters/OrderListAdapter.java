/*
 * Feeds the order list. Each row walks the order's items to build a line of product titles and a
 * total piece count, shown next to the formatted real price. Rows are recycled through
 * convertView, and every text is set again on each call, so a reused view never shows fields from
 * an earlier order.
 */
package com.ixdelin.mobile.module.order.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per order: its number, the titles of its products, and how many pieces for how much.
 */
public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private List<Order> orders;

    public OrderListAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflated only when the list has no view to reuse. All rows share one layout.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.morder_item_order, parent, false);
        }
        Order order = orders.get(position);
        // Rebuilt on every bind. For items "A" with count 2 and "B" with count 1, the row reads
        // "A, B" and count ends at 3.
        List<String> titles = new ArrayList<>();
        int count = 0;
        for (Item item : order.getItems()) {
            titles.add(item.getTitle());
            count += item.getCount();
        }
        ((TextView) convertView.findViewById(R.id.item_order_no)).setText(
                context.getString(R.string.morder_activity_my_order_no, order.getBillNum()));
        ((TextView) convertView.findViewById(R.id.item_order_products)).setText(TextUtils.join(", ", titles));
        ((TextView) convertView.findViewById(R.id.order_detail_info)).setText(context.getString(
                R.string.activity_my_order_summary_info, count, DensityUtil.formatPrice(order.getRealPrice())));
        return convertView;
    }
}
