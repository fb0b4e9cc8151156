package com.ixdelin.mobile.module.order.activities;

import android.os.Bundle;

import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.fragments.MyOrderFragment;

/**
 * The order module's screen (string module_order_full_activity_class_name): hosts a MyOrderFragment
 * in the fragment container.
 */
public class MyOrderActivity extends BaseOrderActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morder_activity_my_order);
        // Only on first creation; after recreation the fragment manager restores the fragment.
        if (null == savedInstanceState) {
            getSupportFragmentManager().
                    beginTransaction().
                    add(R.id.fragment_container, new MyOrderFragment()).
                    commit();
        }
    }
}
