/*
 * Runs in-app marketing campaigns: init creates the handler, the two DAOs and the event queue,
 * starts a thread that drains the queue, then fetches campaigns on a background executor. Fetched
 * campaigns are merged with stored per-campaign state, given a visibility draw and a target
 * creative, marked valid or not, stored, published in campaigns, and only then is ready set.
 * Session-start and trigger events wait in pendingMessages until ready is set and the queue is
 * empty, then go straight to the handler. init must run before any other method, because handler,
 * the DAOs and the queue stay null until it does.
 */
package com.dalvomex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;

import com.dalvomex.exception.MLException;
import com.dalvomex.internal.marketing.Campaign;
import com.dalvomex.internal.marketing.CampaignDao;
import com.dalvomex.internal.marketing.CampaignEntity;
import com.dalvomex.internal.marketing.Creative;
import com.dalvomex.internal.marketing.EventDao;
import com.dalvomex.internal.marketing.EventEntity;
import com.dalvomex.internal.marketing.MarketingDbHelper;
import com.dalvomex.internal.marketing.MarketingMessage;
import com.dalvomex.internal.marketing.TestMessageListActivity;
import com.dalvomex.sdk.CampaignQuery;
import com.dalvomex.sdk.MarketingHandler;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.Random;

public final class MLMarketing {
    /**
     * Passed on unchanged to MarketingDialogFragment.setDismissButtonLocation to choose the side
     * of the dismiss button.
     */
    public static enum InAppMessageDismissButtonLocation {
        LEFT, RIGHT
    }
    /**
     * Every event, message and display setting goes through this single instance, which init
     * replaces.
     */
    static MarketingHandler handler;
    private static EventDao eventDao;
    static CampaignDao campaignDao;
    /**
     * Guarded by synchronizing on the queue itself; all of the code that reads or writes it takes
     * that lock.
     */
    static Queue<Message> pendingMessages;
    /**
     * Volatile so the drain thread's polling loop sees the write made by the fetch callback on
     * another thread; the callback sets it on failure as well as success, so queued events are
     * always released.
     */
    static volatile boolean ready = false;
    public static final int EVENT_TYPE_CLICK = 0;
    public static final int EVENT_TYPE_IMPRESSION = 2;
    /**
     * Unmodifiable list from the last successful fetch, null until one succeeds; a failed fetch
     * leaves the previous value.
     */
    static List<Campaign> campaigns;

    private MLMarketing() {
    }

    /**
     * Shrinks the longer side to desiredWidthOrHeight and rounds the other side to the nearest
     * pixel, keeping the aspect ratio; e.g. 200x100 with 80 gives ratio 2.0, height 80/2+0.5=40.5
     * → 40, so 80x40. A bitmap already small enough is returned as the same object, which callers
     * test by identity.
     */
    private static Bitmap scaleBitmap(Bitmap src, float desiredWidthOrHeight) {
        int srcWidthOrHeight = Math.max(src.getWidth(), src.getHeight());
        float ratio = (float) src.getWidth() / src.getHeight();
        Bitmap dst = src;
        // only if the image is bigger than desired will we resize it
        if (srcWidthOrHeight > desiredWidthOrHeight) {
            // Width is the longer side here, and squares land here too; 100x100 with 80 gives
            // 80x80.
            if (src.getWidth() >= src.getHeight()) {
                int desiredHeight = (int) (desiredWidthOrHeight / ratio + 0.5f);
                dst = Bitmap.createScaledBitmap(
                        src, (int) desiredWidthOrHeight, desiredHeight, true);
            } else {
                // Portrait case, ratio below 1; e.g. 100x200 with 80 gives ratio 0.5, width
                // 80*0.5+0.5=40.5 → 40, so 40x80.
                int desiredWidth = (int) (desiredWidthOrHeight * ratio + 0.5f);
                dst = Bitmap.createScaledBitmap(
                        src, desiredWidth, (int) desiredWidthOrHeight, true);
            }
        }
        return dst;
    }

    static void sendSessionStart() {
        MLLog.i("ML[MLMarketing]", "Trigger session start");
        Message message = Message.obtain(handler);
        message.obj = "Session Start";
        message.what = 1001;

        // Until the first fetch completes and the queue is drained, messages wait in the queue so
        // that they are matched against loaded campaigns and handled in arrival order.
        synchronized (pendingMessages) {
            if (ready && pendingMessages.isEmpty()) {
                handler.processMessage(message);
            } else {
                pendingMessages.offer(message);
            }
        }
    }

