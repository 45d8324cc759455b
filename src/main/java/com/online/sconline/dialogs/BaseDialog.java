/*
 * Base DialogFragment for the app's dialogs. A subclass Builder creates the dialog as soon as the
 * builder itself is constructed, its setters write the dialog's fields directly, and show hands a
 * FragmentManager to the dialog and displays it. Lifecycle overrides then apply the cancelable
 * flag, drop the window title and stretch a transparent window across the screen.
 */
package com.online.sconline.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.online.sconline.R;

public class BaseDialog extends DialogFragment {
    FragmentManager dialogManager;
    boolean force;
    boolean cancelable;
    /**
     * Identifies the dialog to callers through getDialogTag and dialogTagEquals; it is separate
     * from the fragment tag that show uses.
     */
    Object dialogTag = "BaseDialog";

    public static abstract class AbstractBuilder<T extends BaseDialog> {

        /**
         * Built in the field initializer, so newDialog runs from AbstractBuilder's constructor
         * before any field of the subclass builder is initialised; implementations must not depend
         * on such fields.
         */
        final T dialog = newDialog();

        AbstractBuilder() {}

        abstract T newDialog();

        public AbstractBuilder dialogTag(Object value) {
            dialog.dialogTag = value;
            return this;
        }

        public AbstractBuilder force(boolean value) {
            dialog.force = value;
            return this;
        }

        public AbstractBuilder cancelable(boolean value) {
            dialog.cancelable = value;
            return this;
        }

        /**
         * Returns the same instance that the setters have been writing to.
         */
        public T show(FragmentManager manager) {
            dialog.dialogManager = manager;
            dialog.show();
            return dialog;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the Builder's flag; it defaults to false, so a dialog is not cancelable unless
        // the builder asks for it.
        setCancelable(cancelable);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs at this stage because both getDialog() and the activity are available by now.
        configDialog(getDialog());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Window features have to be requested before content is set, which is why this happens
        // while the dialog is being created.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void dismiss() {
        // Dismisses without throwing if the activity's state has already been saved.
        dismissAllowingStateLoss();
    }

    public void setDialogTag(Object tag) {
        dialogTag = tag;
    }

    public Object getDialogTag() {
        return dialogTag;
    }

    public boolean dialogTagEquals(Object tag) {
        // Returns false when either tag is null, even when both are null; otherwise it uses
        // dialogTag's equals.
        return tag != null && dialogTag != null && dialogTag.equals(tag);
    }

    /**
     * Gives the dialog window a transparent background and the full screen width.
     *
     * @param dialog   The dialog we want to configure
     */
    protected void configDialog(Dialog dialog) {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final Window window = dialog.getWindow();

        //noinspection deprecation
        window.setBackgroundDrawable(getActivity().getResources().getDrawable(R.color.transparent));

        WindowManager.LayoutParams params = window.getAttributes();
        // The width in pixels comes from the default display, so the dialog spans the full screen
        // width.
        params.width = metrics.widthPixels;
        window.setAttributes(params);
    }

    void show() {
        // Adds the fragment under the fixed tag "BaseDialog" through the manager passed to
        // Builder.show.
        show(dialogManager, "BaseDialog");
    }
}
