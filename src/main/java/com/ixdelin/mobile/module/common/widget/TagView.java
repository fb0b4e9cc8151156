/*
 * A TextView that builds one spannable line from a list of tags and sets it as its text; an empty
 * list gives empty text.
 */
package com.ixdelin.mobile.module.common.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

/**
 * Shows tags on one line, each in its own colour, parted by a separator.
 */
public class TagView extends TextView {

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<Tag> tags, String separator) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (Tag tag : tags) {
            // The separator goes only between tags. Its span starts after it, so it keeps the
            // view's own text colour.
            if (text.length() > 0) {
                text.append(separator);
            }
            int start = text.length();
            text.append(tag.text);
            // The span covers exactly this tag's text, from start to the builder's new end.
            text.setSpan(new ForegroundColorSpan(tag.color), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(text);
    }
}
