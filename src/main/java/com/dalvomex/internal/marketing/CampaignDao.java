/*
 * Persists each campaign's on-device state in the campaign table and reads it back by objectId.
 * insertOrUpdate stamps new row ids onto the Campaign objects, so later calls update the same row.
 */
package com.dalvomex.internal.marketing;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the device's state of each campaign, by its local row id.
 */
public class CampaignDao {

    private final MarketingDbHelper helper;

    public CampaignDao(MarketingDbHelper helper) {
        this.helper = helper;
    }

    /**
     * Updates the rows of campaigns that have one, and inserts the others, giving them their id.
     */
    public synchronized void insertOrUpdate(List<Campaign> campaigns) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // All rows are written in one transaction. If any statement throws, endTransaction runs
        // without setTransactionSuccessful and the whole batch is rolled back.
        db.beginTransaction();
        try {
            for (Campaign campaign : campaigns) {
                ContentValues values = new ContentValues();
                values.put("objectId", campaign.getObjectId());
                values.put("creativeId", campaign.getTargetCreativeId());
                values.put("visibility", campaign.getVisibility());
                values.put("percent", campaign.getPercent());
                // Id 0 means the campaign was never stored, so it is inserted. Otherwise the row
                // is updated by id, and if that touches no row (say row 5 was deleted) it is
                // inserted and gets a new id.
                if (campaign.getId() == 0 || db.update(MarketingDbHelper.CAMPAIGN, values, "id = ?",
                        new String[] {String.valueOf(campaign.getId())}) == 0) {
                    campaign.setId(db.insert(MarketingDbHelper.CAMPAIGN, null, values));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @return the stored state of those of the campaigns that have one
     */
    public synchronized List<CampaignEntity> findAll(List<Campaign> campaigns) {
        List<CampaignEntity> entities = new ArrayList<CampaignEntity>();
        if (campaigns.isEmpty()) {
            return entities;
        }
        // One placeholder per campaign, e.g. three campaigns give objectId IN (?,?,?), with the
        // objectIds bound as arguments.
        StringBuilder in = new StringBuilder();
        String[] args = new String[campaigns.size()];
        for (int i = 0; i < args.length; i++) {
            in.append(i == 0 ? "?" : ",?");
            args[i] = campaigns.get(i).getObjectId();
        }
        Cursor cursor = helper.getReadableDatabase().query(MarketingDbHelper.CAMPAIGN,
                new String[] {"id", "objectId", "creativeId", "visibility", "percent"},
                "objectId IN (" + in + ")", args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order above. Rows come in the cursor's
                // order, not the order of the given campaigns, and campaigns without a row are
                // missing.
                entities.add(new CampaignEntity(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                        cursor.getInt(3), cursor.getInt(4)));
            }
        } finally {
            cursor.close();
        }
        return entities;
    }

    public synchronized void clearForTest() {
        // A null where clause deletes every row of the table.
        helper.getWritableDatabase().delete(MarketingDbHelper.CAMPAIGN, null, null);
    }
}
