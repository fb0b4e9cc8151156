package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.product.adapter.ExpressInfo;
import com.ixdelin.mobile.module.product.adapter.OrderDataListener;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives the grouped order data from the adapter listener and stores the three maps on the
 * confirm activity, then recalculates the price.
 */
class ConfirmDataCallback implements OrderDataListener {

    final OrderConfirmActivity activity;

    ConfirmDataCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataLoaded(HashMap<String, Integer> integralMap, HashMap<String, ExpressInfo> expressMap, HashMap<String, ArrayList<ProductData>> productGroups) {
        activity.integralMap = integralMap;
        activity.expressMap = expressMap;
        activity.productGroups = productGroups;
        // calculatePrice runs last because the maps it works from were assigned just above.
        // Calling it earlier would price the previous data.
        activity.calculatePrice();
    }
}
