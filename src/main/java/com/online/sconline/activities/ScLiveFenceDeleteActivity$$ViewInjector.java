/*
 * Binds the fence-delete screen's list, back image, delete button and select-all checkbox to the
 * activity's fields, and nulls them again in reset. For each id, findRequiredView fails with the
 * quoted field name if the view is missing, and castView fails if its type differs from the
 * field's.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class ScLiveFenceDeleteActivity$$ViewInjector<T extends ScLiveFenceDeleteActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview_fence_delete_activity, "field 'mListview'");
    target.mListview = finder.castView(view, R.id.listview_fence_delete_activity, "field 'mListview'");
    view = finder.findRequiredView(source, R.id.imgv_fence_delete_activity_back, "field 'mImgvBack'");
    target.mImgvBack = finder.castView(view, R.id.imgv_fence_delete_activity_back, "field 'mImgvBack'");
    view = finder.findRequiredView(source, R.id.btn_fence_delete_activity_delete, "field 'mBtnDelete'");
    target.mBtnDelete = finder.castView(view, R.id.btn_fence_delete_activity_delete, "field 'mBtnDelete'");
    view = finder.findRequiredView(source, R.id.cbox_activity_fence_delete_list_all_selected, "field 'mCboxAllSelected'");
    target.mCboxAllSelected = finder.castView(view, R.id.cbox_activity_fence_delete_list_all_selected, "field 'mCboxAllSelected'");
  }

  /**
   * Mirrors inject field for field, so no view stays referenced after reset.
   */
  @Override public void reset(T target) {
    target.mListview = null;
    target.mImgvBack = null;
    target.mBtnDelete = null;
    target.mCboxAllSelected = null;
  }
}
