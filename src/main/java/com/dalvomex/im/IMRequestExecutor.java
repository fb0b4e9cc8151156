/*
 * Runs IM REST requests on the calling thread, using one OkHttpClient shared by every executor.
 * execute returns the raw body text. executeForObject, executeForArray and executeForId parse that
 * text, so every HTTP error and parse failure surfaces as a ParrotException.
 */
package com.dalvomex.im;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends IMRequests synchronously. A request that fails to reach the server, an answer other than
 * 2xx (its "errorMessage" becomes the message) and a body that is not the expected JSON all throw
 * ParrotException.
 */
public class IMRequestExecutor {
  /**
   * Static, so every executor shares the client's connection pool.
   */
  private static final OkHttpClient client = new OkHttpClient();

  public String execute(IMRequest request) throws ParrotException {
    Response response = null;
    try {
      response = client.newCall(request.request).execute();
      // The body is read before the status check so that an error answer's message can be taken
      // from it.
      String body = response.body().string();
      if (!response.isSuccessful()) {
        // An empty body, or one without errorMessage, falls back to the status code, giving for
        // example "IM request failed: 404". A body that is not JSON throws a JSONException, which
        // the catch below turns into a ParrotException.
        String message = body.isEmpty() ? null : new JSONObject(body).optString("errorMessage", null);
        throw new ParrotException(message != null ? message : "IM request failed: " + response.code());
      }
      return body;
    } catch (IOException | JSONException e) {
      throw new ParrotException("IM request failed: " + e);
    } finally {
      // Closes the response on every path, including after the throws above.
      if (response != null) {
        response.close();
      }
    }
  }

  public String executeForId(IMRequest request) throws ParrotException {
    // A missing id yields an empty string, not null, because optString defaults to "".
    return executeForObject(request).optString("id");
  }

  public JSONObject executeForObject(IMRequest request) throws ParrotException {
    try {
      return new JSONObject(execute(request));
    } catch (JSONException e) {
      throw new ParrotException("IM response is not an object: " + e);
    }
  }

  public JSONArray executeForArray(IMRequest request) throws ParrotException {
    try {
      return new JSONArray(execute(request));
    } catch (JSONException e) {
      throw new ParrotException("IM response is not an array: " + e);
    }
  }
}
