/*
 * Shows the user's points with a daily sign-in button and optional exchange and details screens.
 * Setup runs the toolbar, then the views, then a sign-in status check, all using the session user
 * id read in initViews. Requests go through AccountManager with callbacks that are handed this
 * activity; several fields are package-visible, so classes in this package that hold the activity
 * can reach them. The exchange button works only when two integer resources both equal 1 and is
 * hidden otherwise. Points are repainted from the session's "integral" field on every resume.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.IntegerResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.TextStyler;

public class MyPointsActivity extends BaseAccountActivity implements View.OnClickListener {

    TextView currentPointsView;

    /**
     * Clicks on it send the sign-in request through onClick.
     */
    Button signButton;

    private Button exchangeButton;

    /**
     * Read from the session in onResume; 0 when the field is absent.
     */
    int points;

    private Toolbar toolbar;

    private TextView titleView;

    private TextView detailsView;

    TextView describeView;

    private String userId;

    String extraInfo;

    /**
     * checkSign must come after initViews, because it sends the userId that initViews assigns.
     */
    private void initAll() {
        initToolbar();
        initViews();
        checkSign();
    }

    private void initViews() {
        userId = LoginSessionManager.getInstance().getUserId(this);
        currentPointsView = (TextView) findViewById(IdResources.my_points_current_points);
        signButton = (Button) findViewById(IdResources.my_points_sign_btn);
        exchangeButton = (Button) findViewById(IdResources.my_points_exchange);
        signButton.setOnClickListener(this);

        // Exchange is offered only when both balance and integral exchange are enabled
        if (getResources().getInteger(IntegerResources.balance_available) == 1 && getResources().getInteger(IntegerResources.integral_exchange_available) == 1) {
            exchangeButton.setOnClickListener(this);
        } else {
            // GONE removes the button from the layout so it takes no space, and it gets no click
            // listener.
            exchangeButton.setVisibility(View.GONE);
        }
        // The exchange description is requested whether or not the exchange button is shown.
        loadExchangeInfo();
        describeView = (TextView) findViewById(IdResources.my_points_describe);
        describeView.setOnClickListener(new PointsDescribeClickListener(this));
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new PointsBackListener(this));
        titleView = (TextView) findViewById(IdResources.title);
        titleView.setText(StringResourceIds.activity_my_points_title);
        // The details view opens the points history through onClick.
        detailsView = (TextView) findViewById(IdResources.points_details);
        detailsView.setOnClickListener(this);
    }

    private void checkSign() {
        Logger.log("getCheckSign");
        // The sign-in status result is delivered to CheckSignCallback, which holds this activity.
        AccountManager.getInstance().getCheckSign(userId, new CheckSignCallback(this));
    }

    private void sign() {
        Logger.log("sign");
        // Sends the session user id; the result goes to SignCallback.
        AccountManager.getInstance().sign(userId, new SignCallback(this));
    }

    private void loadExchangeInfo() {
        AccountManager.getInstance().getIntegralDec(new ExchangeInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Ids not matched below are ignored.
        if (id == IdResources.my_points_sign_btn) {
            sign();
        } else if (id == IdResources.my_points_exchange) {
            Intent intent = new Intent(this, ExchangePointsActivity.class);
            startActivity(intent);
        } else if (id == IdResources.points_details) {
            Intent intent = new Intent(this, PointsDetailActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_my_points);
        initAll();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Reading the session on each resume lets a points change stored by another screen show on
        // return.
        Object pointsObject = LoginSessionManager.getInstance().getUserField(this, "integral");
        if (pointsObject != null) {
            // The cast unboxes an Integer, so the field must hold an Integer; any other boxed type
            // throws ClassCastException.
            points = (int) pointsObject;
        } else {
            points = 0;
        }
        String pointsStr = String.format(getString(StringResourceIds.fragment_account_integral_unit), points);
        // Both span bounds come from the formatted string, so they follow the localized unit
        // format.
        currentPointsView.setText(TextStyler.styleSizeAndColor(this, pointsStr, R.color.normal_font_color,2.5f, 0, pointsStr.length() - 1));
    }
}
