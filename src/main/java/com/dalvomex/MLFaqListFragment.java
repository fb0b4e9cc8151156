/*
 * Shows FAQ sections as a list that loads them in the background once the activity is created,
 * refreshes the unread-message count on every resume, and forwards section taps and search text to
 * the host activity. onAttach casts the host to both callback interfaces and onDetach clears them.
 * onCreateView builds the adapter over the sections list, which the load callback later refills.
 * Both background callbacks skip UI work if the activity is null or finishing, and the message
 * callback also skips it after onPause.
 */
package com.dalvomex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalvomex.adapters.MLSectionAdapter;
import com.dalvomex.exception.MLException;
import com.dalvomex.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

public class MLFaqListFragment extends ListFragment {

    /**
     * Log tag is the fully qualified class name, used by MLLog.e for both load errors.
     */
    String tag = MLFaqListFragment.class.getName();
    /**
     * Host captured in onCreateView; both background callbacks check it for null or finishing
     * before touching the UI.
     */
    MLActivity activity;
    MLSectionAdapter adapter;
    /**
     * Backing list for the adapter; the sections load refills this same list in place instead of
     * assigning a new one.
     */
    List<MLFaqSection> sections = new ArrayList<MLFaqSection>();
    /**
     * Built in onCreateView and used both for the options menu and for the message count badge.
     */
    MLActionProvider actionProvider;
    /**
     * Set true in onResume and false in onPause; the message callback returns early when it is
     * false, so a late result neither updates the badge nor shows a dialog while paused.
     */
    Boolean resumed;

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Divider drawable and height are looked up by resource name through ResourcesUtils.
        getListView().setDivider(ResourcesUtils.drawable("ml_hc_listview_divider"));
        getListView().setDividerHeight(ResourcesUtils.dimen("ml_hc_listview_divider_height"));
        // Shows the progress indicator instead of the list until the sections callback calls
        // setListShown(true), on success and on failure alike.
        setListShown(false);
        // Over-scroll mode only exists from API 9 on. This guard, together with @TargetApi,
        // keeps older devices from calling it.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        MLFaqManager.findSectionsByAppId(new FindCallback<MLFaqSection>() {
            @Override
            public void done(List<MLFaqSection> objects, MLException ex) {
                // The load can finish after the host has started finishing; the UI is then left
                // alone.
                if(activity != null && !activity.isFinishing()) {
                    setListShown(true);
                    if(ex != null) {
                        MLLog.e(tag, ex);
                        // Any error, including the notFound produced for an empty result, leaves
                        // the list empty and shows the not-found text.
                        setEmptyText(ResourcesUtils.str("ml_hc_msg_notFound"));
                    } else {
                        // Clearing first makes a repeated load replace the entries rather than
                        // append; this is the list handed to the adapter, so notifyDataSetChanged
                        // redraws it.
                        sections.clear();
                        for(MLFaqSection section: objects) {
                            sections.add(section);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts throw ClassCastException unless the host implements FaqSelectedCallback and
        // QuerySubmitCallback.
        faqSelectedCallback = (FaqSelectedCallback) activity;
        querySubmitCallback = (QuerySubmitCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the contact and search items through the provider from onCreateView, and sends
        // submitted search text to the host's QuerySubmitCallback.
        actionProvider.provideMenu(inflater, menu).provideContact()
                .provideSearchView().setQuerySubmitAction(querySubmitCallback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // getActivity is cast to MLActivity, so the host must be one; the provider and adapter
        // built next both take it.
        activity = (MLActivity) getActivity();
        actionProvider = new MLActionProvider(activity);
        adapter = new MLSectionAdapter(activity, sections);
        setListAdapter(adapter);
        // The superclass view is kept, so the list, empty text and progress views come from
        // ListFragment.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to a detached host.
        faqSelectedCallback = null;
        querySubmitCallback = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes the adapter over sections; the host receives the tapped section's
        // objectId.
        MLFaqSection item = adapter.getItem(position);
        faqSelectedCallback.onFaqSelected(item.getObjectId());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the host; true is returned for every item, so each selection counts as
        // handled here.
        if(item.getItemId() == android.R.id.home) {
            activity.finish();
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set before the query starts so its callback sees the fragment as resumed.
        resumed = true;
        String issueId = MLHelpCenter.getIssueId();
        // With no stored issue id there is nothing to count, so no query is made.
        if(!TextUtils.isEmpty(issueId)) {
            MLIssueManager.findNewMessages(issueId, new FindCallback<MLMessage>() {
                @Override
                public void done(List<MLMessage> objects, MLException ex) {
                    if(activity == null || activity.isFinishing() || !resumed) {
                        return;
                    }
                    // OBJECT_NOT_FOUND counts as zero new messages and resets the badge; any other
                    // error is only logged and leaves the count as it was.
                    if(ex != null && ex.getCode() == MLException.OBJECT_NOT_FOUND) {
                        actionProvider.setMessageCount(0);
                    } else if(ex != null) {
                        MLLog.e(tag, ex);
                    } else {
                        actionProvider.setMessageCount(objects.size());
                        // Whether the dialog shows depends only on this flag, not on the count;
                        // its single button just dismisses it.
                        if(MLHelpCenter.isAlertNewMessage()) {
                            new AlertDialog.Builder(activity)
                                    .setMessage(ResourcesUtils.str("ml_hc_msg_notifyHasNewMessage"))
                                    .setPositiveButton(ResourcesUtils.str("ml_hc_ok"),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                        int which) {
                                                    dialog.dismiss();
                                                }
                                            })
                                    .create().show();
                        }
                    }
                }
            });
        }
    }

    /**
     * Set from the host in onAttach and cleared in onDetach.
     */
    private FaqSelectedCallback faqSelectedCallback;
    private QuerySubmitCallback querySubmitCallback;

    /**
     * Implemented by the host activity; receives the objectId of the tapped section.
     */
    public interface FaqSelectedCallback {

        void onFaqSelected(String sectionId);
    }

    /**
     * Implemented by the host; handed to the search view in onCreateOptionsMenu.
     */
    public interface QuerySubmitCallback {

        void onQuerySubmit(String query);
    }
}
