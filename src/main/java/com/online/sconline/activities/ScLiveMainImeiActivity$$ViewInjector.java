/*
 * Binds the pager and the four tab views that ScLiveMainImeiActivity marks with @InjectView, and
 * releases them. inject finds each view by id as a required view and casts it to the field's type,
 * and the quoted field name goes into the error when either step fails. reset sets all five fields
 * back to null.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class ScLiveMainImeiActivity$$ViewInjector<T extends com.online.sconline.activities.ScLiveMainImeiActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewpager_main_activity, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager_main_activity, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.button_main_activity_device, "field 'mButtonDevice'");
    target.mButtonDevice = finder.castView(view, R.id.button_main_activity_device, "field 'mButtonDevice'");
    view = finder.findRequiredView(source, R.id.button_main_activity_fence, "field 'mButtonFence'");
    target.mButtonFence = finder.castView(view, R.id.button_main_activity_fence, "field 'mButtonFence'");
    view = finder.findRequiredView(source, R.id.btn_main_activity_report_forms, "field 'mButtonReportForms'");
    target.mButtonReportForms = finder.castView(view, R.id.btn_main_activity_report_forms, "field 'mButtonReportForms'");
    view = finder.findRequiredView(source, R.id.btn_main_activity_settings, "field 'mButtonSettings'");
    target.mButtonSettings = finder.castView(view, R.id.btn_main_activity_settings, "field 'mButtonSettings'");
  }

  /**
   * Nulls the same five fields that inject fills; the two lists have to be kept in step when a
   * view field is added or removed.
   */
  @Override public void reset(T target) {
    target.mViewPager = null;
    target.mButtonDevice = null;
    target.mButtonFence = null;
    target.mButtonReportForms = null;
    target.mButtonSettings = null;
  }
}
