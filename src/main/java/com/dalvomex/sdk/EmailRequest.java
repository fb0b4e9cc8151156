package com.dalvomex.sdk;

import com.dalvomex.MLEmail;
import com.dalvomex.SendEmailCallback;
import com.dalvomex.exception.MLException;

/**
 * Sends a templated email to the cloud, which fills the template and mails it.
 */
public class EmailRequest {

    private final MLEmail email;
    private final SendEmailCallback callback;

    private EmailRequest(MLEmail email, SendEmailCallback callback) {
        this.email = email;
        this.callback = callback;
    }

    public static EmailRequest create(MLEmail email, SendEmailCallback callback) {
        return new EmailRequest(email, callback);
    }

    /**
     * Runs on the calling thread; the callback gets the outcome on the main thread.
     */
    public void send() {
        Request request = RequestFactory.createEmailRequest(email.toJson());
        MLException error = null;
        try {
            Request.toJson(request.perform());
        } catch (MLException e) {
            error = e;
        }
        request.deliver(callback, null, error);
    }
}
