/*
 * An alert dialog shown with the dialog_error_alert layout; its Builder tags each new instance
 * "Error", and its header gets no extra views.
 */
package com.online.sconline.dialogs;

import android.widget.RelativeLayout;

import com.online.sconline.R;

public class ErrorDialog extends AlertDialog {

    public static final class Builder extends AlertDialog.Builder<ErrorDialog> {
        @Override
        ErrorDialog newDialog() {
            // The tag is set before any builder setter runs, so a later dialogTag call replaces
            // it.
            ErrorDialog dialog = new ErrorDialog();
            dialog.dialogTag = "Error";
            return dialog;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_error_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout layout) {
        // Add custom views on control's 'header' if needed
    }
}
