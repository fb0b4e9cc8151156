/*
 * Builds a two-button message dialog whose message and button labels are carried in the fragment's
 * arguments bundle. onCreateView inflates the layout by resource name, fills the text views from
 * those arguments and hands each button click, with the fragment's Dialog, to the activity the
 * fragment is attached to.
 */
package com.dalvomex;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalvomex.utils.ResourcesUtils;

/**
 * A message with two buttons; the host activity, a DialogActionCallback, handles the clicks.
 */
public class MLDialogFragment extends DialogFragment {

    /**
     * Keys of the arguments bundle; newInstance writes them and onCreateView reads them back.
     */
    private static final String EXTRA_MESSAGE = "message";
    private static final String EXTRA_LEFT = "left";
    private static final String EXTRA_RIGHT = "right";

    public interface DialogActionCallback {
        void onDialogLeftButtonClicked(Dialog dialog);

        void onDialogRightButtonClicked(Dialog dialog);
    }

    /**
     * MLHelpCenter.getCallback(): called by the score button when one is set.
     */
    public interface ClickScoreCallback {
        void onScoreClicked();
    }

    /**
     * Create through here so that onCreateView finds all three strings; arguments, unlike fields,
     * are restored when Android recreates the fragment.
     */
    public static MLDialogFragment newInstance(String message, String leftButton, String rightButton) {
        MLDialogFragment fragment = new MLDialogFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_MESSAGE, message);
        args.putString(EXTRA_LEFT, leftButton);
        args.putString(EXTRA_RIGHT, rightButton);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourcesUtils.layout("ml_hc_fragment_dialog"), container, false);
        // The attached activity must implement DialogActionCallback, or this cast throws
        // ClassCastException when the view is built.
        final DialogActionCallback callback = (DialogActionCallback) getActivity();
        ((TextView) ResourcesUtils.find(view, "ml_dialog_msg")).setText(getArguments().getString(EXTRA_MESSAGE));
        Button left = (Button) ResourcesUtils.find(view, "ml_dialog_btnLeft");
        left.setText(getArguments().getString(EXTRA_LEFT));
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getDialog() is read at click time, so the activity gets the dialog that is
                // actually showing.
                callback.onDialogLeftButtonClicked(getDialog());
            }
        });
        Button right = (Button) ResourcesUtils.find(view, "ml_dialog_btnRight");
        right.setText(getArguments().getString(EXTRA_RIGHT));
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDialogRightButtonClicked(getDialog());
            }
        });
        return view;
    }
}
