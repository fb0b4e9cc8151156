package com.ixdelin.mobile.module.common.models;

/**
 * Body of a favour request: what to favour (favorId) and of which kind (favorType, 1 = product).
 */
public class FavorPost {

    private int favorId;
    private int favorType;
    private String remark;

    public FavorPost(int favorId, int favorType, String remark) {
        this.favorId = favorId;
        this.favorType = favorType;
        this.remark = remark;
    }
}
