package com.ixdelin.mobile.module.account.activities;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of every account screen. Each screen sets up its own Toolbar as the support action bar.
 */
public class BaseAccountActivity extends AppCompatActivity {
}
