/*
 * Common AppCompat base activity whose onCreate only delegates to the superclass, so subclasses
 * get plain AppCompat behavior.
 */
package com.ixdelin.mobile.module.support.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
