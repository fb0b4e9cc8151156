package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Completes an order status change requested from the order detail screen. A failure shows a
 * toast, dismisses the loading dialog and sets the order back to previousStatus. A success either
 * closes the screen for status 10, or dismisses the dialog and rebinds the order. It then records
 * analytics for the new status.
 */
class OrderStatusCallback implements ApiCallback<ResponseBody> {

    final OrderDetailActivity activity;
    /**
     * The status the order had before the change; it is restored when the request fails.
     */
    final int previousStatus;
    /**
     * The requested status, which picks both the success branch and the analytics events that are
     * sent.
     */
    final int status;

    OrderStatusCallback(OrderDetailActivity activity, int status, int previousStatus) {
        this.activity = activity;
        this.status = status;
        this.previousStatus = previousStatus;
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.showToast(activity, StringResourceIds.toast_update_order_error);
        activity.loadingDialog.dismiss();
        activity.order.setOrderStatus(previousStatus);
    }

    @Override
    public void onSuccess(ResponseBody response) {
        // For status 10 the activity finishes directly, without dismissing the dialog or rebinding
        // the order data.
        if (status == 10) {
            activity.finish();
        } else {
            activity.loadingDialog.dismiss();
            activity.bindOrderData();
        }

        // status 6 is tracked as a cancellation, status 4 as a receipt
        if (status == 6) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", activity.order.getId());
            AnalyticsTracker.trackEvent(activity, "CancelOrder", map);
            // One detail event per item follows the summary event, each carrying the order and
            // product ids. The status 4 branch below repeats this pattern with the receive event
            // names, and any other status sends no events.
            for (int i = 0; i < activity.order.getItems().size(); i++) {
                map = new HashMap<>();
                map.put("orderId", activity.order.getId());
                map.put("productId", activity.order.getItems().get(i).getProductId());
                AnalyticsTracker.trackEvent(activity, "CancelOrderDetail", map);
            }
        } else if (status == 4) {
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", activity.order.getId());
            AnalyticsTracker.trackEvent(activity, "ReceiveOrder", map);
            for (int i = 0; i < activity.order.getItems().size(); i++) {
                map = new HashMap<>();
                map.put("orderId", activity.order.getId());
                map.put("productId", activity.order.getItems().get(i).getProductId());
                AnalyticsTracker.trackEvent(activity, "ReceiveOrderDetail", map);
            }
        }
    }
}
