/*
 * Decodes images in two passes. The first pass reads only the image's size. sampleSize then
 * compares that size with the screen's and picks a power-of-two reduction, and the second pass
 * decodes at that reduction. The byte-array and file entry points share the same steps.
 */
package com.dalvomex.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

/**
 * Decodes images scaled down by powers of two to about the size of the screen.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    public static Bitmap decodeByArray(Context context, byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels. The flag
        // must be cleared again before the second decode, or that decode returns no bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(context, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    public static Bitmap decodeFile(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(context, options);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    private static int sampleSize(Context context, BitmapFactory.Options options) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sample = 1;
        // Doubles while another halving would still leave either side at least the screen's size.
        // For example, a 4000x3000 image on a 1080x1920 screen: at sample 1, 4000/2 is at least
        // 1080, so sample becomes 2; at sample 2, 1000 and 750 are both below, so it stops and the
        // image decodes at 2000x1500.
        while (options.outWidth / (sample * 2) >= metrics.widthPixels
                || options.outHeight / (sample * 2) >= metrics.heightPixels) {
            sample *= 2;
        }
        return sample;
    }
}
