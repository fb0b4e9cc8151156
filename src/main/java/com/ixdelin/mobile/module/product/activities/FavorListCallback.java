/*
 * Sets the detail screen's favor state from the user's favorites lookup, and treats a failed
 * request as not favored.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.models.FavorList;
import com.ixdelin.mobile.module.product.api.ApiCallback;

class FavorListCallback implements ApiCallback<FavorList> {

    final ProductDetailActivity activity;

    FavorListCallback(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FavorList favorList) {
        // A non-null product result list counts as favored even when it is empty. favorId is
        // then taken from the first favor product, when one exists.
        if (favorList.getResultList().getProduceResults() != null) {
            activity.updateFavorState(true);
            if (favorList.getFavorProduct() != null && favorList.getFavorProduct().size() > 0) {
                activity.favorId = favorList.getFavorProduct().get(0).getSelfId();
            }
        } else {
            activity.updateFavorState(false);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        activity.updateFavorState(false);
    }

}
