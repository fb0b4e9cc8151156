/*
 * Registration form with phone, password and SMS code, which may be linked to a third-party login.
 * Setup runs the toolbar, then the views, then a request for the registration agreement text. If
 * custom attributes are configured, view setup launches RequireInfoActivity for a result: a non-OK
 * result closes registration, and an OK result stores the returned attribute string. An integer
 * resource turns on audit mode, which relabels the confirm button. Clicks are handled by separate
 * listener classes given this activity, and many fields are package-visible so those classes can
 * reach them.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.IntegerResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.account.utils.CustomAttrRepository;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.TextStyler;

import java.util.ArrayList;

import org.json.JSONObject;

public class RegisterActivity extends BaseAccountActivity {

    /**
     * Request code that onActivityResult matches to the custom attribute screen.
     */
    private static final int REQUEST_ADD_CUSTOM_ATTR = 30;
    TextInputLayout telInput;

    /**
     * Parsed from the "intent_key_json_object" extra; an empty JSONObject when that extra is
     * missing, empty or malformed.
     */
    JSONObject jsonObject;

    /**
     * From the "intent_key_user_id" extra; null when absent.
     */
    String thirdUserId;
    TextInputLayout passwordInput;

    TextInputLayout verifyCodeInput;

    ImageView passwordVisibleIcon;

    TextView verifyCodeButton;

    private Button confirmButton;

    private TextView agreementView;

    private ArrayList<CustomAttr> customAttrs;

    /**
     * Created on the first code request and reused after that.
     */
    CountDownTimer countDownTimer;

    /**
     * Stays false unless the register_audit resource equals 1.
     */
    boolean auditRequired;

    /**
     * Set only when RequireInfoActivity returns RESULT_OK.
     */
    String customAttrValue;

    private String jsonData;

    String agreementContent;

    View progressArea;

    private void initAll() {
        initToolbar();
        initViews();
        loadRegisterConfig();

    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_register_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new RegisterBackListener(this));
    }

    private void initViews() {

        if (getResources().getInteger(IntegerResources.register_audit) == 1) {
            auditRequired = true;
        }

        customAttrs = CustomAttrRepository.getCustomAttrs(this);

        // Required custom attributes are collected before registering
        if (customAttrs != null && customAttrs.size() > 0) {
            Intent intent = new Intent(this, RequireInfoActivity.class);
            // This does not pause setup; the rest of initViews runs, and the result arrives later
            // in onActivityResult.
            startActivityForResult(intent, REQUEST_ADD_CUSTOM_ATTR);
        }

        jsonData = getIntent().getStringExtra("intent_key_json_object");
        // TextUtils.isEmpty is true for both null and "", so a missing extra also yields an empty
        // object.
        if (TextUtils.isEmpty(jsonData)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(jsonData);
            } catch (Exception e) {
                jsonObject = new JSONObject();
            }
        }

        thirdUserId = getIntent().getStringExtra("intent_key_user_id");

        // Only the presence of the "thirdPartyId" key matters here; its value is not read.
        if (jsonObject.has("thirdPartyId")) {
            Logger.showMessage(this, getString(StringResourceIds.fragment_third_login_notice));
        }

        telInput = (TextInputLayout) findViewById(IdResources.register_tel);
        passwordInput = (TextInputLayout) findViewById(IdResources.register_password);
        // Password input types otherwise switch the EditText to a monospace face; this restores
        // the default typeface.
        passwordInput.getEditText().setTypeface(Typeface.DEFAULT);
        verifyCodeInput = (TextInputLayout) findViewById(IdResources.register_verify_code);
        verifyCodeButton = (TextView) findViewById(IdResources.register_verify_code_get);
        confirmButton = (Button) findViewById(IdResources.register_confirm);
        if (auditRequired) {
            confirmButton.setText(getString(StringResourceIds.activity_register_apply_now));
        }
        agreementView = (TextView) findViewById(IdResources.register_agreement);
        String agreementText = agreementView.getText().toString();
        // Color the last six characters of the agreement text
        agreementView.setText(TextStyler.styleColor(this, agreementView.getText().toString(), R.color.text_color_control,
                agreementText.length() - 6, agreementText.length()));
        passwordVisibleIcon = (ImageView) findViewById(IdResources.register_password_visible);
        progressArea = findViewById(IdResources.progress_bar_area);
        setListeners();
        passwordVisibleIcon.setOnClickListener(new PasswordVisibleListener(this));

    }

    private void setListeners() {
        verifyCodeButton.setOnClickListener(new VerifyCodeClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
        agreementView.setOnClickListener(new AgreementClickListener(this));
    }

    /**
     * The timer is built once with a 60000 ms total and 1000 ms ticks, that is 60 one-second
     * ticks, and is restarted on every request before the SMS is sent.
     */
    final void requestVerifyCode() {
        if (countDownTimer == null) {
            countDownTimer =
                    new VerifyCodeCountDownTimer(this, 60000, 1000);
        }
        countDownTimer.start();
        // Sends whatever text is in the phone field at the time of the click; the result goes to
        // VerifyCodeCallback.
        AccountManager.getInstance().sendSms(telInput.getEditText().getText().toString(),
                new VerifyCodeCallback(this));
    }

    private void loadRegisterConfig() {
        // The app id comes from a string resource; the agreement result is handled by
        // AgreementCallback.
        AccountManager.getInstance().getRegisterAgreement(getString(StringResourceIds.app_id), new AgreementCallback(this));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the custom attribute request is handled here; any other code gets only the super
        // call.
        if (requestCode == REQUEST_ADD_CUSTOM_ATTR) {
            if (resultCode != Activity.RESULT_OK) {
                // Leaving the attribute screen without RESULT_OK ends registration as well.
                finish();
            } else {
                // On RESULT_OK the returned intent must be non-null; its "intent_key_custom_attr"
                // string is kept for later use.
                customAttrValue = data.getStringExtra("intent_key_custom_attr");
                Logger.log(customAttrValue);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_register);
        initAll();
    }
}
