/*
 * A base for alert-style dialogs: a Builder writes the title, content, header colour and up to two
 * buttons with their listeners straight into a new dialog's fields, and BaseDialog's show then
 * displays it. Once the subclass's layout is inflated, onViewCreated binds its views, lets the
 * subclass decorate the header, and reveals and fills only the parts that were given. A button
 * press dismisses the dialog and records the pressed button's id, and onDismiss then hands that
 * button to its listener, so listeners run as the dialog closes.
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

public abstract class AlertDialog extends BaseDialog implements View.OnClickListener {

    @InjectView(R.id.dialog_alert_header) RelativeLayout header;
    @InjectView(R.id.dialog_alert_circle) CircleView circleView;
    @InjectView(R.id.dialog_alert_title) TextView titleView;
    @InjectView(R.id.dialog_alert_content) TextView contentView;
    @InjectView(R.id.dialog_alert_positive_button) Button positiveButton;
    @InjectView(R.id.dialog_alert_negative_button) Button negativeButton;

    protected LayoutInflater layoutInflater;

    /**
     * Id of the button that closed the dialog; it stays -1 when the dialog is dismissed any other
     * way, so no listener runs.
     */
    private int onClickId = -1;

    /**
     * These values are set by the Builder before the view exists and are applied in onViewCreated;
     * a colour of 0 means unset.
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

    /**
     * Layout resource inflated by onCreateView; its views must carry all six bound ids or
     * injection fails.
     */
    protected abstract int getLayoutId();

    /**
     * Called right after binding with the header container, so a subclass can add its own views to
     * it.
     */
    protected abstract void addHeaderView(RelativeLayout view);

    /**
     * These setters return the raw Builder, while dialogTag, force and cancelable from
     * AbstractBuilder return AbstractBuilder, so a chain has to call these setters first, e.g. new
     * ErrorDialog.Builder().title("Oops").cancelable(true).show(fm).
     */
    public static abstract class Builder<T extends AlertDialog> extends AbstractBuilder<T> {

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

        /**
         * An empty or null text means the button is never revealed or wired in onViewCreated, so
         * its listener can never fire.
         */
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
         * Fills in a "YES" positive button; defaultNegativeButton likewise uses "NO".
         */
        public Builder defaultPositiveButton(View.OnClickListener listener) {
            return positiveButton("YES", listener);
        }

        public Builder defaultNegativeButton(View.OnClickListener listener) {
            return negativeButton("NO", listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for subclasses that build extra views, for instance in addHeaderView.
        layoutInflater = LayoutInflater.from(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view to its container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before addHeaderView and every field access below, since the view fields are
        // null until bound.
        ButterKnife.inject(this, view);

        addHeaderView(header);

        // Any value but 0 is applied (opaque ARGB colours are negative ints); 0, the unset default,
        // keeps the layout's own fill.
        if (headerColor != 0) {
            circleView.setFillColor(headerColor);
        }

        // Parts are only ever switched to VISIBLE here; an empty title leaves the view at whatever
        // visibility the layout gives it.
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
            // The dialog itself is the click listener, and the caller's listener is deferred to
            // onDismiss.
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
    }

    @Override
    public void onClick(View view) {
        // Dismisses and records which button was pressed; onDismiss reads this id to choose the
        // listener.
        dismiss();
        onClickId = view.getId();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // At most one listener runs, and it receives the button view rather than the dialog; a
        // press on a button whose listener is null only closes the dialog.
        if (onClickId == R.id.dialog_alert_positive_button && positiveListener != null) {
            positiveListener.onClick(positiveButton);
        } else if (onClickId == R.id.dialog_alert_negative_button && negativeListener != null) {
            negativeListener.onClick(negativeButton);
        }
    }

}
