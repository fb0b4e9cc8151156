/*
 * Screen that hosts TypeModuleFragment under a toolbar titled with the category tab string. The
 * fragment is added only on first creation, and toolbar setup is posted to the main thread's queue
 * rather than run inside onCreate.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.fragments.TypeModuleFragment;

public class TypeModuleActivity extends ProductBaseActivity {

    final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringResourceIds.activity_main_tab_pcategory);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new TypeModuleBackClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_type_module);

        // Non-null state means the fragment manager restores the fragment itself, so adding it
        // here again would stack a second copy.
        if (savedInstanceState == null) {
            TypeModuleFragment fragment = new TypeModuleFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(ViewIds.fragment_container, fragment)
                    .commit();
        }
        // Posted, so setupToolbar runs after onCreate returns. It is posted on recreation too.
        new Handler().post(new TypeModuleToolbarTask(this));
    }
}
