package com.dalvomex.exception;

/**
 * An error the server answered, or code 100 when it could not be reached.
 */
public class MLServerException extends MLException {

    public MLServerException(int code, String message) {
        super(code, message);
    }
}
