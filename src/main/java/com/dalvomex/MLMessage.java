/*
 * Holds one chat entry of an issue: either text or a single attachment. convertToMessages turns
 * each raw message map from MLIssue.getMessages into a text entry and one entry per attachment,
 * copies the date and author from the map, and sorts them by date. getCreatedAt falls back to the
 * inherited creation date and then the issue's update date, and caches whichever it finds.
 * Attachment entries name their local file with an MD5 of the attachment string.
 */
package com.dalvomex;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.Md5;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@MLClassName(value = "_IssueMessage")
public class MLMessage extends MLObject {
    public static final int MESSAGE_TEXT = 0;
    public static final int MESSAGE_ATTACHMENT = 1;
    /**
     * Set by convertToMessages to the objectId of the issue that holds the entry.
     */
    private String issueId;

    public String content;
    public String attachment;
    private String localCachedFileName;
    /**
     * Only applyMetadata sets it, and only to true, so it stays false unless the author's userType
     * is 0.
     */
    public boolean fromSelf = false;
    public Date createdAt;
    private Date issueUpdatedAt;
    private Bitmap cachedBitmap;

    public boolean isSending = false;

    /**
     * An absent or null createdAt leaves the field unset. userType is joined to an empty string
     * before parsing, so 0 and "0" both count; any other text, including an absent key that
     * becomes "null", makes parseInt throw NumberFormatException.
     */
    private void applyMetadata(Map<String, Object> message) {
        if (message.containsKey("createdAt")) {
            String createdAtValue = (String) message.get("createdAt");
            if (createdAtValue != null) {
                this.createdAt = MLUtils.stringToDate(createdAtValue);
            }
        }
        if (message.containsKey("authorInfo")) {
            Map<String, Object> authorInfo = (Map<String, Object>) message.get("authorInfo");
            // userType 0 marks a message sent by this user
            if (Integer.parseInt(authorInfo.get("userType") + "") == 0) {
                this.fromSelf = true;
            }
        }
    }

    /**
     * False for a missing key, Java null, JSONObject.NULL or an empty string; a non-String value
     * throws ClassCastException at the cast.
     */
    private static boolean hasNonEmptyString(Map<String, Object> message, String key) {
        if (!message.containsKey(key)
                || message.get(key) == null
                || message.get(key) == JSONObject.NULL
                || TextUtils.isEmpty((String) message.get(key))) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Needs a real java.util.List with at least one element; a JSONArray fails the instanceof
     * test, because it does not implement List.
     */
    private static boolean hasNonEmptyList(Map<String, Object> message, String key) {
        if (!message.containsKey(key)
                || message.get(key) == null
                || message.get(key) == JSONObject.NULL
                || !(message.get(key) instanceof List<?>)
                || ((List<?>) message.get(key)).size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * A raw message holding both text and attachments yields the text entry first, then one entry
     * per attachment, all sharing its createdAt and fromSelf. The result is sorted oldest first,
     * after the messages without a date, which keep their order.
     */
    public static List<MLMessage> convertToMessages(MLIssue issue) {
        List<Map<String, Object>> originMessages = issue.getMessages();
        List<MLMessage> messages = new ArrayList<MLMessage>();

        for (Map<String, Object> originMessage : originMessages) {
            if (hasNonEmptyString(originMessage, "content")) {
                MLMessage message = new MLMessage();
                message.content = (String) originMessage.get("content");
                message.applyMetadata(originMessage);
                message.setIssueId(issue.getObjectId());
                messages.add(message);
            }

            if (hasNonEmptyList(originMessage, "attach")) {
                // Elements are cast unchecked to String, and each one becomes its own entry.
                List<String> attaches = (List<String>) originMessage.get("attach");
                for (String attach : attaches) {
                    MLMessage attachMsg = new MLMessage();
                    attachMsg.attachment = attach;
                    attachMsg.applyMetadata(originMessage);
                    attachMsg.setIssueId(issue.getObjectId());
                    messages.add(attachMsg);
                }
            }
        }

        // Collections.sort is stable, so entries with equal dates keep insertion order, which puts
        // text ahead of its attachments.
        Collections.sort(messages, new Comparator<MLMessage>() {
            private int compareCreatedAt(MLMessage msg1, MLMessage msg2) {
                if (msg1.getCreatedAt() != null && msg2.getCreatedAt() != null) {
                    return msg1.getCreatedAt().compareTo(msg2.getCreatedAt());
                } else {
                    // When only one date is present the dated entry counts 1 and the undated one
                    // 0; msg1 dated and msg2 undated gives 1-0=1, so msg1 sorts after. Two undated
                    // entries give 0.
                    return (msg1.getCreatedAt() != null ? 1 : 0) - (msg2.getCreatedAt() != null ? 1 : 0);
                }
            }

            @Override
            public int compare(MLMessage lhs, MLMessage rhs) {
                return compareCreatedAt(lhs, rhs);
            }
        });

        return messages;
    }

    public String getAttachment() {
        return attachment;
    }

    public Bitmap getCachedBitmap() {
        return cachedBitmap;
    }

    public String getContent() {
        return content;
    }

    /**
     * Once a value is found it is cached and never looked up again, so a later setIssueUpdatedAt
     * has no effect; the comparator in convertToMessages calls this method, so sorting fills in
     * the cache.
     */
    @Override
    public Date getCreatedAt() {
        if (this.createdAt != null) {
            return this.createdAt;
        } else {
            if (super.getCreatedAt() != null) {
                this.createdAt = super.getCreatedAt();
            }

            if (this.createdAt == null) {
                this.createdAt = this.issueUpdatedAt;
            }

            return this.createdAt;
        }
    }

    public String getIssueId() {
        return issueId;
    }

    public String getLocalCachedFileName() {
        return localCachedFileName;
    }

    /**
     * For attachments the attachment string is hashed with Md5.encode to name the local file;
     * otherwise the explicit local file name is returned, which is null for plain text.
     */
    public String getLocalPath() {
        if (this.attachment != null) {
            return Md5.encode(this.attachment);
        } else {
            return this.localCachedFileName;
        }
    }

    /**
     * Either a remote attachment or a local file makes the entry an attachment.
     */
    public int getType() {
        if (this.attachment != null || localCachedFileName != null) {
            return MESSAGE_ATTACHMENT;
        } else {
            return MESSAGE_TEXT;
        }
    }

    /**
     * Depends only on the local file name; volleyCached plays no part.
     */
    public boolean isCached() {
        return !TextUtils.isEmpty(getLocalCachedFileName());
    }

    private boolean volleyCached;

    public boolean isVolleyCached() {
        return volleyCached;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public void setCachedBitmap(Bitmap cachedBitmap) {
        this.cachedBitmap = cachedBitmap;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIssueId(String issueId) {
        this.issueId = issueId;
    }

    public void setIssueUpdatedAt(Date issueUpdatedAt) {
        this.issueUpdatedAt = issueUpdatedAt;
    }

    public void setLocalCachedFileName(String localCachedFileName) {
        this.localCachedFileName = localCachedFileName;
    }

    public void setVolleyCached(boolean volleyCached) {
        this.volleyCached = volleyCached;
    }

    @Override
    public String toString() {
        return "[issueId=" + issueId + ", content=" + content
                + ", attachment=" + attachment + ", fromSelf=" + fromSelf + ", createdAt=" + createdAt + "]";
    }
}
