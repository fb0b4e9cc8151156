/*
 * Sends an SMS verification code and lets the user type it in, as one step of changing the account
 * phone number. initContent reads the current phone from the login session and a verify code and a
 * new number from the intent extras. When both extras are non-empty, the code goes to the new
 * number; otherwise it goes to the current one. The code is requested as soon as the screen opens,
 * and the retry view can request it again. A RESULT_OK for request 44 is passed back to the
 * caller, and this screen finishes.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import okhttp3.ResponseBody;

public class ChangePhoneCodeReceiveActivity extends BaseAccountActivity {
    private TextView tipsView;

    TextInputLayout codeInputLayout;

    TextView retryView;

    private Button nextButton;

    View progressArea;

    private ResultCallback<ResponseBody> sendCodeCallback;
    /**
     * These fields are package-visible, so classes in this package, such as the listeners and
     * callbacks built in initContent, can reach them.
     */
    CountDownTimer countDownTimer;
    String phone;
    String verifyCode;
    String newPhoneNo;
    private Toolbar toolbar;

    private void initUi() {
        initToolbar();
        initContent();
    }

    private void initToolbar() {
        toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_change_phone_code_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ChangePhoneCodeBackListener(this));
    }

    private void initContent() {

        // The else branch below needs this session phone to be a non-null string of at least three
        // characters, or the masking substring calls throw.
        phone = (String) LoginSessionManager.getInstance().getValue(this, "phone");
        verifyCode = getIntent().getStringExtra("intent_key_verify_code");
        newPhoneNo = getIntent().getStringExtra("intent_key_new_phone_no");
        tipsView = findViewById(IdResources.receive_code_tips);
        codeInputLayout = findViewById(IdResources.receive_code_et);
        retryView = findViewById(IdResources.retry_receive);
        nextButton = findViewById(IdResources.next_step);
        progressArea = findViewById(IdResources.progress_bar_area);

        sendCodeCallback = new SendCodeResultCallback(this);
        // The countdown is set to 60 seconds with one tick per second; it is only built here, not
        // started.
        countDownTimer = new CodeCountDownTimer(this, 60000L, 1000L);

        // With a new number and a verified code the code goes to the new number, otherwise to the current one
        if (!TextUtils.isEmpty(newPhoneNo) && !TextUtils.isEmpty(verifyCode)) {
            // The mask keeps the first three and last three characters with five asterisks between
            // them, whatever the length; for example, 13812345678 shows as 138*****678.
            tipsView.setText(String.format(getString(StringResourceIds.activity_change_phone_code_tip), newPhoneNo.substring(0, 3).concat("*****").concat(newPhoneNo.substring(newPhoneNo.length() - 3))));
            // When the code goes to the new number, the button reads as submit instead of next.
            nextButton.setText(getString(StringResourceIds.activity_change_pwd_submit));
        } else {
            tipsView.setText(String.format(getString(StringResourceIds.activity_change_phone_code_tip), phone.substring(0, 3).concat("*****").concat(phone.substring(phone.length() - 3))));
            nextButton.setText(getString(StringResourceIds.activity_change_phone_code_next));
        }
        // This runs only after the tip text is set, so the screen already names the recipient when
        // the request goes out.
        requestVerifyCode();

        retryView.setOnClickListener(new RetryClickListener(this));
        nextButton.setOnClickListener(new NextClickListener(this));
    }

    /**
     * Repeats the recipient choice made in initContent, so each resend goes to the same number the
     * tip shows.
     */
    final void requestVerifyCode() {

        if (!TextUtils.isEmpty(newPhoneNo) && !TextUtils.isEmpty(verifyCode)) {
            AccountManager.getInstance().sendSms(newPhoneNo, sendCodeCallback);
        } else {
            AccountManager.getInstance().sendSms(phone, sendCodeCallback);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, and results other than OK, leave this screen open.
        if (resultCode == RESULT_OK && requestCode == 44) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_change_phone_code);
        initUi();
    }
}
