/*
 * Pages reservation orders into a list, ten per request. initAll sets up the toolbar, reads the
 * user id, adds the footer and requests the first page while orders is still null. loadOrders
 * raises loading before sending the request, and ReserveOrderCallback is handed this activity.
 * refreshList builds the adapter once, attaching the scroll and item click listeners at that
 * point, and afterwards only notifies it. Paging fields are package-visible, so classes in this
 * package that hold the activity can reach them.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.adapters.ReserveOrderAdapter;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.models.ReserveOrder;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.util.List;

public class ReserveOrderActivity extends BaseAccountActivity {

    private ListView listView;

    private View emptyView;

    View footerView;

    ProgressBar progressBar;

    private ReserveOrderAdapter adapter;

    /**
     * Null until a first page is stored; initAll uses null as the sign that nothing has been
     * loaded.
     */
    List<ReserveOrder> orders;

    int pageOffset;

    private String userId;

    int totalCount;

    int visibleCount;

    boolean loading;

    boolean noMoreShown;

    private void initAll() {
        initToolbar();

        userId = LoginSessionManager.getInstance().getUserId(this);
        listView = (ListView) findViewById(IdResources.reserve_list_view);
        footerView = LayoutInflater.from(this).inflate(R.layout.maccount_item_list_footer, null);
        listView.addFooterView(footerView, null, false);
        progressBar = (ProgressBar) findViewById(IdResources.reserve_progress_bar);
        emptyView = findViewById(IdResources.reserve_empty_view);

        // initAll runs only from onCreate, when orders still has its default null, so each
        // creation requests the first page.
        if (orders == null) {
            loadOrders();
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_reserve_order);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ReserveOrderBackListener(this));
    }

    final void refreshList() {
        if (adapter == null) {
            adapter = new ReserveOrderAdapter(this, orders);
            listView.setAdapter(adapter);
            listView.setEmptyView(emptyView);
            setupListeners();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    final void loadOrders() {
        // Set before the request goes out, so it is already true while the request is pending.
        loading = true;

        // The argument order is offset, page size 10, then user id, unlike the points request,
        // which takes the user id first.
        AccountManager.getInstance().getReserveOrder(pageOffset, 10, userId, new ReserveOrderCallback(this));
    }

    private void setupListeners() {
        // Both listeners are attached only once the adapter exists.
        listView.setOnScrollListener(new ReserveOrderScrollListener(this));
        listView.setOnItemClickListener(new ReserveOrderItemClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_reserve_order);
        initAll();
    }
}
