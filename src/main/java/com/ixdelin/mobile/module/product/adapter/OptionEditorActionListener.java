/*
 * Reacts to the keyboard's send action in the editable receipt option by hiding the keyboard. The
 * typed text itself is already saved by OptionTextWatcher.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

class OptionEditorActionListener implements TextView.OnEditorActionListener {

    final ReceiptOptionAdapter adapter;

    OptionEditorActionListener(ReceiptOptionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;
        // Only IME_ACTION_SEND is handled; every other action id falls through.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // hide keyboard
            InputMethodManager im = (InputMethodManager) adapter.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(v.getWindowToken(), 0);
            handled = true;
        }
        // Returning false for other actions leaves them to the EditText's default handling.
        return handled;
    }
}
