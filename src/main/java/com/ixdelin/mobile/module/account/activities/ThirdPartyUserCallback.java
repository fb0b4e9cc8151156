/*
 * Retrofit callback that passes a successful, non-empty user-info reply, together with the id and
 * token it was built with, to SignInActivity.thirdPartyLogin, and reports any other outcome
 * through onFailed.
 */
package com.ixdelin.mobile.module.account.activities;

import com.ixdelin.mobile.module.account.models.ThirdPartyUserInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The provider's user info for the account id and token: sign-in goes on with them, or fails.
 */
class ThirdPartyUserCallback<T extends ThirdPartyUserInfo> implements Callback<T> {

    final SignInActivity activity;
    final String id;
    final String token;

    ThirdPartyUserCallback(SignInActivity activity, String id, String token) {
        this.activity = activity;
        this.id = id;
        this.token = token;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // An HTTP success with an empty body is also treated as a failure.
        if (response.isSuccessful() && response.body() != null) {
            activity.thirdPartyLogin(id, token, response.body());
        } else {
            activity.onFailed();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        activity.onFailed();
    }
}
