package com.dalvomex.sdk;

import java.util.List;

/**
 * A new value that is a list, sent as a JSON array.
 */
public class ListValue extends CollectionValue {

    public ListValue(List<?> value) {
        super(value);
    }
}
