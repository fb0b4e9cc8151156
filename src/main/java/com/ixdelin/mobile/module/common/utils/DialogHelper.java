package com.ixdelin.mobile.module.common.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

import com.ixdelin.mobile.module.common.StringResources;

/**
 * The busy dialog shown while an order is being changed.
 */
public class DialogHelper {

    /**
     * A spinner with the "handling the order" message that the user cannot cancel; the caller
     * shows and dismisses it.
     */
    public static Dialog createLoadingDialog(Context context) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(context.getString(StringResources.dialog_order_handling));
        dialog.setCancelable(false);
        return dialog;
    }
}
