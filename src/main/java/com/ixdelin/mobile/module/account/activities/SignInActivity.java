/*
 * Runs sign-in by two paths that both end in SignInCallback: a typed phone and password, with the
 * password sent as Md5.encode of the trimmed text, or a provider login through ProviderSignIn,
 * which reports back to onSignedIn or onFailed. For a provider, thirdPartyType is set before the
 * SDK starts and read again when its answer arrives, so onSignedIn depends on that order.
 * onSignedIn fetches the provider's user info with Retrofit, and that chain ends in
 * thirdPartyLogin. SignInCallback then either calls signedIn or opens RegisterActivity under
 * REQUEST_REGISTER, and onActivityResult closes this screen when registration returns RESULT_OK.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvomex.utils.Md5;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.IntegerResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.api.QQService;
import com.ixdelin.mobile.module.account.api.WechatService;
import com.ixdelin.mobile.module.account.api.WeiboService;
import com.ixdelin.mobile.module.account.models.QQUserInfo;
import com.ixdelin.mobile.module.account.models.ThirdPartyUserInfo;
import com.ixdelin.mobile.module.account.models.WeiboUserInfo;
import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.stubs.ProviderSignIn;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Sign-in by phone and password, or through QQ (type 1), WeChat (2) or Weibo (3), whose user
 * info (nickname, avatar) goes to the server with the account. A third-party account with no phone
 * yet goes on to RegisterActivity to bind one. Returns RESULT_OK once signed in.
 */
public class SignInActivity extends BaseAccountActivity implements View.OnClickListener, ProviderSignIn.Listener {

    /**
     * Used by the register button and by SignInCallback's phone-binding route, so one check in
     * onActivityResult covers both.
     */
    static final int REQUEST_REGISTER = 1;

    TextInputLayout telInput;

    TextInputLayout passwordInput;

    View progressArea;

