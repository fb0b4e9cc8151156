/*
 * Single-choice dialog handler that replaces the attribute's saved values with the tapped option,
 * updates its label and closes the dialog.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class SingleChoiceClickListener implements DialogInterface.OnClickListener {

    final int index;
    final String[] options;
    final CustomAttrClickListener owner;

    SingleChoiceClickListener(CustomAttrClickListener owner, int index, String[] options) {
        this.owner = owner;
        this.index = index;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Clearing first keeps exactly one value for single-choice attributes.
        owner.activity.optionLists.get(index).clear();
        owner.activity.optionLists.get(index).add(options[which]);
        owner.activity.valueViews.get(index).setText(options[which]);
        dialog.dismiss();
    }
}
