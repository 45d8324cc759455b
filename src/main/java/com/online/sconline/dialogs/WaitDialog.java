/*
 * Abstract dialog fragment base: subclasses supply the layout and fill its header container once
 * the view exists.
 */
package com.online.sconline.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.online.sconline.R;

/**
 * Base for wait dialogs, built like AlertDialog but with no text or buttons: the layout from
 * getLayoutId must hold the header id injected below.
 */
public abstract class WaitDialog extends BaseDialog {

    @InjectView(R.id.dialog_alert_header) RelativeLayout header;

    protected abstract int getLayoutId();

    /**
     * Receives the injected header container; subclasses add their own views to it.
     */
    protected abstract void addHeaderView(RelativeLayout view);

    public static abstract class Builder<T extends WaitDialog> extends AbstractBuilder<T> {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment host attaches it.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection must come before addHeaderView, since header stays null until ButterKnife
        // fills it.
        ButterKnife.inject(this, view);
        addHeaderView(header);
    }
}
