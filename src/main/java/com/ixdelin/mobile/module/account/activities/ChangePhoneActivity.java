/*
 * Shows the user's masked phone number above a button whose clicks go to
 * ChangePhoneButtonListener, which is given this activity. The number is reloaded in every
 * onResume, so it reflects the stored value after the user returns from another screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

public class ChangePhoneActivity extends BaseAccountActivity {

    private TextView phoneView;
    private Button changeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_change_phone);

        initViews();
    }

    private void initViews() {
        initToolbar();
        bindViews();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_change_phone_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ChangePhoneToolbarListener(this));
    }

    private void bindViews() {
        phoneView = (TextView) findViewById(IdResources.phone_num);
        changeButton = (Button) findViewById(IdResources.change_phone_btn);
        changeButton.setOnClickListener(new ChangePhoneButtonListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = (String) LoginSessionManager.getInstance().getUserValue(this, "phone");
        // Mask the middle digits of the phone number
        if (!TextUtils.isEmpty(phone)) {
            // The first three and last three characters are kept around five asterisks, so
            // 13912345678 shows as 139*****678. A non-empty value needs at least three characters
            // for both substring calls.
            phone = phone.substring(0, 3).concat("*****")
                    .concat(phone.substring(phone.length() - 3));
        }
        phoneView.setText(phone);
    }
}
