/*
 * Binds the six report-type tiles of ReportFromTypeFragment to its fields by resource id, and
 * clears them again. inject looks up each id in the source through the Finder and casts the result
 * to the field's declared type. reset sets the same six fields back to null, so the two methods
 * must stay in step whenever a tile is added or removed.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class ReportFromTypeFragment$$ViewInjector<T extends com.online.sconline.fragment.ReportFromTypeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the source, naming the quoted field in
    // the message; castView then converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.layout_report_from_mileage, "field 'mBtnMileag'");
    target.mBtnMileag = finder.castView(view, R.id.layout_report_from_mileage, "field 'mBtnMileag'");
    view = finder.findRequiredView(source, R.id.layout_report_from_location, "field 'mBtnLocation'");
    target.mBtnLocation = finder.castView(view, R.id.layout_report_from_location, "field 'mBtnLocation'");
    view = finder.findRequiredView(source, R.id.layout_report_from_oil, "field 'mBtnOil'");
    target.mBtnOil = finder.castView(view, R.id.layout_report_from_oil, "field 'mBtnOil'");
    view = finder.findRequiredView(source, R.id.layout_report_from_warm, "field 'mBtnWarm'");
    target.mBtnWarm = finder.castView(view, R.id.layout_report_from_warm, "field 'mBtnWarm'");
    view = finder.findRequiredView(source, R.id.layout_report_from_stop, "field 'mBtnStop'");
    target.mBtnStop = finder.castView(view, R.id.layout_report_from_stop, "field 'mBtnStop'");
    view = finder.findRequiredView(source, R.id.layout_report_from_fence, "field 'mBtnFence'");
    target.mBtnFence = finder.castView(view, R.id.layout_report_from_fence, "field 'mBtnFence'");
  }

  @Override public void reset(T target) {
    // Nulls exactly the fields that inject assigned, so the target stops referring to the old
    // views.
    target.mBtnMileag = null;
    target.mBtnLocation = null;
    target.mBtnOil = null;
    target.mBtnWarm = null;
    target.mBtnStop = null;
    target.mBtnFence = null;
  }
}
