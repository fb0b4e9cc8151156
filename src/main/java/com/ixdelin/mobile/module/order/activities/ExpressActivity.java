package com.ixdelin.mobile.module.order.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.api.OrderApiClient;
import com.ixdelin.mobile.module.order.models.ExpressInfo;

/**
 * The tracking of one parcel in the app: its state, express company and number, and the carrier's
 * records. The tracking number comes in the "id" extra and the company code in "type".
 */
public class ExpressActivity extends BaseOrderActivity {
    Context context;
    ProgressBar progressBar;
    RecyclerView expressList;
    private TextView statusText;
    private TextView vendorText;
    private TextView numberText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morder_activity_express);
        context = this;
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.morder_activity_express_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ExpressBackListener(this));
        statusText = (TextView) findViewById(R.id.express_status_info);
        vendorText = (TextView) findViewById(R.id.express_vendor);
        numberText = (TextView) findViewById(R.id.express_no);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        expressList = (RecyclerView) findViewById(R.id.express_recyclerview);
        expressList.setLayoutManager(new LinearLayoutManager(this));
        OrderApiClient.getInstance().getExpressInfo(getIntent().getStringExtra("type"),
                getIntent().getStringExtra("id"), new ExpressInfoCallback(this));
    }

    /**
     * The state is one of the carrier's seven (0 on the way ... 3 signed for ... 6 sent back).
     */
    final void showExpressInfo(ExpressInfo info) {
        statusText.setText(getResources().getStringArray(R.array.morder_express_states)[info.getState()]);
        vendorText.setText(info.getCom());
        numberText.setText(getIntent().getStringExtra("id"));
    }
}
