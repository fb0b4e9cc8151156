package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.api.RequestCallback;
import com.ixdelin.mobile.module.common.models.Integral;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.StringResourceIds;

/**
 * Applies the user's integral information once it has been fetched. The balance is stored as the
 * activity's integralRate, passed to the adapter and shown as a percentage in the rule text.
 * Failures are only logged.
 */
class IntegralCallback implements RequestCallback<Integral> {

    final OrderConfirmActivity activity;

    IntegralCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integral integralInfo) {
        activity.integralRate = integralInfo.getIntegralBalance();
        activity.adapter.setIntegralBalance(activity.integralRate);
        activity.adapter.notifyDataSetChanged();
        // The value is scaled to a whole percentage and truncated. For example, 0.25 becomes 25
        // and 0.129 becomes 12.
        int rate = (int) (100.0F * activity.integralRate);
        // The rule text is formatted with the user's integral count first and the percentage
        // second.
        activity.integralRuleText.setText(String.format(activity.getString(StringResourceIds.activity_order_confirm_integral_rule),
                activity.integral, rate));
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.log("getIntegral throwable : " + throwable.getMessage());
    }
}
