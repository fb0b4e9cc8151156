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
    headers.put("X-ML-AppId", options.app);
    headers.put("X-ML-APIKey", options.key);
    return headers;
  }
}
