/*
 * Builds a query on one class by collecting constraints in one JSON object. getQuery makes an
 * empty query for a class name, which it takes from a subclass through MLObject.getClassName or
 * receives directly. whereEqualTo and setRelation add keys to the shared where object, and
 * getWhere returns that same object rather than a copy.
 */
package com.dalvomex;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.EncodingStrategy;
import com.dalvomex.sdk.JsonEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Constraints on the objects of one class, sent as the "where" parameter of a find.
 */
public class MLQuery<T extends MLObject> {

    private final String className;
    private final JSONObject where = new JSONObject();

    MLQuery(String className) {
        this.className = className;
    }

    public static <T extends MLObject> MLQuery<T> getQuery(Class<T> subclass) {
        return new MLQuery<T>(MLObject.getClassName(subclass));
    }

    public static <T extends MLObject> MLQuery<T> getQuery(String className) {
        return new MLQuery<T>(className);
    }

    public String getClassName() {
        return className;
    }

    /**
     * @return the constraints, e.g. {"platform":"1"}
     */
    public JSONObject getWhere() {
        return where;
    }

    /**
     * Each key holds one value, so a second call with the same key replaces the first. The value
     * is encoded with the current EncodingStrategy. A JSONException becomes an MLException with
     * code INVALID_JSON that names the key.
     */
    public MLQuery<T> whereEqualTo(String key, Object value) {
        try {
            where.put(key, JsonEncoder.encode(value, EncodingStrategy.get()));
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(key, e);
        }
        return this;
    }

    /**
     * Limits the query to the objects related to parent under key.
     */
    void setRelation(MLObject parent, String key) {
        try {
            JSONObject relatedTo = new JSONObject();
            // The constraint goes under the single key $relatedTo, so a second call replaces the
            // earlier relation instead of adding to it.
            relatedTo.put("object", EncodingStrategy.get().encode(parent));
            relatedTo.put("key", key);
            where.put("$relatedTo", relatedTo);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(key, e);
        }
    }
}
