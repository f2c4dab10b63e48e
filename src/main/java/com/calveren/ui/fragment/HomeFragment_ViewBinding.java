/*
 * Connects a HomeFragment to its layout. The constructor stores the banner, amount text, ruler,
 * list and frame on the fragment and sends the match button's clicks to submit. unbind reverses
 * both steps.
 */
package com.calveren.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.RulerView;
import com.youth.banner.Banner;

/**
 * Looks up the home page's views by id and routes the match button to HomeFragment.submit(View).
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View stvMatchView;

  /**
   * Every id must exist inside source and have a type that fits its field, or binding throws
   * before the fragment can use any view.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mEtMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mEtMoney'", TextView.class);
    target.mRulerView = Utils.findRequiredViewAsType(source, R.id.ruler, "field 'mRulerView'", RulerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_selects, "field 'mRecyclerView'", RecyclerView.class);
    target.fl = Utils.findRequiredViewAsType(source, R.id.fl, "field 'fl'", FrameLayout.class);
    // stv_match has no field; only its listener is kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.stv_match, "method 'submit'");
    stvMatchView = view;
    // The listener captures target, so it keeps calling into this fragment until unbind removes
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated unbind throws at the check instead of touching a released
    // fragment.
    this.target = null;

    target.mBanner = null;
    target.mEtMoney = null;
    target.mRulerView = null;
    target.mRecyclerView = null;
    target.fl = null;

    stvMatchView.setOnClickListener(null);
    stvMatchView = null;
  }
}
