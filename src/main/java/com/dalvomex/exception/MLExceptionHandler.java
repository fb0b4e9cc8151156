/*
 * Static factories for the MLExceptions the SDK raises on common failures. JSON parse and encode
 * errors get INVALID_JSON and keep the JSONException as their cause. A missing object gets
 * OBJECT_NOT_FOUND, and an unknown error gets OTHER_CAUSE.
 */
package com.dalvomex.exception;

import org.json.JSONException;

/**
 * Builds the MLExceptions the SDK reports for common failures.
 */
public final class MLExceptionHandler {

    private MLExceptionHandler() {
    }

    public static MLException parseJsonError(JSONException e) {
        return new MLException(MLException.INVALID_JSON, "Unable to parse JSON: " + e.getMessage(), e);
    }

    public static MLException encodeJsonError(String field, JSONException e) {
        // The field name goes into the message; for example, field "charge" gives "Unable to
        // encode charge: " followed by the JSON error text.
        return new MLException(MLException.INVALID_JSON, "Unable to encode " + field + ": " + e.getMessage(), e);
    }

    public static MLException notFound() {
        return new MLException(MLException.OBJECT_NOT_FOUND, "Object not found.");
    }

    public static MLException unknownError() {
        return new MLException(MLException.OTHER_CAUSE, "Unknown error.");
    }
}
