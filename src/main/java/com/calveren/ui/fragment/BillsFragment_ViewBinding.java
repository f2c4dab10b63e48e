/*
 * Connects BillsFragment's annotated fields and click handler to its inflated layout. The
 * constructor finds each view in source and stores it in the fragment's fields. It also routes
 * taps on the repayment image and the confirm button to the fragment's click method. unbind undoes
 * all of this and may run only once: a second call throws IllegalStateException.
 */
package com.calveren.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.SuperTextView;

public class BillsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private BillsFragment target;

  /**
   * Kept only so unbind can detach the listeners. The confirm button has no matching field in the
   * fragment.
   */
  private View ivRepaymentView;
  private View tvEnsureView;

  public BillsFragment_ViewBinding(final BillsFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.mLlHasPrd = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mLlHasPrd'", RelativeLayout.class);
    target.mEmpty = Utils.findRequiredViewAsType(source, R.id.ll_no_prd, "field 'mEmpty'", LinearLayout.class);
    target.mStvBillName = Utils.findRequiredViewAsType(source, R.id.stv_bill_name, "field 'mStvBillName'", SuperTextView.class);
    target.mTvCurrRepayAmt = Utils.findRequiredViewAsType(source, R.id.tv_currRepayAmt, "field 'mTvCurrRepayAmt'", TextView.class);
    target.mTvCurrRepayDay = Utils.findRequiredViewAsType(source, R.id.tv_currRepayDay, "field 'mTvCurrRepayDay'", TextView.class);
    target.mTvRepayPrincipal = Utils.findRequiredViewAsType(source, R.id.tv_repayPrincipal, "field 'mTvRepayPrincipal'", TextView.class);
    target.mTvRepayInterest = Utils.findRequiredViewAsType(source, R.id.tv_repayInterest, "field 'mTvRepayInterest'", TextView.class);
    target.mTvRepayOverdueFee = Utils.findRequiredViewAsType(source, R.id.tv_repayOverdueFee, "field 'mTvRepayOverdueFee'", TextView.class);
    target.mTvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_Period, "field 'mTvPeriod'", TextView.class);
    // One lookup serves both the mIvRepayment field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_repayment, "field 'mIvRepayment' and method 'click'");
    target.mIvRepayment = Utils.castView(view, R.id.iv_repayment, "field 'mIvRepayment'", ImageView.class);
    ivRepaymentView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a double tap does not open the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'click'");
    tvEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BillsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlHasPrd = null;
    target.mEmpty = null;
    target.mStvBillName = null;
    target.mTvCurrRepayAmt = null;
    target.mTvCurrRepayDay = null;
    target.mTvRepayPrincipal = null;
    target.mTvRepayInterest = null;
    target.mTvRepayOverdueFee = null;
    target.mTvPeriod = null;
    target.mIvRepayment = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    ivRepaymentView.setOnClickListener(null);
    ivRepaymentView = null;
    tvEnsureView.setOnClickListener(null);
    tvEnsureView = null;
  }
}
