/*
 * Binds Main_Map_Fragment's map view and four buttons from the inflated layout and routes their
 * clicks back to fragment methods. inject looks up each required view by resource id, casts it
 * into the target's field and, for the four buttons, attaches a DebouncingOnClickListener that
 * forwards the click. reset nulls every bound field.
 */
package com.online.sconline.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.online.sconline.R;

public class Main_Map_Fragment$$ViewInjector<T extends Main_Map_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, with the quoted text naming the field, so a
    // layout lacking one of these ids fails here rather than later on a null field.
    view = finder.findRequiredView(source, R.id.tab_map_mapview, "field 'mapview'");
    target.mapview = finder.castView(view, R.id.tab_map_mapview, "field 'mapview'");
    view = finder.findRequiredView(source, R.id.tab_map_myposition, "field 'mypositionbtn' and method 'action_mypostion'");
    target.mypositionbtn = finder.castView(view, R.id.tab_map_myposition, "field 'mypositionbtn'");
    // The debouncing listener ignores a second click arriving before the first has been handled,
    // so a double tap runs the handler once; action_mypostion takes no view, unlike the three
    // handlers below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.action_mypostion();
      }
    });
    view = finder.findRequiredView(source, R.id.tab_map_track, "field 'autotrackcheckbox' and method 'action_track'");
    target.autotrackcheckbox = finder.castView(view, R.id.tab_map_track, "field 'autotrackcheckbox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.action_track(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_map_normalbtn, "field 'normalbtn' and method 'action_shownormalmap'");
    target.normalbtn = finder.castView(view, R.id.tab_map_normalbtn, "field 'normalbtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.action_shownormalmap(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_map_satellitebtn, "field 'satellitebtn' and method 'action_showsatellite'");
    target.satellitebtn = finder.castView(view, R.id.tab_map_satellitebtn, "field 'satellitebtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0) {
        target.action_showsatellite(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.mapview = null;
    target.mypositionbtn = null;
    target.autotrackcheckbox = null;
    target.normalbtn = null;
    target.satellitebtn = null;
  }
}
