/*
 * Merges the fresh state of one order, identified by orderId, into the submitted-orders screen. It
 * then picks the bottom button's action from the first remaining order. orders and orderIds are
 * parallel lists, so an order is found by the index of its id. Failures change nothing.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Order;

class SubmittedOrderCallback implements ApiCallback<Order> {

    final OrderSubmittedActivity activity;
    final String orderId;

    SubmittedOrderCallback(OrderSubmittedActivity activity, String orderId) {
        this.activity = activity;
        this.orderId = orderId;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(Order order) {
        activity.orders.get(activity.orderIds.indexOf(orderId)).setOrderStatus(order.getOrderStatus());
        if (order.getOrderStatus() == 10) {
            // orders is trimmed first because the index comes from orderIds, whose entry is
            // removed on the next line.
            activity.orders.remove(activity.orderIds.indexOf(orderId));
            activity.orderIds.remove(orderId);
        } else {
            // A referenceStatus of 0 means none has been set yet, so the first order
            // seen sets it. Any later order with a different status hides the confirm area; for
            // example, statuses 1 then 2 hide it.
            if (activity.referenceStatus == 0) {
                activity.referenceStatus = order.getOrderStatus();
            }
            if (activity.referenceStatus != order.getOrderStatus()) {
                activity.confirmArea.setVisibility(View.GONE);
            }
        }

        if (activity.orders.isEmpty()) {
            activity.confirmArea.setVisibility(View.GONE);
        } else {
            // If the first order has status 1, the button becomes a pay button; any other status
            // offers buying again.
            if (activity.orders.get(0).getOrderStatus() == 1) {
                activity.submitButton.setText(StringResourceIds.pay_button_title);
                activity.submitButton.setOnClickListener(new PayOrderClickListener(this));
            } else {
                activity.submitButton.setText(StringResourceIds.morder_buy_again);
                activity.submitButton.setOnClickListener(new BuyAgainClickListener(this));
            }
        }
        activity.orderAdapter.notifyDataSetChanged();
    }
}
