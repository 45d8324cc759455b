/*
 * Binds three views of an AllLocationFragment from its layout and later releases them. inject
 * looks up each id in the source, fails if one is missing, and casts it to the field's type; reset
 * sets the same fields back to null so the views can be freed.
 */
package com.online.sconline.fragment;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.online.sconline.R;

public class AllLocationFragment$$ViewInjector<T extends AllLocationFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted field name is the description used in the error raised when the id is absent
        // or the cast fails.
        view = finder.findRequiredView(source, R.id.bmapView_all_location_fragment, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.bmapView_all_location_fragment, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.btn_all_location_fragment_normal, "field 'mBtnMapTypeNormal'");
        target.mBtnMapTypeNormal = finder.castView(view, R.id.btn_all_location_fragment_normal, "field 'mBtnMapTypeNormal'");
        view = finder.findRequiredView(source, R.id.btn_all_location_fragment_satellite, "field 'mBtnMapTypeSatellite'");
        target.mBtnMapTypeSatellite = finder.castView(view, R.id.btn_all_location_fragment_satellite, "field 'mBtnMapTypeSatellite'");
    }

    @Override
    public void reset(T target) {
        target.mMapView = null;
        target.mBtnMapTypeNormal = null;
        target.mBtnMapTypeSatellite = null;
    }
}
