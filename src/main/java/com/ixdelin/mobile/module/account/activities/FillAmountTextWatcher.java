/*
 * Keeps the top-up amount to whole hundredths: digits past the second decimal are dropped as they
 * are typed.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.Editable;
import android.text.TextWatcher;

class FillAmountTextWatcher implements TextWatcher {
    final FillMoneyActivity activity;

    FillAmountTextWatcher(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FetchAmountTextWatcher.keepHundredths(s);
    }
}
