/*
 * Shows, as a plain text list, the title of every creative of every campaign that MLMarketing
 * returns.
 */
package com.dalvomex.internal.marketing;

import android.app.ListActivity;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import com.dalvomex.MLMarketing;

import java.util.ArrayList;
import java.util.List;

/**
 * Test mode: lists the in-app messages of every fetched campaign, shown to this device or not.
 */
public class TestMessageListActivity extends ListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> titles = new ArrayList<String>();
        // A null campaign list leaves the list empty, and campaigns without creatives add nothing.
        // Titles come campaign by campaign in list order, with no check of visibility.
        List<Campaign> campaigns = MLMarketing.getCampaigns();
        if (campaigns != null) {
            for (Campaign campaign : campaigns) {
                if (campaign.hasCreativeList()) {
                    for (Creative creative : campaign.getCreativeList()) {
                        titles.add(creative.getTitle());
                    }
                }
            }
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, titles));
    }
}
