/*
 * Reads a friend entry from JSON: an id, an online flag, an int type and an optional most recent
 * message. formJSONObject builds one entry and returns null for null input or a missing id.
 * fromJSONArray runs it over each element and drops those nulls, so the list it returns holds no
 * null entries.
 */
package com.dalvomex.im.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.dalvomex.im.entity.EntityFields.*;

public class Friend implements Serializable {
    private String id;
    private MessageHistory messageHistory;
    private boolean online;
    private int type;

    public Friend() {
    }

    public static Friend formJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                Friend friend = new Friend();
                // getString throws JSONException when "id" is absent, and the catch turns that
                // into null. So {"online":true} yields null and fromJSONArray skips it.
                friend.setId(jsonObject.getString(ID));
                // optBoolean gives false when "online" is missing, and optInt below gives 0 for a
                // missing "type".
                friend.setOnline(jsonObject.optBoolean(ONLINE));
                // The recent message is parsed only when the key exists. If its value is not an
                // object, optJSONObject returns null, MessageHistory.formJSONObject returns null,
                // and the history stays null.
                if (jsonObject.has(RECENT)) {
                    friend.setMessageHistory(MessageHistory.formJSONObject(jsonObject.optJSONObject(RECENT)));
                }
                friend.setType(jsonObject.optInt(TYPE));
                return friend;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }


    /**
     * Null or zero-length input returns the immutable Collections.emptyList(). Any other input
     * returns a new ArrayList sized to the array, even when every element is dropped.
     */
    public static List<Friend> fromJSONArray(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            int len = jsonArray.length();
            List<Friend> friends = new ArrayList<Friend>(len);
            for (int i = 0; i < len; i++) {
                // optJSONObject gives null for an element that is not an object, so such an
                // element is skipped in the same way as one without an id.
                Friend friend = formJSONObject(jsonArray.optJSONObject(i));
                if (friend != null) {
                    friends.add(friend);
                }
            }
            return friends;
        } else {
            return Collections.emptyList();
        }
    }

    public String getId() {
        return id;
    }

    public MessageHistory getMessageHistory() {
        return messageHistory;
    }

    public int getType() {
        return type;
    }

    public boolean isOnline() {
        return online;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessageHistory(MessageHistory messageHistory) {
        this.messageHistory = messageHistory;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Friend{");
        sb.append("id='").append(id).append('\'');
        sb.append(", online=").append(online);
        sb.append(", messageHistory=").append(messageHistory);
        sb.append(", type=").append(type);
        sb.append('}');
        return sb.toString();
    }
}
