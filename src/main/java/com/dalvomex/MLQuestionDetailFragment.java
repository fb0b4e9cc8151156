/*
 * Shows one FAQ answer either in an activity or in a dialog. newInstance stores the title, the
 * HTML content and the dialog flag in the fragment arguments, and each callback reads them back
 * from there, so they survive recreation. onCreateView sets the activity title and loads the
 * content into the web view. onCreateOptionsMenu adds the contact action only when the fragment is
 * not in a dialog. The home button closes the whole hosting activity.
 */
package com.dalvomex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dalvomex.utils.ResourcesUtils;

/**
 * One FAQ answer: the title in the action bar, the content (HTML) in a web view. Outside a dialog
 * the action bar also offers the contact button.
 */
public class MLQuestionDetailFragment extends Fragment {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_CONTENT = "content";
    private static final String EXTRA_IS_DIALOG = "isDialog";

    /**
     * The templates are taken as the callers hand them; the answer is shown as its content.
     */
    public static MLQuestionDetailFragment newInstance(String title, String content, String userTemplate,
                                                       String currentTemplate, boolean isDialog) {
        MLQuestionDetailFragment fragment = new MLQuestionDetailFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TITLE, title);
        args.putString(EXTRA_CONTENT, content);
        args.putBoolean(EXTRA_IS_DIALOG, isDialog);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the framework never invokes onCreateOptionsMenu, so neither the
        // contact action nor the home handling below would take effect.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(ResourcesUtils.layout("ml_hc_fragment_question_detail"), container, false);
        // A null title leaves whatever title the activity already shows.
        if (getArguments().getString(EXTRA_TITLE) != null) {
            getActivity().setTitle(getArguments().getString(EXTRA_TITLE));
        }
        WebView webView = (WebView) ResourcesUtils.find(view, "ml_webview");
        // With a null base URL, relative links or images in the content have no origin to resolve
        // against. The content is rendered as UTF-8 HTML.
        webView.loadDataWithBaseURL(null, getArguments().getString(EXTRA_CONTENT), "text/html", "utf-8", null);
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (!getArguments().getBoolean(EXTRA_IS_DIALOG)) {
            new MLActionProvider(getActivity()).provideMenu(inflater, menu).provideContact();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity, not just this fragment, so the user returns to the
        // previous screen.
        if (item.getItemId() == android.R.id.home) {
            getActivity().finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
