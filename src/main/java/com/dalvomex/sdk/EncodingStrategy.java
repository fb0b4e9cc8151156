package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * How an MLObject inside a value is encoded: as a pointer to it,
 * {"__type":"Pointer","className":..,"objectId":..}.
 */
public class EncodingStrategy {

    private static final EncodingStrategy POINTER = new EncodingStrategy();

    private EncodingStrategy() {
    }

    public static EncodingStrategy get() {
        return POINTER;
    }

    public JSONObject encode(MLObject object) throws JSONException {
        JSONObject pointer = new JSONObject();
        pointer.put("__type", "Pointer");
        pointer.put("className", object.getClassName());
        pointer.put("objectId", object.getObjectId());
        return pointer;
    }
}
