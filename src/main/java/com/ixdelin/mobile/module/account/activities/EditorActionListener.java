/*
 * The keyboard's done key on the amount confirms the top-up, as the confirm button does.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;

class EditorActionListener implements TextView.OnEditorActionListener {
    final FillMoneyActivity activity;

    EditorActionListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            activity.findViewById(IdResources.fill_money_confirm).performClick();
            return true;
        }
        return false;
    }
}
