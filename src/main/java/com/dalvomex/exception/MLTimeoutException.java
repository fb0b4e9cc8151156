package com.dalvomex.exception;

/**
 * The server did not answer in time. Like any connection failure it carries code 100.
 */
public class MLTimeoutException extends MLException {

    public MLTimeoutException(String message) {
        super(CONNECTION_FAILED, message);
    }
}
