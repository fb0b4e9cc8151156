/*
 * Sends a find request on the calling thread, turns each element of the answer's "results" array
 * into an object of the query's class, and delivers the list or the error through the request's
 * handler, on the main thread unless the request's handler is changed.
 */
package com.dalvomex.sdk;

import com.dalvomex.FindCallback;
import com.dalvomex.MLObject;
import com.dalvomex.MLQuery;
import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finds the objects a query matches.
 */
public class QueryTask<T extends MLObject> {

    private final MLQuery<T> query;
    private final FindCallback<T> callback;
    private final Request request;

    public QueryTask(MLQuery<T> query, FindCallback<T> callback) {
        // The default request is the one RequestFactory builds from the query itself.
        this(query, RequestFactory.createQueryRequest(query), callback);
    }

    /**
     * Sends the given request, which answers {"results":[...]} of the query's class.
     */
    QueryTask(MLQuery<T> query, Request request, FindCallback<T> callback) {
        this.query = query;
        this.request = request;
        this.callback = callback;
    }

    /**
     * Runs on the calling thread; the callback gets the objects on the main thread.
     */
    @SuppressWarnings("unchecked")
    public void execute() {
        List<T> objects = null;
        MLException error = null;
        try {
            // toJson throws MLException for a failed or error answer; an answer without a
            // "results" array throws JSONException.
            JSONArray results = Request.toJson(request.perform()).getJSONArray("results");
            objects = new ArrayList<T>();
            for (int i = 0; i < results.length(); i++) {
                JSONObject json = results.getJSONObject(i);
                // Each result is created as the query's class, whatever the JSON holds, and then
                // filled from the JSON.
                MLObject object = MLObject.createWithoutData(query.getClassName(), json.optString("objectId"));
                object.restoreFromJson(json);
                // The cast is unchecked: it holds only while the query's class name maps to T.
                objects.add((T) object);
            }
        } catch (JSONException e) {
            // Objects built before the failure are dropped, so the callback gets null objects with
            // the error.
            objects = null;
            error = MLExceptionHandler.parseJsonError(e);
        } catch (MLException e) {
            error = e;
        }
        request.deliver(callback, objects, error);
    }
}
