/*
 * Sender or recipient of a message: an id, a type from the TYPE_ constants and a gid string. It is
 * parsed from JSON and written back to JSON, and Message uses it for both ends.
 */
package com.dalvomex.im.entity;

import com.dalvomex.im.internal.JSONBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import static com.dalvomex.im.entity.EntityFields.*;

public class MessageSource implements Serializable {
    public static final int TYPE_FRIEND = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_ROOM = 2;
    private String id;
    private int type;
    private String gid;

    public MessageSource() {
    }

    public static MessageSource fromJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                MessageSource src = new MessageSource();
                // "id" is required: without it getString throws and null is returned. A missing
                // type becomes 0, so such a source counts as a friend for fromFriend.
                src.setId(jsonObject.getString(ID));
                src.setType(jsonObject.optInt(TYPE));
                // optString gives an empty string when "gid" is missing, so a parsed source never
                // has a null gid.
                src.setGid(jsonObject.optString(GID));
                return src;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public boolean fromFriend() {
        return type == TYPE_FRIEND;
    }

    public boolean fromGroup() {
        return type == TYPE_GROUP;
    }

    public boolean fromRoom() {
        return type == TYPE_ROOM;
    }

    public String getGid() {
        return gid;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * id and type go through putAlways, and gid goes through putIfNotNull.
     */
    public JSONObject toJSONObject() {
        return new JSONBuilder()
                .putAlways(ID, id)
                .putAlways(TYPE, type)
                .putIfNotNull(GID, gid)
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageSource{");
        sb.append("id='").append(id).append('\'');
        sb.append(", type=").append(type);
        sb.append(", gid='").append(gid).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