    static void init(Context applicationContext) {
        handler = new MarketingHandler();
        MarketingDbHelper dbHelper = new MarketingDbHelper(applicationContext);
        campaignDao = new CampaignDao(dbHelper);
        eventDao = new EventDao(dbHelper);
        ready = false;
        pendingMessages = new LinkedList<Message>();
        // Polls once a second until ready, then drains the queue in FIFO order and exits. Events
        // arriving after ready wait behind the queue until it is drained, then go straight to the
        // handler.
        new Thread(new Runnable() {
            public void run() {
                while (!ready) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // ignore
                    }
                }
                // Draining while holding the lock makes triggerEvent and sendSessionStart wait, so
                // no new event can reach the handler ahead of queued ones; the thread ends after
                // this one drain.
                synchronized (pendingMessages) {
                    while (!pendingMessages.isEmpty()) {
                        Message message = pendingMessages.poll();
                        if (message != null) {
                            handler.processMessage(message);
                        }
                    }
                }
            }
        }).start();

        // Fetch campaigns
        fetchCampaigns();
    }

    /**
     * Visibility 1 means shown and 2 means not shown; the draw happens only once, because a value
     * restored by applyEntityToCampaign is non-zero. With targetPer 30, a draw of 29 gives 1 and a
     * draw of 30 gives 2, so about targetPer percent of draws show the campaign.
     */
    private static void updateVisibility(Campaign campaign) {
        // Update the visibility only if visibility is 0 (neither true nor false)
        if (campaign.getVisibility() == 0) {
            int maxNum = 100;
            Random random = new Random();
            int nextInt = random.nextInt(maxNum);
            // get a random number(0-99) to compare with targetRate
            campaign.setPercent(nextInt);
            if (nextInt < campaign.getTargetPer()) {
                campaign.setVisibility(1);
            } else {
                campaign.setVisibility(2);
            }
        }
    }

    /**
     * Restores stored choices onto a freshly fetched campaign. A stored creative id that no longer
     * matches any creative leaves the target unchanged, and ensureTargetCreative corrects it
     * later. Percent and id are copied even when stored visibility is 0.
     */
    private static void applyEntityToCampaign(CampaignEntity entity, Campaign campaign) {
        // update the targetCreative using the creativeId stored locally.
        if (entity.getCreativeId() != null && campaign.hasCreativeList()) {
            List<Creative> creativeList = campaign.getCreativeList();
            String creativeId = entity.getCreativeId();
            for (Creative creative : creativeList) {
                if (creative.getObjectId().equals(creativeId)) {
                    campaign.setTargetCreative(creative);
                    break;
                }
            }
        }

        if (entity.getVisibility() != 0) {
            // Update visibility
            campaign.setVisibility(entity.getVisibility());
        }
        campaign.setPercent(entity.getPercent());
        campaign.setId(entity.getId());
    }

    public static void saveEvent(EventEntity event) {
        eventDao.insertOrUpdate(event);
    }

    static void dispatchMessage(MarketingMessage message) {
        handler.processMarketingMessage(message);
    }

    /**
     * Goes straight to handler.processMessage, bypassing pendingMessages and the ready check that
     * triggerEvent uses.
     */
    static void dispatchMessageWhat(MarketingMessage message, int what) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = message;
        handler.processMessage(msg);
    }

    /**
     * Carries the input string with the same what value as sendSessionStart and follows the same
     * queue-or-process rule, so triggers and session starts stay in arrival order.
     */
    static void triggerEvent(String input) {
        MLLog.i("ML[MLMarketing]", "Trigger event " + input);
        Message message = Message.obtain(handler);
        message.obj = input;
        message.what = 1001;

        synchronized (pendingMessages) {
            if (ready && pendingMessages.isEmpty()) {
                handler.processMessage(message);
            } else {
                pendingMessages.offer(message);
            }
        }
    }

    /**
     * Matches by objectId, and each entity is applied to the first matching campaign only;
     * entities with no matching campaign are ignored.
     */
    private static void applyEntities(List<Campaign> campaigns, List<CampaignEntity> result) {
        for (CampaignEntity entity : result) {
            for (Campaign campaign : campaigns) {
                if (entity.getObjectId().equals(campaign.getObjectId())) {
                    applyEntityToCampaign(entity, campaign);
                    break;
                }
            }
        }
    }

    /**
     * A stored target is kept only if its id is still in the creative list, otherwise one is
     * picked at random; a campaign without a list loses its target, which makes processCampaigns
     * mark it invalid.
     */
    private static void ensureTargetCreative(Random random, Campaign campaign) {
        if (!campaign.hasTargetCreative()) {
            pickRandomCreative(random, campaign);
        } else {
            String targetId = campaign.getTargetCreativeId();

            if (campaign.hasCreativeList()) {
                boolean existOrNot = false;
                for (Creative creative : campaign.getCreativeList()) {
                    if (creative.getObjectId().equals(targetId)) {
                        existOrNot = true;
                        break;
                    }
                }
                if (!existOrNot) {
                    pickRandomCreative(random, campaign);
                }
            } else {
                campaign.setTargetCreative(null);
            }
        }
    }

    public static EventEntity findEvent(String campaignId) {
        return eventDao.find(campaignId);
    }

    static void fetchCampaigns() {
        DalvoMex.taskExecutor.execute(new Runnable() {

            @Override
            public void run() {
                CampaignQuery.create(new FindCallback<Campaign>() {

                    @Override
                    public void done(List<Campaign> results, MLException e) {
                        // ready is still set on error, so queued events are drained against the
                        // previous campaigns list, or null if no fetch has succeeded.
                        if (e != null) {
                            MLLog.e("ML[MLMarketing]", e);
                            ready = true;
                            return;
                        }
                        MLLog.i("ML[MLMarketing]", "Complete fetch new campaigns list.");
                        // Processing and storing happen before ready is set, so queued events are
                        // not released until the fetched list has been prepared and stored.
                        processCampaigns(results);

                        campaigns = Collections.unmodifiableList(results);
                        campaignDao.insertOrUpdate(campaigns);

                        ready = true;
                    }
                }).find();
            }
        });
    }

    /**
     * Picks a uniformly random index; the target stays unchanged when the campaign has no creative
     * list.
     */
    private static void pickRandomCreative(Random random, Campaign campaign) {
        if (campaign.hasCreativeList()) {
            int index = random.nextInt(campaign.getCreativeList().size());
            campaign.setTargetCreative(campaign.getCreativeList().get(index));
            MLLog.i("ML[MLMarketing]", "Make random target creative: " + index);
        }
    }

    public static List<Campaign> getCampaigns() {
        return campaigns;
    }

    /**
     * Stored entities are applied first so that earlier visibility draws and creative picks
     * survive a refetch; only campaigns still at visibility 0 get a new draw. A campaign is valid
     * only with status "1", visibility 1 and a target creative.
     */
    static void processCampaigns(List<Campaign> campaigns) {
        List<CampaignEntity> result = campaignDao.findAll(campaigns);
        applyEntities(campaigns, result);

        Random random = new Random();
        long maxUpdateAt = 0;
        for (Campaign campaign : campaigns) {
            updateVisibility(campaign);
            ensureTargetCreative(random, campaign);
            if ("1".equals(campaign.getStatus())
                    && campaign.getVisibility() == 1
                    && campaign.hasTargetCreative()) {
                campaign.setIsValid(true);
            } else {
                campaign.setIsValid(false);
            }
            if (campaign.getUpdatedAt() != null) {
                long updatedTs = campaign.getUpdatedAt().getTime();
                if (maxUpdateAt < updatedTs) {
                    maxUpdateAt = updatedTs;
                }
            }
        }
    }

    public static void clearInAppMessageDisplayActivity() {
        handler.setFragmentManager(null);
    }

    static void clearTestData() {
        campaignDao.clearForTest();
        eventDao.clearForTest();
    }

    public static void dismissCurrentInAppMessage() {
        handler.dismissCurrentMessage();
    }

    static String getSessionId() {
        return handler.getSessionId();
    }

    public static void openTestMode(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, TestMessageListActivity.class);
        activity.startActivity(intent);
    }

    public static void setInAppDismissButtonLocation(
            InAppMessageDismissButtonLocation location) {
        MarketingDialogFragment.setDismissButtonLocation(location);
    }

    /**
     * Decodes as ARGB_8888 and scales to 40dp; at density 3.0 that is 120px, so a 256x256 image
     * becomes 120x120. A failed decode clears the image. The source is recycled only when scaling
     * produced a new bitmap, because an image that is small enough is itself the result.
     */
    public static void setInAppMessageDismissButtonImage(Resources resources, int resourceId) {
        Bitmap src;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        src = BitmapFactory.decodeResource(resources, resourceId, options);

        if (src == null) {
            MarketingDialogFragment.setDismissButtonImage(null);
        } else {
            Bitmap dst = scaleBitmap(src, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    40, resources.getDisplayMetrics()));
            if (dst != src) {
                src.recycle();
            }
            MarketingDialogFragment.setDismissButtonImage(dst);
        }
    }

    /**
     * The caller's bitmap is never stored: a scaled result is a new bitmap, and an unscaled one is
     * copied, so later changes to or recycling of the caller's bitmap leave the stored image
     * alone. Null clears it.
     */
    public static void setInAppMessageDismissButtonImage(Bitmap button) {
        Bitmap cached = null;
        if (button != null) {
            Bitmap bitmap = scaleBitmap(button, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                    40, DalvoMex.getApplicationContext().getResources().getDisplayMetrics()));
            if (bitmap == button) {
                cached = button.copy(Bitmap.Config.ARGB_8888, false);
            } else {
                cached = bitmap;
            }
        }
        MarketingDialogFragment.setDismissButtonImage(cached);
    }

    /**
     * clearInAppMessageDisplayActivity undoes this by setting the fragment manager to null.
     */
    public static void setInAppMessageDisplayActivity(FragmentActivity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("Activity cannot be null.");
        }
        handler.setFragmentManager(activity.getSupportFragmentManager());
    }
}
