/*
 * Backs a ListView of reservation orders. getView reuses or inflates a row and fills in the name,
 * the store with the time, the price and the state text for the order at that position in the list
 * held from the constructor. stateName maps the integer state to a string resource. Because it is
 * public and static, it can be called without an adapter instance.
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
import com.ixdelin.mobile.module.account.models.ReserveOrder;

import java.util.List;

/**
 * One row per reservation: what, where and when, the price and its state.
 */
public class ReserveOrderAdapter extends BaseAdapter {

    private final Context context;
    private final List<ReserveOrder> orders;

    public ReserveOrderAdapter(Context context, List<ReserveOrder> orders) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_reserve_order, parent, false);
        }
        // The subtitle joins the store name and the reserve time with one space; string
        // concatenation prints a null in either part as "null". The pay money is in hundredths, so
        // 12800 reaches the price string resource as 128.0.
        ReserveOrder order = orders.get(position);
        ((TextView) convertView.findViewById(IdResources.reserve_title)).setText(order.getReserveName());
        ((TextView) convertView.findViewById(IdResources.reserve_subtitle))
                .setText(order.getStoreName() + " " + order.getReserveTime());
        ((TextView) convertView.findViewById(IdResources.reserve_price))
                .setText(context.getString(StringResourceIds.activity_reserve_order_price, order.getPayMoney() / 100.0));
        ((TextView) convertView.findViewById(IdResources.reserve_state)).setText(stateName(order.getState()));
        return convertView;
    }

    /**
     * Returns a string resource id, not text; the caller resolves it through
     * TextView.setText(int).
     */
    public static int stateName(int state) {
        switch (state) {
            // States 1 to 5 each have their own text.
            case 1:
                return StringResourceIds.activity_reserve_order_state_need_pay;
            case 2:
                return StringResourceIds.activity_reserve_order_state_delivery;
            case 3:
                return StringResourceIds.activity_reserve_order_state_delivered;
            case 4:
                return StringResourceIds.activity_reserve_order_state_commented;
            case 5:
                return StringResourceIds.activity_reserve_order_state_user_cancel_order;
            // Every other value, including 0 and negative states, shows as cancelled by the
            // merchant.
            default:
                return StringResourceIds.activity_reserve_order_state_merchant_cancel_order;
        }
    }
}
