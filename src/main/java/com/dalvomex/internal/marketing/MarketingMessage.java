/*
 * A Serializable in-app message built from a campaign and one of its creatives.
 */
package com.dalvomex.internal.marketing;

import java.io.Serializable;

/**
 * The in-app message of a campaign: the text of one of its creatives.
 */
public class MarketingMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String campaignId;
    private final String title;
    private final String content;

    /**
     * The campaign id, title and content are read once here, so later changes to the Campaign or
     * Creative fields don't reach this message.
     */
    public MarketingMessage(Campaign campaign, Creative creative) {
        this.campaignId = campaign.getObjectId();
        this.title = creative.getTitle();
        this.content = creative.getContent();
    }

    public String getCampaignId() {
        return campaignId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
