/*
 * Collects the results of order submissions, one per product group. Each order with an id is added
 * to the activity's list. Once the list reaches the group count, the user moves to the
 * submitted-orders screen, the products leave the cart and the stored integral is reduced. Every
 * result is tracked in analytics, and a failure re-enables the submit button.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Intent;

import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.util.HashMap;
import java.util.Map;

class OrderSubmitCallback implements ApiCallback<Order> {

    final OrderConfirmActivity activity;

    OrderSubmitCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Order result) {
        // A result without an id counts as a failed submission, so the user is told and the whole
        // confirm screen closes.
        if (result.getId() == null) {
            Logger.showToast(activity, StringResourceIds.toast_submit_order_error);
            activity.finish();
        } else {
            activity.orders.add(result);
            // Navigation waits for the last group. With three groups, for example, only the third
            // successful result moves on.
            if (activity.orders.size() == activity.productGroups.size()) {
                gotoSubmittedOrderActivity();
            }
        }

        Map<String, Object> map = new HashMap<>();
        map.put("orderId", result.getId());
        AnalyticsTracker.trackEvent(activity, "SubmitOrder", map);

        // One SubmitOrderDetail event is sent per ordered item, each carrying the order id and the
        // product id.
        for (int i = 0; i < result.getItems().size(); i++) {
            map = new HashMap<>();
            map.put("orderId", result.getId());
            map.put("productId", result.getItems().get(i).getProductId());
            AnalyticsTracker.trackEvent(activity, "SubmitOrderDetail", map);
        }
    }

    private void gotoSubmittedOrderActivity() {
        Intent intent = new Intent(activity, OrderSubmittedActivity.class);
        intent.putExtra("order_list", activity.orders);
        activity.startActivity(intent);

        for (ProductData productData : activity.products) {
            CartManager.getInstance(activity).removeProduct(productData);
        }
        // The stored integral drops by what this order used. For example, 500 held and 120 used
        // saves 380.
        LoginSessionManager.getInstance().setValue(activity.context, "integral", activity.integral - activity.usedIntegral);
        activity.finish();
    }

    @Override
    public void onFailure(Throwable e) {
        Logger.showToast(activity, StringResourceIds.toast_submit_order_error);
        activity.submitButton.setEnabled(true);
        activity.submitButton.setText(StringResourceIds.activity_order_confirm_commit);
    }
}
