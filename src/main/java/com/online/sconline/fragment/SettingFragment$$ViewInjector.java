/*
 * Binds the change-password, logout and language tiles of SettingFragment to its fields by
 * resource id. inject finds each required view through the Finder and casts it to the field's
 * type, and reset clears the same three fields.
 */
package com.online.sconline.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class SettingFragment$$ViewInjector<T extends com.online.sconline.fragment.SettingFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws when the layout has no view with this id, and names the field in the message.
    view = finder.findRequiredView(source, R.id.layout_changepasswd, "field 'mBtnChangePasswd'");
    target.mBtnChangePasswd = finder.castView(view, R.id.layout_changepasswd, "field 'mBtnChangePasswd'");
    view = finder.findRequiredView(source, R.id.layout_exit_login, "field 'mBtnExitApp'");
    target.mBtnExitApp = finder.castView(view, R.id.layout_exit_login, "field 'mBtnExitApp'");
    view = finder.findRequiredView(source, R.id.layout_selected_language, "field 'mBtnLanguage'");
    target.mBtnLanguage = finder.castView(view, R.id.layout_selected_language, "field 'mBtnLanguage'");
  }

  /**
   * Nulls exactly the three fields that inject set.
   */
  @Override public void reset(T target) {
    target.mBtnChangePasswd = null;
    target.mBtnExitApp = null;
    target.mBtnLanguage = null;
  }
}
