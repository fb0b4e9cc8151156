/*
 * Queries the _Campaign class, turns each result into a Campaign, and hands either the list or an
 * error to a FindCallback.
 */
package com.dalvomex.sdk;

import com.dalvomex.FindCallback;
import com.dalvomex.MLQuery;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.internal.marketing.Campaign;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Fetches the app's marketing campaigns, the cloud class "_Campaign".
 */
public class CampaignQuery {

    private final FindCallback<Campaign> callback;

    private CampaignQuery(FindCallback<Campaign> callback) {
        this.callback = callback;
    }

    public static CampaignQuery create(FindCallback<Campaign> callback) {
        return new CampaignQuery(callback);
    }

    /**
     * Runs on the calling thread, and so does the callback.
     */
    public void find() {
        Request request = RequestFactory.createQueryRequest(MLQuery.getQuery("_Campaign"));
        request.setHandler(null);
        List<Campaign> campaigns = null;
        MLException error = null;
        try {
            // An empty results array gives an empty list, not null.
            JSONArray results = Request.toJson(request.perform()).getJSONArray("results");
            campaigns = new ArrayList<Campaign>();
            for (int i = 0; i < results.length(); i++) {
                campaigns.add(Campaign.fromJson(results.getJSONObject(i)));
            }
        } catch (JSONException e) {
            // Drops any list filled before the JSON failure, so the callback gets either campaigns
            // or an error, never both.
            campaigns = null;
            error = MLExceptionHandler.parseJsonError(e);
        } catch (MLException e) {
            // perform and toJson run before the list is created, so campaigns is still null here.
            error = e;
        }
        request.deliver(callback, campaigns, error);
    }
}
