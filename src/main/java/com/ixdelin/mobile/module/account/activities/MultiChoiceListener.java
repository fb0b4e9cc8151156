/*
 * Keeps one attribute's saved values in step with each checkbox toggle in the multi-choice dialog,
 * mapping the tapped position back through the options array.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;

class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {

    final CustomAttrClickListener owner;
    final int index;
    final String[] options;

    MultiChoiceListener(CustomAttrClickListener owner, int index, String[] options) {
        this.owner = owner;
        this.index = index;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i, boolean checked) {
        if (checked) {
            // The contains check stops a value from being added twice; remove drops only the first
            // equal entry.
            if (!owner.activity.optionLists.get(index).contains(options[i])) {
                owner.activity.optionLists.get(index).add(options[i]);
            }
        } else {
            owner.activity.optionLists.get(index).remove(options[i]);
        }
    }
}
