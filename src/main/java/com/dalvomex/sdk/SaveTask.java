package com.dalvomex.sdk;

import com.dalvomex.GetCallback;
import com.dalvomex.MLCallback;
import com.dalvomex.MLObject;
import com.dalvomex.SaveCallback;
import com.dalvomex.exception.MLException;

import java.util.Map;

import org.json.JSONObject;

/**
 * Saves an object's pending changes to the cloud, or fetches it again from there.
 */
public class SaveTask {

    private final MLObject object;
    private final MLCallback callback;
    private final boolean fetch;

    private SaveTask(MLObject object, MLCallback callback, boolean fetch) {
        this.object = object;
        this.callback = callback;
        this.fetch = fetch;
    }

    /**
     * The callback gets the object with the server's fields.
     */
    public static <T extends MLObject> SaveTask forFetch(T object, GetCallback<T> callback) {
        return new SaveTask(object, callback, true);
    }

    /**
     * The callback may be null.
     */
    public static SaveTask forSave(MLObject object, SaveCallback callback) {
        return new SaveTask(object, callback, false);
    }

    /**
     * Runs on the calling thread; the result is applied to the object here, and the callback gets
     * it on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void execute() {
        Map<String, ValueWrapper> sent = fetch ? null : object.startSave();
        Request request = fetch ? RequestFactory.createFetchRequest(object) : RequestFactory.createSaveRequest(object, sent);
        MLException error = null;
        try {
            JSONObject json = Request.toJson(request.perform());
            if (fetch) {
                object.restoreFromJson(json);
            } else {
                object.finishSave(json, sent);
            }
        } catch (MLException e) {
            error = e;
        }
        request.deliver(callback, fetch ? object : null, error);
    }
}
