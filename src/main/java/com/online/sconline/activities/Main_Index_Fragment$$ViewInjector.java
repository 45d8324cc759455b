/*
 * Binds the two views of Main_Index_Fragment. inject looks up each required id in the source
 * through the Finder, casts the view to the field's type and stores it on the target. reset sets
 * both fields back to null.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

// Generated code from Butter Knife. Do not modify!
public class Main_Index_Fragment$$ViewInjector<T extends Main_Index_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout, and the quoted field name goes into
    // that error message.
    view = finder.findRequiredView(source, R.id.tab_index_pull_container, "field 'pullContainer'");
    target.pullContainer = finder.castView(view, R.id.tab_index_pull_container, "field 'pullContainer'");
    view = finder.findRequiredView(source, R.id.tab_index_chktwebview, "field 'chktwebview'");
    target.chktwebview = finder.castView(view, R.id.tab_index_chktwebview, "field 'chktwebview'");
  }

  @Override public void reset(T target) {
    target.pullContainer = null;
    target.chktwebview = null;
  }
}
