/*
 * Binds the six views of the fence screen onto a FenceImeiFragment. inject looks each view up by
 * its resource id in the given source through the Finder, casts it to the field's type and stores
 * it on the target. reset sets the same six fields back to null, so inject has to run again before
 * any of them is read.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class FenceImeiFragment$$ViewInjector<T extends FenceImeiFragment> implements ButterKnife.Injector<T> {
    public FenceImeiFragment$$ViewInjector() {
    }

    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with an error naming the quoted field when the id is missing from
        // source, so a layout without any of these ids stops injection instead of leaving a null
        // field behind.
        View view = finder.findRequiredView(source, R.id.btn_eletronic_fence_fragment_add_fence, "field 'mBtnFenceAdd'");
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

    @Override
    public void reset(T target) {
        // Dropping these references lets the old view hierarchy be released; until the next inject
        // every one of the fragment's view fields is null.
        target.mBtnFenceAdd = null;
        target.mBtnFenceDelete = null;
        target.mBtnFenceList = null;
        target.mBtnMapTypeNormal = null;
        target.mBtnMapTypeSatellite = null;
        target.mBmapView = null;
    }
}
