/*
 * Receives the message count from MLHelpCenter. Only when the count is above zero does it write
 * the number into the fragment's consultResult badge and make the badge visible.
 */
package com.ixdelin.mobile.module.support.fragments;

import android.view.View;

import com.dalvomex.CountCallback;
import com.dalvomex.exception.MLException;

class MessageCountCallback extends CountCallback {
    final SupportFragment fragment;

    MessageCountCallback(SupportFragment supportFragment) {
        fragment = supportFragment;
    }

    @Override
    public void done(int count, MLException exception) {
        if (count > 0) {
            fragment.consultResult.setText(String.valueOf(count));
            fragment.consultResult.setVisibility(View.VISIBLE);
        }
    }
}
