/*
 * Queues game analytics records (missions, items and virtual currency) as entries in a shared file
 * cache, then uploads them in batches. The three static cache methods wrap a JSON object in an
 * IMLCache.Entry whose op is the record kind and save it to the cache. When the class is first
 * initialized, one instance registers with the event dispatcher. On each event, onEvent takes a
 * batch of cached files and buildPayload groups them by the op key found in each file name. The
 * batch is sent, and the callback decides whether those files are deleted or kept for a retry.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.internal.EventListener;
import com.dalvomex.sdk.CallbackTask;
import com.dalvomex.sdk.FileCache;
import com.dalvomex.sdk.Request;
import com.dalvomex.sdk.RequestFactory;
import com.dalvomex.utils.FileHandles;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 缓存游戏统计数据并上传
 */
public class GameAnalyticsEvent implements EventListener {
    /**
     * The static cache methods add files to this cache and onEvent reads and deletes them. Static
     * initializers run in textual order, so the cache exists before the listener below is
     * registered.
     */
    static FileCache cache = new FileCache(DalvoMex.getCacheDir("GameAnalyticsCache"), 5 * 1024 * 1024, 500);

    static {
        // Registration happens once, when the class is first initialized, for example by a call to
        // cacheItem. From then on onEvent runs for every dispatched event, whatever its type.
        GameAnalyticsEvent event = new GameAnalyticsEvent();
        DalvoMex.eventDispatcher.addListener(event);
    }

    static void cacheItem(JSONObject item) {
        cacheEntry("GameItemDTO", item);
    }

    private static IMLCache.Entry createCacheEntry(String op, JSONObject o) {
        // Every analytics entry carries version "2.0". The two-argument factory leaves condition
        // and tag null.
        IMLCache.Entry e = IMLCache.Entry.createEntry(op, "2.0");
        // The object is stored as a string snapshot, so later changes to the caller's JSONObject
        // do not reach the cached entry.
        e.data = o.toString();

        return e;
    }

    private static File cacheEntry(String op, JSONObject o) {
        IMLCache.Entry entry = createCacheEntry(op, o);
        return cache.save(entry);
    }

    static void cacheMission(JSONObject mission) {
        cacheEntry("GameMissionDTO", mission);
    }

    static void cacheVirtualCurrency(JSONObject currency) {
        cacheEntry("GameVirtualCurrencyDTO", currency);
    }

    /**
     * Returns null for an empty list. A file that cannot be read as JSON is left out of the
     * payload and removed with its batch.
     */
    private JSONObject buildPayload(List<File> entries) {
        if (entries == null || entries.isEmpty()) {
            return null;
        }

        JSONArray missions = new JSONArray();
        JSONArray items = new JSONArray();
        JSONArray virtualCurrencies = new JSONArray();

        // Files are grouped by which op key their name contains, tested in this order. A file
        // whose name matches none of the three keys is skipped here but stays in the batch that
        // onEvent later deletes.
        for (File entry : entries) {
            JSONObject json = FileHandles.absolute(entry).tryReadJSONObject();
            if (json == null) {
                continue;
            }

            String name = entry.getName();
            if (name.contains("GameMissionDTO")) {
                missions.put(json);
            } else if (name.contains("GameItemDTO")) {
                items.put(json);
            } else if (name.contains("GameVirtualCurrencyDTO")) {
                virtualCurrencies.put(json);
            }
        }

        // Only groups that are not empty become keys. If every file was skipped, an empty object
        // is returned rather than null, and onEvent still sends it.
        JSONObject payloadJson = new JSONObject();
        if (missions.length() > 0) {
            try {
                payloadJson.put("GameMissionDTO", missions);
            } catch (JSONException e) {
                MLLog.e("ML[GameAnalyticsEvent]", "Unable to encode game mission error.\n" + e.getMessage());
            }
        }

        if (items.length() > 0) {
            try {
                payloadJson.put("GameItemDTO", items);
            } catch (JSONException e) {
                MLLog.e("ML[GameAnalyticsEvent]", "Unable to encode game item error.\n" + e.getMessage());
            }
        }

        if (virtualCurrencies.length() > 0) {
            try {
                payloadJson.put("GameVirtualCurrencyDTO", virtualCurrencies);
            } catch (JSONException e) {
                MLLog.e("ML[GameAnalyticsEvent]", "Unable to encode game virtual currency error.\n" + e.getMessage());
            }
        }

        return payloadJson;
    }

    @Override
    public void onEvent(Object event) {
        // Any event starts a send attempt. The cache is asked for a batch with 50 as the argument,
        // and nothing happens if the batch is null or empty.
        final List<File> entries = cache.getFiles(50);
        if (null == entries || entries.isEmpty()) {
            return;
        }

        JSONObject payloadJson = buildPayload(entries);
        if (payloadJson == null) {
            return;
        }

        Request request = RequestFactory.createGameAnalyticsRequest(payloadJson);
        request.setHandler(null);

        CallbackTask task = new CallbackTask(new MLCallback<JSONObject>() {
            @Override
            void internalDone(JSONObject o, MLException e) {
                if (null != e) {
                    MLLog.d("ML[GameAnalyticsEvent]", "Unable to send game analytics information.\n" + e.getMessage());
                    // A positive code other than CONNECTION_FAILED means the server answered, so
                    // the batch is dropped instead of being resent on every event. For example,
                    // code 400 deletes the files, while CONNECTION_FAILED or a code of zero or
                    // below keeps them for the next event.
                    if (e.getCode() > 0 && e.getCode() != MLException.CONNECTION_FAILED) {
                        MLLog.d("ML[GameAnalyticsEvent]", "Unable to send game analytics information because 400.");
                        cache.remove(entries);
                    }
                } else {
                    MLLog.d("ML[GameAnalyticsEvent]", "Complete sending analytics information.");
                    // Only the files captured in the final entries list are removed, so records
                    // cached after the batch was taken stay queued.
                    cache.remove(entries);
                }
            }
        });

        task.setRequest(request);
        task.execute();
    }
}
