/*
 * Binds WaitDialog's header field to its layout view with ButterKnife and clears it again on
 * reset.
 */
package com.online.sconline.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class WaitDialog$$ViewInjector<T extends com.online.sconline.dialogs.WaitDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.dialog_alert_header, "field 'header'");
    target.header = finder.castView(view, R.id.dialog_alert_header, "field 'header'");
  }

  @Override public void reset(T target) {
    target.header = null;
  }
}
