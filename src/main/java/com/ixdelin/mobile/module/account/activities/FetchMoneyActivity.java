/*
 * Shows a withdrawal-request form. initData reads the balance, held in hundredths, and the user id
 * from the login session. It shows the balance as the maximum, with the figure highlighted, binds
 * the amount, name and card fields, and attaches a text watcher and a confirm listener.
 * submitApply turns the three fields into a JSON body and posts it through
 * AccountManager.postApply with a FetchApplyCallback.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.TextStyler;

import org.json.JSONException;
import org.json.JSONObject;

public class FetchMoneyActivity extends BaseAccountActivity {
    View progressArea;

    EditText amountInput;

    EditText nameInput;

    EditText cardInput;

    private TextView availableMoneyView;

    private long balance;

    private String userId;

    private void initUi() {
        initToolbar();
        initData();
    }

    private void initData() {
        // The balance falls back to 0 when the session has no value; any Number type stored there
        // is accepted through longValue.
        balance = 0;

        Object balanceObj = LoginSessionManager.getInstance().getValue(this, "balance");
        if (balanceObj != null) {
            balance = ((Number) balanceObj).longValue();
        }
        userId = LoginSessionManager.getInstance().getUserId(this);
        progressArea = findViewById(IdResources.progress_bar_area);

        availableMoneyView = findViewById(IdResources.fetch_money_available_money);
        // Shown in display units; for example, 5000 formats as 50.0.
        String str = String.format(getString(StringResourceIds.activity_fetch_max_money), ((double) balance / 100));
        int startIndex = str.indexOf(String.valueOf((double) balance / 100));
        // The highlight runs from the first match of the amount to one character before the end of
        // the text.
        availableMoneyView.setText(TextStyler.highlight(this, str, R.color.text_color_high_light, startIndex, str.length() - 1));

        amountInput = findViewById(IdResources.fetch_money_edit);
        nameInput = findViewById(IdResources.fetch_money_name_edit);
        cardInput = findViewById(IdResources.fetch_money_card_edit);

        initListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_fetch_money_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FetchMoneyBackListener(this));
    }

    private void initListeners() {
        amountInput.addTextChangedListener(new FetchAmountTextWatcher(this));
        findViewById(IdResources.fetch_money_confirm).setOnClickListener(new FetchConfirmClickListener(this));
    }

    final void submitApply() {
        JSONObject body = new JSONObject();

        try {
            // Input in display units is sent as hundredths, rounded. For example, "12.34" becomes
            // 1234 and "0.29" becomes 29.
            body.put("applyBalance", Math.round(Double.valueOf(amountInput.getText().toString()) * 100));
            body.put("applyCardNum", cardInput.getText().toString());
            body.put("applyName", nameInput.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request goes out under the user id read from the session in initData.
        AccountManager.getInstance().postApply(userId, body, new FetchApplyCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_fetch_money);
        initUi();
    }


}
