/*
 * Shows the signature passed in by the caller in an editable field; the toolbar's back arrow and
 * the send button are each handled by a listener class that is given this activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;

/**
 * Edits the signature handed in as INTENT_KEY_SIGNATURE; confirm returns it under the same key.
 */
public class SignatureActivity extends BaseAccountActivity {

    EditText signatureInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_signature);
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_signature_title);
        setSupportActionBar(toolbar);
        // Must follow setSupportActionBar, which makes getSupportActionBar return an action bar
        // backed by this toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SignatureCancelClickListener(this));

        signatureInput = findViewById(IdResources.signature);
        // With no extra, getStringExtra gives null and setText shows an empty field.
        signatureInput.setText(getIntent().getStringExtra("INTENT_KEY_SIGNATURE"));
        findViewById(IdResources.send).setOnClickListener(new SignatureConfirmClickListener(this));
    }
}
