/*
 * Serves as the memory cache of Volley's ImageLoader. Each entry is weighed by the bitmap's bytes,
 * and the least recently used bitmaps are evicted once the total goes over the budget.
 */
package com.dalvomex.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Bitmaps in memory, keyed by url, up to an eighth of the app's memory class.
 */
public class LruBitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

    public LruBitmapCache(Context context) {
        super(cacheSize(context));
    }

    private static int cacheSize(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // The budget is in bytes, to match sizeOf. For example, a memory class of 64 MB gives
        // 64*1024*1024/8 = 8388608 bytes, which is 8 MB.
        return am.getMemoryClass() * 1024 * 1024 / 8;
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Weighs entries in bytes, so the cache size set in the constructor is a byte budget.
        return value.getByteCount();
    }

    @Override
    public Bitmap getBitmap(String url) {
        return get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        put(url, bitmap);
    }
}
