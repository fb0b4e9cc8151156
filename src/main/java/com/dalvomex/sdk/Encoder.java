package com.dalvomex.sdk;

import org.json.JSONException;

/**
 * Turns SDK values (objects, relations, dates, maps, collections) into JSON values.
 */
public abstract class Encoder {

    public abstract Object encode(Object value) throws JSONException;
}
