/*
 * Sorts CustomerService entries in ascending order by their order string read as an integer.
 * Entries whose order cannot be parsed go after all numbered ones and count as equal to each
 * other.
 */
package com.ixdelin.mobile.module.support.fragments;

import com.ixdelin.mobile.module.support.models.CustomerService;

import java.util.Comparator;

class OrderComparator implements Comparator {
    final ServiceResultCallback callback;

    OrderComparator(ServiceResultCallback serviceResultCallback) {
        callback = serviceResultCallback;
    }

    // Services whose order is not a number (-1) are placed after the numbered ones
    public int compareOrder(CustomerService service1, CustomerService service2) {
        int o1, o2;
        try {
            o1 = Integer.valueOf(service1.getOrder());
        } catch (Exception e) {
            o1 = -1;
        }
        try {
            o2 = Integer.valueOf(service2.getOrder());
        } catch (Exception e) {
            o2 = -1;
        }
        // Example: orders "3" and "5" give -2, so "3" comes first; "3" and "abc" give -1; two
        // unparseable orders give 0.
        return o1 == -1 ? (o2 == -1 ? 0 : 1) : (o2 == -1 ? -1 : o1 - o2);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareOrder((CustomerService) o1, (CustomerService) o2);
    }
}
