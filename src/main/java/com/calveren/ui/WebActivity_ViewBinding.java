/*
 * Connects a WebActivity to its title bar. The constructor stores the title, toolbar, right icon
 * and right text on the activity and makes both right-side views call submit. submit therefore has
 * to tell the two apart by the view it receives. unbind nulls those fields and removes both
 * listeners.
 */
package com.calveren.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calveren.R;

/**
 * Fills WebActivity's title bar fields and sends clicks on the right icon and the right text to
 * submit.
 */
public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  /**
   * Kept only for unbind, which still needs the clicked views after the activity's fields are
   * cleared.
   */
  private View toolbarIconView;
  private View toolbarRightView;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // One lookup serves both the field and the listener; castView then checks that the view is an
    // ImageView and throws if the layout uses another type.
    View view = Utils.findRequiredView(source, R.id.toolbar_icon, "field 'mTvRighIcon' and method 'submit'");
    target.mTvRighIcon = Utils.castView(view, R.id.toolbar_icon, "field 'mTvRighIcon'", ImageView.class);
    toolbarIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right, "field 'mTvRightMenu' and method 'submit'");
    target.mTvRightMenu = Utils.castView(view, R.id.toolbar_right, "field 'mTvRightMenu'", TextView.class);
    toolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  /**
   * unbind works only once and throws on a second call.
   */
  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
    target.mTvRighIcon = null;
    target.mTvRightMenu = null;

    // Removing each listener drops its captured reference to the activity, which the view would
    // otherwise keep holding.
    toolbarIconView.setOnClickListener(null);
    toolbarIconView = null;
    toolbarRightView.setOnClickListener(null);
    toolbarRightView = null;
  }
}
