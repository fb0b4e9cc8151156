/*
 * Applies a fetched order to the order detail screen. On success it stores the order, swaps the
 * progress bar for the product list and binds the data. On failure it shows a toast and hides the
 * bar, leaving the list hidden.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Order;

class OrderDetailCallback implements ApiCallback<Order> {

    final OrderDetailActivity activity;

    OrderDetailCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Order result) {
        activity.order = result;
        activity.progressBar.setVisibility(View.GONE);
        activity.productList.setVisibility(View.VISIBLE);
        activity.bindOrderData();
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.showToast(activity, StringResourceIds.toast_get_order_error);
        activity.progressBar.setVisibility(View.GONE);
    }
}
