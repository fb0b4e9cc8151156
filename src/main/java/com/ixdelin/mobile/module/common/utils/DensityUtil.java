package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.StringResources;

import java.math.BigDecimal;

/**
 * Screen sizes and the way prices are shown. Prices are whole cents.
 * applyStyle, setPriceStyle and stylePriceText are other names for applyPriceStyle;
 * formatPriceText is another name for formatCurrency.
 */
public class DensityUtil {

    public static int dpToPx(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * A text size scaled by the user's font size setting.
     */
    public static int getScaledSize(Context context, int size) {
        return Math.round(size * context.getResources().getConfiguration().fontScale);
    }

    /**
     * Cents as an amount with two decimals, e.g. 1999 gives "19.99" and 5 gives "0.05".
     */
    public static String formatPrice(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    public static String formatCount(long count) {
        return String.valueOf(count);
    }

    /**
     * Puts the money unit before the first figure of the text, e.g. "Total 19.99" gives
     * "Total ¥19.99".
     */
    public static String formatCurrency(Context context, String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return text.substring(0, i) + context.getString(StringResources.money_unit) + text.substring(i);
            }
        }
        return text;
    }

    public static String formatPriceText(Context context, String text) {
        return formatCurrency(context, text);
    }

    /**
     * Shows the decimals of the price in the view's text smaller, e.g. the ".99" of "19.99".
     */
    public static void applyPriceStyle(TextView textView) {
        CharSequence text = textView.getText();
        int dot = text.toString().lastIndexOf('.');
        if (dot < 0) {
            return;
        }
        int end = dot + 1;
        while (end < text.length() && Character.isDigit(text.charAt(end))) {
            end++;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new RelativeSizeSpan(0.75f), dot, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static void applyStyle(TextView textView) {
        applyPriceStyle(textView);
    }

    public static void setPriceStyle(TextView textView) {
        applyPriceStyle(textView);
    }

    public static void stylePriceText(TextView textView) {
        applyPriceStyle(textView);
    }
}
