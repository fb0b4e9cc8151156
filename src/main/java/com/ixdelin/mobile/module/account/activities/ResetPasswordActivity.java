/*
 * Sets up the reset-password form. It reads the phone from the intent, binds the code field, both
 * password fields and the progress view, and hands the confirm button to
 * ResetPasswordSubmitListener. This activity does no checking and sends nothing itself. Its
 * package-private fields are what the listener works with.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;

/**
 * Last step of a forgotten password: the SMS code sent to phone (extra "intent_key_phone") and
 * the new password twice. On success it returns RESULT_OK.
 */
public class ResetPasswordActivity extends BaseAccountActivity {

    TextInputLayout verifyCodeInput;

    TextInputLayout passwordInput;

    TextInputLayout confirmPasswordInput;

    /**
     * The shared progress_bar_area view, kept in a field so it can be shown or hidden outside
     * onCreate.
     */
    View progressView;

    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_reset_password);
        // getStringExtra returns null when the caller passed no phone. The value is read before
        // the views are bound.
        phone = getIntent().getStringExtra("intent_key_phone");

        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_reset_password_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ResetPasswordBackListener(this));

        verifyCodeInput = findViewById(IdResources.reset_password_code);
        passwordInput = findViewById(IdResources.reset_password_pwd);
        confirmPasswordInput = findViewById(IdResources.reset_password_repeat_pwd);
        progressView = findViewById(IdResources.progress_bar_area);
        findViewById(IdResources.reset_password_confirm).setOnClickListener(new ResetPasswordSubmitListener(this));
    }
}
