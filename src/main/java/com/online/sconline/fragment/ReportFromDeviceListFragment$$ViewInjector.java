/*
 * Binds the fragment's expandable list view by resource id and fails if it is missing. reset
 * clears the field again.
 */
package com.online.sconline.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class ReportFromDeviceListFragment$$ViewInjector<T extends ReportFromDeviceListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exlistview_devicelist_fragment, "field 'mExListView'");
    target.mExListView = finder.castView(view, R.id.exlistview_devicelist_fragment, "field 'mExListView'");
  }

  @Override public void reset(T target) {
    target.mExListView = null;
  }
}
