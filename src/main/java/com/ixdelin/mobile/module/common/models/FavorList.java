package com.ixdelin.mobile.module.common.models;

import java.util.List;

/**
 * A member's favour records matching a query, and the favoured objects themselves.
 */
public class FavorList {

    private ResultList resultList;
    private List<FavorProduct> favorProduct;

    public ResultList getResultList() {
        return resultList;
    }

    public List<FavorProduct> getFavorProduct() {
        return favorProduct;
    }

    /**
     * The favoured objects; produceResults is null when nothing matches.
     */
    public static class ResultList {

        private List<FavorProduct> produceResults;

        public List<FavorProduct> getProduceResults() {
            return produceResults;
        }
    }
}
