/*
 * Checks the account rules one step at a time. It covers the password validator, both directly and
 * through the change-password form's field errors, and the sixty-second lock on code buttons,
 * driven by advancing the main looper. It also covers the refusals the stub server sends back for
 * registration and what the request callbacks do on an error that has no message. Each test drives
 * real activities built by the base class helpers, with the seeded member as the signed-in user
 * where one is needed.
 */
package com.ixdelin.mobile.module.account.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.common.utils.PasswordValidator;

import java.io.IOException;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the account jobs rest on: passwords, the code countdown and the server's error codes. */
public class AccountRulesTest extends AccountTestBase {

    @Test
    public void passwordsNeedSixToTwentyMixedCharactersAndADifferentNewOne() throws Exception {
        assertTrue(PasswordValidator.isAllowed("a1!b2?"));
        assertFalse(PasswordValidator.isAllowed("abc 123"));
        assertFalse(PasswordValidator.isAllowed("abc123é"));
        assertTrue(PasswordValidator.isAllDigits("123456"));
        assertTrue(PasswordValidator.isAllLetters("abcDEF"));
        assertFalse(PasswordValidator.isAllLetters("abc12"));

        signIn();
        ChangePwdActivity changePwd = start(ChangePwdActivity.class);
        // Each row is the new password, its repeat and the error expected under the new-password
        // field. The lengths 5 and 21 fall just outside the 6 to 20 range; the next rows are all
        // digits, all letters and the current password, and the last is a valid one.
        String[][] cases = {
                {"abc12", "abc12", "The password must have 6 to 20 characters"},
                {"abcdefghij1234567890x", "abcdefghij1234567890x", "The password must have 6 to 20 characters"},
                {"123456", "123456", "Use letters and digits together, no spaces"},
                {"abcdef", "abcdef", "Use letters and digits together, no spaces"},
                {"abc123", "abc123", "The new password is the same as the current one"},
                {"abc456", "abc457", null},
        };
        type(changePwd, IdResources.pwd_curr, "abc123");
        for (String[] c : cases) {
            type(changePwd, IdResources.pwd_new, c[0]);
            type(changePwd, IdResources.pwd_new_repeat, c[1]);
            click(changePwd, IdResources.submit);
            assertEquals(c[2], error(changePwd, IdResources.pwd_new));
        }
        // Only the last row has a repeat that differs (abc456 against abc457); with no error on
        // the new password, the mismatch is reported under the repeat field.
        assertEquals("The passwords do not match", error(changePwd, IdResources.pwd_new_repeat));
    }

    @Test
    public void codeButtonsWaitSixtySeconds() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, IdResources.register_tel, "13900000002");
        click(register, IdResources.register_verify_code_get);
        idle();
        assertFalse(register.verifyCodeButton.isEnabled());
        // Either value passes because the first tick may already have run by the time the text is
        // read.
        assertTrue(register.verifyCodeButton.getText().toString().matches("(60|59)s"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertFalse(register.verifyCodeButton.isEnabled());
        // 30 s plus 31 s takes the looper past the 60 s lock, so the button must be enabled again
        // with its original label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(register.verifyCodeButton.isEnabled());
        assertEquals("Get code", register.verifyCodeButton.getText().toString());

        signIn();
        ChangePhoneCodeReceiveActivity code = start(ChangePhoneCodeReceiveActivity.class);
        // This only waits for the SMS the screen asks for when it starts; the countdown is then
        // seen through the retry view turning disabled.
        smsCode(PHONE);
        waitUntil(() -> !code.retryView.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(code.retryView.isEnabled());
        assertEquals("Send again", code.retryView.getText().toString());
    }

    @Test
    public void wrongCodeExistingPhoneAndRepeatedApplicationAreRefused() {
        RegisterActivity register = start(RegisterActivity.class);
        type(register, IdResources.register_tel, "13900000002");
        click(register, IdResources.register_verify_code_get);
        String code = smsCode("13900000002");
        // The typed code is chosen to differ from the one that was sent, whatever code the stub
        // drew.
        type(register, IdResources.register_verify_code, code.equals("000000") ? "111111" : "000000");
        type(register, IdResources.register_password, "abc123");
        click(register, IdResources.register_confirm);
        waitUntil(() -> "Wrong code".equals(error(register, IdResources.register_verify_code)));

        type(register, IdResources.register_tel, PHONE);
        click(register, IdResources.register_confirm);
        waitUntil(() -> "This phone number is already registered".equals(error(register, IdResources.register_tel)));
        assertFalse(register.isFinishing());

        // With auditRequired set, confirm sends an application instead of registering, so no
        // member appears and a second confirm is refused as a duplicate that is already waiting.
        register.auditRequired = true;
        type(register, IdResources.register_tel, "13900000002");
        type(register, IdResources.register_verify_code, code);
        click(register, IdResources.register_confirm);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertNull(member("13900000002"));
        click(register, IdResources.register_confirm);
        waitUntil(() -> "An application for this number is already waiting".equals(error(register, IdResources.register_tel)));
    }

    @Test
    public void failuresWithoutAMessageAreToldAndHideTheProgress() {
        RegisterActivity register = start(RegisterActivity.class);
        register.progressArea.setVisibility(View.VISIBLE);
        // Calling onError directly with an IOException that has no message checks the fallback
        // toast and that the progress area shown just before is hidden again.
        new RegisterCallback(new ConfirmClickListener(register)).onError(new IOException());
        assertEquals("Registration failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, register.progressArea.getVisibility());
        register.progressArea.setVisibility(View.VISIBLE);
        new ApplyCallback(new ConfirmClickListener(register)).onError(new IOException());
        assertEquals("The application could not be sent", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, register.progressArea.getVisibility());

        ResetPasswordActivity reset = start(ResetPasswordActivity.class);
        reset.progressView.setVisibility(View.VISIBLE);
        new ResetPasswordCallback(new ResetPasswordSubmitListener(reset)).onError(new IOException());
        assertEquals("The password could not be changed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, reset.progressView.getVisibility());
    }
}
