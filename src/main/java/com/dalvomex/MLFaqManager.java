/*
 * Every public finder returns at once and does its lookup inside a Runnable: it builds an MLQuery,
 * or a search URL for full-text search, runs it through FaqQueryTasks, and shapes the outcome
 * before the caller's callback sees it. For lists, an error or an empty result both become a null
 * list with an exception, notFound in the empty case. A non-empty list is sorted in place by sort.
 * getItem passes on the first match alone.
 */
package com.dalvomex;

import com.dalvomex.exception.MLException;
import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.FaqQueryTasks;
import com.dalvomex.utils.DeviceInfo;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that run FAQ queries on DalvoMex.executor and pass results to the callback through
 * internalDone.
 */
public final class MLFaqManager {

    /**
     * Private so the class serves only as a holder of static methods.
     */
    private MLFaqManager() {

    }

    /**
     * Sorts in place by seq descending. Ties go to the newer updatedAt, and when both updatedAt
     * are null, to title in reverse lexical order. Every element needs a numeric seq, since
     * doubleValue is called on it.
     */
    static <T extends MLObject> void sort(List<T> items) {
        Collections.sort(items, new Comparator<T>() {

            @Override
            public int compare(T lhs, T rhs) {
                Number seq1 = lhs.getNumber("seq");
                Number seq2 = rhs.getNumber("seq");
                // On a seq tie the later keys are tried; if none decides, control falls to the
                // last line, which gives 0 for equal seq.
                if(seq1.doubleValue() == seq2.doubleValue()) {
                    Date date1 = lhs.getUpdatedAt();
                    Date date2 = rhs.getUpdatedAt();
                    if(date1 != null && date2 != null) {
                        // Reversed arguments put the more recently updated object first.
                        return date2.compareTo(date1);
                    } else if(date1 == date2) {
                        String title1 = lhs.getString("title");
                        String title2 = rhs.getString("title");
                        if(title1 != null && title2 != null) {
                            return title2.compareTo(title1);
                        }
                    }
                }
                // Higher seq sorts first: lhs seq 3 and rhs seq 1 give (int)(1 - 3) = -2, so lhs
                // comes first.
                return (int) (seq2.doubleValue() - seq1.doubleValue());
            }
        });
    }

    /**
     * Get all sections
     */
    public static void findSectionsByAppId(final FindCallback<MLFaqSection> callback) {
        // The work runs on the shared executor, so callers get their result later through the
        // callback, not on return.
        DalvoMex.executor.execute(new Runnable() {

            @Override
            public void run() {
                MLQuery<MLFaqSection> query = MLQuery.getQuery(MLFaqSection.class);
                // Only sections whose platform field equals "1" are returned.
                query.whereEqualTo("platform", "1");
                FaqQueryTasks.forSections(query, new FindCallback<MLFaqSection>() {

                    @Override
                    public void done(List<MLFaqSection> objects, MLException ex) {
                        if(ex == null) {
                            // An empty result becomes notFound with a null list, so callers deal
                            // with no results on the error path only.
                            if(objects.isEmpty()) {
                                ex = MLExceptionHandler.notFound();
                                objects = null;
                            } else {
                                sort(objects);
                            }
                        } else {
                            // On error the list is dropped, so the callback gets either a list or
                            // an exception, not both.
                            objects = null;
                        }
                        callback.internalDone(objects, ex);
                    }
                }).execute();
            }
        });
    }

    /**
     * Get items by section id
     */
    public static void findSectionItems(final String sectionId, final FindCallback<MLFaqItem> callback) {
        DalvoMex.executor.execute(new Runnable() {

            @Override
            public void run() {
                MLQuery<MLFaqItem> query = MLQuery.getQuery(MLFaqItem.class);
                // Items are matched by sectionId alone, without the platform filter used for
                // sections and for getItem.
                query.whereEqualTo("sectionId", sectionId);
                FaqQueryTasks.forItems(query, new FindCallback<MLFaqItem>() {

                    @Override
                    public void done(List<MLFaqItem> objects, MLException ex) {
                        if(ex == null) {
                            if(objects.isEmpty()) {
                                ex = MLExceptionHandler.notFound();
                                objects = null;
                            } else {
                                sort(objects);
                            }
                        } else {
                            objects = null;
                        }
                        callback.internalDone(objects, ex);
                    }
                }).execute();
            }
        });
    }

    /**
     * Full text search items by keywords
     */
    public static void fullTextSearchItems(final String params, final FindCallback<MLFaqItem> callback) {
        DalvoMex.executor.execute(new Runnable() {

            @Override
            public void run() {
                // params is extended directly with "&", so it must already be a query string; the
                // device locale is appended as langCode.
                String remoteUrl = params + "&langCode=" + DeviceInfo.getLocale();
                FaqQueryTasks.forSearch(remoteUrl, new FindCallback<MLFaqItem>() {

                    @Override
                    public void done(List<MLFaqItem> objects, MLException ex) {
                        if(ex == null) {
                            if(objects.isEmpty()) {
                                ex = MLExceptionHandler.notFound();
                                objects = null;
                            } else {
                                sort(objects);
                            }
                        } else {
                            objects = null;
                        }
                        callback.internalDone(objects, ex);
                    }
                }).execute();
            }
        });

    }

    /**
     * Get item by id
     */
    public static void getItem(final String objectId, final GetCallback<MLFaqItem> callback) {
        DalvoMex.executor.execute(new Runnable() {

            @Override
            public void run() {
                MLQuery<MLFaqItem> query = MLQuery.getQuery(MLFaqItem.class);
                // objectId and platform must both match, so an item with a different platform
                // value ends in the empty, notFound case.
                query.whereEqualTo("objectId", objectId);
                query.whereEqualTo("platform", "1");
                FaqQueryTasks.forItems(query, new FindCallback<MLFaqItem>() {

                    @Override
                    public void done(List<MLFaqItem> objects, MLException ex) {
                        if(ex != null) {
                            // A null callback is accepted on the error path.
                            if(callback != null) {
                                callback.internalDone(null, ex);
                            }
                        } else if (objects.isEmpty()) {
                            // Same contract as the other finders: no match becomes notFound.
                            callback.internalDone(null, MLExceptionHandler.notFound());
                        } else {
                            // Only the first match is delivered; any further matches are ignored.
                            callback.internalDone(objects.get(0), null);
                        }
                    }
                }).execute();
            }
        });
    }
}
