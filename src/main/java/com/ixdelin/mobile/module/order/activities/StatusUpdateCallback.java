package com.ixdelin.mobile.module.order.activities;

import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * Completes an order status change requested from the order detail screen. A failure shows a
 * toast, dismisses the loading dialog and sets the order back to oldStatus. A success closes the
 * screen for status 10 (deleted), or else rebinds the order; a cancellation (6) and a receipt (4)
 * are tracked, one event for the order and one per item.
 */
class StatusUpdateCallback implements OrderCallback<ResponseBody> {

    final OrderDetailActivity activity;
    final int status;
    final int oldStatus;

    StatusUpdateCallback(OrderDetailActivity activity, int status, int oldStatus) {
        this.activity = activity;
        this.status = status;
        this.oldStatus = oldStatus;
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.showToast(activity, R.string.toast_update_order_error);
        activity.loadingDialog.dismiss();
        activity.order.setOrderStatus(oldStatus);
    }

    @Override
    public void onSuccess(ResponseBody response) {
        activity.loadingDialog.dismiss();
        if (status == 10) {
            activity.finish();
        } else {
            activity.bindOrder();
        }
        if (status == 6 || status == 4) {
            String event = status == 6 ? "CancelOrder" : "ReceiveOrder";
            Map<String, Object> map = new HashMap<>();
            map.put("orderId", activity.order.getId());
            AnalyticsTracker.trackEvent(activity, event, map);
            for (int i = 0; i < activity.order.getItems().size(); i++) {
                map = new HashMap<>();
                map.put("orderId", activity.order.getId());
                map.put("productId", activity.order.getItems().get(i).getProductId());
                AnalyticsTracker.trackEvent(activity, event + "Detail", map);
            }
        }
    }
}
