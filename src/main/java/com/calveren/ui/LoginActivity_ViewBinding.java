/*
 * Connects LoginActivity's annotated fields and its submit handler to the inflated layout, using
 * ButterKnife's helpers. The constructor looks up each id in the source view, casts it to the
 * field's type and stores it on the target. Nine clickable views also get a debouncing click
 * listener that forwards to target.submit, and they are kept in private fields here. unbind
 * reverses all of this once: it clears the target's fields, detaches those listeners and drops its
 * own references, and a second call throws.
 */
package com.calveren.ui;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.SelectorTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. unbind sets it to null, and that null is how a second unbind
   * is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here apart from the target's fields, so unbind can still remove
   * their listeners after it has nulled those fields.
   */
  private View tvRegisterPwdView;
  private View tvForgetPwdView;
  private View tvEnsurePwdView;
  private View tvRegisterCodeView;
  private View tvSendCodeView;
  private View tvEnsureCodeView;
  private View ivCodeCloseView;
  private View ivPwdCloseView;
  private View ivCloseView;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.login_tab, "field 'mTabLayout'", TabLayout.class);
    target.myViewFlipper = Utils.findRequiredViewAsType(source, R.id.login_content, "field 'myViewFlipper'", ViewFlipper.class);
    target.iv_phone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.iv_pwd = Utils.findRequiredViewAsType(source, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // A view with a click handler is found once as a plain View, then cast for the field and
    // reused for the listener; its description names both the field and the method for the error
    // message.
    View view = Utils.findRequiredView(source, R.id.tv_register_pwd, "field 'tv_register_pwd' and method 'submit'");
    target.tv_register_pwd = Utils.castView(view, R.id.tv_register_pwd, "field 'tv_register_pwd'", TextView.class);
    tvRegisterPwdView = view;
    // The debouncing listener filters out rapid repeat clicks before doClick forwards the click to
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'submit'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    tvForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure_pwd, "field 'tv_ensure_pwd' and method 'submit'");
    target.tv_ensure_pwd = Utils.castView(view, R.id.tv_ensure_pwd, "field 'tv_ensure_pwd'", SelectorTextView.class);
    tvEnsurePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The fields of the SMS-code page are bound the same way as those of the password page.
    target.iv_phone_code = Utils.findRequiredViewAsType(source, R.id.iv_phone_code, "field 'iv_phone_code'", ImageView.class);
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditText.class);
    target.iv_message_code = Utils.findRequiredViewAsType(source, R.id.iv_message_code, "field 'iv_message_code'", ImageView.class);
    target.et_message_code = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'et_message_code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register_code, "field 'tv_register_code' and method 'submit'");
    target.tv_register_code = Utils.castView(view, R.id.tv_register_code, "field 'tv_register_code'", TextView.class);
    tvRegisterCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // tv_send_code is cast to SelectorTextView, so the layout must use that class for this id or
    // the cast throws.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'submit'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", SelectorTextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure_code, "field 'tv_ensure_code' and method 'submit'");
    target.tv_ensure_code = Utils.castView(view, R.id.tv_ensure_code, "field 'tv_ensure_code'", SelectorTextView.class);
    tvEnsureCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_close, "field 'iv_code_close' and method 'submit'");
    target.iv_code_close = Utils.castView(view, R.id.iv_code_close, "field 'iv_code_close'", ImageView.class);
    ivCodeCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd_close, "field 'iv_pwd_close' and method 'submit'");
    target.iv_pwd_close = Utils.castView(view, R.id.iv_pwd_close, "field 'iv_pwd_close'", ImageView.class);
    ivPwdCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // The view behind iv_close_pwd is held in ivCloseView.
    view = Utils.findRequiredView(source, R.id.iv_close_pwd, "field 'iv_close_pwd' and method 'submit'");
    target.iv_close_pwd = Utils.castView(view, R.id.iv_close_pwd, "field 'iv_close_pwd'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind: target is cleared before anything else, so a repeated call
    // fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The target's fields are nulled first; the listener removals below use only this object's own
    // view references.
    target.mTabLayout = null;
    target.myViewFlipper = null;
    target.iv_phone = null;
    target.et_phone = null;
    target.iv_pwd = null;
    target.et_pwd = null;
    target.tv_register_pwd = null;
    target.tv_forget_pwd = null;
    target.tv_ensure_pwd = null;
    target.iv_phone_code = null;
    target.et_phone_code = null;
    target.iv_message_code = null;
    target.et_message_code = null;
    target.tv_register_code = null;
    target.tv_send_code = null;
    target.tv_ensure_code = null;
    target.iv_code_close = null;
    target.iv_pwd_close = null;
    target.iv_close_pwd = null;

    // Each listener is removed and its reference dropped, so no click can reach the old activity
    // after unbinding.
    tvRegisterPwdView.setOnClickListener(null);
    tvRegisterPwdView = null;
    tvForgetPwdView.setOnClickListener(null);
    tvForgetPwdView = null;
    tvEnsurePwdView.setOnClickListener(null);
    tvEnsurePwdView = null;
    tvRegisterCodeView.setOnClickListener(null);
    tvRegisterCodeView = null;
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    tvEnsureCodeView.setOnClickListener(null);
    tvEnsureCodeView = null;
    ivCodeCloseView.setOnClickListener(null);
    ivCodeCloseView = null;
    ivPwdCloseView.setOnClickListener(null);
    ivPwdCloseView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
