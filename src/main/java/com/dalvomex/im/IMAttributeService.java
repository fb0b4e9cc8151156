/*
 * Reads and writes IM user attributes over REST at baseUrl/users/{userId}/attributes. Each method
 * builds an IMRequest with the app headers and sends it synchronously through this service's own
 * IMRequestExecutor. Callers must therefore run these methods off the main thread. Every failure
 * arrives as a ParrotException.
 */
package com.dalvomex.im;

import org.json.JSONObject;

/**
 * Attributes of IM users, kept as one JSON object per user. Like the group attributes, PUT
 * replaces them and POST merges the given keys into them.
 */
public class IMAttributeService {
  private String baseUrl;
  private IMRequestExecutor requester;

  public IMAttributeService(String baseUrl) {
    this.baseUrl = baseUrl;
    requester = new IMRequestExecutor();
  }

  public JSONObject getAttributes(String userId) throws ParrotException {
    // The answer must be a JSON object; otherwise executeForObject throws a ParrotException.
    String url = String.format("%s/users/%s/attributes", baseUrl, userId);
    IMRequest request = IMRequest.builder().url(url)
        .get().headers(IMHeaders.create()).build();
    return requester.executeForObject(request);
  }

  public void setAttributes(String userId, JSONObject attributes) throws ParrotException {
    String url = String.format("%s/users/%s/attributes", baseUrl, userId);
    IMRequest request = IMRequest.builder().url(url)
        .body(IMRequest.Body.from(attributes))
        .put().headers(IMHeaders.create()).build();
    // The body that execute returns is dropped. Only a connection failure or a non-2xx answer
    // reaches the caller, as a ParrotException.
    requester.execute(request);
  }

  public void setOrUpdateAttributes(String userId, JSONObject attributes) throws ParrotException {
    String url = String.format("%s/users/%s/attributes", baseUrl, userId);
    IMRequest request = IMRequest.builder().url(url)
        .body(IMRequest.Body.from(attributes))
        .post().headers(IMHeaders.create()).build();
    requester.execute(request);
  }
}
