/*
 * Builds the rows of the payment channel list once, in the constructor, from three integer
 * switches, in the order Alipay, WeChat Pay, UnionPay. getView draws each row and marks the row at
 * selectedPosition with the selected icon. The hosting screen moves that mark through
 * setSelectedPosition and reads the chosen code through getSelectedChannel.
 */
package com.ixdelin.mobile.module.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.R;
import com.ixdelin.mobile.module.common.DrawableResources;
import com.ixdelin.mobile.module.common.IntegerResources;
import com.ixdelin.mobile.module.common.StringResources;

import java.util.ArrayList;
import java.util.List;

/**
 * The payment channels the app supports (integers pay_support_*), one row each, the first one
 * selected. Channel codes: 2 Alipay, 3 WeChat Pay, 5 UnionPay.
 */
public class PayChannelAdapter extends BaseAdapter {

    private Context context;
    /**
     * Each entry holds the channel code, the icon drawable and the title string, in that order.
     */
    private List<int[]> channels = new ArrayList<>();
    /**
     * Starts at 0, so the first supported channel stays chosen until the user taps another row.
     */
    private int selectedPosition;

    public PayChannelAdapter(Context context) {
        this.context = context;
        // Only a value of exactly 1 enables a channel; any other value leaves it out of the list.
        if (context.getResources().getInteger(IntegerResources.pay_support_alipay) == 1) {
            channels.add(new int[]{2, DrawableResources.ic_pay_with_alipay, StringResources.alipay_pay_type});
        }
        if (context.getResources().getInteger(IntegerResources.pay_support_wechat) == 1) {
            channels.add(new int[]{3, DrawableResources.ic_pay_with_wechat, StringResources.wechat_pay_type});
        }
        if (context.getResources().getInteger(IntegerResources.pay_support_unionpay) == 1) {
            channels.add(new int[]{5, DrawableResources.ic_pay_with_unionpay, StringResources.union_pay_type});
        }
    }

    /**
     * The code of the selected channel; 0 when the app supports none.
     */
    public int getSelectedChannel() {
        // Returns the code of the row at selectedPosition. For example, with Alipay off and WeChat
        // Pay and UnionPay on, row 0 is WeChat Pay and the result is 3.
        return channels.isEmpty() ? 0 : channels.get(selectedPosition)[0];
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws the rows so the selected mark moves to the new position.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public Object getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mcommon_item_pay_channel, parent, false);
        }
        int[] channel = channels.get(position);
        ((ImageView) convertView.findViewById(R.id.pay_type_icon)).setImageResource(channel[1]);
        ((TextView) convertView.findViewById(R.id.pay_type_text)).setText(channel[2]);
        ((ImageView) convertView.findViewById(R.id.pay_type_select)).setImageResource(
                position == selectedPosition ? DrawableResources.ic_pay_selected : DrawableResources.ic_pay_normal);
        return convertView;
    }
}
