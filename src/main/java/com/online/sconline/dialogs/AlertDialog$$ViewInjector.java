/*
 * Binds the six views of an AlertDialog layout into the dialog's package-private fields and clears
 * them again; inject must run on the inflated view before any of those fields is read, and reset
 * returns them all to null.
 */
package com.online.sconline.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class AlertDialog$$ViewInjector<T extends com.online.sconline.dialogs.AlertDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks the view up by id in source, failing with the quoted field name if the
    // layout lacks it, then casts it to the type of the target field.
    view = finder.findRequiredView(source, R.id.dialog_alert_header, "field 'header'");
    target.header = finder.castView(view, R.id.dialog_alert_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.dialog_alert_circle, "field 'circleView'");
    target.circleView = finder.castView(view, R.id.dialog_alert_circle, "field 'circleView'");
    view = finder.findRequiredView(source, R.id.dialog_alert_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.dialog_alert_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.dialog_alert_content, "field 'contentView'");
    target.contentView = finder.castView(view, R.id.dialog_alert_content, "field 'contentView'");
    view = finder.findRequiredView(source, R.id.dialog_alert_positive_button, "field 'positiveButton'");
    target.positiveButton = finder.castView(view, R.id.dialog_alert_positive_button, "field 'positiveButton'");
    view = finder.findRequiredView(source, R.id.dialog_alert_negative_button, "field 'negativeButton'");
    target.negativeButton = finder.castView(view, R.id.dialog_alert_negative_button, "field 'negativeButton'");
  }

  @Override public void reset(T target) {
    // Nulls every bound field so the dialog stops holding the discarded view hierarchy.
    target.header = null;
    target.circleView = null;
    target.titleView = null;
    target.contentView = null;
    target.positiveButton = null;
    target.negativeButton = null;
  }
}
