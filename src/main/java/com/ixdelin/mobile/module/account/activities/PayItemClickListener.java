/*
 * Selects the tapped payment channel.
 */
package com.ixdelin.mobile.module.account.activities;

import android.view.View;
import android.widget.AdapterView;

/**
 * Holds the FillMoneyActivity so a tap on the channel list can reach its payChannelAdapter.
 */
class PayItemClickListener implements AdapterView.OnItemClickListener {
    final FillMoneyActivity activity;

    PayItemClickListener(FillMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped list position goes unchanged to the adapter as the selected channel; the view
        // and id arguments are not used.
        activity.payChannelAdapter.setSelectedPosition(position);
    }
}
