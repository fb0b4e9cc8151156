/*
 * Builds the launcher screen from the MODULES table: a TabLayout plus a container that shows the
 * selected tab's fragment. A row becomes a tab only when its integer resource is below 1000. Each
 * tab stores the fragment class name, read from the row's string resource, as its tag. Selecting a
 * tab instantiates that class by name and replaces the container's content, so every selection
 * builds a fresh fragment.
 */
package com.ixdelin.mobile.module.common.activities;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.ixdelin.mobile.R;
import com.ixdelin.mobile.module.common.IntegerResources;
import com.ixdelin.mobile.module.common.StringResources;

/**
 * The launcher: one tab per module whose integer switch is below 1000, titled from its
 * activity_main_tab_ string, showing the fragment that its module_..._full_fragment_class_name
 * string names.
 */
public class MainActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    /**
     * Switch, tab title and fragment class name of each module, in tab order.
     */
    private static final int[][] MODULES = {
            {IntegerResources.product, StringResources.activity_main_tab_product, StringResources.module_product_full_fragment_class_name},
            {IntegerResources.pcategory, StringResources.activity_main_tab_pcategory, StringResources.module_category_full_fragment_class_name},
            {IntegerResources.pcart, StringResources.activity_main_tab_pcart, StringResources.module_cart_full_fragment_class_name},
            {IntegerResources.order, StringResources.activity_main_tab_order, StringResources.module_order_full_fragment_class_name},
            {IntegerResources.support, StringResources.activity_main_tab_support, StringResources.module_support_full_fragment_class_name},
            {IntegerResources.account, StringResources.activity_main_tab_account, StringResources.module_account_full_fragment_class_name},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TabLayout tabs = (TabLayout) findViewById(R.id.main_tabs);
        for (int[] module : MODULES) {
            if (getResources().getInteger(module[0]) < 1000) {
                // Tabs are added unselected, so no fragment is built while the list fills. For
                // example, with product at 1000 and every other switch lower, category becomes the
                // first tab.
                tabs.addTab(tabs.newTab().setText(module[1]).setTag(getString(module[2])), false);
            }
        }
        // The listener has to be registered before the first select below; otherwise that opening
        // selection would show no fragment.
        tabs.addOnTabSelectedListener(this);
        // This runs only on a fresh start, since after recreation the fragment manager restores
        // the container's fragment. With no tabs, because every switch is 1000 or more, nothing is
        // selected and the container stays empty.
        if (savedInstanceState == null && tabs.getTabCount() > 0) {
            tabs.getTabAt(0).select();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Fragment fragment = Fragment.instantiate(this, (String) tab.getTag());
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting does nothing, so tapping the current tab keeps its existing fragment.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
