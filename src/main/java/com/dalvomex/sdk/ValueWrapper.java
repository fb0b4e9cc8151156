package com.dalvomex.sdk;

import org.json.JSONException;

/**
 * A pending change of one field of an MLObject: here a plain new value. Subclasses wrap other
 * kinds of change.
 */
public class ValueWrapper {

    private final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    /**
     * @return the JSON sent to the server for this change
     */
    public Object encode(Encoder encoder) throws JSONException {
        return encoder.encode(value);
    }

    /**
     * @return the field's value once this change is made to oldValue
     */
    public Object apply(Object oldValue) {
        return value;
    }

    /**
     * @return the one change that makes previous (may be null) and then this one; a new value
     * replaces whatever came before
     */
    public ValueWrapper mergeWith(ValueWrapper previous) {
        return this;
    }
}
