/*
 * One recent-message entry, with a speaker id, a timestamp and content. It is parsed from the
 * "recent" object of Friend, Group and User, or from arrays, and can be turned into a Message with
 * toMessage.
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

public class MessageHistory implements Serializable {
    private MessageContent content;
    private long ts;
    private String speaker;

    public MessageHistory() {
    }

    public static MessageHistory formJSONObject(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                MessageHistory messageHistory = new MessageHistory();
                // speaker and the content object are required: if either is missing, getString or
                // getJSONObject throws and the entry becomes null. A missing ts only becomes 0.
                messageHistory.setSpeaker(jsonObject.getString(SPEAKER));
                messageHistory.setTs(jsonObject.optLong(TS));
                // The content object must be present. If it lacks media or body, MessageContent
                // returns null and this entry keeps a null content instead of failing.
                messageHistory.setContent(MessageContent.formJSONObject(jsonObject.getJSONObject(CONTENT)));
                return messageHistory;
            } catch (JSONException e) {
                return null;
            }
        }
        return null;
    }


    /**
     * Null or empty input yields the immutable empty list, and any element that fails to parse is
     * left out.
     */
    public static List<MessageHistory> fromJSONArray(JSONArray jsonArray) {
        if (jsonArray != null && jsonArray.length() != 0) {
            int len = jsonArray.length();
            List<MessageHistory> messages = new ArrayList<MessageHistory>(len);
            for (int i = 0; i < len; i++) {
                MessageHistory msg = formJSONObject(jsonArray.optJSONObject(i));
                if (msg != null) {
                    messages.add(msg);
                }
            }
            return messages;
        } else {
            return Collections.emptyList();
        }
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSpeaker() {
        return speaker;
    }

    public long getTs() {
        return ts;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * from gets the speaker as its id, with default type 0. to is given the friend type but no id,
     * since the history holds no field for the other party. The content object is shared with this
     * history, not duplicated.
     */
    public Message toMessage() {
        Message message = new Message();
        message.setTs(ts);
        message.setContent(content);
        MessageSource from = new MessageSource();
        from.setId(speaker);
        MessageSource to = new MessageSource();
        to.setType(MessageSource.TYPE_FRIEND);
        message.setFrom(from);
        message.setTo(to);
        return message;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MessageHistory{");
        sb.append("content=").append(content);
        sb.append(", ts=").append(ts);
        sb.append(", speaker='").append(speaker).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
