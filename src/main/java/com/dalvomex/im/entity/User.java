/*
 * Reads a user entry from JSON: an id, an online flag, an int type and an optional most recent
 * message. formJSONObject turns null input or a missing id into null. fromJSONArray applies it to
 * each element and keeps only the non-null results.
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

public class User implements Serializable {
    private String id;
    private MessageHistory messageHistory;
    private boolean online;
    private int type;

    public User() {
    }

    public static User formJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                User user = new User();
                // getString throws when "id" is missing, and the catch returns null. So {"type":1}
                // produces no user and is skipped in lists.
                user.setId(jsonObject.getString(ID));
                // A missing online flag becomes false, and a missing "type" becomes 0 through
                // optInt below.
                user.setOnline(jsonObject.optBoolean(ONLINE));
                // The history is parsed only when "recent" is present. A non-object value, or one
                // lacking speaker or content, leaves it null.
                if (jsonObject.has(RECENT)) {
                    user.setMessageHistory(MessageHistory.formJSONObject(jsonObject.optJSONObject(RECENT)));
                }
                user.setType(jsonObject.optInt(TYPE));
                return user;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }


    /**
     * Null or empty input returns the immutable empty list. Any other input returns a new
     * ArrayList holding only the elements that parsed.
     */
    public static List<User> fromJSONArray(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            int len = jsonArray.length();
            List<User> users = new ArrayList<User>(len);
            for (int i = 0; i < len; i++) {
                // Elements that are not JSON objects come back from optJSONObject as null and are
                // dropped here.
                User user = formJSONObject(jsonArray.optJSONObject(i));
                if (user != null) {
                    users.add(user);
                }
            }
            return users;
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
