/*
 * Row click listener for the service list; every row, whatever its position or id, calls
 * openConsult on the same SupportFragment.
 */
package com.ixdelin.mobile.module.support.fragments;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
    final SupportFragment fragment;

    ItemClickListener(SupportFragment supportFragment) {
        fragment = supportFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openConsult();
    }
}
