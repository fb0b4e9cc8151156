/*
 * Account summary holding lists of install ids, friend ids, group ids and room ids, plus a session
 * count, read from JSON and written back. Every list goes through IMUtils in both directions.
 * sessions is read in but not written out.
 */
package com.dalvomex.im.entity;

import com.dalvomex.im.IMUtils;
import com.dalvomex.im.internal.JSONBuilder;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.dalvomex.im.entity.EntityFields.*;

public class UserInfo implements Serializable{
    private List<String> installIds;
    private List<String> friends;
    private List<String> groups;
    private List<String> rooms;
    private int sessions;

    public static UserInfo fromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            // The object is created before the try. A JSONException from any list conversion
            // discards it, and null is returned.
            UserInfo userInfo = new UserInfo();
            try {
                userInfo.setInstallIds(IMUtils.convertJSONArrayToStringList(jsonObject.optJSONArray(INSTALL_IDS)));
                userInfo.setFriends(IMUtils.convertJSONArrayToStringList(jsonObject.optJSONArray(FRIENDS)));
                userInfo.setGroups(IMUtils.convertJSONArrayToStringList(jsonObject.optJSONArray(GROUPS)));
                userInfo.setRooms(IMUtils.convertJSONArrayToStringList(jsonObject.optJSONArray(ROOMS)));
                // A missing session count becomes 0.
                userInfo.setSessions(jsonObject.optInt(SESSIONS));
                return userInfo;
            } catch (JSONException ignored) {
            }
        }
        return null;
    }

    public List<String> getFriends() {
        return friends;
    }

    public List<String> getGroups() {
        return groups;
    }

    public List<String> getInstallIds() {
        return installIds;
    }

    public List<String> getRooms() {
        return rooms;
    }

    public int getSessions() {
        return sessions;
    }

    public void setFriends(List<String> friends) {
        this.friends = friends;
    }

    public void setGroups(List<String> groups) {
        this.groups = groups;
    }

    public void setInstallIds(List<String> installIds) {
        this.installIds = installIds;
    }

    public void setRooms(List<String> rooms) {
        this.rooms = rooms;
    }

    public void setSessions(int sessions) {
        this.sessions = sessions;
    }

    /**
     * Each of the four lists is converted back to a JSONArray and passed through putIfNotNull.
     * sessions is not written.
     */
    public JSONObject toJSONObject() {
        return new JSONBuilder()
                .putIfNotNull(INSTALL_IDS, IMUtils.convertStringListToJSONArray(installIds))
                .putIfNotNull(FRIENDS, IMUtils.convertStringListToJSONArray(friends))
                .putIfNotNull(GROUPS, IMUtils.convertStringListToJSONArray(groups))
                .putIfNotNull(ROOMS, IMUtils.convertStringListToJSONArray(rooms))
                .build();
    }
}
