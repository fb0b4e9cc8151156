/*
 * Checks the register form of RegisterActivity in a fixed order and stops at the first failure,
 * marking only that field. A form that passes is written into the activity's shared JSON body.
 * That body goes to one of two AccountManager calls, and the callback built for either call gets
 * this listener.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.PasswordValidator;

import org.json.JSONException;
import org.json.JSONObject;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_code_empty_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_empty_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_invalid_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_safe_error;

/**
 * 注册/申请按钮点击事件: checks the form, then registers (or binds the phone to the third-party
 * member in thirdUserId), or in audit mode sends an application.
 */
class ConfirmClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    ConfirmClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String code = activity.verifyCodeInput.getEditText().getText().toString().trim();
        String password = activity.passwordInput.getEditText().getText().toString().trim();
        // Old errors on the code and password fields are cleared first, so only the field that
        // fails this time shows an error.
        activity.verifyCodeInput.setError(null);
        activity.passwordInput.setError(null);
        // typedPhone sets or clears the phone field's own error and returns null when the number
        // is rejected.
        String phone = activity.typedPhone(activity.telInput);
        if (phone == null) {
            return;
        }
        if (TextUtils.isEmpty(code)) {
            activity.verifyCodeInput.setError(activity.getString(fragment_login_password_code_empty_error));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            activity.passwordInput.setError(activity.getString(fragment_login_password_empty_error));
            return;
        }
        // Length counts the trimmed text: 6 to 20 characters pass, so "abc12" with 5 fails.
        if (password.length() < 6 || password.length() > 20) {
            activity.passwordInput.setError(activity.getString(fragment_login_password_invalid_error));
            return;
        }
        // Besides passing isAllowed, the password must not be one for which isAllDigits or
        // isAllLetters reports true; any of these sets the safety error.
        if (!PasswordValidator.isAllowed(password) || PasswordValidator.isAllDigits(password) || PasswordValidator.isAllLetters(password)) {
            activity.passwordInput.setError(activity.getString(fragment_login_password_safe_error));
            return;
        }
        // The activity's jsonObject is filled in place, so keys it already holds are sent along,
        // and these puts overwrite any keys with the same names.
        JSONObject body = activity.jsonObject;
        try {
            body.put("phone", phone);
            body.put("code", code);
            body.put("password", Md5.encode(password));
            if (!TextUtils.isEmpty(activity.customAttrValue)) {
                // customAttrValue must hold JSON object text; if it does not, the JSONException is
                // only printed and the request still goes out without customAttr.
                body.put("customAttr", new JSONObject(activity.customAttrValue));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.progressArea.setVisibility(View.VISIBLE);
        // auditRequired chooses between sending an application and registering; thirdUserId is
        // passed only to registerOrLogin.
        if (activity.auditRequired) {
            AccountManager.getInstance().applyAccount(body, new ApplyCallback(this));
        } else {
            AccountManager.getInstance().registerOrLogin(activity.thirdUserId, body, new RegisterCallback(this));
        }
    }
}
