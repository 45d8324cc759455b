/*
 * Fills MainActivity's view fields from a layout source through a ButterKnife finder, after the
 * superclass injector has bound the inherited views, and reset clears the same fields again.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class MainActivity$$ViewInjector<T extends com.online.sconline.activities.MainActivity> extends com.online.sconline.activities.BaseNavigationActivity$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so that the base activity's views are bound before this class's own views.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_main_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.activity_main_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.activity_main_index, "field 'indexButton'");
    target.indexButton = finder.castView(view, R.id.activity_main_index, "field 'indexButton'");
    // The list reuses the activity_main_index view, so indexButton and the first list element are
    // the same RadioButton, and the list order matches MainType.
    target.bottomButtons = ButterKnife.Finder.listOf(
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.activity_main_index, "field 'bottomButtons'"),
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.activity_main_carlists, "field 'bottomButtons'"),
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.activity_main_map, "field 'bottomButtons'"),
        finder.<android.widget.RadioButton>findRequiredView(source, R.id.activity_main_mydata, "field 'bottomButtons'")
    );
  }

  /**
   * Nulls only the three fields this class set, after the superclass has cleared its own.
   */
  @Override public void reset(T target) {
    super.reset(target);

    target.radioGroup = null;
    target.indexButton = null;
    target.bottomButtons = null;
  }
}
