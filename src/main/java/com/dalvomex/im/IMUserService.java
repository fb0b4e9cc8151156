package com.dalvomex.im;

import com.dalvomex.im.internal.JSONBuilder;
import com.dalvomex.im.internal.URLBuilder;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * IM users: friends, the installations a user is logged in from, and file uploads. Requests are
 * synchronous, like IMGroupService.
 */
public class IMUserService {
  private String baseUrl;
  private IMRequestExecutor requester;

  public IMUserService(String baseUrl) {
    this.baseUrl = baseUrl;
    requester = new IMRequestExecutor();
  }

  /**
   * Makes the two users friends of each other.
   */
  public void addFriend(String userId, String friendId) throws ParrotException {
    String url = String.format("%s/users/%s/friends/%s", baseUrl, userId, friendId);
    IMRequest request = IMRequest.builder().url(url)
        .post().body(IMRequest.Body.from(new JSONObject()))
        .headers(IMHeaders.create()).build();
    requester.execute(request);
  }

  /**
   * Removes installations from the user, so pushes no longer go to them.
   */
  public void deleteInstallIds(String userId, List<String> installIds) throws ParrotException {
    String url = String.format("%s/users/%s/installs", baseUrl, userId);
    JSONObject body = new JSONBuilder()
        .putAlways("installs", IMUtils.convertStringListToJSONArray(installIds)).build();
    IMRequest request = IMRequest.builder().url(url).body(IMRequest.Body.from(body))
        .delete().headers(IMHeaders.create()).build();
    requester.execute(request);
  }

  /**
   * Uploads a file, e.g. the image of a message, and returns the URL it can be fetched from.
   */
  public String uploadFile(File file) throws ParrotException {
    String url = URLBuilder.newBuilder(baseUrl).path("files").paramIfExist("name", file.getName()).build();
    IMRequest request = IMRequest.builder().url(url).body(IMRequest.Body.from(file))
        .post().headers(IMHeaders.create()).build();
    return requester.executeForObject(request).optString("url");
  }
}
