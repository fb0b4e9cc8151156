/*
 * Runs marketing work on the main thread. Callers on any thread queue a Message or post a
 * MarketingMessage. An event message looks through MLMarketing's campaigns and shows the first
 * match as a dialog fragment. A click or impression message updates that campaign's stored counts.
 * Only one dialog is tracked at a time, and a message is shown only while a FragmentManager is
 * set.
 */
package com.dalvomex.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentManager;

import com.dalvomex.MLAnalytics;
import com.dalvomex.MLLog;
import com.dalvomex.MLMarketing;
import com.dalvomex.MarketingDialogFragment;
import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.internal.marketing.EventEntity;
import com.dalvomex.internal.marketing.MarketingMessage;

import java.util.List;

/**
 * Acts on the marketing messages on the main thread: an event (what 1001, the event's name)
 * shows the in-app message of the first valid campaign it triggers, in the activity set for
 * display; a click or an impression of a message (what MLMarketing.EVENT_TYPE_*) is counted.
 */
public class MarketingHandler extends Handler {

    private static final String TAG = "ML[MarketingHandler]";

    private FragmentManager fragmentManager;
    private MarketingDialogFragment currentMessage;

    public MarketingHandler() {
        // Bound to the main looper, so handleMessage, the posted runnables and all fragment
        // transactions run on the main thread.
        super(Looper.getMainLooper());
    }

    /**
     * May be called on any thread.
     */
    public void processMessage(Message message) {
        // Queues the message to this handler, so handling happens later on the main thread, not on
        // the caller's.
        sendMessage(message);
    }

    /**
     * Shows the message; may be called on any thread.
     */
    public void processMarketingMessage(final MarketingMessage message) {
        post(new Runnable() {
            @Override
            public void run() {
                show(message);
            }
        });
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.obj must be the event name. With no campaign list nothing happens, and only the
        // first valid campaign whose event equals that name is shown; later matches are ignored.
        if (msg.what == 1001) {
            List<Campaign> campaigns = MLMarketing.getCampaigns();
            if (campaigns == null) {
                return;
            }
            for (Campaign campaign : campaigns) {
                if (campaign.isValid() && campaign.getEvent().equals(msg.obj)) {
                    show(new MarketingMessage(campaign, campaign.getTargetCreative()));
                    return;
                }
            }
        } else if (msg.what == MLMarketing.EVENT_TYPE_CLICK || msg.what == MLMarketing.EVENT_TYPE_IMPRESSION) {
            // For clicks and impressions msg.obj must be the MarketingMessage that was acted on.
            String campaignId = ((MarketingMessage) msg.obj).getCampaignId();
            EventEntity event = MLMarketing.findEvent(campaignId);
            // Missing stored counts start from zero, so the first click on a campaign saves
            // impressions 0 and clicks 1.
            int impressions = event == null ? 0 : event.getImpressions();
            int clicks = event == null ? 0 : event.getClicks();
            if (msg.what == MLMarketing.EVENT_TYPE_CLICK) {
                clicks++;
            } else {
                impressions++;
            }
            // Both counts are written together as a new EventEntity, the changed one raised by
            // one.
            MLMarketing.saveEvent(new EventEntity(campaignId, impressions, clicks));
        }
    }

    private void show(MarketingMessage message) {
        // Without a FragmentManager the message is logged and dropped, not kept for later.
        if (fragmentManager == null) {
            MLLog.i(TAG, "No activity set to display the in-app message of " + message.getCampaignId());
            return;
        }
        // The current dialog is dismissed first, so only one in-app message is on screen.
        dismissCurrentMessage();
        currentMessage = MarketingDialogFragment.newInstance(message);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state, at the cost of losing it on restore.
        fragmentManager.beginTransaction().add(currentMessage, "dalvomex.marketing").commitAllowingStateLoss();
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        // Setting null stops display: later messages are logged and dropped.
        this.fragmentManager = fragmentManager;
    }

    public void dismissCurrentMessage() {
        if (currentMessage != null) {
            // Dismisses without a state check, for the same reason the add allows state loss;
            // clearing the field makes a repeated call do nothing.
            currentMessage.dismissAllowingStateLoss();
            currentMessage = null;
        }
    }

    public String getSessionId() {
        return MLAnalytics.getSessionId();
    }
}
