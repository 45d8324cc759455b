/*
 * Binds the panorama view, the date-time group, the current-time text and the load-status text of
 * the street-view fragment by resource id and casts each to its field's type. No click listeners
 * are attached. reset nulls all four fields.
 */
package com.online.sconline.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.lbsapi.panoramaview.PanoramaView;
import com.online.sconline.R;

public class Module_Panorama_Fragment$$ViewInjector<T extends Module_Panorama_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required, so the fragment's layout must define all four ids or inject fails.
    view = finder.findRequiredView(source, R.id.panoramaview, "field 'panoramaview'");
    target.panoramaview = finder.castView(view, R.id.panoramaview, "field 'panoramaview'");
    view = finder.findRequiredView(source, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
    target.showdatetime_group = finder.castView(view, R.id.tab_map_showdatetime_group, "field 'showdatetime_group'");
    view = finder.findRequiredView(source, R.id.tab_map_curtime, "field 'curtimetxt'");
    target.curtimetxt = finder.castView(view, R.id.tab_map_curtime, "field 'curtimetxt'");
    view = finder.findRequiredView(source, R.id.tab_map_loadstatus, "field 'loadstatustxt'");
    target.loadstatustxt = finder.castView(view, R.id.tab_map_loadstatus, "field 'loadstatustxt'");
  }

  @Override public void reset(T target) {
    target.panoramaview = null;
    target.showdatetime_group = null;
    target.curtimetxt = null;
    target.loadstatustxt = null;
  }
}
