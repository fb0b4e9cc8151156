/*
 * Group entity that is read from server JSON and written back as a request body. fromJSONObject
 * reads every field with lenient opt getters and attaches the recent message when the key is
 * present. fromJSONArray parses each element and drops the nulls. toJSONObject sends only owner,
 * name and members, so id, ts, attributes and history are carried only in the inbound direction.
 */
package com.dalvomex.im.entity;

import com.dalvomex.im.IMUtils;
import com.dalvomex.im.internal.JSONBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.dalvomex.im.entity.EntityFields.*;

public class Group implements Serializable {
    private String id;
    private String owner;
    private String name;
    private List<String> members;
    private long ts;
    private MessageHistory messageHistory;
    private JSONObject attributes;


    /**
     * Null or empty input gives the immutable empty list. Otherwise any element that is not an
     * object, or that fails to parse, is left out.
     */
    public static List<Group> fromJSONArray(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            int len = jsonArray.length();
            List<Group> groups = new ArrayList<Group>(len);
            for (int i = 0; i < len; i++) {
                Group group = fromJSONObject(jsonArray.optJSONObject(i));
                if (group != null) {
                    groups.add(group);
                }
            }
            return groups;
        } else {
            return Collections.emptyList();
        }
    }


    public static Group fromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                Group group = new Group();
                // optString returns an empty string, not null, when "id", "name" or "owner" is
                // missing. So a parsed group has non-null values here, unlike a group made with
                // new Group().
                group.setId(jsonObject.optString(ID));
                // attributes stays null when the key is absent or its value is not a JSON object.
                group.setAttributes(jsonObject.optJSONObject(ATTRIBUTES));
                group.setName(jsonObject.optString(NAME));
                group.setOwner(jsonObject.optString(OWNER));
                // The members array goes through IMUtils before it is stored. Any JSONException
                // raised inside this try discards the whole group.
                group.setMembers(IMUtils.convertJSONArrayToStringList(jsonObject.optJSONArray(MEMBERS)));
                group.setTs(jsonObject.optLong(TS));
                // A malformed recent object leaves the history null rather than failing the group,
                // because MessageHistory.formJSONObject returns null instead of throwing.
                if (jsonObject.has(RECENT)) {
                    group.setMessageHistory(MessageHistory.formJSONObject(jsonObject.optJSONObject(RECENT)));
                }
                return group;
            } catch (JSONException ignored) {
            }
        }
        // Reached both for null input and after a swallowed JSONException, so callers cannot tell
        // the two cases apart.
        return null;
    }

    public JSONObject getAttributes() {
        return attributes;
    }

    public String getId() {
        return id;
    }

    public List<String> getMembers() {
        return members;
    }

    public MessageHistory getMessageHistory() {
        return messageHistory;
    }

    public String getName() {
        return name;
    }

    public String getOwner() {
        return owner;
    }

    public long getTs() {
        return ts;
    }

    public void setAttributes(JSONObject attributes) {
        this.attributes = attributes;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMembers(List<String> members) {
        this.members = members;
    }

    public void setMessageHistory(MessageHistory messageHistory) {
        this.messageHistory = messageHistory;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * owner and name are passed through putIfNotNull. members is first converted back to a
     * JSONArray by IMUtils and then passed the same way.
     */
    public JSONObject toJSONObject() {
        return new JSONBuilder()
                .putIfNotNull(OWNER, owner)
                .putIfNotNull(NAME, name)
                .putIfNotNull(MEMBERS, IMUtils.convertStringListToJSONArray(members)).build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Group{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", members=").append(members);
        sb.append(", ts=").append(ts);
        sb.append(", messageHistory=").append(messageHistory);
        sb.append(", attributes=").append(attributes);
        sb.append('}');
        return sb.toString();
    }
}
