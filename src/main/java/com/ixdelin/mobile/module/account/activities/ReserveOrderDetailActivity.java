/*
 * Shows one reservation from a ReserveOrder that arrives as a serialized intent extra. The name,
 * price, store, time and a state label from ReserveOrderAdapter.stateName are filled in. The up
 * button goes through ReserveOrderDetailBackListener, and the pay button goes through
 * PayClickListener, which is given this activity and so can reach reserveOrder.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.adapters.ReserveOrderAdapter;
import com.ixdelin.mobile.module.account.models.ReserveOrder;

/**
 * One reservation, passed in as the reserve_order_intent_key extra. One waiting for payment (state
 * 1) shows the Pay button.
 */
public class ReserveOrderDetailActivity extends BaseAccountActivity {

    /**
     * Assigned in onCreate before any listener is attached, so listeners that read it later see
     * the order.
     */
    ReserveOrder reserveOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_reserve_order_detail);
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_reserve_order_detail);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ReserveOrderDetailBackListener(this));

        // The price shown below is payMoney divided by 100.0, so a payMoney of 1250 reaches the
        // format string as 12.5.
        reserveOrder = (ReserveOrder) getIntent().getSerializableExtra("reserve_order_intent_key");
        ((TextView) findViewById(IdResources.reserve_order_name)).setText(reserveOrder.getReserveName());
        ((TextView) findViewById(IdResources.reserve_order_price))
                .setText(getString(StringResourceIds.activity_reserve_order_price, reserveOrder.getPayMoney() / 100.0));
        ((TextView) findViewById(IdResources.reserve_order_store)).setText(reserveOrder.getStoreName());
        ((TextView) findViewById(IdResources.reserve_order_time)).setText(reserveOrder.getReserveTime());
        ((TextView) findViewById(IdResources.reserve_order_subtitle)).setText(ReserveOrderAdapter.stateName(reserveOrder.getState()));
        // Only state 1 makes the pay area visible; every other state sets it to GONE.
        findViewById(IdResources.reserve_order_pay_area).setVisibility(reserveOrder.getState() == 1 ? View.VISIBLE : View.GONE);
        findViewById(IdResources.reserve_order_pay).setOnClickListener(new PayClickListener(this));
    }
}
