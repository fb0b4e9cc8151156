/*
 * Confirm button of the multi-choice dialog. attrValues was already updated tick by tick, so this
 * only joins the current values into the row text and refreshes the views.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

class CustomAttrMultiConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoCustomAttrClickListener parent;
    final int position;

    CustomAttrMultiConfirmListener(UserInfoCustomAttrClickListener parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String text = "";
        // Joins with commas, e.g. values [A, C] give "A,C"; an empty list leaves the text empty.
        for (int j = 0; j < parent.activity.attrValues.get(position).size(); j++) {
            text = TextUtils.isEmpty(text) ? text.concat(parent.activity.attrValues.get(position).get(j))
                    : text.concat(",").concat(parent.activity.attrValues.get(position).get(j));
        }
        parent.activity.attrViews.get(position).setText(text);
        parent.activity.refreshAttrViews();
    }
}
