/*
 * Shows the app's about screen: the launcher icon, the version name, a company line with the
 * current year, and two tappable text rows for terms of service and the disclaimer. onCreate sets
 * the layout, then sets up the toolbar, binds the views and requests the statement for the app id
 * from AccountManager, in that order, so the views exist before AppInfoCallback is handed this
 * activity. The slogan and content fields are package-private and are not filled here. openWebView
 * opens WebViewActivity with a content string and a title for the same-package listeners and
 * callback that receive this activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.activities.WebViewActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AboutActivity extends BaseAccountActivity {

    private ImageView logoView;
    private TextView versionView;
    TextView sloganView;
    TextView serviceView;
    TextView disclaimerView;
    TextView companyView;
    String serviceContent;
    String lawContent;
    String slogan;
    String copyright;
    private SimpleDateFormat dateFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_about);

        initViews();
    }

    private void initViews() {
        initToolbar();
        bindViews();
        fetchAppInfo();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_about_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    private void bindViews() {
        logoView = (ImageView) findViewById(IdResources.about_app_logo);
        // Looks up the launcher icon by name in this app's own package; getIdentifier returns 0
        // when no such mipmap exists.
        int id = getResources().getIdentifier("ic_launcher", "mipmap", getPackageName());
        com.squareup.picasso.Picasso.with(this).load(id).into(logoView);
        sloganView = (TextView) findViewById(IdResources.about_app_slogan);

        versionView = (TextView) findViewById(IdResources.about_app_version);
        // If the package lookup throws, the exception is swallowed and the version view keeps
        // whatever text the layout gives it; otherwise it reads as "v" followed by versionName.
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionView.setText("v" + packageInfo.versionName);
        } catch (Exception ignored) {
        }

        serviceView = (TextView) findViewById(IdResources.about_app_service);
        serviceView.setOnClickListener(new ServiceClickListener(this));

        disclaimerView = (TextView) findViewById(IdResources.about_app_disclaimer);
        disclaimerView.setOnClickListener(new AboutCopyListener(this));

        companyView = (TextView) findViewById(IdResources.about_app_company);
        dateFormat = new SimpleDateFormat("yyyy");

        // The company string resource is a format pattern that takes the four-digit current year
        // from dateFormat and then a fixed company name.
        companyView.setText(String.format(getString(StringResourceIds.activity_about_company),
                dateFormat.format(new Date(System.currentTimeMillis())),
                "examplesoft"));
    }

    final void openWebView(String content, String title) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("intent_key_content", content);
        intent.putExtra("intent_key_title", title);
        startActivity(intent);
    }

    private void fetchAppInfo() {
        AccountManager.getInstance()
                .getStatement(getString(StringResourceIds.app_id), new AppInfoCallback(this));
    }
}
