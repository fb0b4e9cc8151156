/*
 * Runs each account job end to end through the real screens, with the stub server answering the
 * app's requests and its store checked afterwards. Screens the app starts are taken from the
 * started-intent queue and built with that intent. Where the app would receive a result, the test
 * hands the child's result code and intent back with receiveResult, because only the started
 * screen is built and there is no activity stack. Sign-in state goes through LoginSessionManager,
 * either by a real sign-in or by the base class storing the seeded member.
 */
package com.ixdelin.mobile.module.account.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.utils.Md5;
import com.google.gson.JsonObject;
import com.ixdelin.mobile.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.common.activities.MainActivity;
import com.ixdelin.mobile.module.common.activities.WebViewActivity;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account jobs, each from the account tab (or the screen the tab leads to) against the stub server. */
public class AccountJobsTest extends AccountTestBase {

    @Test
    public void signInRefusesAWrongPasswordThenSignsInAndOut() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = main.get().findViewById(R.id.main_tabs);
        // The account tab is found by comparing each tab's title with the string resource, so the
        // test does not depend on the tab's position.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (main.get().getString(R.string.activity_main_tab_account).equals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        idle();
        click(main.get(), IdResources.account_user_info);
        // next also checks that the started intent targets SignInActivity, which is where the user
        // area leads for a member who is not signed in.
        SignInActivity signIn = next(SignInActivity.class);

        type(signIn, IdResources.login_tel, PHONE);
        // abc124 differs by one character from abc123, the password that succeeds below, so the
        // server refuses it and the screen stays open with a toast.
        type(signIn, IdResources.login_password, "abc124");
        click(signIn, IdResources.login_confirm);
        waitUntil(() -> "Sign-in failed: check the phone number and password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(signIn.isFinishing());

        type(signIn, IdResources.login_password, "abc123");
        click(signIn, IdResources.login_confirm);
        waitUntil(signIn::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(signIn).getResultCode());
        assertEquals("1", LoginSessionManager.getInstance().getUserId(signIn));
        assertEquals("1", LoginSessionManager.getInstance().getClientId(signIn));
        // Pausing and resuming the main screen makes the account tab show the signed-in member's
        // name and balance, 123.45 for the seeded member.
        main.pause().resume();
        assertEquals("Alice", ((TextView) main.get().findViewById(IdResources.account_user_name)).getText().toString());
        assertEquals("123.45", ((TextView) main.get().findViewById(IdResources.account_remain_money)).getText().toString());

        click(main.get(), IdResources.account_settings_area);
        SettingsActivity settings = next(SettingsActivity.class);
        click(settings, IdResources.setting_logout);
        // Logging out finishes settings and clears the session at once, with no wait for the
        // server.
        assertTrue(settings.isFinishing());
        assertTrue(LoginSessionManager.getInstance().isNotLoggedIn(settings));
    }

    @Test
    public void qqSignInBindsAPhoneOnceThenSignsInAtOnce() {
        SignInActivity signIn = start(SignInActivity.class);
        // The first QQ sign-in finds no member for the provider account, so the app sends the user
        // to register with a toast asking for a phone.
        click(signIn, IdResources.login_qq);
        RegisterActivity register = next(RegisterActivity.class);
        assertEquals("Bind a phone number to finish signing in", ShadowToast.getTextOfLatestToast());
        type(register, IdResources.register_tel, "13900000005");
        click(register, IdResources.register_verify_code_get);
        type(register, IdResources.register_verify_code, smsCode("13900000005"));
        type(register, IdResources.register_password, "abc123");
        click(register, IdResources.register_confirm);
        // Register finishes only after the member has been created, and only then is the store
        // read.
        waitUntil(register::isFinishing);
        String id = member("13900000005").get("id").getAsString();
        // The new member keeps the provider link as a thirdPartyId with the 1: prefix and takes
        // its nickname from the stub's provider account.
        assertTrue(member("13900000005").get("thirdPartyId").getAsString().startsWith("1:"));
        assertEquals(server().store().all("providerAccounts").get(0).get("nickname"), member("13900000005").get("nickName"));

        LoginSessionManager.getInstance().clearSession(signIn);
        // After the session is cleared, the same provider account now maps to the bound member, so
        // sign-in finishes at once with that member's id.
        SignInActivity again = start(SignInActivity.class);
        click(again, IdResources.login_qq);
        waitUntil(again::isFinishing);
        assertEquals(id, LoginSessionManager.getInstance().getUserId(again));
    }

