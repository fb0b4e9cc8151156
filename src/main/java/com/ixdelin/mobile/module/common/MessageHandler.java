/*
 * Receives each incoming message once CommonApplication.registerMessageListener has attached it,
 * logs it and passes it to showMessageNotification.
 */
package com.ixdelin.mobile.module.common;

import com.dalvomex.im.SimpleDataHandler;
import com.dalvomex.im.entity.Message;

import com.ixdelin.mobile.module.common.utils.Logger;

class MessageHandler extends SimpleDataHandler<Message> {
    final CommonApplication app;

    MessageHandler(CommonApplication app) {
        this.app = app;
    }

    public void onMessage(Message message) {
        Logger.log("onMessageListener onSuccess message : " + message);
        app.showMessageNotification(message);
    }

    @Override
    public void onSuccess(Message object) {
        onMessage(object);
    }
}
