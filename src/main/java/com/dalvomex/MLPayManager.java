/*
 * Runs the charge on DalvoMex.executor, then posts the outcome through runOnUiThread, so the
 * activity must still be able to run UI tasks.
 */
package com.dalvomex;

import android.app.Activity;

import com.dalvomex.exception.MLException;
import com.ixdelin.mobile.stubs.BillingChannel;

/**
 * Pays a bill through the channel of its MLPayParam. The result reaches the callback on the
 * activity's main thread.
 */
public final class MLPayManager {

    private MLPayManager() {
    }

    public static void doPayInBackground(final Activity activity, final MLPayParam param,
                                         final PayResultCallback callback) {
        DalvoMex.executor.execute(new Runnable() {

            @Override
            public void run() {
                final boolean paid;
                final MLException error;
                // A bill with no channel, or with a fee of zero or less, is never charged; the
                // callback gets false with OTHER_CAUSE.
                if (param.getChannel() == null || param.getTotalFee() <= 0) {
                    paid = false;
                    error = new MLException(MLException.OTHER_CAUSE, "no channel or no fee to pay");
                } else {
                    // The charge blocks this background thread until the channel answers whether
                    // the bill was paid.
                    paid = BillingChannel.charge(channelName(param.getChannel()), param.getBillNum(),
                            param.getTotalFee());
                    error = paid ? null : new MLException(MLException.OTHER_CAUSE, "bill " + param.getBillNum() + " not paid");
                }
                // Both outcomes are final so that the UI-thread runnable can read them.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // deliver skips a null callback.
                        MLCallback.deliver(callback, paid, error);
                    }
                });
            }
        });
    }

    /**
     * ALIPAY_APP gives "alipay"; UNION_APP, and any value without its own case, falls through to
     * "unionpay".
     */
    private static String channelName(MLPayParam.Channel channel) {
        switch (channel) {
            case WECHAT_APP:
                return "wechat";
            case ALIPAY_APP:
                return "alipay";
            default:
                return "unionpay";
        }
    }
}
