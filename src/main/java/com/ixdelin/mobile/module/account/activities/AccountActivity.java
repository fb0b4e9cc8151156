/*
 * Hosts AccountFragment under a toolbar and sends startActivityForResult calls to that fragment
 * while it is shown.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.fragments.AccountFragment;

import java.util.List;

public class AccountActivity extends BaseAccountActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_account);
        // Runs on a fresh start only, because after recreation the fragment manager restores the
        // fragment and adding it again would stack a second copy. The toolbar setup is posted to a
        // main-thread handler, so it runs after onCreate returns.
        if(savedInstanceState == null) {
            final AccountFragment fragment = new AccountFragment();
            getSupportFragmentManager().beginTransaction().add(IdResources.fragment_container, fragment).commit();
            new Handler().post(new InitToolbarRunnable(this));
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // Forward to the visible account fragment
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Matching on the simple class name picks the first added, visible AccountFragment, so its
        // onActivityResult receives the result; when none is found, the activity starts the
        // request itself.
        for (Fragment fragment : fragments) {
            if (fragment.isAdded() && fragment.isVisible() && fragment.getClass().getSimpleName().equals("AccountFragment")) {
                fragment.startActivityForResult(intent, requestCode);
                return;
            }
        }
        super.startActivityForResult(intent, requestCode);
    }

    final void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_main_tab_account);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new AccountToolbarListener(this));

    }

}
