package com.calveren.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveren.R;
import com.calveren.widget.NoScrollViewPager;
import com.calveren.widget.tab.CommonTabLayout;

/**
 * Binds the page container and the tab bar of HomeActivity; unbind clears both and throws if
 * called a second time.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", CommonTabLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTab = null;
  }
}
