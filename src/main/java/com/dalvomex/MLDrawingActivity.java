package com.dalvomex;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Hosts MLDrawingFragment for the picture at the extra "path"; the drawing sent is written to the
 * help center's files and its name returned as the extra "fileName".
 */
public class MLDrawingActivity extends MLSingleFragmentActivity implements MLDrawingFragment.SendAttachmentCallback {

    @Override
    protected Fragment createFragment() {
        return MLDrawingFragment.newInstance(getIntent().getStringExtra("path"));
    }

    @Override
    public void onAttachmentSend(String name, byte[] data) {
        MLHelpCenter.writeFile(name, data);
        Intent result = new Intent();
        result.putExtra("fileName", name);
        setResult(RESULT_OK, result);
        finish();
    }
}
