/*
 * Recursively turns SDK values into what org.json accepts. The checks run in a fixed order and the
 * first matching type wins. Maps and collections are walked with encode called on every member, so
 * nesting of any depth is encoded with the same strategy. Values of no known type fail with an
 * unchecked exception, not JSONException.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;
import com.dalvomex.MLRelation;
import com.dalvomex.utils.MLUtils;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Encoder of the SDK: objects as the strategy says, relations as {"__type":"Relation"},
 * dates as {"__type":"Date","iso":..}, maps and collections member by member.
 */
public class JsonEncoder extends Encoder {

    private final EncodingStrategy strategy;

    public JsonEncoder(EncodingStrategy strategy) {
        this.strategy = strategy;
    }

    public static Object encode(Object value, EncodingStrategy strategy) throws JSONException {
        // A throwaway encoder for one value with the given strategy.
        return new JsonEncoder(strategy).encode(value);
    }

    @Override
    public Object encode(Object value) throws JSONException {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof MLObject) {
            // MLObject is tested before Map and Collection, so an object is always sent as
            // whatever the strategy builds.
            return strategy.encode((MLObject) value);
        }
        if (value instanceof MLRelation) {
            // The relation gets this encoder, so any values it encodes use the same strategy.
            return ((MLRelation<?>) value).encode(this);
        }
        if (value instanceof Date) {
            JSONObject date = new JSONObject();
            date.put("__type", "Date");
            date.put("iso", MLUtils.dateToString((Date) value));
            return date;
        }
        if (value instanceof Map) {
            JSONObject json = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                // Keys go through String.valueOf, so a key 5 becomes "5" and a null key "null";
                // keys with the same text overwrite, and the last in the map's iteration order
                // stays.
                json.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
            }
            return json;
        }
        if (value instanceof Collection) {
            JSONArray array = new JSONArray();
            for (Object item : (Collection<?>) value) {
                // Members are encoded recursively, so a list of maps becomes a JSON array of
                // objects.
                array.put(encode(item));
            }
            return array;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof Number || value instanceof Boolean
                || value instanceof JSONObject || value instanceof JSONArray) {
            // JSON objects and arrays pass through as already encoded, and numbers unchanged; a
            // NaN makes the caller's later put throw JSONException.
            return value;
        }
        // Any other type, for example a byte array, is refused here.
        throw new IllegalArgumentException("Unable to encode a " + value.getClass().getName());
    }
}
