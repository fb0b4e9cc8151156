package com.dalvomex.utils;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * <p>
 * Observer submit observable for view selected
 * <p>
 */
public class ViewSelectedObserver {

	/** the views been observed */
	private Set<View> views = new HashSet<View>();

	/**
	 * notify selected to all views been observed
	 * 
	 * @param view the view to mark as selected
	 */
	public void notifySelected(View view) {
		// Selects exactly the given view and deselects every other one. If the view is not
		// registered, all views end up deselected.
		for (View v : views) {
			if (v == view) {
				v.setSelected(true);
			} else {
				v.setSelected(false);
			}
		}
	}

	public void register(View view) {
		// Backed by a Set, so registering the same view twice has no effect.
		views.add(view);
	}

	public void unRegisterAll() {
		views.clear();
	}
}
