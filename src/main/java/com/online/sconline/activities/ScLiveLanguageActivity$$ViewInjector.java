/*
 * Binds the three views of the language screen into the target activity's fields and clears them
 * again. inject looks up each view by resource id through the finder, which throws an error naming
 * the quoted field if the view is absent, then casts it to the field's type.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class ScLiveLanguageActivity$$ViewInjector<T extends ScLiveLanguageActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtv_now_selected_languag, "field 'mTxtNowSelectedLanguage'");
    target.mTxtNowSelectedLanguage = finder.castView(view, R.id.txtv_now_selected_languag, "field 'mTxtNowSelectedLanguage'");
    view = finder.findRequiredView(source, R.id.listview_language_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.listview_language_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.imgv_activity_language_back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.imgv_activity_language_back, "field 'mBack'");
  }

  /**
   * Nulls the same three fields inject set, so the activity stops holding those views.
   */
  @Override public void reset(T target) {
    target.mTxtNowSelectedLanguage = null;
    target.mListView = null;
    target.mBack = null;
  }
}
