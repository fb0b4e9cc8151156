package com.dalvomex.im;

import java.util.HashMap;
import java.util.Map;

/**
 * Headers of every IM REST request: the app id and key of the options MLParrot was set up with.
 */
public class IMHeaders {

  public static Map<String, String> create() {
    IMSocketService.Options options = MLParrot.getInstance().options;
    Map<String, String> headers = new HashMap<String, String>();
    putIfNotNull(headers, "X-ML-AppId", options.app);
    putIfNotNull(headers, "X-ML-APIKey", options.key);
    return headers;
  }

  private static void putIfNotNull(Map<String, String> headers, String name, String value) {
    if (value != null) {
      headers.put(name, value);
    }
  }
}
