/*
 * Binds OrderActivity's two order-number TextViews and routes clicks on bt_order, which has no
 * field, to its submit method through a debouncing listener. unbind clears both fields and the
 * listener once, and a second call throws.
 */
package com.calveren.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  private View btOrderView;

  public OrderActivity_ViewBinding(OrderActivity target, View source) {
    this.target = target;

    target.tx_orderNum = Utils.findRequiredViewAsType(source, R.id.tx_orderNum, "field 'tx_orderNum'", TextView.class);
    target.tx_orderNum_happy = Utils.findRequiredViewAsType(source, R.id.tx_orderNum_happy, "field 'tx_orderNum_happy'", TextView.class);
    // Only the method is bound for bt_order, so the view is kept just in btOrderView so that
    // unbind can detach its listener.
    View view = Utils.findRequiredView(source, R.id.bt_order, "method 'submit'");
    btOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tx_orderNum = null;
    target.tx_orderNum_happy = null;

    btOrderView.setOnClickListener(null);
    btOrderView = null;
  }
}
