/*
 * Calls the passenger endpoints of an IM REST server through its own IMRequestExecutor, with fresh
 * IMHeaders on each request: creating a guest, reading one guest's JSON and listing recent chat
 * messages.
 */
package com.dalvomex.im;

import com.dalvomex.im.entity.MessageHistory;
import com.dalvomex.im.internal.JSONBuilder;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMGuestService {
  private String baseUrl;
  private IMRequestExecutor requester;

  public IMGuestService(String baseUrl) {
    this.baseUrl = baseUrl;
    requester = new IMRequestExecutor();
  }

  /**
   * Create a guest; the id is only sent when it is not null.
   */
  public String createGuest(String guestId, JSONObject profile) throws ParrotException {
    String url = String.format("%s/passengers", baseUrl);
    // The profile forms the body and id is added only when guestId is not null; the reply yields
    // the id that is returned.
    JSONObject body = JSONBuilder.wrap(profile).putIfNotNull("id", guestId).build();
    IMRequest request = IMRequest.builder().url(url).body(IMRequest.Body.from(body))
        .post().headers(IMHeaders.create()).build();
    return requester.executeForId(request);
  }

  public JSONObject getInfo(String passengerId) throws ParrotException {
    String url = String.format("%s/passengers/%s", baseUrl, passengerId);
    IMRequest request = IMRequest.builder().url(url).get().headers(IMHeaders.create()).build();
    return requester.executeForObject(request);
  }

  /**
   * Get recent messages of a passenger's chat; fails if none are found.
   *
   * @return List<MessageHistory>
   */

  public List<MessageHistory> getRecentMessages(String friendId, String passengerId,
                                                long timestamp, int limit) throws ParrotException {
    // friendId, though first in the signature, goes last in the path: friend f1, passenger p1, ts
    // 0 and limit 10 give /passengers/p1/chats/f1?ts=0&limit=10.
    String url = String.format("%s/passengers/%s/chats/%s?ts=%d&limit=%d", baseUrl, passengerId, friendId, timestamp, limit);
    IMRequest request = IMRequest.builder().url(url).get().headers(IMHeaders.create()).build();
    JSONArray jsonArray = requester.executeForArray(request);
    List<MessageHistory> messages = MessageHistory.fromJSONArray(jsonArray);
    // No messages is reported as an exception, never as an empty list.
    if (messages.isEmpty()) {
      throw new ParrotException("Messages not found.");
    }
    return messages;
  }
}
