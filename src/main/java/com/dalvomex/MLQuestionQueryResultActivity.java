/*
 * Hosts one question list built from the section id and query extras of the launching intent,
 * sends later search submissions to that same list, and opens the question detail screen when an
 * item is picked.
 */
package com.dalvomex;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class MLQuestionQueryResultActivity extends MLSingleFragmentActivity
        implements MLFaqListFragment.QuerySubmitCallback, MLQuestionListFragment.QuestionSelectedCallback {

    @Override
    protected Fragment createFragment() {
        // Both stay null without an intent; the fragment then makes no request.
        String sectionId = null;
        String query = null;
        Intent intent = getIntent();
        if (null != intent) {
            sectionId = intent.getStringExtra(MLQuestionListFragment.EXTRA_SECTION_ID);
            query = intent.getStringExtra(MLQuestionListFragment.EXTRA_QUERY_STRING);
        }
        return MLQuestionListFragment.newInstance(sectionId, query);
    }

    @Override
    public void onQuerySubmit(String query) {
        // this.fragment holds the fragment from createFragment, so the cast always matches what
        // this activity created.
        MLQuestionListFragment fragment = (MLQuestionListFragment) this.fragment;
        fragment.updateListByQueryString(query);
    }

    @Override
    public void onQuestionSelected(String title, String content, String userTemplate, String currentTemplate) {
        Intent intent = new Intent();
        intent.setClass(this, MLQuestionDetailActivity.class);
        // These extra keys are what the detail screen receives; the four values are passed through
        // unchanged.
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("userTemplate",
                userTemplate);
        intent.putExtra("currentTemplate", currentTemplate);
        startActivity(intent);
    }
}
