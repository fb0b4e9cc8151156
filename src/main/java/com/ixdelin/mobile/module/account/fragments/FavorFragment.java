/*
 * Pages through the member's favourites of one type and lets a long press delete one. onCreateView
 * resets the lists and asks for the first page. Each page is requested from AccountManager with
 * the number of rows already held as its offset, and onScroll asks for the next page only when no
 * request is running, the last page has not arrived and the end of the list is on screen. The
 * loading and lastPage flags and the favors list are the state these steps share.
 */
package com.ixdelin.mobile.module.account.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.adapters.FavorListAdapter;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.api.ResultCallback;
import com.ixdelin.mobile.module.common.models.FavorList;
import com.ixdelin.mobile.module.common.models.FavorProduct;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The member's favourites of one type (1 products, 0 reservations), newest first, loaded a page
 * at a time as the list is scrolled to its end. A long press removes one after a confirmation.
 */
public class FavorFragment extends Fragment implements AbsListView.OnScrollListener, AdapterView.OnItemLongClickListener {

    /**
     * Rows asked for per request; a page returning fewer than this marks the end of the list.
     */
    private static final int PAGE_SIZE = 20;

    private int type;
    private ListView listView;
    private View progressBar;
    private FavorListAdapter adapter;
    /**
     * The rows the adapter shows; its size is also the offset of the next page request.
     */
    final List<FavorProduct> favors = new ArrayList<>();
    /**
     * Extra results handed to the adapter alongside favors; they are appended only when the answer
     * carries them.
     */
    private final List<FavorProduct> objects = new ArrayList<>();
    /**
     * Set while a page request is running, so scroll events arriving meanwhile do not start a
     * second request for the same offset.
     */
    private boolean loading;
    private boolean lastPage;

    public static FavorFragment newInstance(int type) {
        FavorFragment fragment = new FavorFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maccount_fragment_favor, container, false);
        type = getArguments().getInt("type");
        listView = (ListView) view.findViewById(IdResources.favor_list);
        progressBar = view.findViewById(IdResources.favor_progress_bar);
        adapter = new FavorListAdapter(getActivity(), favors, objects);
        listView.setAdapter(adapter);
        listView.setEmptyView(view.findViewById(IdResources.favor_empty_view));
        listView.setOnScrollListener(this);
        listView.setOnItemLongClickListener(this);
        // The lists are fields of the fragment and outlive its view, so they are emptied before
        // the first page; otherwise a recreated view would keep the old rows and request from a
        // nonzero offset.
        favors.clear();
        objects.clear();
        lastPage = false;
        loadPage();
        return view;
    }

    private void loadPage() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        // The offset is the rows held so far: after two full pages it is 40 and asks for rows 40
        // to 59.
        AccountManager.getInstance().getFavor(LoginSessionManager.getInstance().getUserId(getActivity()), type,
                favors.size(), PAGE_SIZE, new ResultCallback<FavorList>() {
                    @Override
                    public void onSuccess(FavorList favorList) {
                        favors.addAll(favorList.getFavorProduct());
                        if (favorList.getResultList().getProduceResults() != null) {
                            objects.addAll(favorList.getResultList().getProduceResults());
                        }
                        // A full page of 20 leaves more to load; a page of 7, or an empty one,
                        // ends paging.
                        lastPage = favorList.getFavorProduct().size() < PAGE_SIZE;
                        adapter.notifyDataSetChanged();
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the flags and spinner are reset, so the next scroll to
                        // the end tries the same offset again.
                        loading = false;
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Loads when the last row is on screen: with 20 rows, the first visible at 12 and 8
        // visible, 12 + 8 >= 20 triggers the next page. An empty list never triggers, since the
        // first page is requested by onCreateView.
        if (!loading && !lastPage && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(getActivity())
                .setMessage(StringResourceIds.favor_del_dialog_message)
                .setPositiveButton(StringResourceIds.favor_del_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The favourite at the pressed position is taken when the member confirms,
                        // not when the dialog opens.
                        remove(favors.get(position));
                    }
                })
                .setNegativeButton(StringResourceIds.favor_del_dialog_cancel, null)
                .show();
        // Returning true consumes the long press, so it is not also handled as a plain tap.
        return true;
    }

    private void remove(final FavorProduct favor) {
        progressBar.setVisibility(View.VISIBLE);
        AccountManager.getInstance().deleteFavor(LoginSessionManager.getInstance().getUserId(getActivity()), favor.getSelfId(),
                new ResultCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        // The row leaves the list only after the server confirms, so a failed
                        // delete keeps it shown with a toast.
                        favors.remove(favor);
                        adapter.notifyDataSetChanged();
                        progressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Logger.showToast(getActivity(), StringResourceIds.toast_favor_del_failed);
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
