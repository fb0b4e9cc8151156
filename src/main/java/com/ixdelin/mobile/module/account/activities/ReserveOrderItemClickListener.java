/*
 * Opens the detail screen for the tapped reserve order, passing the order object as an extra under
 * reserve_order_intent_key.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ReserveOrderItemClickListener implements AdapterView.OnItemClickListener {

    final ReserveOrderActivity activity;

    ReserveOrderItemClickListener(ReserveOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ReserveOrderDetailActivity.class);
        // position is used directly as an index into orders, so the adapter rows must match that
        // list in order.
        intent.putExtra("reserve_order_intent_key", this.activity.orders.get(position));
        this.activity.startActivity(intent);
    }

}
