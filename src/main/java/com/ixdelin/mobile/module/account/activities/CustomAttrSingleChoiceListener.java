/*
 * Applies a single-choice pick. The attribute's values become only the picked option, and the row
 * shows it. The activity then refreshes its attribute views, and the dialog closes right after the
 * tap.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class CustomAttrSingleChoiceListener implements DialogInterface.OnClickListener {
    final UserInfoCustomAttrClickListener parent;
    final int position;
    final String[] options;

    CustomAttrSingleChoiceListener(UserInfoCustomAttrClickListener parent, int position, String[] options) {
        this.parent = parent;
        this.position = position;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        parent.activity.attrValues.get(position).clear();
        parent.activity.attrValues.get(position).add(options[which]);
        parent.activity.attrViews.get(position).setText(options[which]);
        parent.activity.refreshAttrViews();
        dialog.dismiss();
    }
}
