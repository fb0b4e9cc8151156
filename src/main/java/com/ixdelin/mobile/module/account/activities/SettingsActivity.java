package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

/**
 * Settings: account security and sign-out for a signed-in member, the version, About, and the
 * copyright line when the app's plan asks for it. Signing out returns RESULT_OK.
 */
public class SettingsActivity extends BaseAccountActivity implements View.OnClickListener {

    TextView copyrightView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_settings);

        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_setting_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SettingsBackListener(this));

        // isNotLoggedIn is negated so that one flag drives the visibility of both rows.
        boolean signedIn = !LoginSessionManager.getInstance().isNotLoggedIn(this);
        View secureView = findViewById(IdResources.setting_secure);
        View logoutView = findViewById(IdResources.setting_logout);
        secureView.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        logoutView.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        // Listeners are attached even when the rows are GONE. A GONE view takes no taps, so
        // onClick sees these ids only when the member is signed in.
        secureView.setOnClickListener(this);
        logoutView.setOnClickListener(this);
        findViewById(IdResources.setting_about).setOnClickListener(this);
        // Any failure reading the package info is ignored, and the version view keeps its layout
        // text.
        try {
            TextView versionView = findViewById(IdResources.setting_version);
            versionView.setText("v" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (Exception ignored) {
        }
        // Assigned before checkCopyRight starts, so the field is set by the time its callback
        // runs.
        copyrightView = findViewById(IdResources.setting_copyright);
        AccountManager.getInstance().checkCopyRight(new CopyrightSignCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.setting_secure) {
            startActivity(new Intent(this, AccountSecureActivity.class));
        } else if (id == IdResources.setting_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == IdResources.setting_logout) {
            // The session is cleared before RESULT_OK is set, so the caller finds a signed-out
            // state when it handles the result.
            LoginSessionManager.getInstance().clearSession(this);
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
