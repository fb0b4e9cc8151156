/*
 * Daily sign-in: the server answers the member's new points, which go into the session member and
 * onto the screen; the sign button then shows as done.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.TextStyler;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Holds the MyPointsActivity whose points, session copy, points view and sign button a successful
 * reply updates.
 */
class SignCallback implements ResultCallback<ResponseBody> {
    final MyPointsActivity activity;

    SignCallback(MyPointsActivity activity) {
        this.activity = activity;
    }

    /**
     * Static, so it can be called without a SignCallback. true disables the button and shows the
     * signed label; false re-enables it and shows the sign label.
     */
    static void showSigned(MyPointsActivity activity, boolean signed) {
        activity.signButton.setEnabled(!signed);
        activity.signButton.setText(signed ? StringResourceIds.activity_my_points_signed : StringResourceIds.activity_my_points_sign);
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            // The integral field replaces activity.points and the session value rather than adding
            // to them. A missing field or bad JSON throws, the exception is caught below, and the
            // button keeps its unsigned look.
            activity.points = new JSONObject(responseBody.string()).getInt("integral");
            LoginSessionManager.getInstance().putUserValue(activity, "integral", activity.points);
            String pointsStr = String.format(activity.getString(StringResourceIds.fragment_account_integral_unit), activity.points);
            // The string is styled with 2.5 times the size and normal_font_color over the range 0
            // to pointsStr.length() - 1.
            activity.currentPointsView.setText(TextStyler.styleSizeAndColor(activity, pointsStr, R.color.normal_font_color, 2.5f, 0, pointsStr.length() - 1));
            showSigned(activity, true);
        } catch (Exception e) {
            Logger.log("sign failed : " + e);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A failed request is only logged and the button is left as it was, so the user can tap
        // again.
        Logger.log("sign failed : " + throwable.getMessage());
    }
}
