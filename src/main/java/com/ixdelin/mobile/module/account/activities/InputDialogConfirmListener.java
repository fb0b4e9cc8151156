/*
 * Confirm handler for the shared text-input dialog; it writes the typed text into the attribute
 * chosen by selectedAttrIndex.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_register_custom_attr_input;

class InputDialogConfirmListener implements DialogInterface.OnClickListener {

    final CustomAttrClickListener owner;

    InputDialogConfirmListener(CustomAttrClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input clears the saved values and restores the prompt label, built from the input
        // string and the attribute name. A required attribute then fails the submit check.
        if (TextUtils.isEmpty(owner.activity.inputEditText.getText())) {
            owner.activity.valueViews.get(owner.activity.selectedAttrIndex).setText(String.format(owner.activity.getString(activity_register_custom_attr_input), owner.activity.customAttrs.get(owner.activity.selectedAttrIndex).getName()));
            owner.activity.optionLists.get(owner.activity.selectedAttrIndex).clear();
        } else {
            owner.activity.valueViews.get(owner.activity.selectedAttrIndex).setText(owner.activity.inputEditText.getText());
            // Clearing first keeps at most one value per text attribute. The value is stored as
            // typed, without trimming.
            owner.activity.optionLists.get(owner.activity.selectedAttrIndex).clear();
            owner.activity.optionLists.get(owner.activity.selectedAttrIndex).add(owner.activity.inputEditText.getText().toString());
        }
    }

}
