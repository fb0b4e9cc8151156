package com.dalvomex.sdk;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A new value that is a collection; the field then reads as a list and is sent as a JSON array.
 */
public class CollectionValue extends ValueWrapper {

    public CollectionValue(Collection<?> value) {
        super(new ArrayList<Object>(value));
    }
}
