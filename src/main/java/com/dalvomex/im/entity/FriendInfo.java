/*
 * Reads a from/to pair with a timestamp and online flag out of JSON, either one object at a time
 * or a whole array. Entries that lack either endpoint are turned into null and left out of the
 * list.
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

public class FriendInfo implements Serializable {
    private String from;
    private String to;
    private long ts;
    private boolean online;

    public FriendInfo() {
    }

    public static FriendInfo formJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                FriendInfo friendInfo = new FriendInfo();
                // Both endpoints are required: getString throws when "from" or "to" is missing and
                // the method returns null. For example, {"from":"a","ts":5} gives null.
                friendInfo.setFrom(jsonObject.getString(FROM));
                friendInfo.setTo(jsonObject.getString(TO));
                // A missing timestamp becomes 0 and a missing online flag becomes false.
                friendInfo.setTs(jsonObject.optLong(TS));
                friendInfo.setOnline(jsonObject.optBoolean(ONLINE));
                return friendInfo;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }


    /**
     * Null or empty arrays give the immutable empty list. Otherwise elements that fail are
     * dropped, so a two-element array where one element lacks "to" yields a list of one.
     */
    public static List<FriendInfo> fromJSONArray(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            int len = jsonArray.length();
            List<FriendInfo> infos = new ArrayList<FriendInfo>(len);
            for (int i = 0; i < len; i++) {
                FriendInfo info = formJSONObject(jsonArray.optJSONObject(i));
                if (info != null) {
                    infos.add(info);
                }
            }
            return infos;
        } else {
            return Collections.emptyList();
        }
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getTs() {
        return ts;
    }

    public boolean isOnline() {
        return online;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("FriendInfo{");
        sb.append("from='").append(from).append('\'');
        sb.append(", to='").append(to).append('\'');
        sb.append(", ts=").append(ts);
        sb.append(", online=").append(online);
        sb.append('}');
        return sb.toString();
    }
}
