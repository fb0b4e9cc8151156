/*
 * Opens the marketing SQLite file at schema version 1 and creates its two tables on first use.
 */
package com.dalvomex.internal.marketing;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The marketing database: the device's state of each campaign, and the events of its messages.
 */
public class MarketingDbHelper extends SQLiteOpenHelper {

    static final String CAMPAIGN = "campaign";
    static final String EVENT = "event";

    public MarketingDbHelper(Context context) {
        super(context, "dalvomex_marketing.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // objectId is UNIQUE, so the table holds at most one row per cloud campaign. id is the
        // local row id that CampaignDao keeps on each Campaign.
        db.execSQL("CREATE TABLE " + CAMPAIGN + " (id INTEGER PRIMARY KEY AUTOINCREMENT, objectId TEXT UNIQUE,"
                + " creativeId TEXT, visibility INTEGER, percent INTEGER)");
        db.execSQL("CREATE TABLE " + EVENT + " (campaignId TEXT PRIMARY KEY, impressions INTEGER, clicks INTEGER)");
    }

    /**
     * Raising the version passed to super makes SQLiteOpenHelper call this method, which changes
     * no table.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // only version 1 exists
    }
}
