/*
 * Binds the four views that ImeiMainFragment shows: the map view, the two map-type buttons and the
 * location text. Each one is looked up by resource id on the given source and written into the
 * fragment's field. A view that is missing makes the lookup fail instead of leaving the field
 * null.
 */
package com.online.sconline.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.online.sconline.R;

public class ImeiMainFragment$$ViewInjector<T extends ImeiMainFragment> implements ButterKnife.Injector<T> {
  /**
   * The fields are assigned directly, so they must stay non-private and in this package. The
   * description string names the field in the error raised for a missing or wrongly typed view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bmapView_imei_main_fragment, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView_imei_main_fragment, "field 'mBmapView'");
    view = finder.findRequiredView(source, R.id.btn_imei_main_fragment_normal, "field 'mBtnMapTypeNormal'");
    target.mBtnMapTypeNormal = finder.castView(view, R.id.btn_imei_main_fragment_normal, "field 'mBtnMapTypeNormal'");
    view = finder.findRequiredView(source, R.id.btn_imei_main_fragment_satellite, "field 'mBtnMapTypeSatellite'");
    target.mBtnMapTypeSatellite = finder.castView(view, R.id.btn_imei_main_fragment_satellite, "field 'mBtnMapTypeSatellite'");
    view = finder.findRequiredView(source, R.id.txt_view_iemi_main_fragment_location, "field 'mTxtvCarLocation'");
    target.mTxtvCarLocation = finder.castView(view, R.id.txt_view_iemi_main_fragment_location, "field 'mTxtvCarLocation'");
  }

  /**
   * Clears the same four fields that inject set, so the fragment no longer holds the old views.
   */
  @Override public void reset(T target) {
    target.mBmapView = null;
    target.mBtnMapTypeNormal = null;
    target.mBtnMapTypeSatellite = null;
    target.mTxtvCarLocation = null;
  }
}
