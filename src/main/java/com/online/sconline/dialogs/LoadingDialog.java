/*
 * An alert dialog that uses the dialog_loading_alert layout and is tagged "Loading". Its handler
 * reacts to two message codes: one makes the dialog cancelable and the other dismisses it. Pending
 * dismiss messages are dropped when the dialog closes.
 */
package com.online.sconline.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;

import com.online.sconline.R;

import java.lang.ref.WeakReference;

public class LoadingDialog extends AlertDialog {

    private static final int WHAT_CANCELABLE = 1;
    private static final int WHAT_DISMISS = 2;

    /**
     * Each dialog gets its own handler, which holds the dialog only weakly.
     */
    private Handler cancelableHandler = new CancelableHandler(this);

    public static final class Builder extends AlertDialog.Builder<LoadingDialog> {

        @Override
        LoadingDialog newDialog() {
            LoadingDialog dialog = new LoadingDialog();
            dialog.dialogTag = "Loading";
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loading_alert;
    }

    @Override
    protected void addHeaderView(RelativeLayout layout) {
        // Add custom views on control's 'header' if needed
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Drops any queued WHAT_DISMISS so that a delayed dismiss cannot act on a dialog that has
        // already closed; queued WHAT_CANCELABLE messages are left in place.
        cancelableHandler.removeMessages(WHAT_DISMISS);
    }

    /**
     * Static and holding a WeakReference, so a queued message does not keep the dialog alive.
     */
    static class CancelableHandler extends Handler {
        private final WeakReference<LoadingDialog> loadingDialogRef;

        private CancelableHandler(LoadingDialog loadingDialog) {
            loadingDialogRef = new WeakReference<LoadingDialog>(loadingDialog);
        }

        @Override
        public void handleMessage(Message msg) {
            LoadingDialog loadingDialog = loadingDialogRef.get();
            // If the dialog has been collected the message does nothing; unknown what codes are
            // ignored as well.
            if (loadingDialog != null) {
                if (msg.what == WHAT_CANCELABLE) {
                    loadingDialog.setCancelable(true);
                } else if (msg.what == WHAT_DISMISS) {
                    loadingDialog.dismiss();
                }
            }
        }
    }

}
