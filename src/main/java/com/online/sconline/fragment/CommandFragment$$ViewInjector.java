/*
 * Binds the fragment's expandable list. inject looks up the required view by id in the source and
 * casts it into mExListView, and reset sets that field back to null.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class CommandFragment$$ViewInjector<T extends com.online.sconline.fragment.CommandFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.exlistview_command_fragment, "field 'mExListView'");
    target.mExListView = finder.castView(view, R.id.exlistview_command_fragment, "field 'mExListView'");
  }

  @Override public void reset(T target) {
    target.mExListView = null;
  }
}
