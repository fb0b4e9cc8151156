/*
 * Opens the common AddressActivity with plain startActivity and no extras, so no activity result
 * comes back to this screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.activities.AddressActivity;

class AddressOpenClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    AddressOpenClickListener(UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddressActivity.class);
        activity.startActivity(intent);
    }
}
