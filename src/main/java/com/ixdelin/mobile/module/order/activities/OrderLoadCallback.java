package com.ixdelin.mobile.module.order.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderCallback;
import com.ixdelin.mobile.module.product.models.Order;

/**
 * Applies a fetched order to the order detail screen. On success it stores the order, swaps the
 * progress bar for the product list and binds the data. On failure it shows a toast and hides the
 * bar, leaving the list hidden.
 */
class OrderLoadCallback implements OrderCallback<Order> {

    final OrderDetailActivity activity;

    OrderLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Order result) {
        activity.order = result;
        activity.progressBar.setVisibility(View.GONE);
        activity.productList.setVisibility(View.VISIBLE);
        activity.bindOrder();
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.showToast(activity, R.string.toast_get_order_error);
        activity.progressBar.setVisibility(View.GONE);
    }
}
