/*
 * Connects a MineFragment to its layout. The constructor stores four header views on the fragment
 * and attaches a listener to each of nine views. Every listener calls submit with the tapped view,
 * so submit is the one place that branches on which view was pressed. Each clicked view is also
 * remembered in a field here, and unbind nulls the fragment's four fields and detaches all nine
 * listeners.
 */
package com.calveren.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.CircleImageView;

/**
 * Looks up the header views of MineFragment by id and routes every menu row, the avatar, the name
 * and the settings icon to MineFragment.submit(View).
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here means the binding is already
   * released.
   */
  private MineFragment target;

  /**
   * One field per clicked view, kept only for unbind. Of these, only the avatar and the login name
   * are also stored on the fragment.
   */
  private View avatarView;
  private View tvLoginnameView;
  private View stvBorrowingView;
  private View stvWithdrawalsView;
  private View stvMessageView;
  private View stvStoreView;
  private View stvHelpView;
  private View stvAboutView;
  private View toolbarIconView;

  /**
   * Bind and unbind must stay in step: a clicked view added here needs a matching detach in
   * unbind, or its listener keeps calling into the fragment.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // avatar and tv_loginname are both fields and click targets.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'mAvatar' and method 'submit'");
    // castView checks the found view against CircleImageView and throws if the layout uses another
    // type.
    target.mAvatar = Utils.castView(view, R.id.avatar, "field 'mAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginname, "field 'mTvLoginname' and method 'submit'");
    target.mTvLoginname = Utils.castView(view, R.id.tv_loginname, "field 'mTvLoginname'", TextView.class);
    tvLoginnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // mTvDesc and mIvMessage are bound as fields only; no listener is set on them.
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_loginDes, "field 'mTvDesc'", TextView.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    // The menu rows have no fields; only their views are kept so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.stv_borrowing, "method 'submit'");
    stvBorrowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_Withdrawals, "method 'submit'");
    stvWithdrawalsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_message, "method 'submit'");
    stvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_store, "method 'submit'");
    stvStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_help, "method 'submit'");
    stvHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_about, "method 'submit'");
    stvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    // toolbar_icon must be inside the view passed as source, or this lookup throws like the
    // others.
    view = Utils.findRequiredView(source, R.id.toolbar_icon, "method 'submit'");
    toolbarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Taken into a local and cleared before the rest, so a second call stops at the check instead
    // of repeating the work halfway.
    this.target = null;

    target.mAvatar = null;
    target.mTvLoginname = null;
    target.mTvDesc = null;
    target.mIvMessage = null;

    // Each removal drops the anonymous listener, and with it the fragment reference that the view
    // was holding.
    avatarView.setOnClickListener(null);
    avatarView = null;
    tvLoginnameView.setOnClickListener(null);
    tvLoginnameView = null;
    stvBorrowingView.setOnClickListener(null);
    stvBorrowingView = null;
    stvWithdrawalsView.setOnClickListener(null);
    stvWithdrawalsView = null;
    stvMessageView.setOnClickListener(null);
    stvMessageView = null;
    stvStoreView.setOnClickListener(null);
    stvStoreView = null;
    stvHelpView.setOnClickListener(null);
    stvHelpView = null;
    stvAboutView.setOnClickListener(null);
    stvAboutView = null;
    toolbarIconView.setOnClickListener(null);
    toolbarIconView = null;
  }
}
