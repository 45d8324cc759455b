/*
 * Binds BaseNavigationActivity's four navigation-bar view fields from the layout by id, and clears
 * them again on reset.
 */
package com.online.sconline.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class BaseNavigationActivity$$ViewInjector<T extends BaseNavigationActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every layout
    // a subclass uses must contain all four ids.
    view = finder.findRequiredView(source, R.id.navigation_bar_container, "field 'mNavigationContainer'");
    // castView converts the found view to the field's declared type.
    target.mNavigationContainer = finder.castView(view, R.id.navigation_bar_container, "field 'mNavigationContainer'");
    view = finder.findRequiredView(source, R.id.navigation_bar_title_group, "field 'mTitleGroup'");
    target.mTitleGroup = finder.castView(view, R.id.navigation_bar_title_group, "field 'mTitleGroup'");
    view = finder.findRequiredView(source, R.id.navigation_bar_title_header, "field 'mTitleHeader'");
    target.mTitleHeader = finder.castView(view, R.id.navigation_bar_title_header, "field 'mTitleHeader'");
    view = finder.findRequiredView(source, R.id.navigation_bar_title_content, "field 'mTitleContent'");
    target.mTitleContent = finder.castView(view, R.id.navigation_bar_title_content, "field 'mTitleContent'");
  }

  /**
   * Nulls the bound fields so the views are no longer held after unbinding.
   */
  @Override public void reset(T target) {
    target.mNavigationContainer = null;
    target.mTitleGroup = null;
    target.mTitleHeader = null;
    target.mTitleContent = null;
  }
}
