package com.dalvomex;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * Shows one FAQ answer from the extras title, content, userTemplate and currentTemplate.
 */
public class MLQuestionDetailActivity extends MLSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        Intent intent = getIntent();
        return MLQuestionDetailFragment.newInstance(intent.getStringExtra("title"), intent.getStringExtra("content"),
                intent.getStringExtra("userTemplate"), intent.getStringExtra("currentTemplate"), false);
    }
}
