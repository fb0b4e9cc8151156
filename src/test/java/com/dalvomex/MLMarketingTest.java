/*
 * Tests in-app marketing against the stub server. Campaigns are inserted into its _Campaign store,
 * and the SDK is started so that it fetches and stores them. The tests then check the stored
 * entities, the dialog shown when a campaign's event fires, the test-mode list and what a later
 * fetch keeps. Each test begins from SdkTestBase's start(), and startAndFetch() is called again to
 * act as a later launch of the app.
 */
package com.dalvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.internal.marketing.CampaignEntity;
import com.dalvomex.internal.marketing.TestMessageListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MLMarketingTest extends SdkTestBase {

    /**
     * Builds a campaign row with one creative whose objectId is the campaign id plus "-creative",
     * so "c-1" gives "c-1-creative". Every campaign fires on "open_cart" with targetPer 100 unless
     * the caller overrides a property afterwards, as the pay campaign does.
     */
    private static JsonObject campaign(String id, String status, String title, String content) {
        JsonObject creative = new JsonObject();
        creative.addProperty("objectId", id + "-creative");
        creative.addProperty("title", title);
        creative.addProperty("content", content);
        JsonArray creatives = new JsonArray();
        creatives.add(creative);
        JsonObject campaign = new JsonObject();
        campaign.addProperty("objectId", id);
        campaign.addProperty("status", status);
        campaign.addProperty("event", "open_cart");
        campaign.addProperty("targetPer", 100);
        campaign.add("creatives", creatives);
        return campaign;
    }

    /** A start of the app, waiting until its campaign fetch has been stored. */
    private static void startAndFetch() throws Exception {
        start();
        // Blocks until an empty task submitted after start() has run on taskExecutor.
        DalvoMex.taskExecutor.submit(() -> { }).get();
    }

    @Test
    public void fetchedCampaignShowsItsMessageOnItsEventAndTestModeListsAll() throws Exception {
        server().store().insert("_Campaign", campaign("c-1", "1", "Sale", "Half price on shoes"));
        // c-2 has status "0" where c-1 has "1". Below, c-1 is the first stored entity, with
        // visibility 1, while test mode still lists c-2 as its second item.
        server().store().insert("_Campaign", campaign("c-2", "0", "Old sale", "Ended"));
        startAndFetch();
        List<CampaignEntity> stored = MLMarketing.campaignDao.findAll(MLMarketing.getCampaigns());
        assertEquals("c-1-creative", stored.get(0).getCreativeId());
        assertEquals(1, stored.get(0).getVisibility());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MLMarketing.setInAppMessageDisplayActivity(activity);
        MLAnalytics.onEvent("open_cart", null);
        // The dialog appears asynchronously. findEvent stays null until an event record for c-1
        // exists, and once it does its impression count is 1.
        waitUntil(() -> MLMarketing.findEvent("c-1") != null);
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dalvomex.marketing");
        // The dialog's third child is the TextView that holds the creative's content.
        assertEquals("Half price on shoes", ((TextView) ((ViewGroup) dialog.getView()).getChildAt(2)).getText().toString());
        assertEquals(1, MLMarketing.findEvent("c-1").getImpressions());

        MLMarketing.openTestMode(activity);
        TestMessageListActivity list = Robolectric.buildActivity(TestMessageListActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals(2, list.getListAdapter().getCount());
        assertEquals("Old sale", list.getListAdapter().getItem(1));
    }

    @Test
    public void storedStateOfACampaignOutlastsLaterFetches() throws Exception {
        server().store().insert("_Campaign", campaign("c-1", "1", "Sale", "Half price on shoes"));
        startAndFetch();
        // The stored campaign id is kept so the later fetch can be checked to update this row
        // rather than add a new one.
        long id = MLMarketing.getCampaigns().get(0).getId();
        JsonObject lowered = new JsonObject();
        lowered.addProperty("targetPer", 0);
        server().store().update("_Campaign", "c-1", lowered);
        startAndFetch();
        Campaign again = MLMarketing.getCampaigns().get(0);
        assertEquals(0, again.getTargetPer());
        assertTrue(again.isValid());
        assertEquals(id, again.getId());
        assertEquals(1, MLMarketing.campaignDao.findAll(MLMarketing.getCampaigns()).size());
    }

    @Test
    public void eventsRightAfterTheFetchWaitBehindTheQueuedOnes() throws Exception {
        server().store().insert("_Campaign", campaign("c-1", "1", "Sale", "Half price on shoes"));
        JsonObject pay = campaign("c-2", "1", "Pay", "Pay at the door");
        pay.addProperty("event", "pay");
        server().store().insert("_Campaign", pay);
        startAndFetch();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Any server code that synchronizes on the store must wait while the test holds this
        // monitor. So init, the choice of display activity and the open_cart trigger all run
        // before such work can finish.
        synchronized (server().store()) {
            MLMarketing.init(activity.getApplicationContext());
            MLMarketing.setInAppMessageDisplayActivity(activity);
            MLMarketing.triggerEvent("open_cart");
        }
        // Lets the tasks queued on taskExecutor so far run before the second event is triggered.
        DalvoMex.taskExecutor.submit(() -> { }).get();
        MLMarketing.triggerEvent("pay");
        waitUntil(() -> MLMarketing.pendingMessages.isEmpty());
        // pendingMessages being empty is awaited first. The short sleep and idle() then give the
        // main looper time to attach the dialog before it is looked up.
        Thread.sleep(100);
        idle();
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("dalvomex.marketing");
        // The fragment under the marketing tag shows the pay campaign's content, although
        // open_cart was triggered first.
        assertEquals("Pay at the door", ((TextView) ((ViewGroup) dialog.getView()).getChildAt(2)).getText().toString());
    }
}
