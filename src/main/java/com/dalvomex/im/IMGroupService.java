/*
 * Wraps the group endpoints of an IM REST server: each method builds a URL under baseUrl, wraps
 * any JSON body, adds fresh headers from IMHeaders.create() and passes the request to its own
 * IMRequestExecutor, returning once the executor returns. Replies become Group or MessageHistory
 * objects or are handed back as raw JSON, and failures arrive as ParrotException. An instance
 * keeps only the base URL and executor, so no call depends on an earlier one.
 */
package com.dalvomex.im;

import com.dalvomex.im.entity.Group;
import com.dalvomex.im.entity.MessageHistory;
import com.dalvomex.im.internal.JSONBuilder;
import com.dalvomex.im.internal.URLBuilder;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class IMGroupService {
  private String baseUrl;
  private IMRequestExecutor requester;

  public IMGroupService(String baseUrl) {
    this.baseUrl = baseUrl;
    requester = new IMRequestExecutor();
  }

  /**
   * Create a group with a list of members.
   */
  public Group createGroup(String owner, String name, List<String> members) throws ParrotException {
    String url = String.format("%s/groups", baseUrl);
    Group group = new Group();
    group.setName(name);
    group.setOwner(owner);
    group.setMembers(members);
    IMRequest request = IMRequest.builder().url(url)
        .post().body(IMRequest.Body.from(group.toJSONObject()))
        .headers(IMHeaders.create()).build();
    // The group is built locally from the arguments and posted whole; the reply supplies only the
    // id, which is set on the same object before it is returned.
    String groupId = requester.executeForId(request);
    group.setId(groupId);
    return group;
  }

  /**
   * Update group's information.
   */
  public void updateGroup(Group group) throws ParrotException {
    // The URL takes its id from group.getId(), so the group must already carry the id, as one from
    // createGroup or getGroupInfo does.
    String url = String.format("%s/groups/%s", baseUrl, group.getId());
    IMRequest request = IMRequest.builder().url(url)
        .put().body(IMRequest.Body.from(group.toJSONObject()))
        .headers(IMHeaders.create()).build();
    this.requester.execute(request);
  }

  /**
   * Get group information.
   */
  public Group getGroupInfo(String groupId) throws ParrotException {
    String url = String.format("%s/groups/%s", baseUrl, groupId);
    IMRequest request = IMRequest.builder().url(url)
        .get().headers(IMHeaders.create()).build();
    JSONObject jsonObject = requester.executeForObject(request);
    return Group.fromJSONObject(jsonObject);
  }

  /**
   * Delete a group.
   */
  public void deleteGroup(String groupId) throws ParrotException {
    String url = String.format("%s/groups/%s", baseUrl, groupId);
    IMRequest request = IMRequest.builder().url(url)
        .delete().headers(IMHeaders.create()).build();
    this.requester.execute(request);
  }

  /**
   * Add group member.
   */
  public void addGroupMember(String groupId, List<String> names) throws ParrotException {
    String url = String.format("%s/groups/%s/members", baseUrl, groupId);
    // Body has the form {"members": [...]} built from the name list; removeGroupMember sends the
    // same shape with DELETE instead of POST.
    JSONObject body = new JSONBuilder().putAlways("members",
        IMUtils.convertStringListToJSONArray(names)).build();
    IMRequest request = IMRequest.builder().url(url).body(IMRequest.Body.from(body))
        .post().headers(IMHeaders.create()).build();
    this.requester.execute(request);
  }

  /**
   * Remove group member.
   */
  public void removeGroupMember(String groupId, List<String> names) throws ParrotException {
    String url = String.format("%s/groups/%s/members", baseUrl, groupId);
    JSONObject body = new JSONBuilder()
        .putAlways("members", IMUtils.convertStringListToJSONArray(names)).build();
    IMRequest request = IMRequest.builder().url(url).body(IMRequest.Body.from(body))
        .delete().headers(IMHeaders.create()).build();
    this.requester.execute(request);
  }

  /**
   * search group
   */

  public List<Group> searchGroups(int skip, int limit, Map<String, String> queries, String sort) throws ParrotException {
    // Paging and sort go in the _skip, _limit and _sort parameters, and queries adds the caller's
    // own key-value pairs to the same query string.
    String url = URLBuilder.newBuilder(baseUrl)
        .path("groups")
        .paramIfExist("_skip", skip)
        .paramIfExist("_limit", limit)
        .paramIfExist("_sort", sort)
        .query(queries)
        .build();
    IMRequest request = IMRequest.builder().url(url)
            .get().headers(IMHeaders.create()).build();
    JSONArray jsonArray = requester.executeForArray(request);
    List<Group> groups = Group.fromJSONArray(jsonArray);
    // An empty search result is reported as a ParrotException, so callers never receive an empty
    // list and must treat this exception as no match.
    if (groups.isEmpty()) {
      throw new ParrotException("Group not found.");
    }
    return groups;

  }

  /**
   * Get recent group messages; fails if none are found.
   */
  public List<MessageHistory> getRecentGroupMessages(String groupId,
                                                     long timestamp, int limit) throws ParrotException {
    // With groupId g1, timestamp 1000 and limit 20 this gives baseUrl followed by
    // /groups/g1/chats?ts=1000&limit=20; %d writes both numbers in decimal.
    String url = String.format("%s/groups/%s/chats?ts=%d&limit=%d", baseUrl, groupId, timestamp, limit);
    IMRequest request = IMRequest.builder().url(url)
            .get().headers(IMHeaders.create()).build();
    JSONArray jsonArray = requester.executeForArray(request);
    List<MessageHistory> messages = MessageHistory.fromJSONArray(jsonArray);
    // As in searchGroups, no messages means an exception, never an empty list.
    if (messages.isEmpty()) {
      throw new ParrotException("Messages not found.");
    }
    return messages;
  }

  /**
   * Get group attributes.
   */
  public JSONObject getAttributes(String groupId) throws ParrotException {
    String url = String.format("%s/groups/%s/attributes", baseUrl, groupId);
    IMRequest request = IMRequest.builder().url(url)
            .get().headers(IMHeaders.create()).build();
    return this.requester.executeForObject(request);
  }

  /**
   * Set group attributes with a PUT request.
   */
  public void setAttributes(String groupId, JSONObject attributes) throws ParrotException {
    String url = String.format("%s/groups/%s/attributes", baseUrl, groupId);
    // setAttributes and setOrUpdateAttributes send the same URL and body; only the HTTP method
    // differs, PUT here and POST there.
    JSONObject body = JSONBuilder.wrap(attributes).build();
    IMRequest request = IMRequest.builder().url(url).body(IMRequest.Body.from(body))
            .put().headers(IMHeaders.create()).build();
    this.requester.execute(request);
  }

  /**
   * Set or update group attributes with a POST request.
   */
  public void setOrUpdateAttributes(String groupId, JSONObject attributes) throws ParrotException {
    String url = String.format("%s/groups/%s/attributes", baseUrl, groupId);
    JSONObject body = JSONBuilder.wrap(attributes).build();
    IMRequest request = IMRequest.builder().url(url).body(IMRequest.Body.from(body))
            .post().headers(IMHeaders.create()).build();
    this.requester.execute(request);
  }

  /**
   * Delete the attributes of a group.
   */
  public void deleteAttributes(String groupId) throws ParrotException {
    // Sends a DELETE with no body to the same attributes URL that the get and set methods use.
    String url = String.format("%s/groups/%s/attributes", baseUrl, groupId);
    IMRequest request = IMRequest.builder().url(url)
            .delete().headers(IMHeaders.create()).build();
    this.requester.execute(request);
  }
}
