/*
 * Handles a tap on one custom attribute row. The row's position in attrContainer is the index into
 * customAttrs, attrValues and attrViews, so these must stay aligned. Type 1 opens a single-choice
 * list, type 2 a multi-choice list, and any other type a text input dialog. Each kind hands the
 * result to a helper listener, which writes attrValues and the row text. The input dialog and its
 * EditText are made once, kept on the activity and reused.
 */
package com.ixdelin.mobile.module.account.activities;

import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.utils.Logger;

class UserInfoCustomAttrClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoCustomAttrClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The container must hold exactly one child per attribute, in the same order as
        // customAttrs.
        final int index = activity.attrContainer.indexOfChild(v);

        // 已有值且不可修改时，提示不能修改
        if (activity.attrValues.get(index).size() > 0 && !activity.customAttrs.get(index).isModifiable()) {
            Logger.showToast(activity, R.string.fragment_account_can_not_be_modified);
            return;
        }

        switch (activity.customAttrs.get(index).getType()) {
            case 1:
                // 单选
                String[] options1 = new String[activity.customAttrs.get(index).getOptions().size()];
                // Starts at 0, so the first option is preselected when nothing matches; if several
                // match, the last wins. E.g. options [A,B,C] with value [B] gives 1.
                int checkedItem = 0;
                for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                    options1[i] = activity.customAttrs.get(index).getOptions().get(i);
                    if (activity.attrValues.get(index).contains(options1[i])) {
                        checkedItem = i;
                    }
                }
                new AlertDialog.Builder(activity)
                        .setTitle(activity.customAttrs.get(index).getName())
                        .setSingleChoiceItems(options1, checkedItem, new CustomAttrSingleChoiceListener(this, index, options1))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            case 2:
                // 多选
                String[] options2 = new String[activity.customAttrs.get(index).getOptions().size()];
                boolean[] checkedItems = new boolean[activity.customAttrs.get(index).getOptions().size()];
                for (int i = 0; i < activity.customAttrs.get(index).getOptions().size(); i++) {
                    options2[i] = activity.customAttrs.get(index).getOptions().get(i);
                    // checkedItems mirrors attrValues, e.g. options [A,B,C] with values [C,A] give
                    // [true,false,true]. Ticks change attrValues at once; confirm only rebuilds
                    // the row text.
                    if (activity.attrValues.get(index).contains(options2[i])) {
                        checkedItems[i] = true;
                    } else {
                        checkedItems[i] = false;
                    }
                }
                new AlertDialog.Builder(activity)
                        .setTitle(activity.customAttrs.get(index).getName())
                        .setMultiChoiceItems(options2, checkedItems, new CustomAttrMultiChoiceListener(this, index, options2))
                        .setPositiveButton("确定", new CustomAttrMultiConfirmListener(this, index))
                        .setNegativeButton("取消", null)
                        .show();
                break;
            default:
                // 输入
                activity.selectedAttrIndex = index;
                // The first use builds the view and dialog; later uses only swap the title and
                // prefilled text, so the dialog always matches the tapped row.
                if (activity.inputDialog == null) {
                    View dialogRoot = LayoutInflater.from(activity).inflate(R.layout.maccount_dialog_input_name, null, false);
                    activity.inputEdit = (EditText) dialogRoot.findViewById(R.id.dialog_input_name);
                    activity.inputEdit.setText(activity.attrValues.get(activity.selectedAttrIndex).size() > 0 ? activity.attrValues.get(activity.selectedAttrIndex).get(0) : "");

                    activity.inputDialog = new AlertDialog.Builder(activity)
                            .setView(dialogRoot)
                            .setTitle(activity.customAttrs.get(activity.selectedAttrIndex).getName())
                            .setPositiveButton(R.string.fragment_account_dialog_confirm, new CustomAttrInputConfirmListener(this))
                            .setNegativeButton(R.string.fragment_account_dialog_cancel, null)
                            .create();

                    activity.inputEdit.setHint("");
                    activity.inputDialog.show();
                } else {
                    activity.inputDialog.setTitle(activity.customAttrs.get(activity.selectedAttrIndex).getName());
                    activity.inputEdit.setText(activity.attrValues.get(activity.selectedAttrIndex).size() > 0 ? activity.attrValues.get(activity.selectedAttrIndex).get(0) : "");
                    activity.inputDialog.show();
                }
                break;
        }
    }
}
