/*
 * Network callback that parses the response body as JSON and stores its registerAgreement string
 * on the register activity, where AgreementClickListener later reads it.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.utils.Logger;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 获取协议文本回调
 */
class AgreementCallback implements ResultCallback<ResponseBody> {

    final RegisterActivity activity;

    AgreementCallback(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            this.activity.agreementContent = jsonObject.getString("registerAgreement");
        } catch (Exception je) {
            Logger.log("getAgreementText json error");
        }
    }

    @Override
    public void onError(Throwable throwable) {

    }

}
