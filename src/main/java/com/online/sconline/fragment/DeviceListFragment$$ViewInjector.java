/*
 * Binds the fragment's expandable list view from the layout id exlistview_devicelist_fragment,
 * failing when the view is absent, and clears the reference again on reset.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class DeviceListFragment$$ViewInjector<T extends DeviceListFragment> implements ButterKnife.Injector<T> {
	@Override public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.exlistview_devicelist_fragment, "field 'mExListView'");
		target.mExListView = finder.castView(view, R.id.exlistview_devicelist_fragment, "field 'mExListView'");
	}

	/**
	 * Dropping the reference lets the view hierarchy be released while the fragment object lives
	 * on.
	 */
	@Override public void reset(T target) {
		target.mExListView = null;
	}
}
