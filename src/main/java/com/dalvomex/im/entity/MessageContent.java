/*
 * Message payload: a media kind from the MEDIA_ constants and a body. MessageBuilder puts the text
 * itself in the body for MEDIA_TEXT and a URL for the other kinds.
 */
package com.dalvomex.im.entity;

import com.dalvomex.im.internal.JSONBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import static com.dalvomex.im.entity.EntityFields.*;

public class MessageContent implements Serializable {
    public static final int MEDIA_TEXT = 0;
    public static final int MEDIA_IMAGE = 1;
    public static final int MEDIA_AUDIO = 2;
    public static final int MEDIA_VIDEO = 3;
    private int media;
    private String body;

    public MessageContent() {
    }

    /**
     * Both keys are required. getInt and getString throw when "media" or "body" is missing, and
     * the method returns null. For example, {"body":"hi"} gives null.
     */
    public static MessageContent formJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                MessageContent messageContent = new MessageContent();

                messageContent.setMedia(jsonObject.getInt(MEDIA));
                messageContent.setBody(jsonObject.getString(BODY));
                return messageContent;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }

    public String getBody() {
        return body;
    }

    public int getMedia() {
        return media;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    /**
     * Both keys go through putAlways, unlike the optional fields of the other entities. A content
     * object that was never configured writes media 0, which is MEDIA_TEXT.
     */
    public JSONObject toJSONObject() {
        return new JSONBuilder()
                .putAlways(MEDIA, media)
                .putAlways(BODY, body)
                .build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageContent{");
        sb.append("media=").append(media);
        sb.append(", body='").append(body).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
