/*
 * Handles a tap on a receipt option row or radio button. It hides the soft keyboard, reports the
 * position, records the choice and redraws the list.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class OptionClickListener implements View.OnClickListener {

    final ReceiptOptionAdapter adapter;
    final int position;

    OptionClickListener(ReceiptOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // hide soft keyboard
        InputMethodManager im = (InputMethodManager) adapter.context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // The keyboard is hidden on every tap, so it closes when the user leaves the editable row.
        im.hideSoftInputFromWindow(v.getWindowToken(), 0);

        // check
        if (adapter.selectListener != null) {
            adapter.selectListener.onOptionSelected(position);
            adapter.selectedOption = adapter.options[position];
            adapter.notifyDataSetChanged();
        }
    }
}
