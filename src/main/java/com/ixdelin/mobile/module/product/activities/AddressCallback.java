/*
 * Shows the fetched address on the order confirmation screen and hands it to the adapter. On
 * failure it only writes a log line, and whatever address was shown before stays.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.common.api.RequestCallback;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.Logger;

class AddressCallback implements RequestCallback<Address> {

    final OrderConfirmActivity activity;

    AddressCallback(OrderConfirmActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Address address) {
        activity.address = address;
        String zoneCode = String.valueOf(address.getZoneCode());
        // Only a zone code whose string is exactly six characters is looked up in the area
        // database and used as a prefix. A five-digit code, for example, shows just the street.
        if (zoneCode.length() == 6) {
            activity.addressText.setText(activity.dbHelper.getAreaName(activity.database, zoneCode) + "-" + address.getStreet());
        } else {
            activity.addressText.setText(address.getStreet());
        }
        activity.adapter.setAddress(activity.address);
    }

    @Override
    public void onFailure(Throwable throwable) {
        Logger.log("getAddress throwable : " + throwable.getMessage());
    }
}
