/*
 * Completes a remove-from-favorites request for the detail screen and re-enables the favor control
 * whatever the outcome. Success marks the product as not favored. Failure leaves the shown state
 * as it is and shows a toast.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import okhttp3.ResponseBody;

class FavorRemoveCallback implements ApiCallback<ResponseBody> {

    final ProductDetailActivity activity;

    FavorRemoveCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Throwable e) {
        activity.favorLayout.setEnabled(true);
        Logger.showToast(activity, R.string.activity_detail_unfavor_failed);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        activity.favorLayout.setEnabled(true);
        activity.updateFavorState(false);
    }

}
