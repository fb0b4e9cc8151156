/*
 * Confirm button of the shared text input dialog; it acts on the row in selectedAttrIndex, which
 * was set when the dialog opened.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.ixdelin.mobile.module.account.R;

class CustomAttrInputConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoCustomAttrClickListener parent;

    CustomAttrInputConfirmListener(UserInfoCustomAttrClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty input clears the values and puts back the prompt built from
        // activity_register_custom_attr_input and the attribute name, so the row reads as unset.
        if (TextUtils.isEmpty(parent.activity.inputEdit.getText())) {
            parent.activity.attrViews.get(parent.activity.selectedAttrIndex).setText(
                    String.format(parent.activity.getString(R.string.activity_register_custom_attr_input),
                            parent.activity.customAttrs.get(parent.activity.selectedAttrIndex).getName()));
            parent.activity.attrValues.get(parent.activity.selectedAttrIndex).clear();
        } else {
            parent.activity.attrViews.get(parent.activity.selectedAttrIndex).setText(parent.activity.inputEdit.getText());
            // Cleared first, so an input attribute holds exactly one value, the text as typed.
            parent.activity.attrValues.get(parent.activity.selectedAttrIndex).clear();
            parent.activity.attrValues.get(parent.activity.selectedAttrIndex).add(parent.activity.inputEdit.getText().toString());
        }
        parent.activity.refreshAttrViews();
    }
}
