/*
 * Binds the two views of a PushMessageAdapter.PushMessageHolder to its fields with ButterKnife.
 * inject finds each id in the source and casts it to the field's type, and reset sets both fields
 * back to null.
 */
package com.online.sconline.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class PushMessageAdapter$PushMessageHolder$$ViewInjector<T extends PushMessageAdapter.PushMessageHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is absent, so the field
    // is never left null.
    view = finder.findRequiredView(source, R.id.messagecontent, "field 'messagecontent'");
    target.messagecontent = finder.castView(view, R.id.messagecontent, "field 'messagecontent'");
    view = finder.findRequiredView(source, R.id.messagecontentview, "field 'messagecontentview'");
    target.messagecontentview = finder.castView(view, R.id.messagecontentview, "field 'messagecontentview'");
  }

  @Override public void reset(T target) {
    target.messagecontent = null;
    target.messagecontentview = null;
  }
}
