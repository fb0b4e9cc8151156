/*
 * Returns the typed signature to the caller with RESULT_OK, then closes the editor screen.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SignatureConfirmClickListener implements View.OnClickListener {
    final SignatureActivity activity;

    SignatureConfirmClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The key matches the one SignatureEditClickListener uses, so the caller reads the text
        // back under the same name.
        intent.putExtra("INTENT_KEY_SIGNATURE", activity.signatureInput.getText().toString());
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
