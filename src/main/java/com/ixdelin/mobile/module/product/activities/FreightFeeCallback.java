/*
 * Handles the freight fee reply started by FreightAddressClickListener. It parses the raw body as
 * JSON and shows the fee in the detail activity's delivery text.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ApiCallback;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

class FreightFeeCallback implements ApiCallback<ResponseBody> {

    final FreightAddressClickListener parent;

    FreightFeeCallback(FreightAddressClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        try {
            JSONObject jsonObject = new JSONObject(new String(responseBody.bytes()));
            Logger.log("calcFee jsonObject : " + jsonObject);
            // optInt gives 0 when "fee" is missing or not a number. The value is divided by 100
            // for display, so 1250 is formatted as 12.5.
            int fee = jsonObject.optInt("fee");
            parent.activity.deliverMoneyText.setText(String.format(parent.activity.getString(R.string.activity_product_detail_deliver_fee), fee / 100f));
            DensityUtil.applyStyle(parent.activity.deliverMoneyText);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Throwable e) {

    }

}
