package com.dalvomex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A help-center issue: the user's first message (title, content, attachments, name and email),
 * its status and, as the server answers it, the messages of the conversation.
 */
@MLClassName("_Issue")
public class MLIssue extends MLObject {

    public enum Status {
        CREATED, IN_PROGRESS, RESOLVED, REJECTED, CLOSE_BY_SYSTEM, CLOSE_BY_APP_USER
    }

    /**
     * The server gives a new issue the status CREATED.
     */
    public Status getStatus() {
        String status = getString("status");
        return status == null ? null : Status.valueOf(status);
    }

    public void changeStatus(Status status) {
        put("status", status.name());
    }

    public String getLangCode() {
        return getString("langCode");
    }

    public void setTitle(String title) {
        put("title", title);
    }

    public void setContent(String content) {
        put("content", content);
    }

    public void setUserInfo(String name, String email) {
        Map<String, Object> userInfo = new HashMap<String, Object>();
        userInfo.put("name", name);
        userInfo.put("email", email);
        put("userInfo", userInfo);
    }

    public void addAttach(String url) {
        List<Object> attach = has("attach") ? new ArrayList<Object>(getList("attach")) : new ArrayList<Object>();
        attach.add(url);
        put("attach", attach);
    }

    /**
     * Oldest first, each {content, attach[], createdAt, authorInfo{userType}}; userType 0 is the
     * app user.
     */
    public List<Map<String, Object>> getMessages() {
        List<Map<String, Object>> messages = getList("messages");
        return messages == null ? new ArrayList<Map<String, Object>>() : messages;
    }
}
