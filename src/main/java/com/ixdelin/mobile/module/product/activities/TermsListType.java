/*
 * Subclasses Gson's TypeToken so the generic type List<TermsInfo> survives erasure and can be
 * handed to Gson when parsing terms JSON.
 */
package com.ixdelin.mobile.module.product.activities;

import com.google.gson.reflect.TypeToken;
import com.ixdelin.mobile.module.product.models.TermsInfo;

import java.util.List;

class TermsListType extends TypeToken<List<TermsInfo>> {
    final ProductDetailActivity activity;

    TermsListType(ProductDetailActivity activity) {
        this.activity = activity;
    }
}
