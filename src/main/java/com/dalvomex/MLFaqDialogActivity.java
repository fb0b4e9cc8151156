/*
 * Opened through a "lasfaq" link, it shows an empty placeholder, loads the FAQ item named in the
 * link and then shows the item's detail fragment.
 */
package com.dalvomex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvomex.exception.MLException;
import com.dalvomex.utils.ResourcesUtils;

public class MLFaqDialogActivity extends MLSingleFragmentActivity {
	MLFaqItem item;

	/**
	 * Pieces of the link split on "/"; createFragment treats null as "no item requested".
	 */
	private String[] linkParts;

	@Override
	protected Fragment createFragment() {
		String title = null;
		String content;
		if (linkParts != null) {
			title = item.getTitle();
			content = item.getContent();
		} else {
			content = ResourcesUtils.str("ml_hc_errMsg_faq_not_exist");
		}
		return MLQuestionDetailFragment.newInstance(title, content, item.getUserTemplate(),
				item.getCurrentTemplate(), true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.initContentView(savedInstanceState);
		showFragment(new MLEmptyFragment());
		Intent intent = getIntent();
		if (intent != null && intent.getScheme() != null && intent.getScheme().startsWith("lasfaq")) {
			String link = intent.getDataString();
			// the item id is the third part of "lasfaq://<id>"
			linkParts = link.split("/");
			MLFaqManager.getItem(linkParts[2], new GetCallback<MLFaqItem>() {
				@Override
				public void done(MLFaqItem faqItem, MLException e) {
					// On error the item is left unset and the placeholder stays on screen.
					if (e == null) {
						item = faqItem;
						refreshFragment();
					}
				}
			});
		}
	}
}
