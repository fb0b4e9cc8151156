/*
 * Room entity parsed from server JSON, either singly or as an array, and serialised back with its
 * name and members. Parsing reads id, attributes, members and ts with lenient opt getters. Only
 * null input or a JSONException raised inside the try produces null.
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

public class Room implements Serializable {
    private String id;
    private String name;
    private List<String> members;
    private long ts;
    private JSONObject attributes;

    /**
     * Null or empty input gives the immutable empty list. Otherwise elements that are not objects,
     * or that fail to parse, are skipped.
     */
    public static List<Room> fromJSONArray(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            int len = jsonArray.length();
            List<Room> rooms = new ArrayList<Room>(len);
            for (int i = 0; i < len; i++) {
                Room room = fromJSONObject(jsonArray.optJSONObject(i));
                if (room != null) {
                    rooms.add(room);
                }
            }
            return rooms;
        } else {
            return Collections.emptyList();
        }
    }


    public static Room fromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                Room room = new Room();
                // A missing "id" becomes an empty string rather than null, and a missing or
                // non-object "attributes" becomes null.
                room.setId(jsonObject.optString(ID));
                room.setAttributes(jsonObject.optJSONObject(ATTRIBUTES));
                // members is converted by IMUtils. Any JSONException raised in this block is
                // swallowed and the method falls through to return null.
                room.setMembers(IMUtils.convertJSONArrayToStringList(jsonObject.optJSONArray(MEMBERS)));
                // A missing timestamp becomes 0.
                room.setTs(jsonObject.optLong(TS));
                return room;
            } catch (JSONException ignored) {
            }
        }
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

    public String getName() {
        return name;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * name is written with putAlways. members is converted back to a JSONArray and written with
     * putIfNotNull. id, ts and attributes are not serialised.
     */
    public JSONObject toJSONObject() {
        return new JSONBuilder()
                .putAlways(NAME, name)
                .putIfNotNull(MEMBERS, IMUtils.convertStringListToJSONArray(members)).build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Room{");
        sb.append("id='").append(id).append('\'');
        sb.append(", name='").append(name).append('\'');
        sb.append(", members=").append(members);
        sb.append(", ts=").append(ts);
        sb.append(", attributes=").append(attributes);
        sb.append('}');
        return sb.toString();
    }
}
