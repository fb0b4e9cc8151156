/*
 * Shows the orders list, one row per order. Each row carries the bill number and a state label
 * chosen by stateText. Its product lines are built by a ProductListAdapter and added straight into
 * the row, followed by the real price to pay.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.order.adapters.ProductListAdapter;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;

import java.util.ArrayList;

/**
 * One row per order: its number, its state, its items and the amount to pay.
 */
public class OrderListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Order> orders;

    public OrderListAdapter(Context context, ArrayList<Order> orders) {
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
        // A recycled row is reused, so every field below is overwritten on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mproduct_item_order, parent, false);
        }
        Order order = orders.get(position);
        ((TextView) convertView.findViewById(ViewIds.item_order_no)).setText(
                String.format(context.getString(StringResourceIds.activity_my_order_no), order.getBillNum()));
        ((TextView) convertView.findViewById(ViewIds.item_order_state)).setText(stateText(order.getOrderStatus()));
        LinearLayout itemsLayout = (LinearLayout) convertView.findViewById(ViewIds.item_order_products);
        // A recycled row still holds the previous order's product lines, so they are removed
        // first.
        itemsLayout.removeAllViews();
        // The product lines as the order detail screen shows them.
        ProductListAdapter lines = new ProductListAdapter(context, new ArrayList<Item>(order.getItems()));
        for (int i = 0; i < lines.getCount(); i++) {
            itemsLayout.addView(lines.getView(i, null, itemsLayout));
        }
        ((TextView) convertView.findViewById(ViewIds.order_pay_money)).setText(String.format(
                context.getString(StringResourceIds.activity_my_order_total), DensityUtil.formatPrice(order.getRealPrice())));
        return convertView;
    }

    /**
     * This maps the server's order status to a label resource. 1 means payment is due, 2 awaiting
     * delivery, 3 delivered, and 4 or 5 done. Every other value, including 0 or negative ones, is
     * shown as cancelled.
     */
    private int stateText(int orderStatus) {
        switch (orderStatus) {
            case 1:
                return StringResourceIds.activity_my_order_state_need_pay;
            case 2:
                return StringResourceIds.activity_my_order_state_deliver;
            case 3:
                return StringResourceIds.activity_my_order_state_delivered;
            case 4:
            case 5:
                return StringResourceIds.activity_my_order_state_done;
            default:
                return StringResourceIds.activity_my_order_state_canceled;
        }
    }
}
