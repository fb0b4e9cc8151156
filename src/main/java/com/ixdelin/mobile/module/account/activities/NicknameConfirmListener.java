/*
 * Nickname dialog confirm: shows the progress view, copies the typed text onto the activity's user
 * and calls updateUserInfo to save it.
 */
package com.ixdelin.mobile.module.account.activities;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

class NicknameConfirmListener implements DialogInterface.OnClickListener {
    final UserInfoActivity activity;
    final EditText nicknameInput;

    NicknameConfirmListener(UserInfoActivity activity, EditText nicknameInput) {
        this.activity = activity;
        this.nicknameInput = nicknameInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.user.setNickname(nicknameInput.getText().toString());
        // Emptied so the dialog starts blank the next time it opens.
        nicknameInput.setText("");
        activity.updateUserInfo();
    }
}
