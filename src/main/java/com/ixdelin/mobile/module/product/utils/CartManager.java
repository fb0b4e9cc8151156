package com.ixdelin.mobile.module.product.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.ArrayList;
import java.util.List;

/**
 * The shopping cart, kept on the device in SharedPreferences as JSON. A line is one product id
 * with one attribute key; every change is written through at once, so each instance sees the
 * same cart.
 */
public class CartManager {

    private static final String PREFS_NAME = "cart";
    private static final String KEY_PRODUCTS = "products";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private List<ProductData> products;

    private CartManager(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        products = gson.fromJson(preferences.getString(KEY_PRODUCTS, "[]"), new TypeToken<ArrayList<ProductData>>() {
        }.getType());
    }

    public static CartManager getInstance(Context context) {
        return new CartManager(context);
    }

    /**
     * The lines in the order they were added. Callers change a line and hand it back through
     * updateProduct.
     */
    public List<ProductData> getProducts() {
        return products;
    }

    /**
     * Adds a line ticked, so that the cart sums it and checks it out until the user unticks it.
     */
    public void addProduct(ProductData productData) {
        productData.setChecked(true);
        products.add(productData);
        save();
    }

    /**
     * Replaces the line with the same product id and attribute key.
     */
    public void updateProduct(ProductData productData) {
        int index = indexOf(productData);
        if (index >= 0) {
            products.set(index, productData);
            save();
        }
    }

    public void removeProduct(ProductData productData) {
        int index = indexOf(productData);
        if (index >= 0) {
            products.remove(index);
            save();
        }
    }

    private int indexOf(ProductData productData) {
        for (int i = 0; i < products.size(); i++) {
            ProductData line = products.get(i);
            if (line.getId().equals(productData.getId())
                    && String.valueOf(line.getCustomAttrKey()).equals(String.valueOf(productData.getCustomAttrKey()))) {
                return i;
            }
        }
        return -1;
    }

    private void save() {
        preferences.edit().putString(KEY_PRODUCTS, gson.toJson(products)).apply();
    }
}
