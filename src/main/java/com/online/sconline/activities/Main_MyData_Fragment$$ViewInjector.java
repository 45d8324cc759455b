/*
 * Binds the account fragment's email text and its two image buttons to the fragment's fields,
 * looking each one up by resource id through the ButterKnife finder and casting it to the field's
 * type. Clicks on the two buttons are routed to the fragment's handler methods. inject needs the
 * fragment's view hierarchy to exist already, and reset clears the same three fields.
 */
package com.online.sconline.activities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.online.sconline.R;

public class Main_MyData_Fragment$$ViewInjector<T extends Main_MyData_Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming this description when the id is missing, so the
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.nameview, "field 'useridtxt'");
    target.useridtxt = finder.castView(view, R.id.nameview, "field 'useridtxt'");
    view = finder.findRequiredView(source, R.id.mydata_modifypasswd, "field 'mydata_modifypasswdbtn' and method 'action_mydata_modifypasswd'");
    target.mydata_modifypasswdbtn = finder.castView(view, R.id.mydata_modifypasswd, "field 'mydata_modifypasswdbtn'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap does not open two password windows.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.action_mydata_modifypasswd(p0);
        }
      });
    // The same view reference serves both the field cast and the listener, so the quit handler
    // receives this button as its argument.
    view = finder.findRequiredView(source, R.id.mydata_quit, "field 'mydata_quitbtn' and method 'action_mydata_quit'");
    target.mydata_quitbtn = finder.castView(view, R.id.mydata_quit, "field 'mydata_quitbtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.action_mydata_quit(p0);
        }
      });
  }

  @Override public void reset(T target) {
    target.useridtxt = null;
    target.mydata_modifypasswdbtn = null;
    target.mydata_quitbtn = null;
  }
}
