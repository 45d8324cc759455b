/*
 * An alert dialog shown with the dialog_success_alert layout; its Builder tags each new instance
 * "Success", and its header gets no extra views.
 */
package com.online.sconline.dialogs;

import android.widget.RelativeLayout;

import com.online.sconline.R;

public class SuccessDialog extends AlertDialog {

    public static final class Builder extends AlertDialog.Builder<SuccessDialog> {
        @Override
        SuccessDialog newDialog() {
            // The tag is set before any builder setter runs, so a later dialogTag call replaces
            // it.
            SuccessDialog dialog = new SuccessDialog();
            dialog.dialogTag = "Success";
            return dialog;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_success_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout layout) {
        // Add custom views on control's 'header' if needed
    }

}
