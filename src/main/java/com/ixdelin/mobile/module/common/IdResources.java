/*
 * Names two int constants; province is assigned in the static block, not inline.
 */
package com.ixdelin.mobile.module.common;

public final class IdResources {

    public static final int custom = 2131099648;
    public static final int province;

    static {
        province = 2131099650;
    }

}
