package com.ixdelin.mobile.module.product.fragments;

import android.view.ViewGroup;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.ProductType;

/**
 * Replaces the recommended categories and rebuilds their pages. The pager is one row high (90 dp)
 * for up to 4 categories and two rows (180 dp) for more.
 */
class CategoryListCallback implements ApiCallback<MaxResponse<ProductType>> {
    final ProductFragment fragment;

    CategoryListCallback(ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MaxResponse<ProductType> result) {
        fragment.productTypes.clear();
        fragment.productTypes.addAll(result.getResults());
        ViewGroup.LayoutParams layoutParams = fragment.productTypeViewPager.getLayoutParams();
        layoutParams.height = DensityUtil.dpToPx(fragment.context, fragment.productTypes.size() > 4 ? 180 : 90);
        fragment.productTypeViewPager.setLayoutParams(layoutParams);
        fragment.refreshTypePages();
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
