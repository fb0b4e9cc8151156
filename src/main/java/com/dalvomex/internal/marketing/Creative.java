/*
 * Holds one creative parsed from a campaign's JSON: its objectId, title and text.
 */
package com.dalvomex.internal.marketing;

import org.json.JSONObject;

/**
 * One in-app message a campaign may show.
 */
public class Creative {

    private String objectId;
    private String title;
    private String content;

    /**
     * optString turns a missing key into an empty string, so the getters return "" rather than
     * null for absent fields.
     */
    static Creative fromJson(JSONObject json) {
        Creative creative = new Creative();
        creative.objectId = json.optString("objectId");
        creative.title = json.optString("title");
        creative.content = json.optString("content");
        return creative;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
