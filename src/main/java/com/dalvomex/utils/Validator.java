/*
 * Static checks that throw on bad input, each kind with its own exception type:
 * IllegalArgumentException for a false condition or a value above a maximum, RuntimeException for
 * non-positive or negative numbers, and NullPointerException for missing or empty values. The JSON
 * helpers check a server reply for success or turn its error fields into an MLException, and two
 * instance methods sort MLException subtypes.
 */
package com.dalvomex.utils;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.exception.MLServerException;
import com.dalvomex.exception.MLTimeoutException;

import java.util.Collection;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Validator {
    public static void assertTrue(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Compares through doubleValue, so 0.5 passes while 0 and any negative value fail.
     */
    public static void assertIsPositiveNumber(Number number, String name) {
        if (number.doubleValue() <= 0.0D) {
            throw new RuntimeException(name + " can not be less than or equal to 0.");
        }
    }

    public static void assertIsPositiveNumberOrZero(Number number, String name) {
        if (number.doubleValue() < 0.0D) {
            throw new RuntimeException(name + " can not be negative number.");
        }
    }

    public static void assertNotLargerThan(int value, int max, String name) {
        if (value > max) {
            throw new IllegalArgumentException(name + " can not be larger than " + max);
        }
    }

    public static void assertNotNull(Object value, String name) {
        assertNotNull(value, name, false);
    }

    /**
     * allowEmpty only relaxes the emptiness test, and null always fails with "cannot be missing."
     * An empty String, Collection or Map fails unless allowEmpty is set, and other types are not
     * checked for emptiness; for example, an empty list named tags throws "tags cannot be empty".
     */
    public static void assertNotNull(Object value, String name, boolean allowEmpty) {
        boolean invalid = false;
        String reason = null;
        if (value == null) {
            invalid = true;
            reason = "cannot be missing.";
        }

        if (!invalid && !allowEmpty) {
            if (value instanceof String) {
                if ("".equals(value)) {
                    invalid = true;
                    reason = "cannot be empty";
                }
            } else if (value instanceof Collection) {
                if (((Collection) value).isEmpty()) {
                    invalid = true;
                    reason = "cannot be empty";
                }
            } else if (value instanceof Map && ((Map) value).isEmpty()) {
                invalid = true;
                reason = "cannot be empty";
            }
        }

        if (invalid) {
            throw new NullPointerException(name + " " + reason);
        }
    }

    public static void assertSuccess(JSONObject object) throws MLException {
        // Fails when the key is absent or when its value does not read as true through optBoolean,
        // for example false or a number.
        if (!object.has("success") || !object.optBoolean("success")) {
            throw MLExceptionHandler.unknownError();
        }
    }

    /**
     * Returns the error instead of throwing it, and returns null when either field is missing or
     * errorCode reads as 0; for example, errorCode 401 with errorMessage "x" gives an MLException
     * with code 401. A JSONException while reading the fields is rethrown as the exception built
     * by parseJsonError.
     */
    public static MLException validate(JSONObject object) {
        MLException exception = null;

        try {
            if (object.has("errorMessage") && object.has("errorCode")
                    && object.optInt("errorCode") != 0) {
                exception = new MLException(object.getInt("errorCode"), object.getString("errorMessage"));
            }
        } catch (JSONException e) {
            throw MLExceptionHandler.parseJsonError(e);
        }

        return exception;
    }

    /**
     * True only for an MLServerException whose code equals CONNECTION_FAILED.
     */
    public boolean isConnectException(MLException e) {
        return e instanceof MLServerException && MLException.CONNECTION_FAILED == e.getCode();
    }

    public boolean isTimeoutException(MLException e) {
        return e instanceof MLTimeoutException;
    }
}
