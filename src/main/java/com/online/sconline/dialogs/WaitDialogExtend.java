/*
 * A WaitDialog subclass that inflates the dialog_wait layout and adds nothing to the header. Its
 * Builder tags new instances "Loading", the same tag that LoadingDialog uses.
 */
package com.online.sconline.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.online.sconline.R;

public class WaitDialogExtend extends WaitDialog {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_wait;
    }

    @Override
    protected void addHeaderView(RelativeLayout layout) {
        // Add custom views on control's 'header' if needed
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }
    /**
     * Builder typed to WaitDialogExtend; newDialog creates the instance and sets its tag to
     * "Loading".
     */
    public static final class Builder extends WaitDialog.Builder<WaitDialogExtend> {

        @Override
        WaitDialogExtend newDialog() {
            WaitDialogExtend dialog = new WaitDialogExtend();
            dialog.dialogTag = "Loading";
            return dialog;
        }

    }
}
