/*
 * Binds the seven views of an AlertDialogExtend layout into the dialog's fields and clears them
 * again: the six that AlertDialog uses plus a cancel button. inject must run on the inflated view
 * before the fields are read.
 */
package com.online.sconline.dialogs;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class AlertDialogExtend$$ViewInjector<T extends com.online.sconline.dialogs.AlertDialogExtend> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up by id in source, failing with the quoted field name if the layout has
    // no such view, and is then cast to the type of the target field.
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
    // The cancel button is required too, so a layout for this dialog needs
    // dialog_alert_cancel_button even when no cancel text is set.
    view = finder.findRequiredView(source, R.id.dialog_alert_cancel_button, "field 'cancelButton'");
    target.cancelButton = finder.castView(view, R.id.dialog_alert_cancel_button, "field 'cancelButton'");
  }

  @Override public void reset(T target) {
    // Nulls all seven fields, releasing the dialog's hold on the old view hierarchy.
    target.header = null;
    target.circleView = null;
    target.titleView = null;
    target.contentView = null;
    target.positiveButton = null;
    target.negativeButton = null;
    target.cancelButton = null;
  }
}
