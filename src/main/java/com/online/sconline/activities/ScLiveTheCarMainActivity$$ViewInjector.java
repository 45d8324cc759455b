/*
 * Binds seven views from the activity's layout into its fields, and clears them again. inject
 * looks up each view by resource id with findRequiredView, which fails with the quoted field name
 * if the layout lacks that id. It then uses castView to convert the view to the field's declared
 * type. reset nulls the same seven fields, so the activity holds no view references after
 * unbinding.
 */
package com.online.sconline.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.online.sconline.R;
import com.online.sconline.myview.TopImageView;

/**
 * The generic bound lets one injector serve ScLiveTheCarMainActivity and any subclass, since all
 * fields are set through the target reference.
 */
public class ScLiveTheCarMainActivity$$ViewInjector<T extends ScLiveTheCarMainActivity> implements ButterKnife.Injector<T> {
  /**
   * The single view local is reused for every lookup; each findRequiredView result is cast and
   * stored before the next lookup overwrites it.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imgv_activity_the_car_main_back, "field 'mImgvBack'");
    target.mImgvBack = finder.castView(view, R.id.imgv_activity_the_car_main_back, "field 'mImgvBack'");
    view = finder.findRequiredView(source, R.id.txtv_activity_the_car_main_title, "field 'mTxtvTitle'");
    target.mTxtvTitle = finder.castView(view, R.id.txtv_activity_the_car_main_title, "field 'mTxtvTitle'");
    view = finder.findRequiredView(source, R.id.btn_activity_the_car_maindate_picker_select, "field 'mDateSelector'");
    target.mDateSelector = finder.castView(view, R.id.btn_activity_the_car_maindate_picker_select, "field 'mDateSelector'");
    view = finder.findRequiredView(source, R.id.btn_activity_the_car_main_goto_here, "field 'mBtnGotoHere'");
    target.mBtnGotoHere = finder.castView(view, R.id.btn_activity_the_car_main_goto_here, "field 'mBtnGotoHere'");
    view = finder.findRequiredView(source, R.id.btn_activity_the_car_main_street_spot, "field 'mBtnStreetSpot'");
    target.mBtnStreetSpot = finder.castView(view, R.id.btn_activity_the_car_main_street_spot, "field 'mBtnStreetSpot'");
    view = finder.findRequiredView(source, R.id.btn_activity_the_car_main_car_track, "field 'mBtnCarTrack'");
    target.mBtnCarTrack = finder.castView(view, R.id.btn_activity_the_car_main_car_track, "field 'mBtnCarTrack'");
    view = finder.findRequiredView(source, R.id.btn_activity_the_car_main_command, "field 'mBtnCommand'");
    target.mBtnCommand = finder.castView(view, R.id.btn_activity_the_car_main_command, "field 'mBtnCommand'");
  }

  /**
   * Clears exactly the fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.mImgvBack = null;
    target.mTxtvTitle = null;
    target.mDateSelector = null;
    target.mBtnGotoHere = null;
    target.mBtnStreetSpot = null;
    target.mBtnCarTrack = null;
    target.mBtnCommand = null;
  }
}
