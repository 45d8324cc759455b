/*
 * Binds MoreActivity's views with ButterKnife after the base navigation views are bound. inject
 * looks up each required view by id, casts it into the activity field, and builds a one-element
 * button list. reset clears the same fields after the base reset.
 */
package com.online.sconline.activities;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class MoreActivity$$ViewInjector<T extends com.online.sconline.activities.MoreActivity> extends com.online.sconline.activities.BaseNavigationActivity$$ViewInjector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    // The base views are bound first, so these lookups run on a target whose inherited fields are
    // already set.
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.activity_more_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.activity_more_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.activity_more_history, "field 'historyButton'");
    target.historyButton = finder.castView(view, R.id.activity_more_history, "field 'historyButton'");
    // BottomButtons holds only the history button, looked up a second time by the same id.
    target.BottomButtons = ButterKnife.Finder.listOf(
        finder.<RadioButton>findRequiredView(source, R.id.activity_more_history, "field 'BottomButtons'")
    );
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.radioGroup = null;
    target.historyButton = null;
    target.BottomButtons = null;
  }
}
