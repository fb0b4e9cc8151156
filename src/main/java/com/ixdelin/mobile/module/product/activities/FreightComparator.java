/*
 * Comparator that sorts products ascending by freight id using the id's own compareTo. Products
 * that share a freight id therefore end up next to each other.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.Comparator;

class FreightComparator implements Comparator<ProductData> {

    final OrderConfirmActivity activity;

    FreightComparator(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(ProductData o1, ProductData o2) {
        return o1.getFreightId().compareTo(o2.getFreightId());
    }
}
