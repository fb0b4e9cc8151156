/*
 * Handles the fetched service list for SupportFragment. On success it copies the results into a
 * new list, sorts them with OrderComparator and has the fragment build its list view. On failure
 * it hides the spinner, logs the error and shows a failure message.
 */
package com.ixdelin.mobile.module.support.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.support.R;
import com.ixdelin.mobile.module.support.api.ResultCallback;
import com.ixdelin.mobile.module.support.models.CustomerServiceList;

import java.util.ArrayList;
import java.util.Collections;

class ServiceResultCallback implements ResultCallback<CustomerServiceList> {
    final SupportFragment fragment;

    ServiceResultCallback(SupportFragment supportFragment) {
        fragment = supportFragment;
    }

    @Override
    public void onSuccess(CustomerServiceList customerServiceList) {
        fragment.customerServices = new ArrayList<>();
        fragment.customerServices.addAll(customerServiceList.getResults());
        // Collections.sort is stable, so services with equal or unparseable orders keep the order
        // the server sent.
        Collections.sort(fragment.customerServices, new OrderComparator(this));
        fragment.initList();
    }

    @Override
    public void onFailure(Throwable throwable) {
        fragment.progressBar.setVisibility(View.GONE);
        Logger.log(throwable.getMessage());
        Logger.showMessage(fragment.context, R.string.fragment_support_get_data_failed);
    }
}
