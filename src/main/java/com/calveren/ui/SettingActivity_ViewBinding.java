/*
 * Connects a SettingActivity to its layout: the constructor looks up views by id, stores two of
 * them on the activity and makes two views call the activity's click method. unbind later undoes
 * all of this and may run only once.
 */
package com.calveren.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.SelectorTextView;
import com.calveren.widget.SuperTextView;

/**
 * Binds SettingActivity's version row and logout button, and sends clicks on the change-password
 * row and the logout button to click. stv_changePwd has no field; only its view is kept here so
 * unbind can remove its listener.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the binding is already
   * released.
   */
  private SettingActivity target;

  private View stvChangePwdView;
  private View stvLogoutView;

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredView throws if the id is absent from the layout, so a layout
    // change fails at bind time rather than as a later null.
    target.mStvVersion = Utils.findRequiredViewAsType(source, R.id.stv_version, "field 'mStvVersion'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.stv_changePwd, "method 'click'");
    stvChangePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_logout, "field 'stv_logout' and method 'click'");
    target.stv_logout = Utils.castView(view, R.id.stv_logout, "field 'stv_logout'", SelectorTextView.class);
    stvLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind throws at the check above instead of
    // touching a released screen.
    this.target = null;

    target.mStvVersion = null;
    target.stv_logout = null;

    stvChangePwdView.setOnClickListener(null);
    stvChangePwdView = null;
    stvLogoutView.setOnClickListener(null);
    stvLogoutView = null;
  }
}
