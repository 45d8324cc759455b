/*
 * Binds the six views of FenceFragment's layout to its fields and clears them again. inject looks
 * each id up in source, failing on a missing view, and casts it to the field's type; reset sets
 * each field back to null.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class FenceFragment$$ViewInjector<T extends FenceFragment> implements ButterKnife.Injector<T> {
  /**
   * Each view is found first and then cast, with the field name passed to both calls for their
   * error text. A missing id or a view of the wrong type fails here rather than later in the
   * fragment.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_eletronic_fence_fragment_add_fence, "field 'mBtnFenceAdd'");
    target.mBtnFenceAdd = finder.castView(view, R.id.btn_eletronic_fence_fragment_add_fence, "field 'mBtnFenceAdd'");
    view = finder.findRequiredView(source, R.id.btn_eletronic_fence_fragment_delete_fence, "field 'mBtnFenceDelete'");
    target.mBtnFenceDelete = finder.castView(view, R.id.btn_eletronic_fence_fragment_delete_fence, "field 'mBtnFenceDelete'");
    view = finder.findRequiredView(source, R.id.btn_eletronic_fence_fragment_list, "field 'mBtnFenceList'");
    target.mBtnFenceList = finder.castView(view, R.id.btn_eletronic_fence_fragment_list, "field 'mBtnFenceList'");
    view = finder.findRequiredView(source, R.id.btn_eletronic_fence_fragment_normal, "field 'mBtnMapTypeNormal'");
    target.mBtnMapTypeNormal = finder.castView(view, R.id.btn_eletronic_fence_fragment_normal, "field 'mBtnMapTypeNormal'");
    view = finder.findRequiredView(source, R.id.btn_eletronic_fence_fragment_satellite, "field 'mBtnMapTypeSatellite'");
    target.mBtnMapTypeSatellite = finder.castView(view, R.id.btn_eletronic_fence_fragment_satellite, "field 'mBtnMapTypeSatellite'");
    view = finder.findRequiredView(source, R.id.bmapView_eletronic_fence_fragment, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView_eletronic_fence_fragment, "field 'mBmapView'");
  }

  /**
   * Drops the view references so the fragment keeps none of them once its layout is gone.
   */
  @Override public void reset(T target) {
    target.mBtnFenceAdd = null;
    target.mBtnFenceDelete = null;
    target.mBtnFenceList = null;
    target.mBtnMapTypeNormal = null;
    target.mBtnMapTypeSatellite = null;
    target.mBmapView = null;
  }
}
