/*
 * Binds six views of the login screen, the name and password fields, two type checkboxes, the
 * login button and the language label, into the target activity's fields.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class ScLiveLoginActivity$$ViewInjector<T extends ScLiveLoginActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup uses findRequiredView, which throws an error naming the quoted field if the id is
   * absent from source, then castView converts the view to the field's declared type; binding
   * stops at the first missing view.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.editt_login_user_name, "field 'mEdittLoginUserName'");
    target.mEdittLoginUserName = finder.castView(view, R.id.editt_login_user_name, "field 'mEdittLoginUserName'");
    view = finder.findRequiredView(source, R.id.editt_login_user_passwd, "field 'mEdittLoginUserPasswd'");
    target.mEdittLoginUserPasswd = finder.castView(view, R.id.editt_login_user_passwd, "field 'mEdittLoginUserPasswd'");
    view = finder.findRequiredView(source, R.id.login_activity_cbox_one, "field 'mCboxOne'");
    target.mCboxOne = finder.castView(view, R.id.login_activity_cbox_one, "field 'mCboxOne'");
    view = finder.findRequiredView(source, R.id.login_activity_cbox_two, "field 'mCboxTwo'");
    target.mCboxTwo = finder.castView(view, R.id.login_activity_cbox_two, "field 'mCboxTwo'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view = finder.findRequiredView(source, R.id.txtv_login_selected_language, "field 'mTxtvSelectedLanguage'");
    target.mTxtvSelectedLanguage = finder.castView(view, R.id.txtv_login_selected_language, "field 'mTxtvSelectedLanguage'");
  }

  /**
   * Clears exactly the six fields inject set, so the activity no longer holds those views.
   */
  @Override public void reset(T target) {
    target.mEdittLoginUserName = null;
    target.mEdittLoginUserPasswd = null;
    target.mCboxOne = null;
    target.mCboxTwo = null;
    target.mBtnLogin = null;
    target.mTxtvSelectedLanguage = null;
  }
}
