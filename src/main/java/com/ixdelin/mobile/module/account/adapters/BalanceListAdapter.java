/*
 * Backs a ListView of balance records. getView reuses or inflates a row, takes the record at that
 * position from the list passed to the constructor, and fills in the title, the signed amount and
 * the time. The amount's sign and the title both come from the record's use type code, and
 * typeName turns that code into a string resource. The list is kept by reference, so getCount and
 * getView read whatever it holds at the moment they are called.
 */
package com.ixdelin.mobile.module.account.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.models.BalanceDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * One row per balance record: its kind, the amount in and out ("+200.00", "-76.55") and when.
 * Amounts are held in hundredths.
 */
public class BalanceListAdapter extends BaseAdapter {

    /**
     * Used only to inflate rows; the list itself is read again on every getCount and getView.
     */
    private final Context context;
    private final List<BalanceDetail> details;

    public BalanceListAdapter(Context context, List<BalanceDetail> details) {
        this.context = context;
        this.details = details;
    }

    @Override
    public int getCount() {
        return details.size();
    }

    @Override
    public Object getItem(int position) {
        return details.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row from the list view is filled again instead of inflating a new one.
        // attachToRoot is false so the list view adds the row itself, while the parent still
        // supplies the layout params.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.maccount_item_balance, parent, false);
        }
        // The amount is in hundredths. A purchase ("04") with 7655 shows as -76.55, and a deposit
        // ("01") with 20000 shows as +200.00. Any code other than 02 and 04, null included, gets a
        // plus sign. The creation time goes to Date(long), which reads it as milliseconds since
        // the epoch, and it is shown in the device's default time zone.
        BalanceDetail detail = details.get(position);
        // Withdrawals ("02") and purchases ("04") take money off the balance.
        boolean out = "02".equals(detail.getUseType()) || "04".equals(detail.getUseType());
        ((TextView) convertView.findViewById(IdResources.title)).setText(typeName(detail.getUseType()));
        ((TextView) convertView.findViewById(IdResources.pay_money))
                .setText(String.format("%1$s%2$.2f", out ? "-" : "+", detail.getUseBalance() / 100.0));
        ((TextView) convertView.findViewById(IdResources.balance_detail_time))
                .setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(detail.getCreatedAt())));
        return convertView;
    }

    /**
     * Maps a use type code to a title string resource. Any code other than 01 to 04, null
     * included, falls through to the refund title.
     */
    private int typeName(String useType) {
        if ("01".equals(useType)) {
            return StringResourceIds.activity_balance_detail_balance_in;
        } else if ("02".equals(useType)) {
            return StringResourceIds.activity_balance_detail_balance_out;
        } else if ("03".equals(useType)) {
            return StringResourceIds.activity_balance_detail_integral_in;
        } else if ("04".equals(useType)) {
            return StringResourceIds.activity_balance_detail_purchase_out;
        }
        return StringResourceIds.activity_balance_detail_refund;
    }
}
