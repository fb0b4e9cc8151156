/*
 * Recursively converts a JSON value from the server into SDK values. One shared instance serves
 * all callers, since Decoder keeps no state.
 */
package com.dalvomex.sdk;

import com.dalvomex.MLObject;
import com.dalvomex.MLRelation;
import com.dalvomex.utils.MLUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns JSON values from the server back into SDK values: pointers into MLObjects without data,
 * dates, relations, other objects into maps and arrays into lists.
 */
public class Decoder {

    private static final Decoder INSTANCE = new Decoder();

    public static Decoder get() {
        return INSTANCE;
    }

    /**
     * Example: {"a":[1,{"__type":"Date","iso":...}]} becomes a map whose key a holds a list of 1
     * and a Date.
     */
    public Object decode(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < array.length(); i++) {
                list.add(decode(array.opt(i)));
            }
            return list;
        }
        // Strings, numbers and booleans pass through unchanged.
        if (!(json instanceof JSONObject)) {
            return json;
        }
        JSONObject object = (JSONObject) json;
        // optString gives an empty string when __type is missing, which matches no type below, so
        // plain objects become maps.
        String type = object.optString("__type");
        if ("Pointer".equals(type)) {
            return MLObject.createWithoutData(object.optString("className"), object.optString("objectId"));
        }
        if ("Date".equals(type)) {
            return MLUtils.stringToDate(object.optString("iso"));
        }
        if ("Relation".equals(type)) {
            return new MLRelation<MLObject>(object, this);
        }
        // HashMap does not keep the JSON key order.
        Map<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, decode(object.opt(key)));
        }
        return map;
    }
}
