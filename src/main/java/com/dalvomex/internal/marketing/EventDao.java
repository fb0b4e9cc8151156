/*
 * Saves and reads per-campaign impression and click counts, one row per campaignId in the event
 * table. Both calls are synchronized on the DAO instance.
 */
package com.dalvomex.internal.marketing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Stores the message events of each campaign.
 */
public class EventDao {

    private final MarketingDbHelper helper;

    public EventDao(MarketingDbHelper helper) {
        this.helper = helper;
    }

    public synchronized void insertOrUpdate(EventEntity event) {
        ContentValues values = new ContentValues();
        values.put("campaignId", event.getCampaignId());
        values.put("impressions", event.getImpressions());
        values.put("clicks", event.getClicks());
        // campaignId is the table's primary key, so CONFLICT_REPLACE overwrites an existing row.
        // With 3 impressions stored, a write of 4 leaves 4: the counts are replaced, not added.
        helper.getWritableDatabase().insertWithOnConflict(MarketingDbHelper.EVENT, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * @return the campaign's events, or null if none was stored
     */
    public synchronized EventEntity find(String campaignId) {
        Cursor cursor = helper.getReadableDatabase().query(MarketingDbHelper.EVENT,
                new String[] {"impressions", "clicks"}, "campaignId = ?", new String[] {campaignId},
                null, null, null);
        try {
            // At most one row can match the primary key, and the cursor is closed in finally even
            // after the return.
            return cursor.moveToFirst() ? new EventEntity(campaignId, cursor.getInt(0), cursor.getInt(1)) : null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void clearForTest() {
        helper.getWritableDatabase().delete(MarketingDbHelper.EVENT, null, null);
    }
}
