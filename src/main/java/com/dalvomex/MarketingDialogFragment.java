/*
 * Builds an in-app marketing dialog in code, with no layout file. A vertical LinearLayout holds
 * the dismiss button first, then the bold title, then the content of the MarketingMessage taken
 * from the arguments. The button's image and side come from two static fields set through the
 * package-level setters. They therefore apply to every dialog built afterwards but not to one
 * already on screen. Impressions and clicks are reported through MLMarketing.dispatchMessageWhat.
 */
package com.dalvomex;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvomex.internal.marketing.MarketingMessage;

/**
 * Shows an in-app message: its title and content under a dismiss button. Showing it counts an
 * impression, a tap on the text a click (which also dismisses it).
 */
public class MarketingDialogFragment extends DialogFragment {

    /**
     * Shared by all instances. Any value other than LEFT places the button on the right.
     */
    private static MLMarketing.InAppMessageDismissButtonLocation dismissButtonLocation =
            MLMarketing.InAppMessageDismissButtonLocation.RIGHT;
    private static Bitmap dismissButtonImage;

    static void setDismissButtonLocation(MLMarketing.InAppMessageDismissButtonLocation location) {
        dismissButtonLocation = location;
    }

    /**
     * null: a button with the word "Close".
     */
    static void setDismissButtonImage(Bitmap image) {
        dismissButtonImage = image;
    }

    public static MarketingDialogFragment newInstance(MarketingMessage message) {
        MarketingDialogFragment fragment = new MarketingDialogFragment();
        Bundle args = new Bundle();
        // The message travels in the arguments as a Serializable, so it is still there when the
        // fragment is recreated.
        args.putSerializable("message", message);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final MarketingMessage message = (MarketingMessage) getArguments().getSerializable("message");
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At a density of 2.0 this gives 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        View dismiss;
        if (dismissButtonImage != null) {
            ImageButton button = new ImageButton(getActivity());
            button.setImageBitmap(dismissButtonImage);
            dismiss = button;
        } else {
            Button button = new Button(getActivity());
            button.setText("Close");
            dismiss = button;
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = dismissButtonLocation == MLMarketing.InAppMessageDismissButtonLocation.LEFT
                ? Gravity.LEFT : Gravity.RIGHT;
        layout.addView(dismiss, params);
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Allowing state loss lets the dialog close even after the activity has saved its
                // state, where a plain dismiss could throw.
                dismissAllowingStateLoss();
            }
        });

        TextView title = new TextView(getActivity());
        title.setText(message.getTitle());
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(20);
        layout.addView(title);
        TextView content = new TextView(getActivity());
        content.setText(message.getContent());
        layout.addView(content);
        // One listener serves both texts, so a tap on either counts one click and closes the
        // dialog. The dismiss button counts no click.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MLMarketing.dispatchMessageWhat(message, MLMarketing.EVENT_TYPE_CLICK);
                dismissAllowingStateLoss();
            }
        };
        title.setOnClickListener(click);
        content.setOnClickListener(click);

        // When the view is rebuilt after a configuration change, savedInstanceState is non-null,
        // so the same showing is not counted as a second impression.
        if (savedInstanceState == null) {
            MLMarketing.dispatchMessageWhat(message, MLMarketing.EVENT_TYPE_IMPRESSION);
        }
        return layout;
    }
}
