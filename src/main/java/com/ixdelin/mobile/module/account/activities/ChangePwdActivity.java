/*
 * Shows a password-change form with fields for the current password, the new password and the
 * repeated new password, plus a submit button and a progress area. onCreate inflates the layout
 * and then binds the toolbar, whose back arrow goes to ChangePwdBackListener. The phone from the
 * login session and the bound views are kept in package-visible fields. Submitting is handed to
 * SubmitClickListener, built with this activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

public class ChangePwdActivity extends BaseAccountActivity {
    TextInputLayout currentPwdLayout;

    TextInputLayout newPwdLayout;

    TextInputLayout repeatPwdLayout;

    private Button submitButton;

    View progressArea;

    String phone;

    private void initUi() {
        initToolbar();
        initContent();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_change_pwd_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ChangePwdBackListener(this));
    }

    private void initContent() {
        // Cast from the session's untyped value; it is null if the session holds no phone.
        phone = (String) LoginSessionManager.getInstance().getValue(this, "phone");
        currentPwdLayout = findViewById(IdResources.pwd_curr);
        newPwdLayout = findViewById(IdResources.pwd_new);
        repeatPwdLayout = findViewById(IdResources.pwd_new_repeat);
        submitButton = findViewById(IdResources.submit);
        progressArea = findViewById(IdResources.progress_bar_area);


        submitButton.setOnClickListener(new SubmitClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initUi, because every findViewById in it depends on
        // it.
        setContentView(R.layout.maccount_activity_change_pwd);
        initUi();
    }
}
