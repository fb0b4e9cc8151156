package com.dalvomex.exception;

/**
 * Error of an SDK call: a code and a message. Unchecked, so it can be thrown from code that
 * declares no exceptions and handed to callbacks.
 */
public class MLException extends RuntimeException {
    /**
     * The server could not be reached.
     */
    public static final int CONNECTION_FAILED = 100;
    public static final int OBJECT_NOT_FOUND = 101;
    public static final int INVALID_JSON = 107;
    public static final int OTHER_CAUSE = -1;

    private final int code;

    public MLException(int code, String message) {
        super(message);
        this.code = code;
    }

    public MLException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
