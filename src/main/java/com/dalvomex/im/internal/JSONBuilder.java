package com.dalvomex.im.internal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Chained puts on a JSONObject. putAlways writes a null value as JSON null; putIfNotNull leaves
 * the key out.
 */
public class JSONBuilder {
  private final JSONObject json;

  public JSONBuilder() {
    this(new JSONObject());
  }

  private JSONBuilder(JSONObject json) {
    this.json = json;
  }

  /**
   * Puts go into the given object itself, not into a copy.
   */
  public static JSONBuilder wrap(JSONObject json) {
    return new JSONBuilder(json);
  }

  public JSONBuilder putAlways(String key, Object value) {
    try {
      json.put(key, value == null ? JSONObject.NULL : value);
    } catch (JSONException e) {
      throw new IllegalArgumentException(e);
    }
    return this;
  }

  public JSONBuilder putIfNotNull(String key, Object value) {
    return value == null ? this : putAlways(key, value);
  }

  public JSONObject build() {
    return json;
  }
}
