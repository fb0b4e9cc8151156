package com.ixdelin.mobile.module.product.adapter;

import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Told by OrderItemAdapter whenever the points, freight or groups of the checkout change. All three
 * maps share the group keys (freight template ids).
 */
public interface OrderDataListener {
    void onDataLoaded(HashMap<String, Integer> integralMap, HashMap<String, ExpressInfo> expressMap,
                      HashMap<String, ArrayList<ProductData>> productGroups);
}
