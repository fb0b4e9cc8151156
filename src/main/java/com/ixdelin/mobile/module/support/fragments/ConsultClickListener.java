/*
 * Click listener for the consult button; each click asks the SupportFragment to open the
 * help-center conversation through openConsult.
 */
package com.ixdelin.mobile.module.support.fragments;

import android.view.View;

class ConsultClickListener implements View.OnClickListener {
    final SupportFragment fragment;

    ConsultClickListener(SupportFragment supportFragment) {
        fragment = supportFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.openConsult();
    }
}
