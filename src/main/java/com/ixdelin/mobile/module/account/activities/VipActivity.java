package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;

/**
 * The member's VIP code from the server, drawn as a bar code and a QR code. A new code is asked for
 * a minute after each one arrives, and at once from the notice below the codes.
 */
public class VipActivity extends BaseAccountActivity {

    ImageView barCodeView;

    ImageView qrCodeView;

    View loadingView;

    /**
     * Set by the first of the two drawing tasks to finish; the second then hides loadingView.
     */
    boolean qrLoaded;

    String code;

    private VipCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_vip);
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_vip);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new VipBackClickListener(this));

        barCodeView = findViewById(IdResources.vip_line_code_view);
        qrCodeView = findViewById(IdResources.vip_qr_code_view);
        loadingView = findViewById(IdResources.vip_progress_bar);
        findViewById(IdResources.vip_notice).setOnClickListener(new VipRefreshClickListener(this));
        refreshCode();
    }

    final void refreshCode() {
        if (timer != null) {
            timer.cancel();
        }
        AccountManager.getInstance().getCode(LoginSessionManager.getInstance().getUserId(this), new VipCodeCallback(this));
    }

    final void updateQrCodes() {
        qrLoaded = false;
        new VipBarCodeTask(this).execute(code);
        new VipQrCodeTask(this).execute(code);
        timer = new VipCountDownTimer(this, 60 * 1000, 1000);
        timer.start();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
