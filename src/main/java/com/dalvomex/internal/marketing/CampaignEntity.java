/*
 * Immutable snapshot of one campaign-table row, holding the same five columns that
 * CampaignDao.findAll reads.
 */
package com.dalvomex.internal.marketing;

/**
 * The device's stored state of a campaign.
 */
public class CampaignEntity {

    private final long id;
    private final String objectId;
    private final String creativeId;
    private final int visibility;
    private final int percent;

    /**
     * Package-private, so instances are made inside this package, as CampaignDao.findAll does from
     * each cursor row.
     */
    CampaignEntity(long id, String objectId, String creativeId, int visibility, int percent) {
        this.id = id;
        this.objectId = objectId;
        this.creativeId = creativeId;
        this.visibility = visibility;
        this.percent = percent;
    }

    public long getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public int getVisibility() {
        return visibility;
    }

    public int getPercent() {
        return percent;
    }
}
