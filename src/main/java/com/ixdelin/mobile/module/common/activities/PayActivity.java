/*
 * Shows the amount due and the supported payment channels, then starts a payment through
 * MLPayManager for the channel the user picked. The order extras are read once into fields. The
 * pay button's handler packs them, together with the app id and the logged-in user's id, into an
 * MLPayParam. The adapter tracks the chosen row through onItemClick, and the handler asks it for
 * the channel code only when the button is pressed. On success the result callback finishes with
 * RESULT_OK. On failure it shows a toast and keeps the screen open, so the user can try again.
 */
package com.ixdelin.mobile.module.common.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.MLPayManager;
import com.dalvomex.MLPayParam;
import com.dalvomex.PayResultCallback;
import com.dalvomex.exception.MLException;
import com.ixdelin.mobile.R;
import com.ixdelin.mobile.module.common.StringResources;
import com.ixdelin.mobile.module.common.adapters.PayChannelAdapter;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Pays orders through a channel the user picks. Extras: order_id (the bill numbers, joined by
 * ","), order_price (cents), order_subject and payType (the order type the payment is for, 0 for
 * goods). Finishes with RESULT_OK once the channel reports the bill paid.
 */
public class PayActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    private PayChannelAdapter payChannelAdapter;
    private String orderId;
    private long orderPrice;
    private String orderSubject;
    private int payType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcommon_activity_pay);
        orderId = getIntent().getStringExtra("order_id");
        // Missing extras fall back to 0, so a missing price gives 0 cents and a missing payType
        // means goods.
        orderPrice = getIntent().getLongExtra("order_price", 0);
        orderSubject = getIntent().getStringExtra("order_subject");
        payType = getIntent().getIntExtra("payType", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(StringResources.activity_pay_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's back arrow and the pay button share onClick, which tells them apart by
        // view id.
        toolbar.setNavigationOnClickListener(this);

        ((TextView) findViewById(R.id.pay_money)).setText(String.format(
                getString(StringResources.activity_pay_price), DensityUtil.formatPrice(orderPrice)));
        ListView payList = (ListView) findViewById(R.id.pay_list_view);
        payChannelAdapter = new PayChannelAdapter(this);
        payList.setAdapter(payChannelAdapter);
        payList.setOnItemClickListener(this);
        findViewById(R.id.pay_button).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        payChannelAdapter.setSelectedPosition(position);
    }

    @Override
    public void onClick(View v) {
        // Any click other than the pay button comes from the back arrow and closes without setting
        // a result, so the caller receives RESULT_CANCELED.
        if (v.getId() != R.id.pay_button) {
            finish();
            return;
        }
        Map<String, Object> extras = new HashMap<>();
        extras.put("appid", getString(StringResources.app_id));
        extras.put("orderType", payType);
        // The stored user id must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException otherwise.
        extras.put("userId", Integer.parseInt(LoginSessionManager.getInstance().getUserId(this)));

        MLPayParam payParam = new MLPayParam();
        payParam.setSubject(orderSubject);
        payParam.setBillNum(orderId);
        // The price in cents is narrowed to int, so it must not exceed Integer.MAX_VALUE cents for
        // the fee to match the shown amount.
        payParam.setTotalFee((int) orderPrice);
        payParam.setExtras(extras);
        // Maps the adapter's codes to SDK channels. Any other code, such as the 0 returned when no
        // channel is supported, sets no channel.
        if (payChannelAdapter.getSelectedChannel() == 3) {
            payParam.setChannel(MLPayParam.Channel.WECHAT_APP);
        } else if (payChannelAdapter.getSelectedChannel() == 2) {
            payParam.setChannel(MLPayParam.Channel.ALIPAY_APP);
        } else if (payChannelAdapter.getSelectedChannel() == 5) {
            payParam.setChannel(MLPayParam.Channel.UNION_APP);
        }
        MLPayManager.doPayInBackground(this, payParam, new PayResultCallback() {
            @Override
            public void done(boolean paid, MLException e) {
                if (paid) {
                    Logger.showToast(PayActivity.this, StringResources.activity_pay_success);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Logger.showToast(PayActivity.this, StringResources.activity_pay_fail);
                }
            }
        });
    }
}
