/*
 * Hosts a single MLImageDialogFragment built from the url and cachedName extras of the launching
 * intent. The screen is shown without a title bar or action bar.
 */
package com.dalvomex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.view.Window;

/**
 * open imageView -> display image's activity
 */
public class MLImageDialogActivity extends MLSingleFragmentActivity {
    @Override
    protected Fragment createFragment() {
        String url = null;
        String cachedName = null;
        Intent intent = getIntent();
        // Without an intent, both values stay null and the fragment shows no image.
        if (intent != null) {
            url = intent.getStringExtra(MLImageDialogFragment.EXTRA_URL);
            cachedName = intent.getStringExtra(MLImageDialogFragment.EXTRA_CACHED_NAME);
        }
        return MLImageDialogFragment.newInstance(url, cachedName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        actionBarSkipped = true;
        // Window features must be requested before content is set, so this comes before
        // super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        // Hides any action bar that is still present after the base setup.
        if (actionBar != null) {
            actionBar.hide();
        }
    }
}
