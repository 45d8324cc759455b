/*
 * Binds the history fragment's six layout views into its fields and routes clicks on the two
 * map-type buttons to action_shownormalmap and action_showsatellite, while reset sets the same
 * fields back to null.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class Module_History_Fragment$$ViewInjector<T extends com.online.sconline.activities.Module_History_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tab_map_mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.tab_map_mapview, "field 'mapview'");
    view = finder.findRequiredView(source, R.id.tab_map_normalbtn, "field 'normalbtn' and method 'action_shownormalmap'");
    target.normalbtn = finder.castView(view, R.id.tab_map_normalbtn, "field 'normalbtn'");
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // rapid double tap calls the fragment method once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.action_shownormalmap(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_map_satellitebtn, "field 'satellitebtn' and method 'action_showsatellite'");
    target.satellitebtn = finder.castView(view, R.id.tab_map_satellitebtn, "field 'satellitebtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.action_showsatellite(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
    target.showdatetime_group = finder.castView(view, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
    view = finder.findRequiredView(source, R.id.tab_map_starttime, "field 'starttimetxt'");
    target.starttimetxt = finder.castView(view, R.id.tab_map_starttime, "field 'starttimetxt'");
    view = finder.findRequiredView(source, R.id.tab_map_endtime, "field 'endtimetxt'");
    target.endtimetxt = finder.castView(view, R.id.tab_map_endtime, "field 'endtimetxt'");
  }

  /**
   * Nulls every view field that inject set, so the fragment keeps no view references after reset;
   * the click listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.mapview = null;
    target.normalbtn = null;
    target.satellitebtn = null;
    target.showdatetime_group = null;
    target.starttimetxt = null;
    target.endtimetxt = null;
  }
}
