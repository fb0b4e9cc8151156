/*
 * Hosts the album picker and relays a chosen image into the drawing screen, then returns the
 * drawing result to whoever started this activity.
 */
package com.dalvomex;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dalvomex.utils.ResourcesUtils;

public class MLAlbumActivity extends MLSingleFragmentActivity implements MLAlbumFragment.SelectBitmapCallback {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for request code 100, the drawing screen, is passed back and
        // ends this activity. A cancelled drawing leaves the album open.
        if (resultCode == RESULT_OK && requestCode == 100) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected Fragment createFragment() {
        return new MLAlbumFragment();
    }

    @Override
    public void onBitmapSelected(String path) {
        // The activity's own intent is reused, so its existing extras go to the drawing screen
        // along with the new "path" extra.
        Intent intent = getIntent();
        intent.setClass(this, MLDrawingActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 100);
        // The custom slide and fade animation must be applied right after startActivityForResult
        // to affect this transition.
        overridePendingTransition(ResourcesUtils.anim("ml_hc_slide_in_bottom"), ResourcesUtils.anim("ml_hc_fade_out"));
    }
}
