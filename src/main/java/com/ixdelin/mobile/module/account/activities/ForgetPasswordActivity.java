/*
 * Opens a password-reset flow by asking for a phone number. It binds a phone TextInputLayout, a
 * progress area and a confirm button whose ForgetPasswordConfirmListener takes over from there.
 * When an activity started for request 44 returns RESULT_OK, this screen also sets RESULT_OK and
 * finishes, so the success passes on to its own caller.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;

public class ForgetPasswordActivity extends BaseAccountActivity {
    TextInputLayout phoneInput;

    View progressArea;

    private Button confirmButton;

    private void initUi() {
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_forget_password_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ForgetPasswordBackListener(this));
    }

    private void initViews() {
        // Package-visible views, so classes in this package, such as the confirm listener, can
        // read the input and toggle the progress area.
        progressArea = findViewById(IdResources.progress_bar_area);
        phoneInput = findViewById(IdResources.forget_password_tel);
        confirmButton = findViewById(IdResources.forget_password_confirm);
        confirmButton.setOnClickListener(new ForgetPasswordConfirmListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or any other request code, leaves this screen open for another attempt.
        if (resultCode == RESULT_OK && requestCode == 44) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_forget_password);
        initUi();
    }
}
