/*
 * Wraps an OkHttp Request for the IM REST calls. The Builder collects the URL, headers, method and
 * body in any order. It combines method and body only in build, because OkHttp checks that pair
 * when the method is set. Body turns a JSONObject into a UTF-8 JSON payload, or a File into an
 * octet-stream payload.
 */
package com.dalvomex.im;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

/**
 * One IM REST request, built with builder(). The method and the body may be given in either
 * order; IMRequestExecutor sends it.
 */
public class IMRequest {
  final Request request;

  private IMRequest(Request request) {
    this.request = request;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static class Builder {
    private final Request.Builder builder = new Request.Builder();
    /**
     * Stays GET unless another method is chosen.
     */
    private String method = "GET";
    private Body body;

    public Builder url(String url) {
      builder.url(url);
      return this;
    }

    public Builder get() {
      method = "GET";
      return this;
    }

    public Builder post() {
      method = "POST";
      return this;
    }

    public Builder put() {
      method = "PUT";
      return this;
    }

    public Builder delete() {
      method = "DELETE";
      return this;
    }

    public Builder body(Body body) {
      this.body = body;
      return this;
    }

    public Builder headers(Map<String, String> headers) {
      // Replaces any headers set earlier, so calling it twice keeps only the second map.
      builder.headers(Headers.of(headers));
      return this;
    }

    public IMRequest build() {
      // OkHttp rejects a GET with a body, and a POST or PUT without one, with
      // IllegalArgumentException, so such a request fails here rather than when sent. A builder
      // with no url also fails here.
      return new IMRequest(builder.method(method, body == null ? null : body.content).build());
    }
  }

  public static class Body {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final MediaType BINARY = MediaType.get("application/octet-stream");
    final RequestBody content;

    private Body(RequestBody content) {
      this.content = content;
    }

    public static Body from(JSONObject json) {
      return new Body(RequestBody.create(JSON, json.toString()));
    }

    public static Body from(File file) {
      // The file is read when the request is written to the connection, not when the Body is made.
      return new Body(RequestBody.create(BINARY, file));
    }
  }
}
