/*
 * Shows every image in the device's external MediaStore as a thumbnail grid and reports the tapped
 * image's file path to the host activity. onAttach takes the host as the SelectBitmapCallback, and
 * onCreateView takes it as an MLActivity. onViewCreated calls setupGallery, which queries (id,
 * path) pairs through queryImages. When at least one image exists, setupGallery starts a
 * ThumbnailDownloader thread, passes it to the adapter, and installs a click listener that looks
 * up the tapped pair. The downloader's queue is cleared when the view goes away, and its thread is
 * quit when the fragment is destroyed.
 */
package com.dalvomex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.util.Pair;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.dalvomex.adapters.MLGalleryAdapter;
import com.dalvomex.utils.ResourcesUtils;
import com.dalvomex.utils.ThumbnailDownloader;

import java.util.ArrayList;
import java.util.List;

public class MLAlbumFragment extends Fragment {
    private MLActivity activity;
    private GridView gridView;
    /**
     * The grid adapter and the click listener share this list, so the tap position always maps to
     * the same (id, path) pair shown in that cell.
     */
    List<Pair<Integer, String>> images;
    SelectBitmapCallback selectCallback;
    private ThumbnailDownloader thumbnailDownloader;

    public interface SelectBitmapCallback {
        abstract void onBitmapSelected(String path);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // The host activity must implement SelectBitmapCallback, or this cast throws
        // ClassCastException.
        selectCallback = (SelectBitmapCallback)activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Options-menu participation is needed so the Up button reaches onOptionsItemSelected.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (MLActivity)getActivity();

        images = new ArrayList<Pair<Integer, String>>();

        return inflater.inflate(ResourcesUtils.layout("ml_hc_fragment_album"), container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The downloader exists only if images were found, hence the null check. Quitting it ends
        // its background thread.
        if (thumbnailDownloader != null) {
            thumbnailDownloader.quit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (thumbnailDownloader != null) {
            // Pending thumbnail requests are dropped when the view goes away, because their grid
            // cells no longer exist.
            thumbnailDownloader.clearQueue();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // The callback is cleared so a detached fragment no longer holds its former host.
        selectCallback = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home/Up button finishes the hosting activity instead of navigating up.
        if (menuItem.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        gridView = (GridView)ResourcesUtils.find(view, "ml_gridView");
        // setOverScrollMode exists only above API level 8, so it is guarded by this version check.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);

        setupGallery();
    }

    private void setupGallery() {

        List<Pair<Integer, String>> pairs = queryImages();
        // With no images, neither the downloader nor an adapter is created, and the grid stays
        // empty.
        if (pairs != null && !pairs.isEmpty()) {
            thumbnailDownloader = new ThumbnailDownloader(new Handler(), activity);
            thumbnailDownloader.start();
            images = pairs;

            gridView.setAdapter(new MLGalleryAdapter(activity, images, thumbnailDownloader));

            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                    Pair<Integer, String> pair = images.get(index);
                    // The second element of the pair is the image file path from the DATA column.
                    selectCallback.onBitmapSelected(pair.second);
                }
            });
        }
    }

    private List<Pair<Integer, String>> queryImages() {
        List<Pair<Integer, String>> images = new ArrayList<Pair<Integer, String>>();

        ContentResolver cr = activity.getContentResolver();
        String[] projection = new String[] {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media._ID
        };

        // All images are requested with no selection or sort order, so the list follows the
        // provider's default order.
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);

        cursor.moveToFirst();

        // An empty cursor is already after the last row after moveToFirst, so the loop is skipped
        // and an empty list is returned.
        while (!cursor.isAfterLast()) {
            int indexId = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            int indexData = cursor.getColumnIndex(MediaStore.Images.Media.DATA);

            int currentImageId = cursor.getInt(indexId);
            String currentImageData = cursor.getString(indexData);

            images.add(new Pair<Integer, String>(currentImageId, currentImageData));
            cursor.moveToNext();
        }
        // The cursor is closed only after every row has been copied into the list.
        cursor.close();

        return images;
    }
}
