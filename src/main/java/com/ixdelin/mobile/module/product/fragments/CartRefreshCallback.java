/*
 * Merges fresh product data from the server into the cart fragment's items. For each cart item it
 * finds the returned product with the same id. Price, stock and stock control come from the
 * matching custom attribute combination, or else from the product itself. The quantity is clipped
 * to stock when stock is controlled, the exchange and freight fields are copied, and the item is
 * saved through CartManager. Items without a matching product keep their old values, and at the
 * end the total is recomputed and the list redrawn.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.text.TextUtils;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.utils.CartManager;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductAttrs;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.Arrays;

class CartRefreshCallback implements ApiCallback<MaxResponse<Product>> {
    final CartFragment fragment;

    CartRefreshCallback(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(MaxResponse<Product> result) {
        // A null response or result list leaves the cart as it is, with no total recompute or
        // redraw.
        if (result == null || result.getResults() == null)
            return;
        for (int i = 0; i < fragment.cartItems.size(); i++) {
            ProductData productData = fragment.cartItems.get(i);
            for (Product product : result.getResults()) {
                if (product.getId().equals(productData.getId())) {
                    // The key is split on literal dots; the regex escape stops the dot from
                    // matching any character. For example, "red.XL" gives "red" and "XL", each
                    // added with an empty name. indexOf then finds the combination through
                    // ProductAttrs equality.
                    if (!TextUtils.isEmpty(productData.getCustomAttrKey())) {
                        ProductAttrs productAttrs = new ProductAttrs();
                        for (String temp : Arrays.asList(productData.getCustomAttrKey().split("\\."))) {
                            productAttrs.addAttr("", temp);
                        }
                        int index = product.getCustomAttrs().indexOf(productAttrs);
                        if (index >= 0) {
                            ProductAttrs newProductAttrs = product.getCustomAttrs().get(index);
                            productData.setPrice(newProductAttrs.getPrice());
                            productData.setStock(newProductAttrs.getStock());
                            // A matched combination forces stock control to 1, so its stock limits
                            // the quantity in the check below.
                            productData.setStockControl(1);
                        } else {
                            productData.setPrice(product.getPrice());
                            productData.setStock(product.getStock());
                            productData.setStockControl(product.getStockControl());
                        }
                    } else {
                        productData.setPrice(product.getPrice());
                        productData.setStock(product.getStock());
                        productData.setStockControl(product.getStockControl());
                    }
                    productData.setOriginalPrice(product.getOriginalPrice());
                    // For example, count 5 with stock 3 and control 1 becomes 3. With any other
                    // control value the count is left unchanged.
                    if (productData.getStockControl() == 1 && productData.getCount() > productData.getStock())
                        productData.setCount(productData.getStock());
                    productData.setIntegralExchangePermit(product.isIntegralExchangePermit());
                    productData.setIntegralExchangeScale(product.getIntegralExchangeScale());
                    productData.setFreightId(product.getFreightId());
                    CartManager.getInstance(fragment.activity).updateProduct(productData);
                    // Only the first product with a matching id is applied; later duplicates in
                    // the response are skipped.
                    break;
                }
            }
        }
        fragment.updateTotalPay();
        fragment.cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(Throwable e) {
        // Failures are ignored.
    }
}
