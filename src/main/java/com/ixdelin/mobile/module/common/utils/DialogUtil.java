package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.ixdelin.mobile.module.common.StringResources;

/**
 * Small dialogs shared by the modules.
 */
public class DialogUtil {

    /**
     * A titled dialog with one text field, filled with text and hinted with hint. Confirm hands the
     * typed text to the callback, cancel calls onCancel.
     */
    public static void showInputDialog(Context context, String title, String hint, String text,
                                       final InputCallback callback) {
        final EditText input = new EditText(context);
        input.setHint(hint);
        input.setText(text);
        input.setSelection(input.length());
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(input)
                .setPositiveButton(StringResources.dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onResult(input.getText().toString());
                    }
                })
                .setNegativeButton(StringResources.dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancel();
                    }
                })
                .create().show();
    }
}
