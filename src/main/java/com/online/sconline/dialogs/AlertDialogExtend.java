/*
 * An alert-style dialog like AlertDialog but with a third, cancel button. A Builder writes the
 * title, content, header colour and up to three buttons with their listeners and colours into a
 * fresh dialog before show. onViewCreated binds the views of the subclass's layout, lets the
 * subclass fill the header and reveals only the parts that have text. Pressing any button
 * dismisses the dialog and stores the button's id, and onDismiss then passes that button to its
 * own listener.
 */
package com.online.sconline.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.sconline.R;
import com.online.sconline.widgets.CircleView;

public abstract class AlertDialogExtend extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.dialog_alert_header) RelativeLayout header;
    @InjectView(R.id.dialog_alert_circle) CircleView circleView;
    @InjectView(R.id.dialog_alert_title) TextView titleView;
    @InjectView(R.id.dialog_alert_content) TextView contentView;
    @InjectView(R.id.dialog_alert_positive_button) Button positiveButton;
    @InjectView(R.id.dialog_alert_negative_button) Button negativeButton;
    @InjectView(R.id.dialog_alert_cancel_button) Button cancelButton;

    protected LayoutInflater layoutInflater;

    /**
     * Id of the button that closed the dialog; it stays -1 for a back press or outside touch, and
     * then no listener is called.
     */
    private int onClickId = -1;

    /**
     * Set by the Builder before the view exists and applied in onViewCreated; the colour fields
     * treat 0 as unset.
     */
    int headerColor;
    CharSequence titleText;
    CharSequence contentText;
    CharSequence positiveText;
    View.OnClickListener positiveListener;
    CharSequence negativeText;
    View.OnClickListener negativeListener;
    int positiveColor;
    int negativeColor;
    CharSequence cancelText;
    View.OnClickListener cancelListener;
    int cancelColor;

    /**
     * Layout inflated for this dialog; it must contain all seven bound ids, the cancel button
     * included.
     */
    protected abstract int getLayoutId();

    /**
     * Receives the bound header container after injection, so a subclass can add views to it.
     */
    protected abstract void addHeaderView(RelativeLayout view);

    /**
     * These setters return the raw Builder, but AbstractBuilder's dialogTag, force and cancelable
     * return AbstractBuilder, so these setters go first in a chain, e.g. new
     * WarningDialogExtend.Builder().title("Leave?").defaultCancelButton(null).cancelable(false).show(fm).
     */
    public static abstract class Builder<T extends AlertDialogExtend> extends AbstractBuilder<T> {

        public Builder headerColor(int color) {
            dialog.headerColor = color;
            return this;
        }

        public Builder title(CharSequence title) {
            dialog.titleText = title;
            return this;
        }

        public Builder content(CharSequence content) {
            dialog.contentText = content;
            return this;
        }

        public Builder positiveButton(CharSequence text, View.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        public Builder positiveColor(int color) {
            dialog.positiveColor = color;
            return this;
        }

        public Builder negativeButton(CharSequence text, View.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public Builder negativeColor(int color) {
            dialog.negativeColor = color;
            return this;
        }

        /**
         * Text and listener for the third button; without text the button is not revealed and its
         * listener never runs.
         */
        public Builder cancelButton(CharSequence text, View.OnClickListener listener) {
            dialog.cancelText = text;
            dialog.cancelListener = listener;
            return this;
        }

        public Builder cancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        /**
         * The default labels here are "Accept", "Reject" and "Cancel", unlike AlertDialog's "YES"
         * and "NO".
         */
        public Builder defaultPositiveButton(View.OnClickListener listener) {
            return positiveButton("Accept", listener);
        }

        public Builder defaultNegativeButton(View.OnClickListener listener) {
            return negativeButton("Reject", listener);
        }
        public Builder defaultCancelButton(View.OnClickListener listener) {
            return cancelButton("Cancel", listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Available to subclasses, for instance when addHeaderView creates views.
        layoutInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to container here, because the fragment adds the returned view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before addHeaderView and before any field below is touched; until
        // then the fields are null.
        ButterKnife.inject(this, view);

        addHeaderView(header);

        // Any value but 0 is applied (opaque ARGB colours are negative ints); 0 means unset and
        // keeps the layout's fill.
        if (headerColor != 0) {
            circleView.setFillColor(headerColor);
        }

        // Views are only ever set to VISIBLE; missing text leaves the view as the layout defines
        // it.
        if (!TextUtils.isEmpty(titleText)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(titleText);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(contentText);
        }

        if (!TextUtils.isEmpty(positiveText)) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(this);
            if (positiveColor != 0) {
                positiveButton.setBackgroundColor(positiveColor);
            }
        }

        if (!TextUtils.isEmpty(negativeText)) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(this);
            if (negativeColor != 0) {
                negativeButton.setBackgroundColor(negativeColor);
            }
        }

        // Works like the other buttons: a non-empty cancelText reveals the button and routes its
        // clicks through onClick, and a non-zero cancelColor replaces its background.
        if (!TextUtils.isEmpty(cancelText)) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(cancelText);
            cancelButton.setOnClickListener(this);
            if (cancelColor != 0) {
                cancelButton.setBackgroundColor(cancelColor);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Closes the dialog and remembers the pressed button, which onDismiss uses to pick the
        // listener.
        dismiss();
        onClickId = view.getId();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // At most one branch runs, matched on the stored id; the listener receives the bound
        // button view, and a null listener means the press only closes the dialog.
        if (onClickId == R.id.dialog_alert_positive_button && positiveListener != null) {
            positiveListener.onClick(positiveButton);
        } else if (onClickId == R.id.dialog_alert_negative_button && negativeListener != null) {
            negativeListener.onClick(negativeButton);
        } else if (onClickId == R.id.dialog_alert_cancel_button && cancelListener != null) {
            cancelListener.onClick(cancelButton);
        }
    }

}
