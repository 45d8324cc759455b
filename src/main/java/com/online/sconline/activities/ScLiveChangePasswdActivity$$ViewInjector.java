/*
 * Binds the change-password screen's five views to the activity's fields and clears them again.
 * inject resolves each id against the source through the finder, then casts the view to the
 * field's declared type; reset nulls the same five fields so the activity keeps no view references
 * afterwards.
 */
package com.online.sconline.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.online.sconline.R;

public class ScLiveChangePasswdActivity$$ViewInjector<T extends ScLiveChangePasswdActivity> implements ButterKnife.Injector<T> {
  /**
   * Each field takes two steps: findRequiredView fails with the quoted field description when the
   * id is absent from the source, and castView fails with the same description when the view's
   * type does not match the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.etx_change_passwd_activity_user_passwd_old, "field 'mEdtxtOldPasswd'");
    target.mEdtxtOldPasswd = finder.castView(view, R.id.etx_change_passwd_activity_user_passwd_old, "field 'mEdtxtOldPasswd'");
    view = finder.findRequiredView(source, R.id.etx_change_passwd_activity_user_passwd_one, "field 'mEdtxtNewPasswd'");
    target.mEdtxtNewPasswd = finder.castView(view, R.id.etx_change_passwd_activity_user_passwd_one, "field 'mEdtxtNewPasswd'");
    view = finder.findRequiredView(source, R.id.etx_change_passwd_activity_user_passwd_two, "field 'mEdtxtNewPasswdAgain'");
    target.mEdtxtNewPasswdAgain = finder.castView(view, R.id.etx_change_passwd_activity_user_passwd_two, "field 'mEdtxtNewPasswdAgain'");
    view = finder.findRequiredView(source, R.id.btn_change_passwd_activity_passwd_store, "field 'mBtnStorPasswd'");
    target.mBtnStorPasswd = finder.castView(view, R.id.btn_change_passwd_activity_passwd_store, "field 'mBtnStorPasswd'");
    view = finder.findRequiredView(source, R.id.imgv_change_passwd_activity_back, "field 'mImgvback'");
    target.mImgvback = finder.castView(view, R.id.imgv_change_passwd_activity_back, "field 'mImgvback'");
  }

  /**
   * Clears exactly the fields that inject set, in the same order; nothing else on the target is
   * touched.
   */
  @Override public void reset(T target) {
    target.mEdtxtOldPasswd = null;
    target.mEdtxtNewPasswd = null;
    target.mEdtxtNewPasswdAgain = null;
    target.mBtnStorPasswd = null;
    target.mImgvback = null;
  }
}
