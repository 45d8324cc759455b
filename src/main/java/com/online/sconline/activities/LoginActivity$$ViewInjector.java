/*
 * Binds LoginActivity's views to its fields by resource id and routes clicks on four views to its
 * action methods. inject must run once the layout is present in source, because each lookup needs
 * its view. reset clears only the five field references.
 */
package com.online.sconline.activities;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.online.sconline.R;

public class LoginActivity$$ViewInjector<T extends LoginActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error that carries the description text when the id is absent, so
    // every view bound here must exist in the layout.
    view = finder.findRequiredView(source, R.id.activity_login_username, "field 'emailEditText'");
    target.emailEditText = finder.castView(view, R.id.activity_login_username, "field 'emailEditText'");
    view = finder.findRequiredView(source, R.id.activity_login_password, "field 'passwordEditText'");
    target.passwordEditText = finder.castView(view, R.id.activity_login_password, "field 'passwordEditText'");
    // The save-password checkbox is bound both as a field and as a click source, so a tap toggles
    // the box and also persists its new state through the target method.
    view = finder.findRequiredView(source, R.id.activity_login_save_password, "field 'savePasswordCheckBox' and method 'action_savepasswdcheckbox'");
    target.savePasswordCheckBox = finder.castView(view, R.id.activity_login_save_password, "field 'savePasswordCheckBox'");
    // The debouncing listener ignores further clicks until the main thread has run once more, so a
    // quick double tap fires the action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.action_savepasswdcheckbox(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_auto_login, "field 'autoLoginCheckBox' and method 'action_autologincheckbox'");
    target.autoLoginCheckBox = finder.castView(view, R.id.activity_login_auto_login, "field 'autoLoginCheckBox'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.action_autologincheckbox(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_txt_version, "field 'txtcurversion'");
    target.txtcurversion = finder.castView(view, R.id.activity_login_txt_version, "field 'txtcurversion'");
    // The login and logout buttons get only a click handler and no field, so the activity holds no
    // reference to them.
    view = finder.findRequiredView(source, R.id.activity_login_login, "method 'action_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.action_login(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_login_logout, "method 'action_logout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.action_logout(p0);
      }
    });
  }

  /**
   * Click listeners stay attached to the views; only the activity's references are set to null.
   */
  @Override public void reset(T target) {
    target.emailEditText = null;
    target.passwordEditText = null;
    target.savePasswordCheckBox = null;
    target.autoLoginCheckBox = null;
    target.txtcurversion = null;
  }
}
