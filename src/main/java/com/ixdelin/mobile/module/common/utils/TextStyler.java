package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

/**
 * Colours (and enlarges) the characters from start to end of a text. styleColor is another name
 * for highlight.
 */
public class TextStyler {

    public static SpannableString highlight(Context context, String text, int colorId, int start, int end) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public static SpannableString styleColor(Context context, String text, int colorId, int start, int end) {
        return highlight(context, text, colorId, start, end);
    }

    /**
     * size is relative to the view's text size, e.g. 2.5f.
     */
    public static SpannableString styleSizeAndColor(Context context, String text, int colorId, float size, int start, int end) {
        SpannableString spannable = highlight(context, text, colorId, start, end);
        spannable.setSpan(new RelativeSizeSpan(size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
