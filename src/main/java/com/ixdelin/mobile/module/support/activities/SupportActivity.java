/*
 * Screen that shows SupportFragment under a toolbar. onCreate sets the layout and adds the
 * fragment on first creation only. It then posts a ToolbarSetupTask, which calls setupToolbar on a
 * later pass of the main loop. After that, a tap on the toolbar's navigation button finishes the
 * activity through CloseClickListener.
 */
package com.ixdelin.mobile.module.support.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.support.R;
import com.ixdelin.mobile.module.support.SupportViewIds;
import com.ixdelin.mobile.module.support.fragments.SupportFragment;

public class SupportActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.msupport_activity_support);

        // After a recreation the fragment manager restores the existing fragment, so adding
        // another one here would stack a duplicate.
        if (savedInstanceState == null) {
            SupportFragment fragment = new SupportFragment();
            getSupportFragmentManager().beginTransaction().add(SupportViewIds.fragment_container, fragment).commit();
        }

        new Handler().post(new ToolbarSetupTask(this));
    }

    final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(SupportViewIds.toolbar);
        toolbar.setTitle(R.string.activity_main_tab_support);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new CloseClickListener(this));
    }
}
