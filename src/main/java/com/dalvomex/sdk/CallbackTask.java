package com.dalvomex.sdk;

import com.dalvomex.MLCallback;
import com.dalvomex.exception.MLException;

import org.json.JSONObject;

/**
 * Sends a request and hands its JSON answer, or the error, to the callback through the
 * request's handler.
 */
public class CallbackTask {

    private final MLCallback<JSONObject> callback;
    private Request request;

    public CallbackTask(MLCallback<JSONObject> callback) {
        this.callback = callback;
    }

    public void setRequest(Request request) {
        this.request = request;
    }

    /**
     * Runs on the calling thread.
     */
    public void execute() {
        JSONObject result = null;
        MLException error = null;
        try {
            result = Request.toJson(request.perform());
        } catch (MLException e) {
            error = e;
        }
        request.deliver(callback, result, error);
    }
}
