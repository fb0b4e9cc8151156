package com.dalvomex.internal.marketing;

/**
 * How often a campaign's in-app message was shown and clicked on this device.
 */
public class EventEntity {

    private final String campaignId;
    private final int impressions;
    private final int clicks;

    public EventEntity(String campaignId, int impressions, int clicks) {
        this.campaignId = campaignId;
        this.impressions = impressions;
        this.clicks = clicks;
    }

    public String getCampaignId() {
        return campaignId;
    }

    public int getImpressions() {
        return impressions;
    }

    public int getClicks() {
        return clicks;
    }
}
