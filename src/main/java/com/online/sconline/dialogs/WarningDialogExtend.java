/*
 * The three-button warning dialog: it inflates dialog_warning_alert_extend, whose layout must
 * include the cancel button. Its Builder tags each instance "Warning", and its header gets no
 * extra views.
 */
package com.online.sconline.dialogs;

import android.widget.RelativeLayout;

import com.online.sconline.R;

public class WarningDialogExtend extends AlertDialogExtend {

    public static final class Builder extends AlertDialogExtend.Builder<WarningDialogExtend> {
        @Override
        WarningDialogExtend newDialog() {
            // Shares the "Warning" tag with WarningDialog, so dialogTagEquals cannot tell the two
            // apart.
            WarningDialogExtend dialog = new WarningDialogExtend();
            dialog.dialogTag = "Warning";
            return dialog;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_warning_alert_extend;
    }

    @Override
    protected void addHeaderView(RelativeLayout layout) {
        // Add custom views on control's 'header' if needed
    }

}
