package com.dalvomex;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvomex.utils.ResourcesUtils;

/**
 * An activity showing one fragment, the one createFragment makes, in ml_singleFragmentContainer.
 */
public abstract class MLSingleFragmentActivity extends MLActivity {

    /**
     * The fragment on screen.
     */
    protected Fragment fragment;

    protected abstract Fragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initContentView(savedInstanceState);
        fragment = getSupportFragmentManager().findFragmentById(ResourcesUtils.id("ml_singleFragmentContainer"));
        if (fragment == null) {
            showFragment(createFragment());
        }
    }

    /**
     * Creates the activity with the container and no fragment yet.
     */
    protected void initContentView(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtils.layout("ml_hc_activity_single_fragment"));
    }

    protected void showFragment(Fragment fragment) {
        this.fragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(ResourcesUtils.id("ml_singleFragmentContainer"), fragment).commit();
    }

    /**
     * Replaces the fragment with a new one from createFragment.
     */
    protected void refreshFragment() {
        showFragment(createFragment());
    }
}
