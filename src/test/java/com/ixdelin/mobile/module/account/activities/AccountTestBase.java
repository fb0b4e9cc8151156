/*
 * Static helpers shared by the account tests: they start activities with the same intent the app
 * fired, type into and click views by id, and read the stub server's store by phone number. A
 * screen opened by the app is followed by taking the next started intent from the application
 * shadow, checking its target class and starting that class with it.
 */
package com.ixdelin.mobile.module.account.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Driving the account screens: starting them as the app does, typing, clicking, the stub's store. */
abstract class AccountTestBase extends AppTestBase {

    static final String PHONE = "13800000001";

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen the app started last (waiting for it if a server answer starts it), now running. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static Intent nextIntent() {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call sees the next start;
        // the one-element array carries the intent out of the lambda.
        waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    static void type(Activity activity, int id, String text) {
        enter(activity, ((TextInputLayout) activity.findViewById(id)).getEditText(), text);
    }

    /** Typing into a field, which then holds the screen's focus. */
    static void enter(Activity activity, EditText field, String text) {
        field.setText(text);
        field.requestFocus();
        // Making the field the activity's current focus lets app code that reads getCurrentFocus
        // find it, as it would after a real tap.
        shadowOf(activity).setCurrentFocus(field);
    }

    static String error(Activity activity, int id) {
        CharSequence error = ((TextInputLayout) activity.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static JsonObject member(String phone) {
        JsonObject where = new JsonObject();
        where.addProperty("phone", phone);
        // Returns the member whose phone field matches, or null when none does; the refusal tests
        // rely on that null.
        return server().store().findOne("members", where);
    }

    /** The SMS the stub's gateway sent to phone. */
    static String smsCode(String phone) {
        JsonObject where = new JsonObject();
        where.addProperty("phone", phone);
        waitUntil(() -> server().store().findOne("smsCodes", where) != null);
        return server().store().findOne("smsCodes", where).get("code").getAsString();
    }

    /** The seed member, signed in. */
    static void signIn() throws Exception {
        // The Gson object from the store is turned into an org.json object through its string
        // form, because the session manager takes that type.
        LoginSessionManager.getInstance().saveUserJson(RuntimeEnvironment.getApplication(),
                new JSONObject(member(PHONE).toString()));
    }
}
