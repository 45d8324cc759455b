/*
 * An alert dialog shown with the dialog_warning_alert layout; its Builder tags each new instance
 * "Warning", and its header gets no extra views.
 */
package com.online.sconline.dialogs;

import android.widget.RelativeLayout;

import com.online.sconline.R;

public class WarningDialog extends AlertDialog {

    public static final class Builder extends AlertDialog.Builder<WarningDialog> {
        @Override
        WarningDialog newDialog() {
            // The tag is set before any builder setter runs, so a later dialogTag call replaces
            // it.
            WarningDialog dialog = new WarningDialog();
            dialog.dialogTag = "Warning";
            return dialog;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_warning_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout layout) {
        // Add custom views on control's 'header' if needed
    }

}
