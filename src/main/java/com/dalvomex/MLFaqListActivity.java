/*
 * Hosts the FAQ section list and handles its two callbacks, starting the question list for a
 * chosen section id or the query-result screen for a submitted search.
 */
package com.dalvomex;

import android.content.Intent;
import android.support.v4.app.Fragment;

public class MLFaqListActivity extends MLSingleFragmentActivity implements MLFaqListFragment.FaqSelectedCallback,
		MLFaqListFragment.QuerySubmitCallback {

	@Override
	protected Fragment createFragment() {
		return new MLFaqListFragment();
	}

	@Override
	public void onFaqSelected(String id) {
		Intent intent = new Intent();
		// The key "sectionId" must match the key that MLQuestionQueryResultActivity reads.
		intent.putExtra("sectionId", id);
		intent.setClass(this, MLQuestionQueryResultActivity.class); 
		startActivity(intent);
	}

	@Override
	public void onQuerySubmit(String query) {
		Intent intent = new Intent();
		intent.setClass(this, MLQuestionQueryResultActivity.class);
		// Passed under "query" for the result activity to read.
		intent.putExtra("query", query); 
		startActivity(intent);
	} 
}
