/*
 * Common AppCompatActivity base for this module's screens; its onCreate only delegates to the
 * superclass.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;

public class ProductBaseActivity extends android.support.v7.app.AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
