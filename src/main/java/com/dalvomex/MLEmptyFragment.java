/*
 * A list fragment used as a loading placeholder: it styles the divider from resources, hides the
 * list behind the progress indicator and turns off over-scroll where the platform supports it.
 */
package com.dalvomex;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvomex.utils.ResourcesUtils;

public class MLEmptyFragment extends ListFragment {

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		getListView().setDivider(ResourcesUtils.drawable("ml_hc_listview_divider"));
		getListView().setDividerHeight(ResourcesUtils.dimen("ml_hc_listview_divider_height"));
		// setListShown(false) shows the ListFragment's progress indicator in place of the list.
		setListShown(false);
		// setOverScrollMode was added in API 9, which is why the check is "> FROYO" and the method
		// is marked with TargetApi(GINGERBREAD).
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
			getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}
}
