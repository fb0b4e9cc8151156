package com.dalvomex;

/**
 * A user of the app's cloud. Requests carry the current user's session token.
 */
@MLClassName("_User")
public class MLUser extends MLObject {

    /**
     * Set by a sign-in; null while no user is signed in.
     */
    static MLUser currentUser;

    public static String getCurrentSessionToken() {
        MLUser user = currentUser;
        return user == null ? null : user.getString("sessionToken");
    }
}
