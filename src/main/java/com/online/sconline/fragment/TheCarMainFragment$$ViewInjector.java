/*
 * Binds the two map-type buttons and the map view of TheCarMainFragment's layout to its fields
 * during ButterKnife injection, and clears all three on reset. Every lookup is required, so a
 * layout missing any of the three ids makes inject throw. castView casts each found view to the
 * type of its field.
 */
package com.online.sconline.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.online.sconline.R;

public class TheCarMainFragment$$ViewInjector<T extends TheCarMainFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_activity_the_car_main_normal, "field 'mBtnMapTypeNormal'");
    target.mBtnMapTypeNormal = finder.castView(view, R.id.btn_activity_the_car_main_normal, "field 'mBtnMapTypeNormal'");
    view = finder.findRequiredView(source, R.id.btn_activity_the_car_main_satellite, "field 'mBtnMapTypeSatellite'");
    target.mBtnMapTypeSatellite = finder.castView(view, R.id.btn_activity_the_car_main_satellite, "field 'mBtnMapTypeSatellite'");
    view = finder.findRequiredView(source, R.id.b_map_view_activity_the_car_main, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.b_map_view_activity_the_car_main, "field 'mBmapView'");
  }

  /**
   * Only the fragment's references are dropped; the views themselves are left untouched.
   */
  @Override public void reset(T target) {
    target.mBtnMapTypeNormal = null;
    target.mBtnMapTypeSatellite = null;
    target.mBmapView = null;
  }
}
