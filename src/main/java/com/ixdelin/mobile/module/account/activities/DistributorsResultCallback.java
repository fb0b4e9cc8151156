/*
 * Shows the distributors the server answered and their total; a failure shows a toast.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;

import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.account.models.DistributorList;
import com.ixdelin.mobile.module.common.utils.Logger;

/**
 * Puts the distributors from a DistributorList into DistributionActivity and redraws the list;
 * both outcomes hide the progress bar.
 */
class DistributorsResultCallback implements ResultCallback<DistributorList> {
    final DistributionActivity activity;

    DistributorsResultCallback(DistributionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(DistributorList distributorList) {
        // The list from getResults replaces the activity's previous list rather than adding to it,
        // and refreshList then draws from that field.
        activity.distributors = distributorList.getResults();
        activity.refreshList();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError(Throwable throwable) {
        // On error the earlier distributors are kept and only a toast is shown.
        Logger.showToast(activity, StringResourceIds.activity_distribution_get_failed);
        activity.progressBar.setVisibility(View.GONE);
    }
}
