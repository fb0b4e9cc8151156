/*
 * Validates the change-password form of the ChangePwdActivity it holds and, if every check passes,
 * sends the current and new passwords as MD5 digests to the account API. The checks run in a fixed
 * order and stop at the first failure, putting a message on only the field at fault. The progress
 * area is shown just before the request, and ChangePwdCallback handles the reply.
 */
package com.ixdelin.mobile.module.account.activities;

import android.text.TextUtils;
import android.view.View;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.PasswordValidator;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_change_pwd_same_as_old_pwd;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_empty_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_invalid_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_mismatch;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_safe_error;

/**
 * 修改密码提交: checks the three fields, then changes the password by the current one.
 */
class SubmitClickListener implements View.OnClickListener {

    final ChangePwdActivity activity;

    SubmitClickListener(ChangePwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String current = activity.currentPwdLayout.getEditText().getText().toString().trim();
        String password = activity.newPwdLayout.getEditText().getText().toString().trim();
        String repeat = activity.repeatPwdLayout.getEditText().getText().toString().trim();
        // Errors from an earlier tap are cleared first, so only this tap's first failing check is
        // shown.
        activity.currentPwdLayout.setError(null);
        activity.newPwdLayout.setError(null);
        activity.repeatPwdLayout.setError(null);
        if (TextUtils.isEmpty(current)) {
            activity.currentPwdLayout.setError(activity.getString(fragment_login_password_empty_error));
            return;
        }
        if (TextUtils.isEmpty(password)) {
            activity.newPwdLayout.setError(activity.getString(fragment_login_password_empty_error));
            return;
        }
        // Length is taken after trimming: 6 and 20 characters pass, while "abc12" (5 characters)
        // or any 21-character password fails.
        if (password.length() < 6 || password.length() > 20) {
            activity.newPwdLayout.setError(activity.getString(fragment_login_password_invalid_error));
            return;
        }
        if (!PasswordValidator.isAllowed(password) || PasswordValidator.isAllDigits(password) || PasswordValidator.isAllLetters(password)) {
            activity.newPwdLayout.setError(activity.getString(fragment_login_password_safe_error));
            return;
        }
        // This runs after the strength checks, so a weak new password equal to the current one is
        // reported as weak, not as unchanged.
        if (password.equals(current)) {
            activity.newPwdLayout.setError(activity.getString(activity_change_pwd_same_as_old_pwd));
            return;
        }
        if (!password.equals(repeat)) {
            activity.repeatPwdLayout.setError(activity.getString(fragment_login_password_mismatch));
            return;
        }
        activity.progressArea.setVisibility(View.VISIBLE);
        // The passwords are passed only as Md5.encode results; activity.phone is passed as it
        // stands.
        AccountManager.getInstance().resetPasswordByOriginal(activity.phone, Md5.encode(current), Md5.encode(password),
                new ChangePwdCallback(activity));
    }
}
