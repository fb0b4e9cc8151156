/*
 * Validates the reset-password form and sends the request. The checks run in this order:
 * verification code, empty password, length, character rules, then confirmation match. The first
 * failure sets an error on its field, focuses that field and returns. When every check passes, it
 * clears all three errors, hides the keyboard, shows the progress view and passes the phone, the
 * code and the MD5 hash of the password to AccountManager, with ResetPasswordCallback.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.PasswordValidator;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_code_empty_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_empty_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_invalid_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_reset_error;
import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_password_safe_error;

class ResetPasswordSubmitListener implements View.OnClickListener {

    final ResetPasswordActivity activity;

    ResetPasswordSubmitListener(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // All three values are trimmed, so leading and trailing spaces are never part of the
        // password that is checked and hashed.
        final String code = this.activity.verifyCodeInput.getEditText().getText().toString().trim();
        final String password = this.activity.passwordInput.getEditText().getText().toString().trim();
        final String passwordConfirm = this.activity.confirmPasswordInput.getEditText().getText().toString().trim();
        //检查有效性
        if (TextUtils.isEmpty(code)) {
            this.activity.verifyCodeInput.setError(this.activity.getString(fragment_login_password_code_empty_error));
            this.activity.verifyCodeInput.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            this.activity.passwordInput.setError(this.activity.getString(fragment_login_password_empty_error));
            this.activity.passwordInput.requestFocus();
            return;
        }
        // Counts characters after trimming, and 6 to 20 passes. Example: a 5-character value
        // fails, and so does a 21-character one.
        if (password.length() < 6 || password.length() > 20) {
            this.activity.passwordInput.setError(this.activity.getString(fragment_login_password_invalid_error));
            this.activity.passwordInput.requestFocus();
            return;
        }
        // The password must pass isAllowed and fail both isAllDigits and isAllLetters; otherwise
        // passwordInput gets the error.
        if (!PasswordValidator.isAllowed(password) || PasswordValidator.isAllDigits(password) || PasswordValidator.isAllLetters(password)) {
            this.activity.passwordInput.setError(this.activity.getString(fragment_login_password_safe_error));
            this.activity.passwordInput.requestFocus();
            return;
        }
        // Compared after trimming, so "abc123 " and "abc123" match.
        if (!password.equals(passwordConfirm)) {
            this.activity.confirmPasswordInput.setError(this.activity.getString(fragment_login_password_reset_error));
            this.activity.confirmPasswordInput.requestFocus();
            return;
        }
        // Errors are cleared only after every check passes, so a field fixed earlier keeps its
        // message until the whole form is valid.
        this.activity.verifyCodeInput.setErrorEnabled(false);
        this.activity.verifyCodeInput.setError("");
        this.activity.passwordInput.setErrorEnabled(false);
        this.activity.passwordInput.setError("");
        this.activity.confirmPasswordInput.setErrorEnabled(false);
        this.activity.confirmPasswordInput.setError("");

        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the clicked view's window token to hide the keyboard.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

        //重置密码请求
        this.activity.progressView.setVisibility(View.VISIBLE);
        // The request carries the MD5 hash of the password, not the plain text. The phone number
        // comes from the activity, not from this form.
        AccountManager.getInstance().resetPassword(this.activity.phone, code, Md5.encode(password), new ResetPasswordCallback(this));
    }

}
