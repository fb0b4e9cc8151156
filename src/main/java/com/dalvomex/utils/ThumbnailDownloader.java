package com.dalvomex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.util.LruCache;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.dalvomex.MLLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads image thumbnails from the {@link MediaStore} on a background thread
 * and hands them back to the UI thread through a {@link Handler}.
 */
public class ThumbnailDownloader extends HandlerThread {

    /**
     * Also used as the thread name passed to the superclass.
     */
    private static final String TAG = ThumbnailDownloader.class.getName();

    /**
     * Keyed by view, so re-queuing a view replaces its pending image id. Synchronized because the
     * UI thread writes it and this thread reads it.
     */
    Map<ImageView, String> viewImageIds =
            Collections.synchronizedMap(new HashMap<ImageView, String>());

    /**
     * Null until onLooperPrepared runs on the new thread, so queueThumbnail and clearQueue throw
     * if called before then.
     */
    Handler requestHandler;
    Handler responseHandler;
    Context context;
    LruCache<String, Bitmap> bitmapCache;

    public ThumbnailDownloader(Handler responseHandler, Context context) {
        super(TAG);
        this.responseHandler = responseHandler;
        this.context = context;
        bitmapCache = new LruBitmapCache(context);
    }

    /**
     * Looks up the image id queued for the {@link ImageView}, loads its
     * thumbnail (from the cache if possible) and passes the Bitmap back to
     * {@link ThumbnailDownloader#responseHandler}, which is associated with the UI thread.
     *
     * @param target the view whose queued image id is loaded
     */
    final void loadThumbnail(final ImageView target) {
        // No entry means the request was cleared or already delivered, so the load is skipped.
        final String imageId = viewImageIds.get(target);
        if (imageId == null || context == null) {
            return;
        }
        // A one-element array so the posted Runnable can read the Bitmap assigned inside the try
        // block.
        final Bitmap[] bitmap = new Bitmap[]{null};
        try {
            bitmap[0] = bitmapCache.get(imageId);
            if (bitmap[0] == null || bitmap[0].isRecycled()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
                options.outHeight = displayMetrics.heightPixels / 2;
                options.outWidth = displayMetrics.widthPixels / 2;
                // The id is parsed as an int, so a non-numeric value throws NumberFormatException,
                // which the catch below logs.
                bitmap[0] = MediaStore.Images.Thumbnails.getThumbnail(context.getContentResolver(),
                        Integer.parseInt(imageId), MediaStore.Images.Thumbnails.MINI_KIND, options);
                // put the thumbnail cache
                bitmapCache.put(imageId, bitmap[0]);
            }
            // put the logic into the main thread
            responseHandler.post(new Runnable() {
                // Runs on the UI thread. Only the exact String instance this load began with
                // passes the check, so a view re-queued or cleared in the meantime keeps its newer
                // image.
                @Override
                public void run() {
                    // # make sure the view hasn't been reused for another image:
                    if (viewImageIds.get(target) != imageId) {
                        return;
                    }
                    // Removed before setting the image so later posts for the same entry are
                    // skipped.
                    viewImageIds.remove(target);
                    target.setImageBitmap(bitmap[0]);
                }
            });
        } catch (Exception e) {
            MLLog.e("error occurs when reading image", e);
        }
    }

    /**
     * clean up the requests queue and heavy load when quick scrolling up
     * down
     */
    public void clearQueue() {
        // Drops loads not yet started. Clearing the map also makes loads already running return
        // early or skip delivery.
        requestHandler.removeMessages(0);
        viewImageIds.clear();
    }

    /**
     * The request handler is created here so that it is bound to this
     * thread's looper.
     */
    @Override
    @SuppressLint("HandlerLeak")
    protected void onLooperPrepared() {
        // The no-argument Handler binds to the looper of the calling thread, which here is this
        // HandlerThread.
        requestHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    ImageView target = (ImageView) msg.obj;
                    loadThumbnail(target);
                }
            }
        };
    }

    /**
     * The map entry must be written before the message is sent, or the loader finds no id for the
     * view.
     */
    public void queueThumbnail(ImageView target, String imageId) {
        viewImageIds.put(target, imageId);
        requestHandler.obtainMessage(0, target).sendToTarget();
    }
}