    /**
     * The provider from the last tap (1 QQ, 2 WeChat, 3 Weibo), kept across the asynchronous SDK
     * round trip. In onSignedIn any value other than 1 or 2 takes the Weibo branch.
     */
    private int thirdPartyType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_sign_in);

        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.fragment_login_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SignInBackListener(this));

        telInput = findViewById(IdResources.login_tel);
        passwordInput = findViewById(IdResources.login_password);
        // Password input types are drawn in a monospace face by default; resetting to DEFAULT
        // matches the phone field's font.
        passwordInput.getEditText().setTypeface(Typeface.DEFAULT);
        progressArea = findViewById(IdResources.progress_bar_area);
        ImageView passwordVisibleIcon = findViewById(IdResources.login_password_visible);
        passwordVisibleIcon.setOnClickListener(new PasswordVisibleListener(passwordInput, passwordVisibleIcon));
        TextView registerView = findViewById(IdResources.login_to_register);
        // When the integer resource is 1, the link reads as the apply wording; the click still
        // opens RegisterActivity.
        if (getResources().getInteger(IntegerResources.register_audit) == 1) {
            registerView.setText(StringResourceIds.fragment_login_to_apply);
        }
        registerView.setOnClickListener(this);
        findViewById(IdResources.login_confirm).setOnClickListener(this);
        findViewById(IdResources.login_forget_password).setOnClickListener(this);
        findViewById(IdResources.login_qq).setOnClickListener(this);
        findViewById(IdResources.login_wechat).setOnClickListener(this);
        findViewById(IdResources.login_weibo).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // All buttons share this listener and are told apart by view id.
        if (id == IdResources.login_confirm) {
            signInWithPassword();
        } else if (id == IdResources.login_forget_password) {
            startActivity(new Intent(this, ForgetPasswordActivity.class));
        } else if (id == IdResources.login_to_register) {
            startActivityForResult(new Intent(this, RegisterActivity.class), REQUEST_REGISTER);
        } else if (id == IdResources.login_qq) {
            // Each provider passes its type code, its SDK name and its app id string; the type
            // code later picks the API branch in onSignedIn.
            signInWith(1, "qq", getString(StringResourceIds.qq_app_id));
        } else if (id == IdResources.login_wechat) {
            signInWith(2, "wechat", getString(StringResourceIds.wechat_app_id));
        } else if (id == IdResources.login_weibo) {
            signInWith(3, "weibo", getString(StringResourceIds.weibo_app_id));
        }
    }

    private void signInWithPassword() {
        // The password is trimmed, so leading and trailing spaces are never sent. The old error is
        // cleared first so a corrected entry does not keep a stale message.
        String password = passwordInput.getEditText().getText().toString().trim();
        passwordInput.setError(null);
        // A null from typedPhone ends the attempt before the password is looked at, so phone
        // problems are reported first.
        String phone = typedPhone(telInput);
        if (phone == null) {
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordInput.setError(getString(StringResourceIds.fragment_login_password_empty_error));
            return;
        }
        // Progress shows only after both inputs pass; SignInCallback hides it on either outcome.
        progressArea.setVisibility(View.VISIBLE);
        AccountManager.getInstance().loginWithPassword(phone, Md5.encode(password), new SignInCallback(this));
    }

    private void signInWith(int type, String provider, String appId) {
        // Stored before the SDK starts, because onSignedIn receives only authData and needs this
        // value to know which provider answered.
        thirdPartyType = type;
        ProviderSignIn.signIn(this, provider, appId, this);
    }

    /**
     * What the provider's SDK handed back goes to the provider's HTTP API for the user info (WeChat
     * first exchanges its code for a token and the openid).
     */
    @Override
    public void onSignedIn(JSONObject authData) {
        // The progress area stays up through the provider calls until a later callback hides it.
        progressArea.setVisibility(View.VISIBLE);
        // optString returns an empty string for a missing key, so an absent token goes on as empty
        // rather than null.
        String token = authData.optString("access_token");
        if (thirdPartyType == 1) {
            // For QQ the openid serves as the account id that ThirdPartyUserCallback carries,
            // together with the token, to thirdPartyLogin.
            String openid = authData.optString("openid");
            provider(QQService.class, "qq.api.url", "http://localhost:8080/qq/")
                    .getUserInfo(token, openid, getString(StringResourceIds.qq_app_id))
                    .enqueue(new ThirdPartyUserCallback<QQUserInfo>(this, openid, token));
        } else if (thirdPartyType == 2) {
            // WeChat's SDK hands back a code rather than a token, so the app id and secret first
            // trade it for a token. The same service instance goes to WechatAuthCallback so the
            // next request can reuse it.
            WechatService wechat = provider(WechatService.class, "wechat.api.url",
                    "http://localhost:8080/wechat/");
            wechat.getAccessToken(getString(StringResourceIds.wechat_app_id),
                    getString(StringResourceIds.wechat_app_secret), authData.optString("code"),
                    "authorization_code").enqueue(new WechatAuthCallback(this, wechat));
        } else {
            // For Weibo the uid plays the part the openid plays for QQ.
            String uid = authData.optString("uid");
            provider(WeiboService.class, "weibo.api.url", "http://localhost:8080/weibo/")
                    .getUserInfo(token, uid)
                    .enqueue(new ThirdPartyUserCallback<WeiboUserInfo>(this, uid, token));
        }
    }

    /**
     * A provider's HTTP API, at the base URL of the system property (default: this machine, like
     * the app's API).
     */
    private static <T> T provider(Class<T> service, String urlProperty, String defaultUrl) {
        // A new Retrofit instance is built on every call, with Gson decoding the replies. The base
        // URL is the system property if set, otherwise the default passed in.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(urlProperty, defaultUrl))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    /**
     * The provider account and its user info go to the server as authData.
     */
    final void thirdPartyLogin(String id, String token, ThirdPartyUserInfo user) {
        // The server receives the keys id, access_token, nickName and icon. If put throws a
        // JSONException, it is ignored and the object keeps the keys added before the failure.
        JSONObject authData = new JSONObject();
        try {
            authData.put("id", id);
            authData.put("access_token", token);
            authData.put("nickName", user.getNickname());
            authData.put("icon", user.getAvatar());
        } catch (JSONException e) {
        }
        // thirdPartyType still holds the provider chosen in signInWith, so the server is told
        // which provider the account belongs to.
        AccountManager.getInstance().thirdPartyLogin(thirdPartyType, authData, new SignInCallback(this));
    }

    @Override
    public void onFailed() {
        // Hides the progress that onSignedIn may have shown, then reports the failure.
        progressArea.setVisibility(View.GONE);
        Logger.toast(this, StringResourceIds.fragment_login_third_auth_failed);
    }

    /**
     * Keeps the member the server answered as the session (the member's id is also its IM client
     * id), then logs in to IM.
     */
    final void signedIn(String data) throws JSONException {
        // The session must be saved first, because getUserId reads the member id back from it for
        // setClientId.
        LoginSessionManager.getInstance().saveLoginData(this, data);
        LoginSessionManager.getInstance().setClientId(this, LoginSessionManager.getInstance().getUserId(this));
        setResult(Activity.RESULT_OK);
        finish();
        // finish only schedules the close, so the IM login still runs after it in this call.
        CommonApplication.getInstance().loginIm();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Registered (and so signed in) on RegisterActivity.
        if (requestCode == REQUEST_REGISTER && resultCode == Activity.RESULT_OK) {
            // Passes the registration result up so the screen that opened sign-in gets RESULT_OK.
            // Any other result leaves this screen open.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
