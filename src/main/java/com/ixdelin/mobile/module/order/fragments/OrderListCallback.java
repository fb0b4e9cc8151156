/*
 * Receives the result of one page request for the order list and writes it into the fragment's
 * shared fields: loading flag, progress bar, total, orders and adapter. The states array passed in
 * marks which tab's request it was.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderCallback;
import com.ixdelin.mobile.module.product.models.Order;

/**
 * Appends one page of orders to the list, unless another tab has been chosen meanwhile.
 */
class OrderListCallback implements OrderCallback<MaxResponse<Order>> {

    final MyOrderFragment fragment;
    final int[] states;

    OrderListCallback(MyOrderFragment fragment, int[] states) {
        this.fragment = fragment;
        this.states = states;
    }

    @Override
    public void onSuccess(MaxResponse<Order> result) {
        // This compares array identity, not contents. A response counts as stale once
        // fragment.states holds any other array object, even one with equal values. A stale
        // response then changes nothing, including the loading flag.
        if (states != fragment.states) {
            return;
        }
        fragment.loading = false;
        fragment.progressBar.setVisibility(View.GONE);
        // The total is taken from the server's count of all matching orders, not from the size of
        // this page.
        fragment.total = result.getCount();
        fragment.orders.addAll(result.getResults());
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable t) {
        if (states != fragment.states) {
            return;
        }
        fragment.loading = false;
        fragment.progressBar.setVisibility(View.GONE);
        Logger.showToast(fragment.getActivity(), R.string.server_error);
    }
}
