/*
 * Lists the signed-in member's orders for the selected tab, fetching a page from the server each
 * time the list scrolls to its end. orders is shared with the adapter and is passed, through the
 * fragment, to OrderListCallback together with the states of each request. Selecting a tab clears
 * the list and reloads from offset 0. After an order's detail screen returns, its row is updated
 * or removed. A member who is not signed in sees a sign-in message, and no tabs, listeners or
 * requests are set up.
 */
package com.ixdelin.mobile.module.order.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.activities.OrderDetailActivity;
import com.ixdelin.mobile.module.order.adapters.OrderListAdapter;
import com.ixdelin.mobile.module.order.api.OrderApiClient;
import com.ixdelin.mobile.module.product.models.Order;

import java.util.ArrayList;

/**
 * The signed-in member's orders, one tab per state, newest first, a page at a time. A row opens
 * the order's detail; the status that screen hands back updates the row, or takes it out of a tab
 * it no longer belongs to.
 */
public class MyOrderFragment extends Fragment implements TabLayout.OnTabSelectedListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    /**
     * The statuses each tab lists, in tab order: unpaid, paid, shipped, received or commented,
     * cancelled.
     */
    static final int[][] STATES = {{1}, {2}, {3}, {4, 5}, {6, 7}};
    /**
     * Tab titles, in the same order as STATES.
     */
    private static final int[] TITLES = {R.string.morder_activity_my_order_state_need_pay,
            R.string.morder_activity_my_order_state_deliver, R.string.morder_activity_my_order_state_delivered,
            R.string.morder_activity_my_order_state_commented, R.string.morder_activity_my_order_state_canceled};
    /**
     * Rows per request; the offset sent is the number of rows already loaded.
     */
    private static final int PAGE_SIZE = 10;

    final ArrayList<Order> orders = new ArrayList<>();
    int[] states;
    /**
     * Order count the server reports for the current tab. onScroll asks for more only while
     * orders.size() is below it, so at 0 no scroll-triggered load starts.
     */
    int total;
    /**
     * Set in loadPage. While it is true, onScroll starts no further request.
     */
    boolean loading;
    /**
     * The row whose detail screen was opened last, used when that screen's result comes back.
     */
    private int openedPosition;
    ListView orderList;
    ProgressBar progressBar;
    OrderListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.morder_fragment_my_order, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.my_order_progress_bar);
        orderList = (ListView) view.findViewById(R.id.my_order_list);
        orderList.setEmptyView(view.findViewById(R.id.my_order_empty_view));
        adapter = new OrderListAdapter(getActivity(), orders);
        orderList.setAdapter(adapter);
        // Without a member there are no tabs and no listeners, so no order request is ever made
        // from this view.
        if (LoginSessionManager.getInstance().isNotLoggedIn(getActivity())) {
            ((TextView) view.findViewById(R.id.my_order_empty_view)).setText(R.string.morder_need_sign_in);
            return view;
        }
        orderList.setOnItemClickListener(this);
        orderList.setOnScrollListener(this);
        TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        for (int title : TITLES) {
            // false keeps addTab from selecting a tab, so the first load comes only from the
            // explicit select below, after the listener is attached.
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        tabs.addOnTabSelectedListener(this);
        tabs.getTabAt(0).select();
        return view;
    }

    /**
     * Starts the tab's list again from its first page.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        states = STATES[tab.getPosition()];
        // Clearing first makes the next offset 0. Resetting total stops onScroll from paging on
        // the previous tab's count.
        orders.clear();
        total = 0;
        adapter.notifyDataSetChanged();
        loadPage();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    final void loadPage() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        String memId = LoginSessionManager.getInstance().getUserId(getActivity());
        // The offset is orders.size(): with 20 loaded, the request asks for skip 20, limit 10. The
        // callback receives the states of this request.
        OrderApiClient.getInstance().getOrderList(memId, states, orders.size(), PAGE_SIZE, new OrderListCallback(this, states));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        openedPosition = position;
        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        // Request code 10 is the one onActivityResult checks.
        intent.putExtra("intent_order_id_key", orders.get(position).getId());
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && data != null) {
            // A missing extra reads as 0, which no tab lists, so the row is removed.
            int status = data.getIntExtra("intent_order_state_key", 0);
            boolean stays = false;
            for (int state : states) {
                // In the tab {4, 5}, status 5 keeps the row and updates it in place. Status 6
                // removes it and lowers total by one, so the paging check still adds up.
                stays |= state == status;
            }
            if (stays) {
                orders.get(openedPosition).setOrderStatus(status);
            } else {
                orders.remove(openedPosition);
                total--;
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The next page loads when the last row comes into view and the server holds more.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 10 loaded of 25, first visible 4, 6 visible, 10 in the list: 4 + 6 >= 10, so
        // the next page starts at skip 10.
        if (!loading && orders.size() < total && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
