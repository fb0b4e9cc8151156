package com.ixdelin.mobile.module.common.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The loading dialog shown while a request the user waits for is in flight.
 * order.utils.LoadingDialogFactory.create was another name for createLoadingDialog.
 */
public class DialogHelper {

    /**
     * A spinner the user cannot cancel; the caller shows and dismisses it.
     */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
