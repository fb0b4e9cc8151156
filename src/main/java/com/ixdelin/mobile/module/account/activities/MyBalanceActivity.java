/*
 * Shows the signed-in user's balance and opens top-up, withdrawal and history screens. onCreate
 * inflates the layout and sets up the toolbar and then the views; view setup reads the user id
 * from the login session and paints the balance cached there. Each onResume asks AccountManager
 * for user info through BalanceUserInfoCallback, which is handed this activity. refreshBalance
 * reads only the session, so the shown value changes only once the session's "balance" field
 * changes. The activity is the shared click listener for the toolbar's right button and the two
 * action buttons.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.TextStyler;

public class MyBalanceActivity extends BaseAccountActivity implements View.OnClickListener {

    private TextView balanceView;

    /**
     * Last balance read from the session's "balance" field, in stored units (hundredths of the
     * displayed amount); 0 when the field is absent.
     */
    private long balance;

    /**
     * Assigned in initViews during onCreate, so it is set before onResume first calls
     * fetchUserInfo.
     */
    private String userId;

    private void initAll() {
        initToolbar();
        initViews();
    }

    private void initViews() {
        userId = LoginSessionManager.getInstance().getUserId(this);

        balanceView = (TextView) findViewById(IdResources.my_balance);
        findViewById(IdResources.my_balance_in_btn).setOnClickListener(this);
        findViewById(IdResources.my_balance_out_btn).setOnClickListener(this);
        // Runs after balanceView is assigned, because refreshBalance writes to it; the screen
        // first shows the cached session value before the fetch in onResume.
        refreshBalance();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        TextView titleView = (TextView) toolbar.findViewById(IdResources.title);
        TextView rightButton = (TextView) toolbar.findViewById(IdResources.right);
        titleView.setText(StringResourceIds.activity_my_balance_title);
        // The toolbar's right-hand text routes through onClick to the in/out history list.
        rightButton.setOnClickListener(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BalanceBackListener(this));
    }

    /**
     * Reads the session field, widens any Number to long and formats it divided by 100; for
     * example, a stored 12345 becomes 123.45f in the format string, and a missing field shows 0.
     */
    final void refreshBalance() {
        Object balanceObject = LoginSessionManager.getInstance().getUserField(this, "balance");
        if (balanceObject != null) {
            // Going through Number accepts Integer, Long or Double; longValue drops any fraction
            // of a Double.
            balance = ((Number) balanceObject).longValue();
        } else {
            balance = 0l;
        }
        // The stored balance is divided by 100 for display
        String message = String.format(getString(StringResourceIds.activity_my_balance_remain), balance / 100f);

        // Both span bounds come from the formatted message, so they follow whatever length the
        // localized format string produces.
        balanceView.setText(TextStyler.styleSizeAndColor(this, message, R.color.normal_font_color, 2.5f, 0, message.length() - 1));
    }

    private void fetchUserInfo() {
        Logger.log("start getUserInfo");
        AccountManager.getInstance().getUser(userId, new BalanceUserInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        // Ids not matched below are ignored.
        int id = v.getId();

        if (id == IdResources.my_balance_in_btn) {
            Intent intent = new Intent(this, FillMoneyActivity.class);
            startActivity(intent);
        } else if (id == IdResources.my_balance_out_btn) {
            Intent intent = new Intent(this, FetchMoneyActivity.class);
            startActivity(intent);
        } else if (id == IdResources.right) {
            Intent intent = new Intent(this, BalanceInOutListActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_my_balance);
        initAll();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the top-up or withdrawal screens requests the
        // user info again.
        fetchUserInfo();
    }
}
