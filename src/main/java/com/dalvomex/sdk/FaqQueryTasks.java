package com.dalvomex.sdk;

import com.dalvomex.FindCallback;
import com.dalvomex.MLFaqItem;
import com.dalvomex.MLFaqSection;
import com.dalvomex.MLQuery;

/**
 * The FAQ's finds: sections and items are queried as objects of _FaqSection and _FaqItem, the
 * full-text search goes to faq/search.
 */
public final class FaqQueryTasks {

    private FaqQueryTasks() {
    }

    public static QueryTask<MLFaqSection> forSections(MLQuery<MLFaqSection> query, FindCallback<MLFaqSection> callback) {
        return new QueryTask<MLFaqSection>(query, callback);
    }

    public static QueryTask<MLFaqItem> forItems(MLQuery<MLFaqItem> query, FindCallback<MLFaqItem> callback) {
        return new QueryTask<MLFaqItem>(query, callback);
    }

    /**
     * params is a query-string fragment, e.g. "q=refund&langCode=en_US".
     */
    public static QueryTask<MLFaqItem> forSearch(String params, FindCallback<MLFaqItem> callback) {
        return new QueryTask<MLFaqItem>(MLQuery.getQuery(MLFaqItem.class), RequestFactory.createFaqSearchRequest(params), callback);
    }
}
