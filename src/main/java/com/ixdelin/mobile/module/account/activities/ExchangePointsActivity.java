/*
 * Exchanges points for balance. On create, the screen binds its views, reads the user id from the
 * session and asks AccountManager for the exchangeable amount through PointsInfoCallback, whose
 * result ends in points and showExchangeInfo. A click on the exchange button converts the typed
 * amount to hundredths, checks it against points and posts the exchange with an ExchangeCallback.
 * The text of detailsButton works as a mode flag shared by onClick and onBackPressed: the done
 * text means the success view is showing, and the details text means the button opens
 * PointsDetailActivity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.TextStyler;

public class ExchangePointsActivity extends BaseAccountActivity implements View.OnClickListener {
    private Toolbar toolbar;
    TextView titleView;

    TextView detailsButton;

    TextView exchangeInfoView;

    EditText amountInput;

    private Button exchangeButton;

    private String userId;

    View progressArea;

    View successArea;

    /**
     * Held in hundredths; while it is 0, every exchange is rejected, because any amount of at
     * least 1 exceeds it.
     */
    long points = 0;

    private void initUi() {
        initToolbarAndTitle();
        initExchangeViews();
        loadPointsInfo();
    }

    private void exchangePoints(long amount) {
        // The amount is passed to the callback as well, so the callback has the exchanged value
        // alongside the response.
        AccountManager.getInstance().exchangeBalance(userId, amount, new ExchangeCallback(this, amount));
    }

    private void initExchangeViews() {
        userId = LoginSessionManager.getInstance().getUserId(this);
        progressArea = findViewById(IdResources.progress_bar_area);
        successArea = findViewById(IdResources.exchange_success_area);
        successArea.setVisibility(View.GONE);
        amountInput = findViewById(IdResources.exchange_amount_et);
        exchangeInfoView = findViewById(IdResources.current_exchange_info);
        // INVISIBLE rather than GONE keeps the line's space reserved until showExchangeInfo fills
        // it.
        exchangeInfoView.setVisibility(View.INVISIBLE);
        exchangeButton = findViewById(IdResources.exchange_btn);
        exchangeButton.setOnClickListener(this);
    }

    private void initToolbarAndTitle() {
        toolbar = findViewById(IdResources.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ExchangePointsBackListener(this));

        titleView = findViewById(IdResources.title);
        titleView.setText(StringResourceIds.activity_exchange_points_title);

        detailsButton = findViewById(IdResources.points_details);
        detailsButton.setOnClickListener(this);
    }

    final void loadUserInfo() {
        Logger.log("start getUserInfo");
        AccountManager.getInstance().getUser(userId, new UserInfoCallback(this));
    }

    private void loadPointsInfo() {
        AccountManager.getInstance().getExchangeBalance(userId, new PointsInfoCallback(this));
    }

    final void showExchangeInfo() {
        // The points are shown in display units; for example, 1234 becomes 12.34.
        String text = String.format(getString(StringResourceIds.activity_exchange_points_current_exchange_info), (double) points / 100);
        int startIndex = text.indexOf(String.valueOf((double) points / 100));
        exchangeInfoView.setText(TextStyler.highlight(this,
                text,
                R.color.text_color_high_light,
                startIndex,
                startIndex + String.valueOf(points / 100L).length() + 3));
        exchangeInfoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // While the success view is showing, back returns to the exchange form instead of leaving
        // the screen.
        if (detailsButton.getText().toString().equals(getString(StringResourceIds.activity_exchange_point_done))) {
            titleView.setText(StringResourceIds.activity_exchange_points_title);
            detailsButton.setText(StringResourceIds.activity_my_points_detail);
            successArea.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == IdResources.exchange_btn) {
            final String exchangeAmountStr = amountInput.getText().toString();
            if (!TextUtils.isEmpty(exchangeAmountStr)) {
                // Input is in display units and is converted to hundredths, rounded. For example,
                // "2.5" becomes 250, "0.29" becomes 29, and "0.004" becomes 0.
                long exchangeAmount = Math.round(Double.valueOf(exchangeAmountStr) * 100);
                // Valid amounts run from 1 to points; for example, with points of 500, inputs from
                // 0.01 to 5 pass.
                if (exchangeAmount > points || exchangeAmount < 1) {
                    Logger.showToast(this, StringResourceIds.activity_exchange_points_toast);
                } else {
                    // The progress area is shown before the request starts.
                    progressArea.setVisibility(View.VISIBLE);
                    exchangePoints(exchangeAmount);
                }
            } else {
                Logger.showToast(this, StringResourceIds.activity_exchange_points_toast);
            }
        } else if (id == IdResources.points_details) {
            if (detailsButton.getText().toString().equals(getString(StringResourceIds.activity_exchange_point_done))) {
                titleView.setText(StringResourceIds.activity_exchange_points_title);
                detailsButton.setText(StringResourceIds.activity_my_points_detail);
                successArea.setVisibility(View.GONE);
            } else if (detailsButton.getText().toString().equals(getString(StringResourceIds.activity_my_points_detail))) {
                startActivity(new Intent(this, PointsDetailActivity.class));
            }
        }
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).
                hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_exchange_points);
        initUi();
    }
}
