/*
 * Pages through the user's points history in a list with a footer and an empty view. onCreate sets
 * up the toolbar and views, then requests the first page through PointsDetailPageCallback, which
 * is handed this activity. refreshList builds the adapter on its first call and only notifies it
 * afterwards; the scroll listener is attached at that point, so no scroll listener exists until
 * data has been shown. pageOffset, totalCount, visibleCount, loading and noMoreShown are
 * package-visible, so classes in this package that hold the activity can read and update them.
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
import com.ixdelin.mobile.module.account.adapters.PointsDetailAdapter;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.util.ArrayList;

public class PointsDetailActivity extends BaseAccountActivity {

    private ListView listView;

    private View emptyView;

    View footerView;

    View progressBar;

    private PointsDetailAdapter adapter;

    ArrayList<PointDetail> details;

    private String userId;

    int pageOffset;

    int totalCount;

    int visibleCount;

    boolean loading;

    boolean noMoreShown;

    private void initAll() {
        initToolbar();
        initViews();
        loadDetails();
    }

    private void initViews() {
        userId = LoginSessionManager.getInstance().getUserId(this);
        listView = (ListView) findViewById(IdResources.points_details_list);
        footerView = LayoutInflater.from(this).inflate(R.layout.maccount_item_list_footer, null);
        // The footer is not selectable, so taps on it are not item clicks; it is added before any
        // adapter is set, which older platform versions require.
        listView.addFooterView(footerView, null, false);
        progressBar = findViewById(IdResources.progress_bar);
        emptyView = findViewById(IdResources.empty_view);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_points_detail_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PointsDetailBackListener(this));
    }

    final void refreshList() {
        // The adapter is created once over the details list; later calls only notify it and never
        // rebuild it.
        if (adapter == null) {
            adapter = new PointsDetailAdapter(this, details);
            listView.setAdapter(adapter);
            // The empty view is set with the adapter, so it cannot appear before the first result
            // arrives.
            listView.setEmptyView(emptyView);
            setupScrollListener();
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    final void loadDetails() {
        // pageOffset starts at the int default of 0. Unlike ReserveOrderActivity, loading is not
        // raised here.
        AccountManager.getInstance().getIntegralDetail(userId, pageOffset, 20, new PointsDetailPageCallback(this));
    }

    private void setupScrollListener() {
        listView.setOnScrollListener(new PointsScrollListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_points_detail);
        initAll();
    }
}
