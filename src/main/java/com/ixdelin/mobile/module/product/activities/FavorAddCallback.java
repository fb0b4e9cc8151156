/*
 * Completes an add-to-favorites request from the product detail screen. On success the returned id
 * is stored as the activity's favorId and the favor animation plays. The favor control is
 * re-enabled on both outcomes, and failure also shows a toast.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ApiCallback;

class FavorAddCallback implements ApiCallback<FavorAddResponse> {

    final ProductDetailActivity activity;

    FavorAddCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FavorAddResponse favorAddResponse) {
        activity.favorId = String.valueOf(favorAddResponse.getId());
        activity.playFavorAnimation();
        activity.favorLayout.setEnabled(true);
    }

    @Override
    public void onFailure(Throwable e) {
        activity.favorLayout.setEnabled(true);
        Logger.showToast(activity, R.string.activity_detail_favor_failed);
    }

}
