/*
 * Binds the guide screen's pager and dot row from the layout into the activity, and clears both
 * fields again on unbind. Unbind may run only once; a second call throws.
 */
package com.calveren.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calveren.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.vp_guide = Utils.findRequiredViewAsType(source, R.id.vp_guide, "field 'vp_guide'", ViewPager.class);
    target.ll_guide = Utils.findRequiredViewAsType(source, R.id.ll_guide, "field 'll_guide'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp_guide = null;
    target.ll_guide = null;
  }
}
