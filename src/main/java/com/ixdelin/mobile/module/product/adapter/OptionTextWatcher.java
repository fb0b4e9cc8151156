/*
 * Keeps the editable receipt option in step with its EditText. After every change it writes the
 * text into the options array at the captured position and reports that position as selected.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.text.Editable;
import android.text.TextWatcher;

import com.ixdelin.mobile.module.product.StringResourceIds;

class OptionTextWatcher implements TextWatcher {

    final ReceiptOptionAdapter adapter;
    final int position;

    OptionTextWatcher(ReceiptOptionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the field stores the default placeholder string instead of an empty option.
        // getView then shows an empty field again when it sees that placeholder.
        if (s.length() == 0) {
            adapter.options[position] = adapter.context.getString(StringResourceIds.receipt_dialog_content_default);
        } else {
            adapter.options[position] = s.toString();
        }

        // The listener is called on every keystroke and is not checked for null. selectedOption is
        // set afterwards so the edited row still matches the selection when it is redrawn.
        adapter.selectListener.onOptionSelected(position);
        adapter.selectedOption = adapter.options[position];
    }
}
