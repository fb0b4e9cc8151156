/*
 * Shows album pictures as thumbnails. Each row is an image view that first shows a loading
 * placeholder. It is then queued with the ThumbnailDownloader, keyed by the first element of the
 * pair, the MediaStore id, as a string.
 */
package com.dalvomex.adapters;

import android.content.Context;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.dalvomex.utils.ResourcesUtils;
import com.dalvomex.utils.ThumbnailDownloader;

import java.util.List;

/**
 * The album's pictures, (MediaStore id, path) pairs, as thumbnails the downloader loads by id.
 */
public class MLGalleryAdapter extends ArrayAdapter<Pair<Integer, String>> {

    private final ThumbnailDownloader thumbnailDownloader;

    public MLGalleryAdapter(Context context, List<Pair<Integer, String>> images, ThumbnailDownloader thumbnailDownloader) {
        // Resource 0 is passed because getView inflates its own layout and never calls the
        // superclass version.
        super(context, 0, images);
        this.thumbnailDownloader = thumbnailDownloader;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(ResourcesUtils.layout("ml_hc_album_item"), parent, false);
        }
        ImageView imageView = (ImageView) ResourcesUtils.find(convertView, "ml_ivAlbumItem");
        // The placeholder is set before queueing, so a recycled view does not keep showing the
        // previous item's picture while the new one loads.
        imageView.setImageDrawable(ResourcesUtils.drawable("ml_hc_icon_loadingpic"));
        // An id of 42, for example, is passed as the string "42".
        thumbnailDownloader.queueThumbnail(imageView, String.valueOf(getItem(position).first));
        return convertView;
    }
}
