package com.ixdelin.mobile.module.account.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.ixdelin.mobile.module.account.StringResourceIds;

/**
 * Base of every account screen. Each screen sets up its own Toolbar as the support action bar.
 */
public class BaseAccountActivity extends AppCompatActivity {

    /**
     * The phone number typed into input (11 digits starting with 1), or null once input shows why
     * it is not one.
     */
    final String typedPhone(TextInputLayout input) {
        String phone = input.getEditText().getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            input.setError(getString(StringResourceIds.fragment_login_tel_empty_error));
            return null;
        }
        if (!phone.matches("1\\d{10}")) {
            input.setError(getString(StringResourceIds.fragment_login_tel_invalid_error));
            return null;
        }
        input.setError(null);
        return phone;
    }
}