    @Test
    public void wechatSignInExchangesItsCodeForTheUserInfo() throws Exception {
        click(start(SignInActivity.class), IdResources.login_wechat);
        // WeChat sign-in passes the provider member as a JSON string extra; its thirdPartyId is
        // the openid with the 2: prefix.
        JSONObject member = new JSONObject(nextIntent().getStringExtra("intent_key_json_object"));
        JsonObject account = server().store().all("providerAccounts").get(0);
        assertEquals("2:" + account.get("openid").getAsString(), member.getString("thirdPartyId"));
        assertEquals(account.get("nickname").getAsString(), member.getString("nickName"));
    }

    @Test
    public void registersWithCodeAgreementAndRequiredInfo() {
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, IdResources.login_to_register);
        RegisterActivity register = next(RegisterActivity.class);
        Intent requireIntent = nextIntent();
        // The first screen register starts is the required-info screen; it is built with that
        // intent so its result can be handed back to register.
        RequireInfoActivity requireInfo = start(RequireInfoActivity.class, requireIntent);

        click(requireInfo, IdResources.require_info_to_next);
        // Next is refused until an industry is chosen. The test then opens the first attribute's
        // options dialog and picks option 0, after which next returns RESULT_OK, and that choice,
        // Retail, later shows up in the member's customAttr.
        assertEquals("Please choose Industry", ShadowToast.getTextOfLatestToast());
        ((LinearLayout) requireInfo.findViewById(IdResources.require_info_area)).getChildAt(0).performClick();
        ListView options = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
        click(requireInfo, IdResources.require_info_to_next);
        assertEquals(Activity.RESULT_OK, shadowOf(requireInfo).getResultCode());
        shadowOf(register).receiveResult(requireIntent, Activity.RESULT_OK, shadowOf(requireInfo).getResultIntent());

        // The click waits for agreementContent, since that is the text the WebViewActivity intent
        // then carries.
        waitUntil(() -> register.agreementContent != null);
        click(register, IdResources.register_agreement);
        Intent agreement = nextIntent();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("<p>By registering you agree to the terms of service.</p>", agreement.getStringExtra("intent_key_content"));

        type(register, IdResources.register_tel, "13900000002");
        click(register, IdResources.register_verify_code_get);
        type(register, IdResources.register_verify_code, smsCode("13900000002"));
        type(register, IdResources.register_password, "abc123");
        click(register, IdResources.register_confirm);
        waitUntil(register::isFinishing);

        assertEquals("{\"1\":[\"Retail\"]}", member("13900000002").get("customAttr").toString());
        assertEquals(member("13900000002").get("id").getAsString(), LoginSessionManager.getInstance().getUserId(register));
        // Sign-in finishes when register reports RESULT_OK, which closes the chain opened from it.
        shadowOf(signIn).receiveResult(new Intent(signIn, RegisterActivity.class), Activity.RESULT_OK, null);
        assertTrue(signIn.isFinishing());

