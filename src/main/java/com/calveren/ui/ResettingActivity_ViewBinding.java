/*
 * Binds the password-reset layout to a ResettingActivity: four views fill plain fields, and the
 * confirm button and two clear icons also get click listeners that forward to the activity's
 * submit. The constructor needs the layout already attached, since each missing or mistyped view
 * throws an exception naming its field. unbind may be called only once; it nulls the activity's
 * view fields and detaches the three listeners kept here.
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

public class ResettingActivity_ViewBinding implements Unbinder {
  private ResettingActivity target;

  /**
   * Kept only so unbind can remove the listeners attached in the constructor.
   */
  private View tvResettingEnsureView;
  private View ivResetting1View;
  private View ivResetting2View;

  public ResettingActivity_ViewBinding(final ResettingActivity target, View source) {
    this.target = target;

    View view;
    target.iv_resetting_pwd = Utils.findRequiredViewAsType(source, R.id.iv_resetting_pwd, "field 'iv_resetting_pwd'", ImageView.class);
    target.iv_resetting_pwd2 = Utils.findRequiredViewAsType(source, R.id.iv_resetting_pwd2, "field 'iv_resetting_pwd2'", ImageView.class);
    target.et_resetting_pwd = Utils.findRequiredViewAsType(source, R.id.et_resetting_pwd, "field 'et_resetting_pwd'", EditText.class);
    target.et_resetting_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_resetting_pwd2, "field 'et_resetting_pwd2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_resetting_ensure, "field 'tv_resetting_ensure' and method 'submit'");
    target.tv_resetting_ensure = Utils.castView(view, R.id.tv_resetting_ensure, "field 'tv_resetting_ensure'", SelectorTextView.class);
    tvResettingEnsureView = view;
    // Debouncing drops rapid repeat clicks, so a double tap on confirm calls submit once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resetting_1, "field 'iv_resetting_1' and method 'submit'");
    target.iv_resetting_1 = Utils.castView(view, R.id.iv_resetting_1, "field 'iv_resetting_1'", ImageView.class);
    ivResetting1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_resetting_2, "field 'iv_resetting_2' and method 'submit'");
    target.iv_resetting_2 = Utils.castView(view, R.id.iv_resetting_2, "field 'iv_resetting_2'", ImageView.class);
    ivResetting2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResettingActivity target = this.target;
    // A second unbind fails here with IllegalStateException instead of running on a cleared
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_resetting_pwd = null;
    target.iv_resetting_pwd2 = null;
    target.et_resetting_pwd = null;
    target.et_resetting_pwd2 = null;
    target.tv_resetting_ensure = null;
    target.iv_resetting_1 = null;
    target.iv_resetting_2 = null;

    // Detaching listeners stops each view from keeping the activity reachable through its
    // anonymous listener.
    tvResettingEnsureView.setOnClickListener(null);
    tvResettingEnsureView = null;
    ivResetting1View.setOnClickListener(null);
    ivResetting1View = null;
    ivResetting2View.setOnClickListener(null);
    ivResetting2View = null;
  }
}
