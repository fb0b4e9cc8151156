package com.dalvomex.internal.marketing;

import com.dalvomex.utils.MLUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A marketing campaign as fetched: the event that triggers it, the share of devices that see it
 * (targetPer, in percent) and its creatives. The device's own state (visibility, the roll, the
 * chosen creative, the local row id) is kept with it.
 */
public class Campaign {

    private String objectId;
    private String status;
    private String event;
    private int targetPer;
    private List<Creative> creativeList;
    private Date updatedAt;

    private long id;
    private int visibility;
    private int percent;
    private Creative targetCreative;
    private boolean valid;

    /**
     * A campaign record of the cloud: objectId, status, event, targetPer, creatives, updatedAt.
     */
    public static Campaign fromJson(JSONObject json) {
        Campaign campaign = new Campaign();
        campaign.objectId = json.optString("objectId");
        campaign.status = json.optString("status");
        campaign.event = json.optString("event");
        campaign.targetPer = json.optInt("targetPer");
        JSONArray creatives = json.optJSONArray("creatives");
        if (creatives != null) {
            campaign.creativeList = new ArrayList<Creative>();
            for (int i = 0; i < creatives.length(); i++) {
                campaign.creativeList.add(Creative.fromJson(creatives.optJSONObject(i)));
            }
        }
        campaign.updatedAt = MLUtils.stringToDate(json.optString("updatedAt"));
        return campaign;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getStatus() {
        return status;
    }

    public String getEvent() {
        return event;
    }

    public int getTargetPer() {
        return targetPer;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public boolean hasCreativeList() {
        return creativeList != null && !creativeList.isEmpty();
    }

    public List<Creative> getCreativeList() {
        return creativeList;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * 0 not decided yet, 1 shown, 2 hidden.
     */
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public boolean hasTargetCreative() {
        return targetCreative != null;
    }

    public Creative getTargetCreative() {
        return targetCreative;
    }

    public String getTargetCreativeId() {
        return targetCreative == null ? null : targetCreative.getObjectId();
    }

    public void setTargetCreative(Creative targetCreative) {
        this.targetCreative = targetCreative;
    }

    public boolean isValid() {
        return valid;
    }

    public void setIsValid(boolean valid) {
        this.valid = valid;
    }
}
