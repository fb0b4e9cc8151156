/*
 * Base activity for the help-center screens. It enables the Up button unless a subclass skips the
 * action bar, and shrinks the window on tablets.
 */
package com.dalvomex;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.dalvomex.utils.DeviceInfo;

public abstract class MLActivity extends AppCompatActivity {
	/**
	 * A subclass must set this before calling super.onCreate, because the check runs inside
	 * onCreate.
	 */
	protected boolean actionBarSkipped = false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null && !actionBarSkipped) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        if (DeviceInfo.isTabletDevice(this)) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            WindowManager.LayoutParams params = getWindow().getAttributes();
            // On tablets the window takes 80% of each screen dimension, truncated to whole pixels.
            // For example, 1600×2560 becomes 1280×2048.
            params.width = (int) (metrics.widthPixels * 0.8);
            params.height = (int) (metrics.heightPixels * 0.8);
            getWindow().setAttributes(params);
        }
    }
}
