/*
 * Binds the five view fields of a TrackFragment to views in its layout and clears them again.
 * inject looks up each view by resource id with findRequiredView, then castView converts it to the
 * field's declared type. The quoted field name goes along as the description ButterKnife uses in
 * its error if a lookup or cast fails. reset sets the same five fields back to null, so they must
 * not be used after it until inject runs again.
 */
package com.online.sconline.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.online.sconline.R;

/**
 * T is bounded by TrackFragment so the writes below compile against its package-private view
 * fields.
 */
public class TrackFragment$$ViewInjector<T extends com.online.sconline.fragment.TrackFragment> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup; each castView consumes it before the next find
        // overwrites it.
        View view;
        view = finder.findRequiredView(source, R.id.btn_fragment_track_normal, "field 'mBtnMapTypeNormal'");
        target.mBtnMapTypeNormal = finder.castView(view, R.id.btn_fragment_track_normal, "field 'mBtnMapTypeNormal'");
        view = finder.findRequiredView(source, R.id.btn_fragment_track_satellite, "field 'mBtnMapTypeSatellite'");
        target.mBtnMapTypeSatellite = finder.castView(view, R.id.btn_fragment_track_satellite, "field 'mBtnMapTypeSatellite'");
        view = finder.findRequiredView(source, R.id.mapview__fragment_track, "field 'mMapView'");
        target.mMapView = finder.castView(view, R.id.mapview__fragment_track, "field 'mMapView'");
        view = finder.findRequiredView(source, R.id.seekbar_fragment_track, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.seekbar_fragment_track, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.cbbox_track, "field 'mCboxPlay'");
        target.mCboxPlay = finder.castView(view, R.id.cbbox_track, "field 'mCboxPlay'");
    }

    @Override
    public void reset(T target)
    {
        target.mBtnMapTypeNormal = null;
        target.mBtnMapTypeSatellite = null;
        target.mMapView = null;
        target.mSeekBar = null;
        target.mCboxPlay = null;
    }
}
