/*
 * Confirm handler for the multi-choice dialog; it joins the values MultiChoiceListener already
 * saved into one label.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.text.TextUtils;

class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {

    final CustomAttrClickListener owner;
    final int index;

    MultiChoiceConfirmListener(CustomAttrClickListener owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Joins with commas and no spaces, in the order the values were checked. Example: [A,C]
        // gives "A,C", and an empty list gives an empty label.
        String value = "";
        for (int i = 0; i < owner.activity.optionLists.get(index).size(); i++) {
            value = TextUtils.isEmpty(value) ? value.concat(owner.activity.optionLists.get(index).get(i)) : value.concat(",").concat(owner.activity.optionLists.get(index).get(i));
        }
        owner.activity.valueViews.get(index).setText(value);
    }

}
