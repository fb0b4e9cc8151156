/*
 * Shows one image full screen, taken either from a file cached in the help-center directory or
 * downloaded from a URL through Volley's ImageLoader. A button closes the host activity.
 * newInstance stores url and cachedName in the arguments bundle and onCreate reads them back.
 * onCreateView captures the host activity and the image loader, and onViewCreated loads the image.
 */
package com.dalvomex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.dalvomex.utils.BitmapUtils;
import com.dalvomex.utils.MLUtils;
import com.dalvomex.utils.ResourcesUtils;

public class MLImageDialogFragment extends Fragment {

    public static final String EXTRA_URL = "url";
    public static final String EXTRA_CACHED_NAME = "cachedName";
    MLActivity activity;
    private ImageLoader imageLoader;
    private ImageButton deleteButton;
    private ImageView imageView;
    private String cachedName;
    private String url;

    /**
     * Either value may be null; onViewCreated decides which one is used.
     */
    public static MLImageDialogFragment newInstance(String url, String cachedName) {
        MLImageDialogFragment fragment = new MLImageDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_URL, url);
        args.putString(EXTRA_CACHED_NAME, cachedName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cachedName = bundle.getString(EXTRA_CACHED_NAME);
            url = bundle.getString(EXTRA_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be an MLActivity, or this cast throws ClassCastException.
        activity = (MLActivity) getActivity();
        imageLoader = MLUtils.getImageLoader(getActivity());
        return inflater.inflate(ResourcesUtils.layout("ml_hc_fragment_image_dialog"), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deleteButton = (ImageButton) ResourcesUtils.find(view, "ml_ivDelete");
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing the host activity closes the whole image screen.
                activity.finish();
            }
        });
        imageView = (ImageView) ResourcesUtils.find(view, "ml_dialog_ivImage");
        // A cached name takes priority over the URL. If it is set but the file reads back as null,
        // the URL is not tried and the view stays empty.
        if (cachedName != null) {
            byte[] bytes = MLHelpCenter.readFile(cachedName);
            if (bytes != null) {
                Bitmap bitmap = BitmapUtils.decodeByArray(activity,bytes);
                imageView.setImageBitmap(bitmap);
            }
        } else if (url != null) {
            if (!url.startsWith("http")) {
                url = "http://" + url;
            }
            // Passing 0 for both the default and error images means no placeholder is shown while
            // loading or on failure.
            imageLoader.get(url, ImageLoader.getImageListener(imageView, 0, 0));
        }
        // The button is shown in every case, even when no image was loaded.
        deleteButton.setVisibility(View.VISIBLE);
    }
}
