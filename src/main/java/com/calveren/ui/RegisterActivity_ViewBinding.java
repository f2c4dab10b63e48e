/*
 * Wires the register screen's layout views into the fields of a RegisterActivity and routes clicks
 * on five of them to its submit method, following Butter Knife's Unbinder contract. The
 * constructor needs the activity's layout already in place, since each lookup by id throws an
 * exception naming the field when a view is absent or of the wrong type. The five clickable views
 * are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind is meant to be called once, and after it the activity's view fields are null.
 */
package com.calveren.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.LinkTextView;
import com.calveren.widget.MyToolbar;
import com.calveren.widget.SelectorTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields receive the views; set to null by unbind, which also marks this binding
   * as spent.
   */
  private RegisterActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor; the same holds for
   * the four fields below.
   */
  private View stRgSendView;
  private View txGoLoginView;
  private View registerEnsureView;
  private View ivRgCloseView;
  private View ivRgPwCloseView;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.iv_rg_phone = Utils.findRequiredViewAsType(source, R.id.iv_rg_phone, "field 'iv_rg_phone'", ImageView.class);
    target.et_rg_phone = Utils.findRequiredViewAsType(source, R.id.et_rg_phone, "field 'et_rg_phone'", EditText.class);
    target.iv_rg_lock = Utils.findRequiredViewAsType(source, R.id.iv_rg_lock, "field 'iv_rg_lock'", ImageView.class);
    target.et_rg_lock = Utils.findRequiredViewAsType(source, R.id.et_rg_lock, "field 'et_rg_lock'", EditText.class);
    target.iv_rg_code = Utils.findRequiredViewAsType(source, R.id.iv_rg_code, "field 'iv_rg_code'", ImageView.class);
    target.et_rg_code = Utils.findRequiredViewAsType(source, R.id.et_rg_code, "field 'et_rg_code'", EditText.class);
    // Lookup and cast are split here because the same view both fills a field and gets a click
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.st_rg_send, "field 'st_rg_send' and method 'submit'");
    target.st_rg_send = Utils.castView(view, R.id.st_rg_send, "field 'st_rg_send'", SelectorTextView.class);
    stRgSendView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // delegating, so a fast double tap reaches submit once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // Same pattern for the go-to-login link, the confirm button and both close icons below: all
    // five listeners call the same submit method with the clicked view.
    view = Utils.findRequiredView(source, R.id.tx_go_login, "field 'tx_go_login' and method 'submit'");
    target.tx_go_login = Utils.castView(view, R.id.tx_go_login, "field 'tx_go_login'", TextView.class);
    txGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_ensure, "field 'register_ensure' and method 'submit'");
    target.register_ensure = Utils.castView(view, R.id.register_ensure, "field 'register_ensure'", SelectorTextView.class);
    registerEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.cb_rg_agree = Utils.findRequiredViewAsType(source, R.id.cb_rg_agree, "field 'cb_rg_agree'", CheckBox.class);
    target.link_rg_agree = Utils.findRequiredViewAsType(source, R.id.link_rg_agree, "field 'link_rg_agree'", LinkTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_rg_close, "field 'iv_rg_close' and method 'submit'");
    target.iv_rg_close = Utils.castView(view, R.id.iv_rg_close, "field 'iv_rg_close'", ImageView.class);
    ivRgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.reg_title = Utils.findRequiredViewAsType(source, R.id.reg_title, "field 'reg_title'", MyToolbar.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.iv_rg_pw_close, "field 'iv_rg_pw_close' and method 'submit'");
    target.iv_rg_pw_close = Utils.castView(view, R.id.iv_rg_pw_close, "field 'iv_rg_pw_close'", ImageView.class);
    ivRgPwCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so a second call fails fast with
    // IllegalStateException instead of clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field filled in the constructor so the activity no longer holds views after
    // unbinding.
    target.iv_rg_phone = null;
    target.et_rg_phone = null;
    target.iv_rg_lock = null;
    target.et_rg_lock = null;
    target.iv_rg_code = null;
    target.et_rg_code = null;
    target.st_rg_send = null;
    target.tx_go_login = null;
    target.register_ensure = null;
    target.cb_rg_agree = null;
    target.link_rg_agree = null;
    target.iv_rg_close = null;
    target.reg_title = null;
    target.mToolbar = null;
    target.iv_rg_pw_close = null;

    // Removes each listener before dropping the reference, since each anonymous listener captures
    // the activity and would keep it reachable from the view.
    stRgSendView.setOnClickListener(null);
    stRgSendView = null;
    txGoLoginView.setOnClickListener(null);
    txGoLoginView = null;
    registerEnsureView.setOnClickListener(null);
    registerEnsureView = null;
    ivRgCloseView.setOnClickListener(null);
    ivRgCloseView = null;
    ivRgPwCloseView.setOnClickListener(null);
    ivRgPwCloseView = null;
  }
}
