/*
 * Binds StreetSpotFragment's panorama view to its mPanoView field when ButterKnife injects the
 * fragment, and clears that field again on reset.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.online.sconline.R;

public class StreetSpotFragment$$ViewInjector<T extends StreetSpotFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required, so injection throws if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.panorama_view_street_spot_fragment, "field 'mPanoView'");
    target.mPanoView = finder.castView(view, R.id.panorama_view_street_spot_fragment, "field 'mPanoView'");
  }

  @Override public void reset(T target) {
    target.mPanoView = null;
  }
}
