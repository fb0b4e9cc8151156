/*
 * Tops up the account balance through MLPayManager. initViews binds the amount field and a list of
 * payment channels backed by payChannelAdapter, and submitPay reads its selected channel.
 * submitPay builds an MLPayParam from the subject, a bill number taken from the current time in
 * milliseconds, the fee in hundredths and an extras map, and stores it in payParam. Channel 3
 * (WeChat app) and channel 2 (Alipay app) start the background payment at once. Channel 5 (Union
 * app) first goes through a READ_PHONE_STATE check, and onRequestPermissionsResult resumes the
 * payment from the stored payParam.
 */
package com.ixdelin.mobile.module.account.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.ListView;

import com.dalvomex.MLPayManager;
import com.dalvomex.MLPayParam;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.common.adapters.PayChannelAdapter;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;

import java.util.HashMap;
import java.util.Map;

public class FillMoneyActivity extends BaseAccountActivity {
    private ListView payList;

    EditText amountInput;

    PayChannelAdapter payChannelAdapter;


    /**
     * Kept in a field so the permission result can start the same payment later; submitPay must
     * set it before that callback runs.
     */
    private MLPayParam payParam;

    private void initUi() {
        initToolbar();
        initViews();
    }

    private void startPay(MLPayParam durianPayParam) {
        MLPayManager.doPayInBackground(this, durianPayParam, new PayCallback(this));
    }

    private void initViews() {
        amountInput = findViewById(IdResources.fill_money_edit);
        payList = findViewById(IdResources.pay_list_view);
        payList.setAdapter(new PayChannelAdapter(this));
        payChannelAdapter = new PayChannelAdapter(this);
        // The list ends up on the adapter held in payChannelAdapter, which is the one whose
        // selection submitPay reads.
        payList.setAdapter(payChannelAdapter);
        initListeners();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_fill_money_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new FillMoneyBackListener(this));
    }

    private void initListeners() {
        payList.setOnItemClickListener(new PayItemClickListener(this));
        amountInput.setOnEditorActionListener(new EditorActionListener(this));
        amountInput.addTextChangedListener(new FillAmountTextWatcher(this));
        findViewById(IdResources.fill_money_confirm).setOnClickListener(new FillConfirmClickListener(this));
    }

    final void submitPay() {
        // Display units are converted to int hundredths, rounded. For example, "12.5" becomes 1250
        // and "0.29" becomes 29.
        final int amount = (int) Math.round(Double.valueOf(amountInput.getText().toString()) * 100);
        final String outTradeId = String.valueOf(System.currentTimeMillis());
        final String userId = LoginSessionManager.getInstance().getUserId(this);

        final Map<String, Object> customInfo = new HashMap<>();
        customInfo.put("appid", getString(StringResourceIds.app_id));
        customInfo.put("orderType", 10);
        // The session user id must be a decimal integer string, or parseInt throws before the
        // payment is built.
        customInfo.put("userId", Integer.parseInt(userId));

        payParam = new MLPayParam();
        payParam.setSubject(getString(StringResourceIds.activity_fill_money_order_subject));
        payParam.setBillNum(outTradeId);
        payParam.setTotalFee(amount);
        payParam.setExtras(customInfo);
        // A channel other than 3, 2 or 5 leaves the parameters built but starts no payment.
        if (payChannelAdapter.getSelectedChannel() == 3) {
            payParam.setChannel(MLPayParam.Channel.WECHAT_APP);
            startPay(payParam);
        } else if (payChannelAdapter.getSelectedChannel() == 2) {

            payParam.setChannel(MLPayParam.Channel.ALIPAY_APP);  // 支付宝支付
            startPay(payParam);
        } else if (payChannelAdapter.getSelectedChannel() == 5) {
            payParam.setChannel(MLPayParam.Channel.UNION_APP);     // 银联支付
            checkPhonePermission();
        }
    }

    /**
     * If the permission is granted, payment starts at once. Otherwise the permission is requested
     * with code 10, after a toast when a rationale should be shown, and the flow resumes in
     * onRequestPermissionsResult.
     */
    private void checkPhonePermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_PHONE_STATE)) {
                Logger.showToast(this, StringResourceIds.activity_pay_permission_required);
            }
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    10);
        } else {
            startPay(payParam);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_fill_money);
        initUi();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10: {
                // An empty result array, as happens when the request is cancelled, counts as a
                // denial and shows the toast.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startPay(payParam);
                } else {
                    Logger.showToast(this, StringResourceIds.activity_pay_permission_required);
                }
            }
            break;
        }
    }
}
