/*
 * Opens an editor for one custom attribute row on the require-info screen. The clicked view's
 * position in attrContainer is the index into the parallel lists customAttrs, optionLists and
 * valueViews, so those lists must stay in the same order as the container's children. Type 1 shows
 * a single-choice dialog, type 2 a multi-choice dialog, and any other type a text-input dialog.
 * The helper listeners write the chosen values back into optionLists and valueViews at that index.
 */
package com.ixdelin.mobile.module.account.activities;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import static com.ixdelin.mobile.module.account.R.layout.maccount_dialog_input_name;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_account_dialog_cancel;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_account_dialog_confirm;
import static com.ixdelin.mobile.module.account.R.id.dialog_input_name;

/**
 * 完善信息内个tag点击事件
 */
class CustomAttrClickListener implements View.OnClickListener {

    final RequireInfoActivity activity;

    CustomAttrClickListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // indexOfChild gives -1 for a view that is not a direct child, which is not a valid index
        // into the lists, so each attribute view must sit directly in attrContainer.
        int index = activity.attrContainer.indexOfChild(v);
        int type = activity.customAttrs.get(index).getType();
        switch (type) {
            case 1:
                //单选
                final String[] opt = new String[activity.customAttrs.get(index).getOptions().size()];
                // Preselects the last option found among the saved values, or option 0 when none
                // match. Example: options [A,B,C] with saved [C] give checkedChoice 2.
                int checkedChoice = 0;
                for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                    opt[i] = activity.customAttrs.get(index).getOptions().get(i);
                    if (activity.optionLists.get(index).contains(opt[i])) {
                        checkedChoice = i;
                    }
                }
                // SingleChoiceClickListener saves the pick and dismisses the dialog on tap, so
                // only a cancel button is added.
                new AlertDialog.Builder(this.activity)
                        .setTitle(this.activity.customAttrs.get(index).getName())
                        .setSingleChoiceItems(opt, checkedChoice, new SingleChoiceClickListener(this, index, opt))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 2:
                //多选
                final String[] optMulti = new String[activity.customAttrs.get(index).getOptions().size()];
                // Each flag is true when that option is in the saved list. Example: options
                // [A,B,C] with saved [A,C] give {true,false,true}.
                boolean[] check = new boolean[activity.customAttrs.get(index).getOptions().size()];
                for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                    optMulti[i] = activity.customAttrs.get(index).getOptions().get(i);
                    if (activity.optionLists.get(index).contains(optMulti[i])) {
                        check[i] = true;
                    } else {
                        check[i] = false;
                    }
                }
                // MultiChoiceListener edits the saved list on every toggle. The confirm button
                // only rebuilds the shown text, and cancel does not undo the toggles already made.
                new AlertDialog.Builder(this.activity)
                        .setTitle(this.activity.customAttrs.get(index).getName())
                        .setMultiChoiceItems(optMulti, check, new MultiChoiceListener(this, index, optMulti))
                        .setPositiveButton("确定", new MultiChoiceConfirmListener(this, index))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            default:
                //输入
                activity.selectedAttrIndex = index;
                // The dialog and its EditText are built once and cached on the activity. Later
                // clicks reuse them and change only the title and text.
                if (activity.dialog == null) {
                    View dialogInput = LayoutInflater.from(this.activity).inflate(maccount_dialog_input_name, null, false);
                    activity.inputEditText = ((EditText) dialogInput.findViewById(dialog_input_name));
                    // Prefills with the first saved value, or an empty string when none is saved.
                    activity.inputEditText.setText(activity.optionLists.get(activity.selectedAttrIndex).size() > 0 ? activity.optionLists.get(activity.selectedAttrIndex).get(0) : "");
                    activity.dialog = new AlertDialog.Builder(this.activity)
                            .setView(dialogInput)
                            .setTitle(activity.customAttrs.get(activity.selectedAttrIndex).getName())
                            .setPositiveButton(fragment_account_dialog_confirm, new InputDialogConfirmListener(this))
                            .setNegativeButton(fragment_account_dialog_cancel, null)
                            .create();
                    activity.inputEditText.setHint("");
                    activity.dialog.show();
                } else {
                    activity.dialog.setTitle(activity.customAttrs.get(activity.selectedAttrIndex).getName());
                    activity.inputEditText.setText(activity.optionLists.get(activity.selectedAttrIndex).size() > 0 ? activity.optionLists.get(activity.selectedAttrIndex).get(0) : "");
                    activity.dialog.show();
                }
                break;
        }
    }

}
