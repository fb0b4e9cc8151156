/*
 * Chat message with a source, a destination, content and a timestamp. It is read from a JSON
 * object, or from the "parrot" string extra of a push Intent, and written back to JSON for
 * sending. Each part is parsed by MessageSource or MessageContent, whose parsers return null on
 * bad input, so a parsed message can carry null parts.
 */
package com.dalvomex.im.entity;

import android.content.Intent;

import com.dalvomex.im.internal.JSONBuilder;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import static com.dalvomex.im.entity.EntityFields.*;

public class Message implements Serializable {
    private MessageContent content;
    private long ts;
    private MessageSource from;
    private MessageSource to;

    public Message() {
    }

    public Message(MessageSource to, MessageContent content) {
        this.to = to;
        this.content = content;
    }


    /**
     * There is no try here, because each sub-parser swallows its own errors. For example, {"ts":9}
     * yields a message with ts 9 and null from, to and content. Only a null object gives a null
     * result.
     */
    public static Message fromJSONObject(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        } else {
            Message message = new Message();
            message.setTs(jsonObject.optLong(TS));
            message.setFrom(MessageSource.fromJSONObject(jsonObject.optJSONObject(FROM)));
            message.setTo(MessageSource.fromJSONObject(jsonObject.optJSONObject(TO)));
            message.setContent(MessageContent.formJSONObject(jsonObject.optJSONObject(CONTENT)));
            return message;
        }
    }

    /**
     * @param intent 消息推送 intent
     * @return 返回 push 的消息
     */
    public static Message fromPushIntent(Intent intent) {
        // Returns null when the intent lacks the "parrot" extra, and also when the extra's text is
        // not valid JSON.
        if (intent.hasExtra("parrot")) {
            String jsonStr = intent.getStringExtra("parrot");
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                return Message.fromJSONObject(jsonObject);
            } catch (JSONException e) {
                return null;
            }
        } else {
            return null;
        }
    }

    public MessageContent getContent() {
        return content;
    }

    public MessageSource getFrom() {
        return from;
    }

    public MessageSource getTo() {
        return to;
    }

    public long getTs() {
        return ts;
    }

    public void setContent(MessageContent content) {
        this.content = content;
    }

    public void setFrom(MessageSource from) {
        this.from = from;
    }

    public void setTo(MessageSource to) {
        this.to = to;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    /**
     * to and from are written only when set, each as its own nested object. content goes through
     * putAlways and is dereferenced directly, so it must be set before this call. ts is not
     * written.
     */
    public JSONObject toJSONObject() {
        return new JSONBuilder().putIfNotNull(TO, to != null ? to.toJSONObject() : null)
                .putIfNotNull(FROM, from != null ? from.toJSONObject() : null)
                .putAlways(CONTENT, content.toJSONObject()).build();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Message{");
        sb.append("content=").append(content);
        sb.append(", ts=").append(ts);
        sb.append(", from=").append(from);
        sb.append(", to=").append(to);
        sb.append('}');
        return sb.toString();
    }
}
