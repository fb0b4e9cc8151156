/*
 * Builds a label and a zone code from the province, city and district chosen on the address wheels
 * of the product detail screen. It then asks ProductService for the freight fee of one unit of the
 * shown product. The reply goes to FreightFeeCallback, which writes the fee back into the same
 * activity. The dialog closes as soon as the request starts, without waiting for the answer.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Dialog;
import android.view.View;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.FreightPost;

import java.util.ArrayList;
import java.util.List;

class FreightAddressClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    final Dialog dialog;

    FreightAddressClickListener(ProductDetailActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A part that equals an earlier one is dropped, so province "A", city "A" and district "B"
        // give "A-B".
        String selectedAddress = activity.provinceName;
        if (!activity.cityName.equals(activity.provinceName)) {
            selectedAddress = selectedAddress + "-" + activity.cityName;
        }
        if (!activity.districtName.equals(activity.cityName) && !activity.districtName.equals(activity.provinceName)) {
            selectedAddress = selectedAddress + "-" + activity.districtName;
        }
        activity.addressLabel.setText(R.string.mproduct_activity_detail_address_choose_label);
        activity.deliverHintText.setVisibility(View.VISIBLE);
        activity.addressText.setText(selectedAddress);
        // Integer.valueOf throws NumberFormatException if the code is not numeric text.
        activity.zoneCode = Integer.valueOf(activity.districts.get(activity.districtWheel.getCurrentItem()).code);
        // For the last three provinces the zone code is the province's own code
        if (activity.provinceWheel.getCurrentItem() + 3 >= activity.provinces.size()) {
            // With 34 provinces, item 31 gives 31 + 3 >= 34, so the province code replaces the
            // district code set just above.
            activity.zoneCode = Integer.valueOf(activity.provinces.get(activity.provinceWheel.getCurrentItem()).code);
        }
        FreightPost data = new FreightPost();
        data.setExpress(0);
        data.setZoneCode(activity.zoneCode);
        FreightPost.Item item = new FreightPost.Item();
        item.setCount(1);
        item.setProductId(activity.product.getId());
        List<FreightPost.Item> items = new ArrayList<>();
        items.add(item);
        data.setItems(items);
        ProductService.getInstance().calcFee(data, new FreightFeeCallback(this));
        dialog.dismiss();
    }

}