        // the new member starts with no points and signs in for today's
        MyPointsActivity points = start(MyPointsActivity.class);
        assertEquals("0 P", points.currentPointsView.getText().toString());
        waitUntil(() -> points.signButton.isEnabled());
        click(points, IdResources.my_points_sign_btn);
        // A single sign-in adds 5 points to the new member's 0.
        waitUntil(() -> "5 P".equals(points.currentPointsView.getText().toString()));
    }

    @Test
    public void resetsAForgottenPasswordWithAnSmsCode() {
        SignInActivity signIn = start(SignInActivity.class);
        click(signIn, IdResources.login_forget_password);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, IdResources.forget_password_tel, PHONE);
        click(forget, IdResources.forget_password_confirm);
        Intent resetIntent = nextIntent();
        ResetPasswordActivity reset = start(ResetPasswordActivity.class, resetIntent);

        type(reset, IdResources.reset_password_code, smsCode(PHONE));
        type(reset, IdResources.reset_password_pwd, "newpass1");
        type(reset, IdResources.reset_password_repeat_pwd, "newpass1");
        click(reset, IdResources.reset_password_confirm);
        waitUntil(reset::isFinishing);
        // The store holds the password as its Md5, so the new password is compared in that form.
        assertEquals(Md5.encode("newpass1"), member(PHONE).get("password").getAsString());

        // Forget-password receives the reset screen's own result code and finishes on it.
        shadowOf(forget).receiveResult(resetIntent, shadowOf(reset).getResultCode(), null);
        assertTrue(forget.isFinishing());
    }

    @Test
    public void changesThePassword() throws Exception {
        signIn();
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, IdResources.setting_secure);
        AccountSecureActivity secure = next(AccountSecureActivity.class);
        click(secure, IdResources.change_pwd);
        ChangePwdActivity changePwd = next(ChangePwdActivity.class);

        type(changePwd, IdResources.pwd_curr, "abc123");
        type(changePwd, IdResources.pwd_new, "abc456");
        type(changePwd, IdResources.pwd_new_repeat, "abc456");
        click(changePwd, IdResources.submit);
        waitUntil(changePwd::isFinishing);
        assertEquals(Md5.encode("abc456"), member(PHONE).get("password").getAsString());
    }

    @Test
    public void changesThePhoneWithCodesToBothPhones() throws Exception {
        signIn();
        AccountSecureActivity secure = start(AccountSecureActivity.class);
        // The phone is masked, keeping the first three and last three digits: 13800000001 shows as
        // 138*****001.
        assertEquals("138*****001", ((TextView) secure.findViewById(IdResources.change_phone)).getText().toString());
        click(secure, IdResources.change_phone_layout);
        ChangePhoneActivity changePhone = next(ChangePhoneActivity.class);
        click(changePhone, IdResources.change_phone_btn);
        ChangePhoneCodeReceiveActivity oldCode = next(ChangePhoneCodeReceiveActivity.class);

        // The first code goes to the current phone. The second is sent after the new number is
        // entered and goes to 13900000003, and both must be typed before the change is made.
        type(oldCode, IdResources.receive_code_et, smsCode(PHONE));
        click(oldCode, IdResources.next_step);
        NewPhoneActivity newPhone = next(NewPhoneActivity.class);
        type(newPhone, IdResources.new_phone_et, "13900000003");
        click(newPhone, IdResources.next_step);
        Intent newCodeIntent = nextIntent();
        ChangePhoneCodeReceiveActivity newCode = start(ChangePhoneCodeReceiveActivity.class, newCodeIntent);
        type(newCode, IdResources.receive_code_et, smsCode("13900000003"));
        click(newCode, IdResources.next_step);
        waitUntil(newCode::isFinishing);

        // Member 1 now has the new phone, and reopening account security shows it masked in the
        // same way.
        assertEquals("1", member("13900000003").get("id").getAsString());
        shadowOf(newPhone).receiveResult(newCodeIntent, Activity.RESULT_OK, null);
        assertTrue(newPhone.isFinishing());
        AccountSecureActivity secureAgain = start(AccountSecureActivity.class);
        assertEquals("139*****003", ((TextView) secureAgain.findViewById(IdResources.change_phone)).getText().toString());
    }

    @Test
    public void aboutShowsVersionStatementAndLinks() {
        SettingsActivity settings = start(SettingsActivity.class);
        waitUntil(() -> settings.copyrightView.isShown());
        click(settings, IdResources.setting_about);
        AboutActivity about = next(AboutActivity.class);
        // The slogan comes from the server, while the version text is there at once, so only the
        // slogan is waited for.
        waitUntil(() -> "Shop with ease".equals(about.sloganView.getText().toString()));
        assertEquals("v1.0", ((TextView) about.findViewById(IdResources.about_app_version)).getText().toString());

        click(about, IdResources.about_app_disclaimer);
        WebViewActivity web = next(WebViewActivity.class);
        assertEquals("Statement", web.getIntent().getStringExtra("intent_key_title"));
        // The statement opens in the web view screen with the title and HTML given in its intent
        // extras.
        assertTrue(web.findViewById(R.id.common_webview).isShown());
        assertEquals("<p>Statement: the shop is run under the laws that apply to it.</p>",
                web.getIntent().getStringExtra("intent_key_content"));
    }
}
