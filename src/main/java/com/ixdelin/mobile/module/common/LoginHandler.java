/*
 * Receives the result of the login started by CommonApplication.loginIm: on success it logs the
 * id, marks the app logged in and registers the message listener; on failure it only logs and
 * prints the error.
 */
package com.ixdelin.mobile.module.common;

import com.dalvomex.im.DataHandler;
import com.dalvomex.im.ParrotException;

import com.ixdelin.mobile.module.common.utils.Logger;

class LoginHandler extends DataHandler<String> {
    final CommonApplication app;
    LoginHandler(CommonApplication app) {
        this.app = app;
    }

    public void onLoginSuccess(String id) {
        Logger.log("IM login() success id: " + id);
        app.setImLoggedIn(true);
        app.registerMessageListener();
    }

    @Override
    public void onError(ParrotException e) {
        Logger.log("IM login() fail");
        e.printStackTrace();
    }
    @Override
    public void onSuccess(String object) {
        onLoginSuccess(object);
    }
}
