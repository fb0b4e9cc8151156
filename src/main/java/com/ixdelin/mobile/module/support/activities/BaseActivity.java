package com.ixdelin.mobile.module.support.activities;

import android.os.Bundle;
import android.support.v7.a.ah;

public class BaseActivity extends ah {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
