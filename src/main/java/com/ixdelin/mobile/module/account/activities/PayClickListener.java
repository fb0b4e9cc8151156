/*
 * Starts the pay screen for the shown reserve order, passing its id, payable amount and name as
 * extras.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

class PayClickListener implements View.OnClickListener {

    final ReserveOrderDetailActivity activity;

    PayClickListener(ReserveOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // The activity class is looked up by name at run time. If the lookup or the start
            // throws, the exception is caught and the click has no effect.
            Intent intent = new Intent(this.activity, Class.forName("com.ixdelin.mobile.module.common.activities.PayActivity"));
            intent.putExtra("order_id", this.activity.reserveOrder.getReserveId());
            intent.putExtra("order_price", this.activity.reserveOrder.getPayMoney());
            intent.putExtra("order_subject", this.activity.reserveOrder.getReserveName());
            this.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }

}
