/*
 * Opens the tapped balance record on BalanceInOutDetailActivity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * When an item of the balance list is tapped, opens the detail screen for the record at that
 * position.
 */
class BalanceListItemClickListener implements AdapterView.OnItemClickListener {
    final BalanceInOutListActivity activity;

    BalanceListItemClickListener(BalanceInOutListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, BalanceInOutDetailActivity.class);
        // The position indexes activity.details directly, so that list must hold the rows in the
        // adapter's order. The record travels as an intent extra under this fixed key.
        intent.putExtra("intent_key_balance_detail_key", activity.details.get(position));
        activity.startActivity(intent);
    }
}
