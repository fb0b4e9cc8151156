package com.ixdelin.mobile.module.common.widget;

/**
 * One tag of a TagView: its text and colour.
 */
public class Tag {

    final String text;
    final int color;

    public Tag(String text, int color) {
        this.text = text;
        this.color = color;
    }
}
