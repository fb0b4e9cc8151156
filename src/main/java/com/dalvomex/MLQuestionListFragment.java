/*
 * Shows a list of FAQ items, either the items of one section or the results of a full-text search.
 * newInstance stores the section id and query as arguments, onCreate reads them back, onCreateView
 * builds the adapter and action provider, and onActivityCreated hides the list and starts one
 * lookup. The shared find callback then shows the list and either fills the adapter or sets the
 * not-found text. The host activity must implement both callback interfaces, which are cast in
 * onAttach and cleared in onDetach. On each resume, if an issue id exists, the new-message count
 * is fetched and shown through the action provider.
 */
package com.dalvomex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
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

import com.dalvomex.adapters.MLFaqItemAdapter;
import com.dalvomex.exception.MLException;
import com.dalvomex.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * QuestionListFragment extends ListFragment to display a list under a section
 * or list search result
 */
public class MLQuestionListFragment extends ListFragment {

    String logTag = MLQuestionListFragment.class.getName();
    public final static String EXTRA_SECTION_ID = "sectionId";
    public final static String EXTRA_QUERY_STRING = "query";

    /**
     * Both point at the host activity from onAttach until onDetach; item clicks and search
     * submissions are passed out through them.
     */
    private QuestionSelectedCallback questionSelectedCallback;
    private MLFaqListFragment.QuerySubmitCallback querySubmitCallback;

    private String sectionId;
    private String query;

    /**
     * Set in onCreateView, so they are null until then; both async callbacks check activity before
     * touching the UI.
     */
    MLActivity activity;
    MLActionProvider actionProvider;

    /**
     * The adapter for the ListView
     */
    private MLFaqItemAdapter adapter;

    /**
     * The data list for the ListView
     */
    private List<MLFaqItem> items = new ArrayList<MLFaqItem>();

    /**
     * Set true in onResume and false in onPause; the new-message callback reads it to drop replies
     * that arrive while the fragment is paused.
     */
    Boolean resumed;

    /**
     * Create a new callback that fills the list with the found items
     *
     * @return FindCallback for MLFaqItem
     */
    private FindCallback<MLFaqItem> createFindCallback() {
        // A fresh callback is made per request, and the section lookup and the text search both
        // use it, so either result replaces what the list shows.
        return new FindCallback<MLFaqItem>() {
            @Override
            public void done(List<MLFaqItem> faqItems, MLException e) {

                // The reply can arrive after the host activity has gone or started finishing, or
                // after this fragment's view is gone. Touching the list then would act on a view
                // that is going away, so the reply is ignored.
                if (activity == null || activity.isFinishing() || getView() == null) {
                    return;
                }

                // Undoes setListShown(false) from onActivityCreated, swapping the progress
                // indicator for the list (or its empty text).
                setListShown(true);

                if (e != null) {
                    MLLog.e(logTag, e);
                    // On failure the adapter keeps whatever it held before and only the empty text
                    // changes.
                    setEmptyText(ResourcesUtils.str("ml_hc_msg_notFound"));
                } else {
                    setItems(faqItems);
                }
            }
        };
    }

    /**
     * Refresh the list by List<MLFaqItem>
     *
     * @param items the items to show
     */
    final void setItems(List<MLFaqItem> items) {
        // The new list goes to the adapter's notifyDataSetChanged overload; the items field handed
        // to the adapter in onCreateView is not changed here.
        adapter.notifyDataSetChanged(items);
    }

    /**
     * Either value may be null; onCreate reads both back from the arguments, which also survive
     * the fragment being recreated.
     */
    public static MLQuestionListFragment newInstance(String sectionId, String query) {
        MLQuestionListFragment mlQuestionListFragment = new MLQuestionListFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_SECTION_ID, sectionId);
        args.putString(EXTRA_QUERY_STRING, query);
        mlQuestionListFragment.setArguments(args);
        return mlQuestionListFragment;
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set divider
        getListView().setDivider(ResourcesUtils.drawable("ml_hc_listview_divider"));
        getListView().setDividerHeight(ResourcesUtils
                .dimen("ml_hc_listview_divider_height"));

        // Keeps the progress indicator up until the find callback calls setListShown(true).
        setListShown(false);

