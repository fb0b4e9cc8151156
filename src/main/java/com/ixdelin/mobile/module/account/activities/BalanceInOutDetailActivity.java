/*
 * Shows one balance transaction that arrives in the intent as a serialized BalanceDetail: its type
 * label, amount, payment channel, time, order number and remaining balance, followed by a
 * three-step withdrawal progress track. onCreate sets the layout, then runs toolbar setup, view
 * binding and showDetail in that order; bindViews also reads the BalanceDetail, so showDetail
 * depends on it running first. The track is driven by the detail's list of audit entries, read in
 * order: the first entry is the request, and the second and third are later status changes whose
 * type codes setStatusText turns into labels.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvomex.MLIapTransaction;
import com.dalvomex.utils.MLUtils;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.account.models.BalanceOutDetail;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BalanceInOutDetailActivity extends BaseAccountActivity {

    private BalanceDetail balanceDetail;
    private TextView moneyTitleView;
    private TextView moneyView;
    private TextView typeView;
    private View channelArea;
    private TextView channelView;
    private TextView timeView;
    private TextView orderNoView;
    private TextView remainMoneyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_balance_in_out_detail);

        setupViews();
    }

    private void setupViews() {
        initToolbar();
        bindViews();
        showDetail();
    }

    private void bindViews() {
        // The starting intent must carry this extra, because showDetail calls getters on
        // balanceDetail without a null check.
        balanceDetail = (BalanceDetail) getIntent().getSerializableExtra("intent_key_balance_detail_key");
        moneyTitleView = (TextView) findViewById(IdResources.balance_detail_money_title);
        moneyView = (TextView) findViewById(IdResources.balance_detail_money);
        typeView = (TextView) findViewById(IdResources.balance_detail_type);
        channelArea = findViewById(IdResources.balance_detail_channel_area);
        channelView = (TextView) findViewById(IdResources.balance_detail_channel);
        timeView = (TextView) findViewById(IdResources.balance_detail_time);
        orderNoView = (TextView) findViewById(IdResources.balance_detail_order_no);
        remainMoneyView = (TextView) findViewById(IdResources.balance_detail_remain_money);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_balance_detail_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new BalanceDetailToolbarListener(this));
    }

    private void showDetail() {
        // Use type codes 01 to 05 choose the label. Any other code leaves typeString empty, so the
        // title pattern is filled with an empty string and the type row is blank.
        String typeString = "";
        if (balanceDetail.getUseType().equals("01")) {
            typeString = getString(StringResourceIds.activity_balance_detail_balance_in);
        } else if (balanceDetail.getUseType().equals("02")) {
            typeString = getString(StringResourceIds.activity_balance_detail_balance_out);
        } else if (balanceDetail.getUseType().equals("03")) {
            typeString = getString(StringResourceIds.activity_balance_detail_integral_in);
        } else if (balanceDetail.getUseType().equals("04")) {
            typeString = getString(StringResourceIds.activity_balance_detail_purchase_out);
        } else if (balanceDetail.getUseType().equals("05")) {
            typeString = getString(StringResourceIds.activity_balance_detail_refund);
        }
        moneyTitleView.setText(String.format(getString(StringResourceIds.activity_balance_detail_money_title), typeString));

        // Amounts are stored in hundredths: a use balance of 12345 shows as 123.45, and 5 shows as
        // 0.05.
        moneyView.setText(String.format("%1$.2f", balanceDetail.getUseBalance() / 100.0));

        typeView.setText(typeString);

        // A null or empty channel hides the whole channel row. Otherwise, the three Alipay sources
        // share one label, the three WeChat sources share another and the three UnionPay sources a
        // third, and any other source gets the "other" label.
        if (TextUtils.isEmpty(balanceDetail.getChannelType())) {
            channelArea.setVisibility(View.GONE);
        } else {
            channelArea.setVisibility(View.VISIBLE);
            String channelType = balanceDetail.getChannelType();
            if (channelType.equals(MLIapTransaction.PaySource.ALIPAY.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_alipay));
            } else if (channelType.equals(MLIapTransaction.PaySource.ALIPAY_APP.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_alipay));
            } else if (channelType.equals(MLIapTransaction.PaySource.ALIPAY_WEB.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_alipay));
            } else if (channelType.equals(MLIapTransaction.PaySource.WECHAT.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_wechat));
            } else if (channelType.equals(MLIapTransaction.PaySource.WECHAT_APP.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_wechat));
            } else if (channelType.equals(MLIapTransaction.PaySource.WECHAT_WEB.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_wechat));
            } else if (channelType.equals(MLIapTransaction.PaySource.UNIPAY.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_union));
            } else if (channelType.equals(MLIapTransaction.PaySource.UNIPAY_APP.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_union));
            } else if (channelType.equals(MLIapTransaction.PaySource.UNIPAY_WEB.get())) {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_union));
            } else {
                channelView.setText(getString(StringResourceIds.activity_balance_detail_other));
            }
        }

        // createdAt is treated as epoch milliseconds and is shown in the device's default time
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        timeView.setText(format.format(new Date(balanceDetail.getCreatedAt())));
        orderNoView.setText(balanceDetail.getAccountOrderNumber());
        // The remaining balance uses the same hundredths conversion as the amount above.
        remainMoneyView.setText(String.format("%1$.2f", balanceDetail.getSurplusBalance() / 100.0));

        showBalanceOutProgress();
    }

    private void showBalanceOutProgress() {
        // All step views are looked up on every call, whether or not the progress area ends up
        // visible.
        View balanceOutArea = findViewById(IdResources.balance_detail_balance_out_area);
        TextView time1 = (TextView) findViewById(IdResources.balance_detail_balance_out_time1);
        TextView time2 = (TextView) findViewById(IdResources.balance_detail_balance_out_time2);
        TextView time3 = (TextView) findViewById(IdResources.balance_detail_balance_out_time3);
        View state1 = findViewById(IdResources.balance_detail_balance_out_state1);
        View state2 = findViewById(IdResources.balance_detail_balance_out_state2);
        View state3 = findViewById(IdResources.balance_detail_balance_out_state3);
        TextView title2 = (TextView) findViewById(IdResources.balance_detail_balance_out_title2);
        TextView title3 = (TextView) findViewById(IdResources.balance_detail_balance_out_title3);
        View line2 = findViewById(IdResources.balance_detail_balance_out_line2);
        View line3 = findViewById(IdResources.balance_detail_balance_out_line3);

        // A null or empty audit list leaves the progress area as the layout sets it; the code
        // makes it visible only for a non-empty list.
        ArrayList<BalanceOutDetail> balanceOutDetailList = balanceDetail.getAmaMemberAuditCash();
        if (balanceOutDetailList != null && balanceOutDetailList.size() > 0) {
            balanceOutArea.setVisibility(View.VISIBLE);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // Resolved once and used for completed titles and lines; the dot tints look the same
            // color up again each time.
            int colorInt = getResources().getColor(R.color.color_primary);
        if (balanceOutDetailList.size() < 2) {
            // Only the request exists yet: show the expected times of the next two steps
            Date startTime = MLUtils.stringToDate(balanceOutDetailList.get(0).getCreatedAt());
            time1.setText(format.format(startTime));
            // One day is 24*60*60*1000 = 86,400,000 ms, and twice that is 172,800,000, both within
            // int range. A request created at 10:00 shows step two as expected at 10:00 the next
            // day and step three a day after that.
            time2.setText(String.format(getString(StringResourceIds.activity_balance_detail_balance_time), format.format(new Date(startTime.getTime() + 24 * 60 * 60 * 1000))));
            time3.setText(String.format(getString(StringResourceIds.activity_balance_detail_balance_time), format.format(new Date(startTime.getTime() + 24 * 60 * 60 * 1000 * 2))));
            // Only the first step's dot is tinted here; steps two and three keep their layout
            // styling.
            state1.getBackground().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
        } else if (balanceOutDetailList.size() < 3) {
            time1.setText(format.format(MLUtils.stringToDate(balanceOutDetailList.get(0).getCreatedAt())));

            // Completed steps swap their dot to the completed drawable before the tint is applied
            // at the end of the branch, so the filter lands on the new background.
            state2.setBackgroundResource(R.drawable.ic_payment_completed);
            title2.setTextColor(colorInt);
            setStatusText(balanceOutDetailList.get(1), title2);
            line2.setBackgroundColor(colorInt);

            // Parsed with MLUtils.stringToDate because audit createdAt values are strings, unlike
            // the numeric createdAt of the detail itself.
            Date statusTime = MLUtils.stringToDate(balanceOutDetailList.get(1).getCreatedAt());
            time2.setText(format.format(statusTime));

            // Type 3 is the failed status in setStatusText, so step three's title switches to the
            // fail-success text while that step is still pending.
            if (balanceOutDetailList.get(1).getType() == 3) {
                title3.setText(StringResourceIds.activity_balance_detail_balance_fail_success);
            }
            time3.setText(String.format(getString(StringResourceIds.activity_balance_detail_balance_time), format.format(new Date(statusTime.getTime() + 24 * 60 * 60 * 1000))));
            state1.getBackground().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
            state2.getBackground().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
        } else {
            time1.setText(format.format(MLUtils.stringToDate(balanceOutDetailList.get(0).getCreatedAt())));

            state2.setBackgroundResource(R.drawable.ic_payment_completed);
            title2.setTextColor(colorInt);
            line2.setBackgroundColor(colorInt);
            setStatusText(balanceOutDetailList.get(1), title2);
            time2.setText(format.format(MLUtils.stringToDate(balanceOutDetailList.get(1).getCreatedAt())));

            state3.setBackgroundResource(R.drawable.ic_payment_completed);
            title3.setTextColor(colorInt);
            line3.setBackgroundColor(colorInt);
            setStatusText(balanceOutDetailList.get(2), title3);
            time3.setText(format.format(MLUtils.stringToDate(balanceOutDetailList.get(2).getCreatedAt())));

            state1.getBackground().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
            state2.getBackground().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
            state3.getBackground().setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
        }
    }
    }

    /**
     * Maps a status type to its label: 1 wait, 2 pass, 3 fail, 4 pass success, 5 fail success. Any
     * other type leaves the view's text unchanged.
     */
    private void setStatusText(BalanceOutDetail item, TextView view) {
        switch (item.getType()) {
            case 1:
                view.setText(StringResourceIds.activity_balance_detail_balance_wait);
                break;
            case 2:
                view.setText(StringResourceIds.activity_balance_detail_balance_pass);
                break;
            case 3:
                view.setText(StringResourceIds.activity_balance_detail_balance_fail);
                // For a failure that has a reason, the reason goes into a separate reason view
                // found by id, not into the title view passed in.
                if (!TextUtils.isEmpty(item.getReason())) {
                    ((TextView) findViewById(IdResources.balance_detail_failed_reason))
                            .setText(String.format(getString(StringResourceIds.activity_balance_detail_balance_reason),
                                    item.getReason()));
                }
                break;
            case 4:
                view.setText(StringResourceIds.activity_balance_detail_balance_pass_success);
                break;
            case 5:
                view.setText(StringResourceIds.activity_balance_detail_balance_fail_success);
                break;
        }
    }
}
