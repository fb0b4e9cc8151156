package com.dalvomex;

/**
 * A user of the app's cloud. The SDK here has no sign-in, so no user is current and requests
 * carry no session token.
 */
@MLClassName("_User")
public class MLUser extends MLObject {

    public static String getCurrentSessionToken() {
        return null;
    }
}
