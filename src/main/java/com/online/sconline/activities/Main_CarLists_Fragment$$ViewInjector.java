/*
 * Binds the car-list fragment's views by id. inject looks up four required views in the source,
 * casts each one to its field's type and stores it on the target, and gives the list view a touch
 * listener that forwards to the target's onTouch. reset clears the same four fields.
 */
package com.online.sconline.activities;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class Main_CarLists_Fragment$$ViewInjector<T extends Main_CarLists_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list view found here serves both the field and the touch listener, so a missing list id
    // fails once, with a message naming both.
    view = finder.findRequiredView(source, R.id.tab_carlists_list, "field 'carlistview' and method 'onTouch'");
    target.carlistview = finder.castView(view, R.id.tab_carlists_list, "field 'carlistview'");
    view.setOnTouchListener(new View.OnTouchListener(){
      @Override public boolean onTouch(
        View p0,
        MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_carlists_pull_container, "field 'pullContainer'");
    target.pullContainer = finder.castView(view, R.id.tab_carlists_pull_container, "field 'pullContainer'");
    view = finder.findRequiredView(source, R.id.tab_carlists_searchgroup, "field 'searchgroup'");
    target.searchgroup = finder.castView(view, R.id.tab_carlists_searchgroup, "field 'searchgroup'");
    view = finder.findRequiredView(source, R.id.tab_carlists_devices_search, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.tab_carlists_devices_search, "field 'searchView'");
  }

  @Override public void reset(T target) {
    target.carlistview = null;
    target.pullContainer = null;
    target.searchgroup = null;
    target.searchView = null;
  }
}
