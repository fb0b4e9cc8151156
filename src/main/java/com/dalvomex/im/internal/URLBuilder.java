package com.dalvomex.im.internal;

import java.util.Map;

import okhttp3.HttpUrl;

/**
 * Builds a request URL from a base URL, path segments and query parameters (encoded as needed).
 */
public class URLBuilder {
  private final HttpUrl.Builder builder;

  private URLBuilder(String baseUrl) {
    builder = HttpUrl.get(baseUrl).newBuilder();
  }

  public static URLBuilder newBuilder(String baseUrl) {
    return new URLBuilder(baseUrl);
  }

  public URLBuilder path(String path) {
    builder.addPathSegments(path);
    return this;
  }

  /**
   * A number is sent only when it is above 0, so 0 leaves the server default.
   */
  public URLBuilder paramIfExist(String name, int value) {
    return value > 0 ? paramIfExist(name, String.valueOf(value)) : this;
  }

  public URLBuilder paramIfExist(String name, String value) {
    if (value != null && value.length() > 0) {
      builder.addQueryParameter(name, value);
    }
    return this;
  }

  public URLBuilder query(Map<String, String> queries) {
    if (queries != null) {
      for (Map.Entry<String, String> entry : queries.entrySet()) {
        paramIfExist(entry.getKey(), entry.getValue());
      }
    }
    return this;
  }

  public String build() {
    return builder.build().toString();
  }
}
