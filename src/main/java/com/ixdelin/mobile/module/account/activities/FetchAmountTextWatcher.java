/*
 * Keeps the withdrawal amount to whole hundredths: digits past the second decimal are dropped as
 * they are typed.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.Editable;
import android.text.TextWatcher;

class FetchAmountTextWatcher implements TextWatcher {
    final FetchMoneyActivity activity;

    FetchAmountTextWatcher(FetchMoneyActivity activity) {
        this.activity = activity;
    }

    /**
     * "12.345" becomes "12.34"; text with two or fewer decimals is left as it is.
     */
    static void keepHundredths(Editable s) {
        int dot = s.toString().indexOf('.');
        if (dot >= 0 && s.length() - dot > 3) {
            s.delete(dot + 3, s.length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        keepHundredths(s);
    }
}
