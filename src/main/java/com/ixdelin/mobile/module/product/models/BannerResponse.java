package com.ixdelin.mobile.module.product.models;

import java.util.List;

/**
 * The banner list: products and categories marked as banners, in banner order.
 */
public class BannerResponse {

    private List<Banner> results;

    public List<Banner> getResults() {
        return results;
    }
}
