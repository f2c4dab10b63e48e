/*
 * Wires the check-user screen's layout into the activity's fields and sends its clicks to the
 * activity's submit handler. The constructor looks up each view by id, casts it and stores it on
 * the target. It also attaches a debouncing click listener to the three clickable views. Those
 * three views are kept here so that unbind can detach their listeners later. Unbind must run after
 * the constructor, and only once.
 */
package com.calveren.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.SelectorTextView;

public class CheckUserActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. A null value marks the bindings as already cleared.
   */
  private CheckUserActivity target;

  /**
   * Kept only so that unbind can remove the click listener from this same view.
   */
  private View sendCheckCodeView;
  private View stCheckEnsureView;
  private View ivCkCloseView;

  public CheckUserActivity_ViewBinding(CheckUserActivity target, View source) {
    this.target = target;

    View view;
    target.iv_check_phone = Utils.findRequiredViewAsType(source, R.id.iv_check_phone, "field 'iv_check_phone'", ImageView.class);
    target.iv_check_code = Utils.findRequiredViewAsType(source, R.id.iv_check_code, "field 'iv_check_code'", ImageView.class);
    target.et_check_phone = Utils.findRequiredViewAsType(source, R.id.et_check_phone, "field 'et_check_phone'", EditText.class);
    target.et_check_code = Utils.findRequiredViewAsType(source, R.id.et_check_code, "field 'et_check_code'", EditText.class);
    // Looked up as a plain View first, because the same instance is both cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.send_check_code, "field 'send_check_code' and method 'submit'");
    target.send_check_code = Utils.castView(view, R.id.send_check_code, "field 'send_check_code'", SelectorTextView.class);
    sendCheckCodeView = view;
    // All three clickable views send their clicks to the same submit method, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.st_check_ensure, "field 'st_check_ensure' and method 'submit'");
    target.st_check_ensure = Utils.castView(view, R.id.st_check_ensure, "field 'st_check_ensure'", SelectorTextView.class);
    stCheckEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ck_close, "field 'iv_ck_close' and method 'submit'");
    target.iv_ck_close = Utils.castView(view, R.id.iv_ck_close, "field 'iv_ck_close'", ImageView.class);
    ivCkCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CheckUserActivity target = this.target;
    // A second call to unbind fails here instead of touching views that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_check_phone = null;
    target.iv_check_code = null;
    target.et_check_phone = null;
    target.et_check_code = null;
    target.send_check_code = null;
    target.st_check_ensure = null;
    target.iv_ck_close = null;

    // Removing the listeners cuts the link from these views back to the activity, which each
    // anonymous listener holds through target.
    sendCheckCodeView.setOnClickListener(null);
    sendCheckCodeView = null;
    stCheckEnsureView.setOnClickListener(null);
    stCheckEnsureView = null;
    ivCkCloseView.setOnClickListener(null);
    ivCkCloseView = null;
  }
}
