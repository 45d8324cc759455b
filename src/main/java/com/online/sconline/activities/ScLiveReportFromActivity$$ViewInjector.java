/*
 * Binds the five report-screen views onto the activity's package-visible fields and clears them
 * again. inject looks each id up in the source through the Finder, which fails when a view is
 * missing, then casts it to the field's type; the quoted field name labels any such error. reset
 * nulls the same fields, so both methods must cover the same set as the @InjectView fields.
 */
package com.online.sconline.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.online.sconline.R;
import com.online.sconline.view.xlistview.XListView;

public class ScLiveReportFromActivity$$ViewInjector<T extends ScLiveReportFromActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_report_from_activity, "field 'mXListView'");
    target.mXListView = finder.castView(view, R.id.listview_report_from_activity, "field 'mXListView'");
    view = finder.findRequiredView(source, R.id.imgv_report_from_activity_back, "field 'mImgvBack'");
    target.mImgvBack = finder.castView(view, R.id.imgv_report_from_activity_back, "field 'mImgvBack'");
    view = finder.findRequiredView(source, R.id.txt_report_from_activity_title, "field 'mTxtvTitle'");
    target.mTxtvTitle = finder.castView(view, R.id.txt_report_from_activity_title, "field 'mTxtvTitle'");
    view = finder.findRequiredView(source, R.id.txt_report_from_date, "field 'mTxtvDate'");
    target.mTxtvDate = finder.castView(view, R.id.txt_report_from_date, "field 'mTxtvDate'");
    view = finder.findRequiredView(source, R.id.txt_report_from_activity_car, "field 'mTxtvCarName'");
    target.mTxtvCarName = finder.castView(view, R.id.txt_report_from_activity_car, "field 'mTxtvCarName'");
  }

  /**
   * Nulling drops the references to views of the torn-down layout; a field left out here would
   * keep its old view.
   */
  @Override public void reset(T target) {
    target.mXListView = null;
    target.mImgvBack = null;
    target.mTxtvTitle = null;
    target.mTxtvDate = null;
    target.mTxtvCarName = null;
  }
}
