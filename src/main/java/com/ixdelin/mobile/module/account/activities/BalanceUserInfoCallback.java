/*
 * The member as the server now holds it, merged into the session member; the balance is then
 * shown again from there.
 */
package com.ixdelin.mobile.module.account.activities;

import okhttp3.ResponseBody;

class BalanceUserInfoCallback extends UserInfoCallback {
    final MyBalanceActivity balanceActivity;

    BalanceUserInfoCallback(MyBalanceActivity activity) {
        super(activity);
        this.balanceActivity = activity;
    }

    @Override
    public void onSuccess(ResponseBody responseBody) {
        super.onSuccess(responseBody);
        balanceActivity.refreshBalance();
    }
}
