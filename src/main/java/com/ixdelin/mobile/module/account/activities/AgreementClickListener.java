/*
 * Opens WebViewActivity with the agreement text that AgreementCallback stored on the register
 * activity, titled with the register-title string.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.WebViewActivity;

import static com.ixdelin.mobile.module.account.StringResourceIds.fragment_login_register_title;

/**
 * 用户协议点击事件
 */
class AgreementClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    AgreementClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        // If the agreement request has not succeeded yet, this passes whatever value
        // agreementContent held before.
        intent.putExtra("intent_key_content", activity.agreementContent);
        intent.putExtra("intent_key_title", activity.getString(fragment_login_register_title));
        activity.startActivity(intent);
    }

}
