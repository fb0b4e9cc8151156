/*
 * Keeps one attribute's value list in step with each tick. Checking adds the option once, skipping
 * duplicates, and unchecking removes it. The order follows the order of ticking, not the option
 * list.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class CustomAttrMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    final UserInfoCustomAttrClickListener parent;
    final int position;
    final String[] options;

    CustomAttrMultiChoiceListener(UserInfoCustomAttrClickListener parent, int position, String[] options) {
        this.parent = parent;
        this.position = position;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        if (isChecked) {
            if (!parent.activity.attrValues.get(position).contains(options[which]))
                parent.activity.attrValues.get(position).add(options[which]);
        } else {
            parent.activity.attrValues.get(position).remove(options[which]);
        }
    }
}
