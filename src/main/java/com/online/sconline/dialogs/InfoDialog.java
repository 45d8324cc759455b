/*
 * An alert dialog shown with the dialog_info_alert layout; its Builder tags each new instance
 * "Info", and its header gets no extra views.
 */
package com.online.sconline.dialogs;

import android.widget.RelativeLayout;

import com.online.sconline.R;

public class InfoDialog extends AlertDialog {

    public static final class Builder extends AlertDialog.Builder<InfoDialog> {
        @Override
        InfoDialog newDialog() {
            // The tag is set before any builder setter runs, so a later dialogTag call replaces
            // it.
            InfoDialog dialog = new InfoDialog();
            dialog.dialogTag = "Info";
            return dialog;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_info_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout layout) {
        // Add custom views on control's 'header' if needed
    }
}