        // setOverScrollMode exists from API 9 (Gingerbread) on, hence the check for anything above
        // Froyo and the TargetApi annotation.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        }

        // A section id takes priority over a query; if both are empty no request is made and the
        // list is never shown.
        if (!TextUtils.isEmpty(sectionId)) {
            MLFaqManager.findSectionItems(sectionId, createFindCallback());
        } else if (!TextUtils.isEmpty(query)) {
            this.updateListByQueryString(query);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Throws ClassCastException if the host activity does not implement both interfaces.
        questionSelectedCallback = (QuestionSelectedCallback) activity;
        querySubmitCallback = (MLFaqListFragment.QuerySubmitCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity has an action bar for this fragment.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (null != args) {
            sectionId = args.getString(EXTRA_SECTION_ID);
            query = args.getString(EXTRA_QUERY_STRING);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the actionProvider created in onCreateView; submitted searches go to the host
        // activity's querySubmitCallback rather than to this fragment.
        actionProvider
                .provideMenu(inflater, menu)
                .provideSearchView()
                .setQuerySubmitAction(querySubmitCallback)
                .provideContact();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be an MLActivity, since the cast fails otherwise.
        activity = (MLActivity) getActivity();
        actionProvider = new MLActionProvider(activity);

        // The adapter is set here, before onActivityCreated starts the lookup whose callback feeds
        // it.
        adapter = new MLFaqItemAdapter(activity, items);
        setListAdapter(adapter);

        // The default ListFragment view holds the progress container that setListShown switches
        // against.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        questionSelectedCallback = null;
        querySubmitCallback = null;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        // The clicked position indexes straight into the adapter's current items.
        MLFaqItem item = adapter.getItem(position);

        questionSelectedCallback.onQuestionSelected(
                item.getTitle(), item.getContent(), item.getUserTemplate(),
                item.getUserTemplate());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home (up) button closes the activity; true is returned for every item, so all menu
        // selections count as handled here.
        if (itemId == android.R.id.home) {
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
        resumed = true;

        // Without an issue id no request is made and the message count is left as it is.
        String issueId = MLHelpCenter.getIssueId();
        if (!TextUtils.isEmpty(issueId)) {
            MLIssueManager.findNewMessages(issueId,
                    new FindCallback<MLMessage>() {
                        @Override
                        public void done(List<MLMessage> messages, MLException e) {
                            // The extra resumed check drops replies that come back after onPause,
                            // so no dialog is built for a paused screen.
                            if (activity == null || activity.isFinishing()
                                    || !resumed) {
                                return;
                            }

                            // error code 101: no messages to count
                            if (e != null
                                    && e.getCode() == MLException.OBJECT_NOT_FOUND) {
                                actionProvider.setMessageCount(0);
                            } else if (e == null) {
                                actionProvider.setMessageCount(messages.size());
                                // The dialog is shown only when new-message alerts are turned on,
                                // and only on a successful lookup.
                                if (MLHelpCenter.isAlertNewMessage()) {
                                    new AlertDialog.Builder(activity)
                                            .setMessage(ResourcesUtils.str("ml_hc_msg_notifyHasNewMessage"))
                                            .setPositiveButton(ResourcesUtils.str("ml_hc_ok"), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialogInterface, int i) {
                                                    dialogInterface.dismiss();
                                                }
                                            }).create().show();
                                }
                            }
                        }
                    });
        }
    }

    /**
     * A callback interface that all activities containing this fragment must
     * implement. This mechanism allows activities to be notified of item
     * selections.
     */
    public interface QuestionSelectedCallback {
        /**
         * Callback for when an question has been selected.
         *
         * @param title           question's title
         * @param content         question's content
         * @param userTemplate    question's user template
         * @param currentTemplate question's current template
         */
        public void onQuestionSelected(String title, String content,
                                       String userTemplate, String currentTemplate);
    }

    /**
     * Update list view data by query
     *
     * @param query Query string
     */
    public void updateListByQueryString(String query) {
        // The query is URI-encoded and prefixed with "q=", so "reset password" becomes
        // "q=reset%20password". Called from onActivityCreated and from the host's onQuerySubmit;
        // results reach the list through the shared find callback.
        MLFaqManager.fullTextSearchItems("q=" + Uri.encode(query), createFindCallback());
    }
}
