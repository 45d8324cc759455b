/*
 * Binds DevicesFragment's list and map buttons to their layout views with ButterKnife and clears
 * both on reset.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class DevicesFragment$$ViewInjector<T extends DevicesFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup fails, naming the field, if the id is missing, so the inflated layout must
        // hold both buttons.
        view = finder.findRequiredView(source, R.id.btn_devices_fragment_list, "field 'mBtnList'");
        target.mBtnList = finder.castView(view, R.id.btn_devices_fragment_list, "field 'mBtnList'");
        view = finder.findRequiredView(source, R.id.btn_devices_fragment_map, "field 'mBtnMap'");
        target.mBtnMap = finder.castView(view, R.id.btn_devices_fragment_map, "field 'mBtnMap'");
    }

    @Override
    public void reset(T target) {
        // Clearing the fields drops the references to the old view once it is gone.
        target.mBtnList = null;
        target.mBtnMap = null;
    }
}
