/*
 * Lists the user's balance transactions one page at a time. onCreate sets up the toolbar, binds
 * the views and requests the first page from AccountManager. BalanceListLoadCallback receives the
 * result, and the paging fields, the details list and showList are reached by that callback and by
 * the scroll and item-click listeners, each of which is given this activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.adapters.BalanceListAdapter;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.util.ArrayList;

public class BalanceInOutListActivity extends BaseAccountActivity {

    private ListView listView;
    private View emptyView;
    private BalanceListAdapter adapter;

    View progressBar;
    View footerView;
    /**
     * Number of rows requested per call; loadDetails passes it together with pageOffset.
     */
    final static int PAGE_SIZE = 20;
    int pageNumber;
    int pageOffset;
    int pageCount;
    boolean loading;
    boolean noMoreShown;
    private String userId;

    ArrayList<BalanceDetail> details;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_balance_in_out_list);

        setupViews();
    }

    private void setupViews() {
        initToolbar();
        bindViews();
        loadDetails();
    }

    private void bindViews() {
        userId = LoginSessionManager.getInstance().getUserId(this);
        listView = (ListView) findViewById(IdResources.balance_details_list);
        footerView = LayoutInflater.from(this).inflate(R.layout.maccount_item_list_footer, null);
        // Added in bindViews, before showList sets any adapter, because older Android versions
        // accept footers only before setAdapter. Passing false makes the footer unselectable.
        listView.addFooterView(footerView, null, false);
        progressBar = findViewById(IdResources.progress_bar);
        emptyView = findViewById(IdResources.empty_view);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);

        toolbar.setTitle(StringResourceIds.activity_balance_detail_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BalanceListToolbarListener(this));
    }

    /**
     * The first call creates the adapter over details, wires up the empty view and installs the
     * scroll and click listeners once. Each later call only notifies the existing adapter, so
     * details must already hold the new rows by then.
     */
    final void showList() {
        if(adapter == null) {
            adapter = new BalanceListAdapter(this, details);
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyView);
            setListeners();
        } else {
            adapter.notifyDataSetChanged();
        }
    }
    final void loadDetails() {
        // Uses the current user and offset fields. The result is handled by
        // BalanceListLoadCallback.
        AccountManager.getInstance().getBalanceDetail(userId, pageOffset, PAGE_SIZE, new BalanceListLoadCallback(this));
    }

    private void setListeners() {
        listView.setOnScrollListener(new BalanceListScrollListener(this));
        listView.setOnItemClickListener(new BalanceListItemClickListener(this));
    }
}
