/*
 * Account security screen: shows the user's phone number with its middle masked and opens the
 * change-phone or change-password screen when the matching row is tapped. The activity is the
 * click listener for both rows and tells them apart by view id. The phone is read in onResume
 * rather than onCreate, so returning from the change-phone screen shows the value currently
 * stored.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

public class AccountSecureActivity extends BaseAccountActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private TextView phoneView;
    private TextView changePwdView;
    private RelativeLayout changePhoneLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.maccount_activity_account_secure);

        initViews();
    }

    private void initViews() {
        initToolbar();
        bindClickListeners();
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_account_secure_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new AccountSecureToolbarListener(this));
    }

    private void bindClickListeners() {
        changePhoneLayout = (RelativeLayout) findViewById(IdResources.change_phone_layout);
        // Only the phone row layout and the password text take clicks; phoneView only displays the
        // number.
        changePhoneLayout.setOnClickListener(this);
        phoneView = (TextView) findViewById(IdResources.change_phone);
        changePwdView = (TextView) findViewById(IdResources.change_pwd);
        changePwdView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == IdResources.change_phone_layout) {
            startActivity(new Intent(this, ChangePhoneActivity.class));
        } else if (id == IdResources.change_pwd) {
            startActivity(new Intent(this, ChangePwdActivity.class));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = (String) LoginSessionManager.getInstance().getUserValue(this, "phone");
        // Mask the middle digits of the phone number
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three and last three characters, so 13812345678 becomes 138*****678.
            // A non-empty value needs at least three characters for both substring calls, and an
            // empty value reaches setText unchanged.
            phone = phone.substring(0, 3).concat("*****")
                    .concat(phone.substring(phone.length() - 3));
        }
        phoneView.setText(phone);
    }
}
