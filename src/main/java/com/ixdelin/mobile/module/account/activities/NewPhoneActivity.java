/*
 * Collects a new phone number as one step of changing the user's phone. Setup reads the user id
 * and the current phone from the login session and a verification code from the intent extra
 * "intent_key_verify_code", then gives the current number to the next-step click listener. When a
 * screen started for request code 44 returns RESULT_OK, this screen passes RESULT_OK to its own
 * caller and closes, so the whole chain finishes together.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

public class NewPhoneActivity extends BaseAccountActivity {

    TextInputLayout phoneInput;

    private Button nextButton;

    String userId;

    /**
     * Null when the launching intent carries no "intent_key_verify_code" extra.
     */
    String verifyCode;

    View progressArea;

    private void initAll() {
        initToolbar();
        initViews();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_change_phone_btn_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new NewPhoneBackListener(this));
    }

    private void initViews() {
        userId = LoginSessionManager.getInstance().getUserId(this);

        // The session field is cast to String; it is null when the session has no phone.
        String phoneNumber = (String) LoginSessionManager.getInstance().getUserField(this, "phone");

        verifyCode = getIntent().getStringExtra("intent_key_verify_code");

        phoneInput = (TextInputLayout) findViewById(IdResources.new_phone_et);
        nextButton = (Button) findViewById(IdResources.next_step);
        progressArea = findViewById(IdResources.progress_bar_area);

        // The listener gets the number as read at setup time, not as it is when the button is
        // clicked.
        nextButton.setOnClickListener(new NextStepClickListener(this, phoneNumber));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks must pass; a cancel or any other request code leaves this screen open.
        if (resultCode == Activity.RESULT_OK && requestCode == 44) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_new_phone);
        initAll();
    }
}
